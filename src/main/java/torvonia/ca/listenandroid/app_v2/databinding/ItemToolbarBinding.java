/*
 * Binds the toolbar layout, a ConstraintLayout root holding an AppCompat Toolbar, a MaterialButton
 * and an ImageView, to typed fields. inflate loads R.layout.item_toolbar and calls bind. bind
 * looks up the three IDs in order and constructs the binding only when all three are present.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ItemToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar customToolbar;

    /**
     * Typed as MaterialButton, and bind casts to that class, so a different widget class under
     * R.id.ib_search fails at bind with ClassCastException.
     */
    @NonNull
    public final MaterialButton ibSearch;

    @NonNull
    public final ImageView ivToolbarLogo;

    private ItemToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar customToolbar,
            @NonNull MaterialButton ibSearch, @NonNull ImageView ivToolbarLogo) {
        this.rootView = rootView;
        this.customToolbar = customToolbar;
        this.ibSearch = ibSearch;
        this.ivToolbarLogo = ivToolbarLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches with addView after inflating, not through the inflater, so the result wraps the
     * toolbar layout itself rather than parent. Attaching requires a non-null parent.
     */
    @NonNull
    public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemToolbarBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its ID.
        int id;
        missingId: {
            // customToolbar is checked first, so when several IDs are absent, the exception names
            // this one.
            id = R.id.customToolbar;
            Toolbar customToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (customToolbar == null) {
                break missingId;
            }

            id = R.id.ib_search;
            MaterialButton ibSearch = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (ibSearch == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_logo;
            ImageView ivToolbarLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarLogo == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a missing child is
            // reported before a wrong root type.
            return new ItemToolbarBinding((ConstraintLayout) rootView, customToolbar, ibSearch,
                    ivToolbarLogo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
