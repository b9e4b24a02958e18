package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding helper for the android:layout='@layout/fragment_bottomsheet_dialog' document element
 */
public final class FragmentBottomsheetDialogBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout clBottomDialogContainer;

    @NonNull
    public final RecyclerView rvBottomDialogContent;

    private FragmentBottomsheetDialogBinding(@NonNull final CoordinatorLayout rootView, @NonNull final CoordinatorLayout clBottomDialogContainer, @NonNull final RecyclerView rvBottomDialogContent) {

        this.rootView = rootView;
        this.clBottomDialogContainer = clBottomDialogContainer;
        this.rvBottomDialogContent = rvBottomDialogContent;
    }

    /**
     * Accessor for the rootView instance variable.
     *
     * @return the root view.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {

        return rootView;
    }

    /**
     * Inflate the view without a parent.
     *
     * @param inflater LayoutInflater.
     * @return the view binding helper instance.
     */
    @NonNull
    public static FragmentBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater) {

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
    public static FragmentBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing false keeps the inflated layout as the return value. With true, the inflater
        // would return parent, and bind() would get the wrong view.
        View root = inflater.inflate(R.layout.fragment_bottomsheet_dialog, parent, false);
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
    public static FragmentBottomsheetDialogBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with its id set for the error below.
        int id;
        missingId: {
            // The container is the root itself, not a child, so both fields refer to the same
            // object. This cast runs before any lookup, so a root of another type throws
            // ClassCastException first.
            CoordinatorLayout clBottomDialogContainer = (CoordinatorLayout) rootView;
            id = R.id.rvBottomDialogContent;
            RecyclerView rvBottomDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (rvBottomDialogContent == null) {
                break missingId;
            }
            // The root is cast a second time here, and this cast cannot fail once the cast above
            // has passed.
            return new FragmentBottomsheetDialogBinding(
                    (CoordinatorLayout) rootView,
                    clBottomDialogContainer,
                    rvBottomDialogContent
            );
        }
        // rvBottomDialogContent is the only lookup, so its id is the only one this message can
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
