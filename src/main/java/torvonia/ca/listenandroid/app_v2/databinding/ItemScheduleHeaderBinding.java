/*
 * Binds the item_schedule_header layout, a LinearLayout holding two ConstraintLayout children and
 * two text views. The inflate overloads defer to bind, which returns a holder only if all four
 * children are found and otherwise throws naming the first missing id.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemScheduleHeaderBinding implements ViewBinding {
    public final ConstraintLayout clScheduleDayButton;
    public final ConstraintLayout clScheduleRegionButton;
    /**
     * Unlike the roots of the other bindings here, this root is a separate LinearLayout; neither
     * ConstraintLayout field is the root.
     */
    private final LinearLayout rootView;
    public final TextView tvScheduleDate;
    public final TextView tvScheduleRegion;

    private ItemScheduleHeaderBinding(LinearLayout rootView, ConstraintLayout clScheduleDayButton, ConstraintLayout clScheduleRegionButton, TextView tvScheduleDate, TextView tvScheduleRegion) {
        this.rootView = rootView;
        this.clScheduleDayButton = clScheduleDayButton;
        this.clScheduleRegionButton = clScheduleRegionButton;
        this.tvScheduleDate = tvScheduleDate;
        this.tvScheduleRegion = tvScheduleRegion;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemScheduleHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; the root joins parent only via the explicit addView, which
     * needs parent non-null.
     */
    public static ItemScheduleHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_schedule_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is cl_scheduleDayButton, cl_scheduleRegionButton, tv_scheduleDate,
     * tv_scheduleRegion, and id is set before each one. The root is cast to LinearLayout only at
     * construction, after all four lookups, so a wrong root type surfaces as ClassCastException
     * only when every child exists.
     */
    public static ItemScheduleHeaderBinding bind(View rootView) {
        String missingId;
        int id = R.id.cl_scheduleDayButton;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_scheduleDayButton);
        if (constraintLayout != null) {
            id = R.id.cl_scheduleRegionButton;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_scheduleRegionButton);
            if (constraintLayout2 != null) {
                id = R.id.tv_scheduleDate;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_scheduleDate);
                if (textView != null) {
                    id = R.id.tv_scheduleRegion;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_scheduleRegion);
                    if (textView2 != null) {
                        // The two ConstraintLayout children are distinct views found by id, not
                        // the root itself.
                        return new ItemScheduleHeaderBinding((LinearLayout) rootView, constraintLayout, constraintLayout2, textView, textView2);
                    }
                }
            }
        }
        // id holds the id whose lookup returned null.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
