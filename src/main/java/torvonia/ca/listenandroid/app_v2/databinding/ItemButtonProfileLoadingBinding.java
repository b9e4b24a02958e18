/*
 * Binds a layout that consists only of a ProgressBar root, exposed both through getRoot and as
 * pbLoadingTransparent.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemButtonProfileLoadingBinding implements ViewBinding {
    private final ProgressBar rootView;
    /**
     * Set from the same object as rootView, so changes made through either field affect the one
     * ProgressBar.
     */
    public final ProgressBar pbLoadingTransparent;

    private ItemButtonProfileLoadingBinding(ProgressBar progressBar, ProgressBar progressBar2) {
        this.rootView = progressBar;
        this.pbLoadingTransparent = progressBar2;
    }

    public static ItemButtonProfileLoadingBinding bind(View view) {
        // Null input throws NullPointerException with the message rootView; any other view must be
        // a ProgressBar or the cast throws ClassCastException.
        if (view != null) {
            ProgressBar progressBar = (ProgressBar) view;
            return new ItemButtonProfileLoadingBinding(progressBar, progressBar);
        }
        throw new NullPointerException("rootView");
    }

    public static ItemButtonProfileLoadingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ProgressBar getRoot() {
        return this.rootView;
    }

    public static ItemButtonProfileLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The root is inflated unattached, so the value handed to bind is the ProgressBar, not the
        // parent.
        View root = layoutInflater.inflate(R.layout.item_button_profile_loading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
