package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding helper for the android:layout='@layout/fragment_live' document element
 */
public final class FragmentLiveBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView liveRecyclerView;

    @NonNull
    public final TabLayout tabLayoutLive;

    private FragmentLiveBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final RecyclerView liveRecyclerView,
            @NonNull final TabLayout tabLayoutLive) {

        this.rootView = rootView;
        this.liveRecyclerView = liveRecyclerView;
        this.tabLayoutLive = tabLayoutLive;
    }

    /**
     * Accessor for the rootView instance variable.
     *
     * @return the root view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {

        return rootView;
    }

    /**
     * Inflate the view without a parent.
     *
     * @param inflater LayoutInflater.
     * @return the view binding helper instance.
     */
    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {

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
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing false keeps the inflated layout as the return value. With true, the inflater
        // would return parent, and bind() would get the wrong view.
        View root = inflater.inflate(R.layout.fragment_live, parent, false);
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
    public static FragmentLiveBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with its id set for the error below.
        int id;
        missingId: {
            // The list is checked before the tabs. If both are missing, the error names
            // liveRecyclerView.
            id = R.id.liveRecyclerView;
            RecyclerView liveRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (liveRecyclerView == null) {
                break missingId;
            }

            id = R.id.tabLayoutLive;
            TabLayout tabLayoutLive = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutLive == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other type throws ClassCastException here, but
            // only after both lookups passed.
            return new FragmentLiveBinding(
                    (LinearLayout) rootView,
                    liveRecyclerView,
                    tabLayoutLive
            );
        }
        // The message carries the resource name in "package:id/name" form, not the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
