/*
 * Binds the item_search_small layout: a LinearLayout with a header text view and an included child
 * view that gets its own nested ItemProgramBinding. bind resolves the included view first, then
 * the header, and throws naming whichever id was missing.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemSearchSmallBinding implements ViewBinding {
    /**
     * Nested binding built by ItemProgramBinding.bind on the view with id search_program.
     */
    public final ItemProgramBinding searchProgram;
    private final LinearLayout rootView;
    public final TextView tvSearchSmallHeader;

    private ItemSearchSmallBinding(LinearLayout rootView, ItemProgramBinding searchProgram, TextView tvSearchSmallHeader) {
        this.rootView = rootView;
        this.searchProgram = searchProgram;
        this.tvSearchSmallHeader = tvSearchSmallHeader;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemSearchSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other binds, id is updated after the header lookup fails, not before it; the
     * result is the same, since the message still names tv_searchSmallHeader.
     */
    public static ItemSearchSmallBinding bind(View rootView) {
        String missingId;
        int id = R.id.search_program;
        View searchProgramView = ViewBindings.findChildViewById(rootView, R.id.search_program);
        if (searchProgramView != null) {
            // The nested bind runs before the header lookup, so a missing child inside the
            // included view throws from ItemProgramBinding with that child's id, and the included
            // view must be a CardView.
            ItemProgramBinding searchProgram = ItemProgramBinding.bind(searchProgramView);
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_searchSmallHeader);
            if (textView != null) {
                return new ItemSearchSmallBinding((LinearLayout) rootView, searchProgram, textView);
            }
            id = R.id.tv_searchSmallHeader;
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
