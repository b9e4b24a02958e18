package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding helper for the android:layout='@layout/fragment_dialog_playlog' document element
 */
public final class FragmentDialogPlaylogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAlertPlaylogClose;

    @NonNull
    public final ImageView ivAlertPlaylogLeft;

    @NonNull
    public final ImageView ivAlertPlaylogRight;

    @NonNull
    public final RecyclerView rvPlaylogDialogList;

    @NonNull
    public final TextView tvAlertPlaylogInstruction;

    private FragmentDialogPlaylogBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView ivAlertPlaylogClose, @NonNull final ImageView ivAlertPlaylogLeft, @NonNull final ImageView ivAlertPlaylogRight, @NonNull final RecyclerView rvPlaylogDialogList, @NonNull final TextView tvAlertPlaylogInstruction) {

        this.rootView = rootView;
        this.ivAlertPlaylogClose = ivAlertPlaylogClose;
        this.ivAlertPlaylogLeft = ivAlertPlaylogLeft;
        this.ivAlertPlaylogRight = ivAlertPlaylogRight;
        this.rvPlaylogDialogList = rvPlaylogDialogList;
        this.tvAlertPlaylogInstruction = tvAlertPlaylogInstruction;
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
    public static FragmentDialogPlaylogBinding inflate(@NonNull LayoutInflater inflater) {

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
    public static FragmentDialogPlaylogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing false keeps the inflated layout as the return value. With true, the inflater
        // would return parent, and bind() would get the wrong view.
        View root = inflater.inflate(R.layout.fragment_dialog_playlog, parent, false);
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
    public static FragmentDialogPlaylogBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with its id set for the error below.
        int id;
        missingId: {
            // The five lookups run close, left, right, list, instruction. With several views
            // missing, the earliest in that order is the one named.
            id = R.id.ivAlertPlaylogClose;
            ImageView ivAlertPlaylogClose = ViewBindings.findChildViewById(rootView, id);
            if (ivAlertPlaylogClose == null) {
                break missingId;
            }

            id = R.id.ivAlertPlaylogLeft;
            ImageView ivAlertPlaylogLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivAlertPlaylogLeft == null) {
                break missingId;
            }

            id = R.id.ivAlertPlaylogRight;
            ImageView ivAlertPlaylogRight = ViewBindings.findChildViewById(rootView, id);
            if (ivAlertPlaylogRight == null) {
                break missingId;
            }

            id = R.id.rvPlaylogDialogList;
            RecyclerView rvPlaylogDialogList = ViewBindings.findChildViewById(rootView, id);
            if (rvPlaylogDialogList == null) {
                break missingId;
            }

            id = R.id.tvAlertPlaylogInstruction;
            TextView tvAlertPlaylogInstruction = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertPlaylogInstruction == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after all five lookups. A root of another type
            // throws ClassCastException only when every view was found.
            return new FragmentDialogPlaylogBinding(
                    (ConstraintLayout) rootView,
                    ivAlertPlaylogClose,
                    ivAlertPlaylogLeft,
                    ivAlertPlaylogRight,
                    rvPlaylogDialogList,
                    tvAlertPlaylogInstruction
            );
        }
        // The message carries the resource name in "package:id/name" form, not the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
