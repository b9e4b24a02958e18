/*
 * Wraps a layout whose root is the paid-content message TextView itself. Both fields and getRoot
 * refer to that one view, so bind only checks it for null and casts it.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.R;

public final class ItemPaidContentMessageBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView tvItemPaidContentMessage;

    private ItemPaidContentMessageBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.tvItemPaidContentMessage = textView2;
    }

    public static ItemPaidContentMessageBinding bind(View view) {
        // No child lookups are needed. A null view throws NullPointerException with the message
        // "rootView", and a non-TextView view throws ClassCastException at the cast.
        if (view != null) {
            TextView textView = (TextView) view;
            return new ItemPaidContentMessageBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    public static ItemPaidContentMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemPaidContentMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false and then calling addView leaves attachment to the flag, so
        // viewGroup may be null only when attachToParent is false.
        View root = layoutInflater.inflate(R.layout.item_paid_content_message, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }
}
