/*
 * Binds the item_schedule_button layout, a ConstraintLayout row with a text view, an image view
 * and two plain views. The inflate overloads create the layout and call bind, which finds the four
 * required children in turn and returns a holder only when all are present, otherwise throwing
 * with the name of the first absent id.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemScheduleButtonBinding implements ViewBinding {
    public final ConstraintLayout clScheduleButton;
    public final ImageView ivScheduleArrow;
    /**
     * Same object as clScheduleButton; both come from the cast root.
     */
    private final ConstraintLayout rootView;
    public final TextView tvScheduleButtonTitle;
    public final View vScheduleDivider1;
    public final View vScheduleDivider2;

    private ItemScheduleButtonBinding(ConstraintLayout rootView, ConstraintLayout clScheduleButton, ImageView ivScheduleArrow, TextView tvScheduleButtonTitle, View vScheduleDivider1, View vScheduleDivider2) {
        this.rootView = rootView;
        this.clScheduleButton = clScheduleButton;
        this.ivScheduleArrow = ivScheduleArrow;
        this.tvScheduleButtonTitle = tvScheduleButtonTitle;
        this.vScheduleDivider1 = vScheduleDivider1;
        this.vScheduleDivider2 = vScheduleDivider2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemScheduleButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches by hand only when attachToParent is true, so passing true with a null parent fails
     * at addView.
     */
    public static ItemScheduleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_schedule_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast to ConstraintLayout comes before any lookup, so a root of another type throws
     * ClassCastException before the missing-view check runs. Example: with both
     * v_schedule_divider1 and v_schedule_divider2 absent, the chain stops at v_schedule_divider1
     * and only that id is named.
     */
    public static ItemScheduleButtonBinding bind(View rootView) {
        String missingId;
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id tracks the id of the current lookup so the exception below can name it.
        int id = R.id.iv_scheduleArrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_scheduleArrow);
        if (imageView != null) {
            id = R.id.tv_scheduleButtonTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_scheduleButtonTitle);
            if (textView != null) {
                id = R.id.v_schedule_divider1;
                View view = ViewBindings.findChildViewById(rootView, R.id.v_schedule_divider1);
                if (view != null) {
                    id = R.id.v_schedule_divider2;
                    View view2 = ViewBindings.findChildViewById(rootView, R.id.v_schedule_divider2);
                    if (view2 != null) {
                        // The root is passed twice, for the root and the container field, followed
                        // by the four children in lookup order.
                        return new ItemScheduleButtonBinding(constraintLayout, constraintLayout, imageView, textView, view, view2);
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
