package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding helper for the android:layout='@layout/fragment_details_playlog' document element
 */
public final class FragmentDetailsPlaylogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator ciDetailsPlaylogLoadingIndicator;

    @NonNull
    public final RecyclerView detailsPlaylogRecyclerView;

    private FragmentDetailsPlaylogBinding(@NonNull final ConstraintLayout rootView, @NonNull final CircularProgressIndicator ciDetailsPlaylogLoadingIndicator, @NonNull final RecyclerView detailsPlaylogRecyclerView) {

        this.rootView = rootView;
        this.ciDetailsPlaylogLoadingIndicator = ciDetailsPlaylogLoadingIndicator;
        this.detailsPlaylogRecyclerView = detailsPlaylogRecyclerView;
    }

    /**
     * Accessor for the rootView instance variable.
     *
     * @return the root view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {

        return rootView;
    }

    /**
     * Inflate the view without a parent.
     *
     * @param inflater LayoutInflater.
     * @return the view binding helper instance.
     */
    @NonNull
    public static FragmentDetailsPlaylogBinding inflate(@NonNull LayoutInflater inflater) {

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
    public static FragmentDetailsPlaylogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing false keeps the inflated layout as the return value. With true, the inflater
        // would return parent, and bind() would get the wrong view.
        View root = inflater.inflate(R.layout.fragment_details_playlog, parent, false);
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
    public static FragmentDetailsPlaylogBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with its id set for the error below.
        int id;
        missingId: {
            // The loading indicator is checked before the list. When both are missing, only
            // ciDetailsPlaylogLoadingIndicator is reported.
            id = R.id.ciDetailsPlaylogLoadingIndicator;
            CircularProgressIndicator ciDetailsPlaylogLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ciDetailsPlaylogLoadingIndicator == null) {
                break missingId;
            }

            id = R.id.detailsPlaylogRecyclerView;
            RecyclerView detailsPlaylogRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (detailsPlaylogRecyclerView == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups. A root of another type throws
            // ClassCastException instead of the missing-view error.
            return new FragmentDetailsPlaylogBinding(
                    (ConstraintLayout) rootView,
                    ciDetailsPlaylogLoadingIndicator,
                    detailsPlaylogRecyclerView
            );
        }
        // The message carries the resource name in "package:id/name" form, for example ending in
        // id/detailsPlaylogRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
