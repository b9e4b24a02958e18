/*
 * Wraps the vertical list layout with its title and keeps typed references to its root, its
 * RecyclerView and its title text, so callers never look views up by id. The inflate overloads
 * build the view tree and pass it to bind, which checks each required child and builds the holder;
 * getRoot returns the top view.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

public final class ItemListVerticalWithTitleNoPaddingBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Same object as rootView, because bind passes the root LinearLayout in both slots.
     */
    public final LinearLayout llVerticalListNoPaddingContainer;
    public final RecyclerView rvVerticalList;
    public final TextView tvVerticalListTitle;

    private ItemListVerticalWithTitleNoPaddingBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView) {
        this.rootView = linearLayout;
        this.llVerticalListNoPaddingContainer = linearLayout2;
        this.rvVerticalList = recyclerView;
        this.tvVerticalListTitle = textView;
    }

    public static ItemListVerticalWithTitleNoPaddingBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        // id is reassigned before each lookup, so a missing child is named by the exception below;
        // for example, if the list is found but the title is not, the message names
        // tv_vertical_list_title.
        int id = R.id.rv_vertical_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.tv_vertical_list_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new ItemListVerticalWithTitleNoPaddingBinding(linearLayout, linearLayout, recyclerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemListVerticalWithTitleNoPaddingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemListVerticalWithTitleNoPaddingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false and then adding the view by hand still uses the parent to build
        // layout parameters, while the caller's flag decides attachment; attachToParent true with
        // a null viewGroup fails at addView.
        View root = layoutInflater.inflate(R.layout.item_list_vertical_with_title_no_padding, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
