/*
 * Binds a layout whose root is itself the only bound view, an ImageButton, so bind needs no child
 * lookup.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemButtonProfileBinding implements ViewBinding {
    private final ImageButton rootView;
    /**
     * Same object as rootView, since bind passes the one view for both.
     */
    public final ImageButton btProfile;

    private ItemButtonProfileBinding(ImageButton imageButton, ImageButton imageButton2) {
        this.rootView = imageButton;
        this.btProfile = imageButton2;
    }

    public static ItemButtonProfileBinding bind(View view) {
        // A null view fails here with a NullPointerException naming rootView; a non-null view that
        // is not an ImageButton fails in the cast below with ClassCastException.
        if (view != null) {
            ImageButton imageButton = (ImageButton) view;
            return new ItemButtonProfileBinding(imageButton, imageButton);
        }
        throw new NullPointerException("rootView");
    }

    public static ItemButtonProfileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ImageButton getRoot() {
        return this.rootView;
    }

    public static ItemButtonProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps inflate's result as the ImageButton itself, which bind casts.
        View root = layoutInflater.inflate(R.layout.item_button_profile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
