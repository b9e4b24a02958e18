package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding helper for the android:layout='@layout/fragment_music' document element
 */
public final class FragmentMusicBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button bMusicGeoBlockTroubleshoot;

    @NonNull
    public final LinearLayout llMusicGeoBlockContainer;

    @NonNull
    public final FrameLayout musicCategoryStickyHeader;

    @NonNull
    public final FrameLayout musicFragmentContainer;

    @NonNull
    public final RecyclerView musicRecyclerView;

    @NonNull
    public final ProgressBar musicSpinner;

    private FragmentMusicBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final Button bMusicGeoBlockTroubleshoot,
            @NonNull final LinearLayout llMusicGeoBlockContainer,
            @NonNull final FrameLayout musicCategoryStickyHeader,
            @NonNull final FrameLayout musicFragmentContainer,
            @NonNull final RecyclerView musicRecyclerView,
            @NonNull final ProgressBar musicSpinner) {

        this.rootView = rootView;
        this.bMusicGeoBlockTroubleshoot = bMusicGeoBlockTroubleshoot;
        this.llMusicGeoBlockContainer = llMusicGeoBlockContainer;
        this.musicCategoryStickyHeader = musicCategoryStickyHeader;
        this.musicFragmentContainer = musicFragmentContainer;
        this.musicRecyclerView = musicRecyclerView;
        this.musicSpinner = musicSpinner;
    }

    /**
     * Accessor for the rootView instance variable.
     *
     * @return the root view.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {

        return rootView;
    }

    /**
     * Inflate the view without a parent.
     *
     * @param inflater LayoutInflater.
     * @return the view binding helper instance.
     */
    @NonNull
    public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view in the context of a parent object.
     *
     * @param inflater   LayoutInflater.
     * @param parent     the parent container.
     * @param attachToParent should the result be appended to the parent's children or not.
     * @return the view binding helper instance.
     */
    @NonNull
    public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing false keeps the inflated layout as the return value. With true, the inflater
        // would return parent, and bind() would get the wrong view.
        View root = inflater.inflate(R.layout.fragment_music, parent, false);
        // Asking to attach while parent is null throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * After the view has been inflated, helps bind it to this view binding helper instance.
     *
     * @param rootView a view instance.
     * @return the view binding helper instance.
     */
    @NonNull
    public static FragmentMusicBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with its id set for the error below.
        int id;
        missingId: {
            // The lookups run in declaration order. With several views missing, the first one in
            // this sequence is the one reported.
            id = R.id.bMusicGeoBlockTroubleshoot;
            Button bMusicGeoBlockTroubleshoot = ViewBindings.findChildViewById(rootView, id);
            if (bMusicGeoBlockTroubleshoot == null) {
                break missingId;
            }

            id = R.id.llMusicGeoBlockContainer;
            LinearLayout llMusicGeoBlockContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMusicGeoBlockContainer == null) {
                break missingId;
            }

            id = R.id.musicCategoryStickyHeader;
            FrameLayout musicCategoryStickyHeader = ViewBindings.findChildViewById(rootView, id);
            if (musicCategoryStickyHeader == null) {
                break missingId;
            }

            // The container is the root itself, so it and getRoot() are the same FrameLayout. No
            // lookup is made here, and id still holds the sticky header's id until the next
            // assignment. This cast runs after three lookups, so a root of another type throws
            // ClassCastException only if those views exist.
            FrameLayout musicFragmentContainer = (FrameLayout) rootView;

            id = R.id.musicRecyclerView;
            RecyclerView musicRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (musicRecyclerView == null) {
                break missingId;
            }

            id = R.id.musicSpinner;
            ProgressBar musicSpinner = ViewBindings.findChildViewById(rootView, id);
            if (musicSpinner == null) {
                break missingId;
            }

            // This second cast of the root cannot fail once the cast of musicFragmentContainer has
            // passed.
            return new FragmentMusicBinding(
                    (FrameLayout) rootView,
                    bMusicGeoBlockTroubleshoot,
                    llMusicGeoBlockContainer,
                    musicCategoryStickyHeader,
                    musicFragmentContainer,
                    musicRecyclerView,
                    musicSpinner
            );
        }
        // The message carries the resource name in "package:id/name" form, for example ending in
        // id/musicSpinner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
