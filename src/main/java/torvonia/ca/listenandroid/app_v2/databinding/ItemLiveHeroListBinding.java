/*
 * Wraps a layout whose root is the live hero RecyclerView itself. bind needs no child lookups and
 * only checks that the view is non-null before casting it. Both fields and getRoot refer to that
 * single RecyclerView.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.R;

public final class ItemLiveHeroListBinding implements ViewBinding {
    public final RecyclerView liveHeroListRecyclerView;
    private final RecyclerView rootView;

    private ItemLiveHeroListBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.liveHeroListRecyclerView = recyclerView2;
    }

    public static ItemLiveHeroListBinding bind(View view) {
        // A null view throws NullPointerException with the message "rootView". A view of another
        // type throws ClassCastException at the cast.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new ItemLiveHeroListBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    public static ItemLiveHeroListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemLiveHeroListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is decided by the flag, not by the inflater, so a null viewGroup is allowed
        // only when attachToParent is false.
        View root = layoutInflater.inflate(R.layout.item_live_hero_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RecyclerView getRoot() {
        return this.rootView;
    }
}
