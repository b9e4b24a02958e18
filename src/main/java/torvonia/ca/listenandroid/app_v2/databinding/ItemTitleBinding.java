/*
 * Binds a layout whose root is a lone TextView, so the binding needs no child lookups and cannot
 * fail because a view is missing.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvTitle;

    private ItemTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View rootView) {
        // With no lookups, this explicit check is the only guard, turning a null root into a
        // NullPointerException labelled rootView before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvTitle and rootView end up as the same object, and a root of any other class fails this
        // cast with ClassCastException.
        TextView tvTitle = (TextView) rootView;

        return new ItemTitleBinding((TextView) rootView, tvTitle);
    }
}
