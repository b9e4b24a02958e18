/*
 * Gives typed access to the one required ImageView of the item_empty_favourite_regions layout,
 * whose root is cast to ConstraintLayout. inflate builds the layout and hands its root to bind,
 * which finds the image by R.id.imageView and throws a NullPointerException naming that ID if it
 * is absent.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import torvonia.ca.listenandroid.app_v2.R;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemEmptyFavouriteRegionsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imageView;

    private ItemEmptyFavouriteRegionsBinding(ConstraintLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    /**
     * With only one lookup there is no id variable; the missing-view message names R.id.imageView
     * directly.
     */
    public static ItemEmptyFavouriteRegionsBinding bind(View view) {
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
        if(imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
        }

        return new ItemEmptyFavouriteRegionsBinding(((ConstraintLayout)view), imageView);
    }

    public static ItemEmptyFavouriteRegionsBinding inflate(LayoutInflater inflater) {
        return ItemEmptyFavouriteRegionsBinding.inflate(inflater, null, false);
    }

    public static ItemEmptyFavouriteRegionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done by addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_empty_favourite_regions, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return ItemEmptyFavouriteRegionsBinding.bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
