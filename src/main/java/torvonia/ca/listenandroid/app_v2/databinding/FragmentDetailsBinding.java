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
 * The view binding helper for the android:layout='@layout/fragment_details' document element
 */
public final class FragmentDetailsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator ciDetailsLoadingMoreIndicator;

    @NonNull
    public final RecyclerView detailsRecyclerView;

    private FragmentDetailsBinding(@NonNull final ConstraintLayout rootView, @NonNull final CircularProgressIndicator ciDetailsLoadingMoreIndicator, @NonNull final RecyclerView detailsRecyclerView) {

        this.rootView = rootView;
        this.ciDetailsLoadingMoreIndicator = ciDetailsLoadingMoreIndicator;
        this.detailsRecyclerView = detailsRecyclerView;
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
    public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {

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
    public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing false keeps the inflated layout as the return value. With true, the inflater
        // would return parent, and bind() would get the wrong view.
        View root = inflater.inflate(R.layout.fragment_details, parent, false);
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
    public static FragmentDetailsBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with its id set for the error below.
        int id;
        // The indicator is looked up first. If both views are missing, the error names
        // ciDetailsLoadingMoreIndicator.
        missingId: {
            id = R.id.ciDetailsLoadingMoreIndicator;
            CircularProgressIndicator ciDetailsLoadingMoreIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ciDetailsLoadingMoreIndicator == null) {
                break missingId;
            }

            id = R.id.detailsRecyclerView;
            RecyclerView detailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (detailsRecyclerView == null) {
                break missingId;
            }

            // The cast runs only after both lookups passed. A root that is not a ConstraintLayout
            // throws ClassCastException at this point.
            return new FragmentDetailsBinding(
                    (ConstraintLayout) rootView,
                    ciDetailsLoadingMoreIndicator,
                    detailsRecyclerView
            );
        }
        // The message shows a name such as "package:id/detailsRecyclerView", not the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
