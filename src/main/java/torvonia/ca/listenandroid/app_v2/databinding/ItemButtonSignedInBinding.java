/*
 * Binds a layout whose only view is a MaterialButton root, so bind just checks and casts the view
 * it is given.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import torvonia.ca.listenandroid.app_v2.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ItemButtonSignedInBinding implements ViewBinding {
    private final MaterialButton rootView;
    /**
     * Refers to the same MaterialButton as rootView and getRoot.
     */
    public final MaterialButton btProfileSignedIn;

    private ItemButtonSignedInBinding(MaterialButton materialButton, MaterialButton materialButton2) {
        this.rootView = materialButton;
        this.btProfileSignedIn = materialButton2;
    }

    public static ItemButtonSignedInBinding bind(View view) {
        // The explicit null check yields a NullPointerException with the message rootView; a view
        // of another class fails the cast with ClassCastException.
        if (view != null) {
            MaterialButton materialButton = (MaterialButton) view;
            return new ItemButtonSignedInBinding(materialButton, materialButton);
        }
        throw new NullPointerException("rootView");
    }

    public static ItemButtonSignedInBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public MaterialButton getRoot() {
        return this.rootView;
    }

    public static ItemButtonSignedInBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, inflate returns the MaterialButton itself, so bind can cast it
        // even when a parent is given.
        View root = layoutInflater.inflate(R.layout.item_button_signed_in, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
