/*
 * Wraps the sleep-timer layout in an object that holds direct references to its nine
 * MaterialButtons, two TextViews and eleven plain divider Views, so callers reach them without
 * repeated lookups. Control enters through an inflate overload, which inflates
 * R.layout.item_sleep_timer and hands the root to bind, or through bind directly for a view that
 * is already inflated. bind looks up all twenty-two IDs under the root and calls the private
 * constructor only when every one is found. The constructor stores the views in final fields, and
 * the root must be a ConstraintLayout.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, because the constructor is private, and each field is final and
 * set once, so a binding stays tied to the views it was built from.
 */
public final class ItemSleepTimerBinding implements ViewBinding {
    /**
     * Holds the view found under R.id.mb_sleep_timer_10. Like the other fields, it is non-null
     * once construction succeeds, because bind throws rather than build a binding with a missing
     * view.
     */
    @NonNull
    public final MaterialButton mbSleepTimer10;

    @NonNull
    public final MaterialButton mbSleepTimer120;

    @NonNull
    public final MaterialButton mbSleepTimer15;

    @NonNull
    public final MaterialButton mbSleepTimer30;

    @NonNull
    public final MaterialButton mbSleepTimer45;

    @NonNull
    public final MaterialButton mbSleepTimer5;

    @NonNull
    public final MaterialButton mbSleepTimer60;

    @NonNull
    public final MaterialButton mbSleepTimer90;

    @NonNull
    public final MaterialButton mbSleepTimerOff;

    /**
     * Both TextViews are found and cast by bind like the buttons; nothing in this class sets their
     * text.
     */
    @NonNull
    public final TextView tvSleepTimerHeader;

    @NonNull
    public final TextView tvSleepTimerSelected;

    /**
     * The eleven divider fields are typed as plain View, so bind does no cast for them and accepts
     * any widget class under these IDs.
     */
    @NonNull
    public final View vSleepTimerDivider1;

    @NonNull
    public final View vSleepTimerDivider10;

    @NonNull
    public final View vSleepTimerDivider11;

    @NonNull
    public final View vSleepTimerDivider2;

    @NonNull
    public final View vSleepTimerDivider3;

    @NonNull
    public final View vSleepTimerDivider4;

    @NonNull
    public final View vSleepTimerDivider5;

    @NonNull
    public final View vSleepTimerDivider6;

    @NonNull
    public final View vSleepTimerDivider7;

    @NonNull
    public final View vSleepTimerDivider8;

    @NonNull
    public final View vSleepTimerDivider9;

    /**
     * The arguments are positional and many share a type, so their order must match the argument
     * order in bind's final call exactly. Swapping two MaterialButton or two View arguments would
     * still compile but would wire fields to the wrong views.
     */
    private ItemSleepTimerBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton mbSleepTimer10, @NonNull MaterialButton mbSleepTimer120,
            @NonNull MaterialButton mbSleepTimer15, @NonNull MaterialButton mbSleepTimer30,
            @NonNull MaterialButton mbSleepTimer45, @NonNull MaterialButton mbSleepTimer5,
            @NonNull MaterialButton mbSleepTimer60, @NonNull MaterialButton mbSleepTimer90,
            @NonNull MaterialButton mbSleepTimerOff, @NonNull TextView tvSleepTimerHeader,
            @NonNull TextView tvSleepTimerSelected, @NonNull View vSleepTimerDivider1,
            @NonNull View vSleepTimerDivider10, @NonNull View vSleepTimerDivider11,
            @NonNull View vSleepTimerDivider2, @NonNull View vSleepTimerDivider3,
            @NonNull View vSleepTimerDivider4, @NonNull View vSleepTimerDivider5,
            @NonNull View vSleepTimerDivider6, @NonNull View vSleepTimerDivider7,
            @NonNull View vSleepTimerDivider8, @NonNull View vSleepTimerDivider9) {
        this.rootView = rootView;
        this.mbSleepTimer10 = mbSleepTimer10;
        this.mbSleepTimer120 = mbSleepTimer120;
        this.mbSleepTimer15 = mbSleepTimer15;
        this.mbSleepTimer30 = mbSleepTimer30;
        this.mbSleepTimer45 = mbSleepTimer45;
        this.mbSleepTimer5 = mbSleepTimer5;
        this.mbSleepTimer60 = mbSleepTimer60;
        this.mbSleepTimer90 = mbSleepTimer90;
        this.mbSleepTimerOff = mbSleepTimerOff;
        this.tvSleepTimerHeader = tvSleepTimerHeader;
        this.tvSleepTimerSelected = tvSleepTimerSelected;
        this.vSleepTimerDivider1 = vSleepTimerDivider1;
        this.vSleepTimerDivider10 = vSleepTimerDivider10;
        this.vSleepTimerDivider11 = vSleepTimerDivider11;
        this.vSleepTimerDivider2 = vSleepTimerDivider2;
        this.vSleepTimerDivider3 = vSleepTimerDivider3;
        this.vSleepTimerDivider4 = vSleepTimerDivider4;
        this.vSleepTimerDivider5 = vSleepTimerDivider5;
        this.vSleepTimerDivider6 = vSleepTimerDivider6;
        this.vSleepTimerDivider7 = vSleepTimerDivider7;
        this.vSleepTimerDivider8 = vSleepTimerDivider8;
        this.vSleepTimerDivider9 = vSleepTimerDivider9;
    }

    /**
     * Returns the ConstraintLayout that bind received, which is the view to add to a parent or
     * show as content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Kept private and exposed only through getRoot, whose covariant return type gives callers the
     * ConstraintLayout without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container, and the caller
     * decides where to add it.
     */
    @NonNull
    public static ItemSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so that the layout's attributes become LayoutParams
     * suited to it. Attach is always false there, so the inflater returns the inflated root rather
     * than parent, and addView attaches it by hand. A true attachToParent needs a non-null parent,
     * or parent.addView throws.
     */
    @NonNull
    public static ItemSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sleep_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each ID is looked up in the order below, and id is reassigned before each lookup, so a break
     * leaves it naming exactly the absent view. For example, if mb_sleep_timer_10 is found but
     * mb_sleep_timer_120 is not, id holds R.id.mb_sleep_timer_120 after the break. Only that ID is
     * reported, even if later views are also missing.
     */
    @NonNull
    public static ItemSleepTimerBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its ID.
        int id;
        missingId: {
            id = R.id.mb_sleep_timer_10;
            // A view found under this ID that is not a MaterialButton fails the cast with
            // ClassCastException instead of taking the missing-view path.
            MaterialButton mbSleepTimer10 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (mbSleepTimer10 == null) {
                break missingId;
            }

            id = R.id.mb_sleep_timer_120;
            MaterialButton mbSleepTimer120 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (mbSleepTimer120 == null) {
                break missingId;
            }

            id = R.id.mb_sleep_timer_15;
            MaterialButton mbSleepTimer15 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (mbSleepTimer15 == null) {
                break missingId;
            }

            id = R.id.mb_sleep_timer_30;
            MaterialButton mbSleepTimer30 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (mbSleepTimer30 == null) {
                break missingId;
            }

            id = R.id.mb_sleep_timer_45;
            MaterialButton mbSleepTimer45 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (mbSleepTimer45 == null) {
                break missingId;
            }

            id = R.id.mb_sleep_timer_5;
            MaterialButton mbSleepTimer5 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (mbSleepTimer5 == null) {
                break missingId;
            }

            id = R.id.mb_sleep_timer_60;
            MaterialButton mbSleepTimer60 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (mbSleepTimer60 == null) {
                break missingId;
            }

            id = R.id.mb_sleep_timer_90;
            MaterialButton mbSleepTimer90 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (mbSleepTimer90 == null) {
                break missingId;
            }

            id = R.id.mb_sleep_timer_off;
            MaterialButton mbSleepTimerOff = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (mbSleepTimerOff == null) {
                break missingId;
            }

            id = R.id.tv_sleep_timer_header;
            TextView tvSleepTimerHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSleepTimerHeader == null) {
                break missingId;
            }

            id = R.id.tv_sleep_timer_selected;
            TextView tvSleepTimerSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSleepTimerSelected == null) {
                break missingId;
            }

            // Divider lookups skip the cast because their fields are plain View.
            id = R.id.v_sleep_timer_divider_1;
            View vSleepTimerDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (vSleepTimerDivider1 == null) {
                break missingId;
            }

            id = R.id.v_sleep_timer_divider_10;
            View vSleepTimerDivider10 = ViewBindings.findChildViewById(rootView, id);
            if (vSleepTimerDivider10 == null) {
                break missingId;
            }

            id = R.id.v_sleep_timer_divider_11;
            View vSleepTimerDivider11 = ViewBindings.findChildViewById(rootView, id);
            if (vSleepTimerDivider11 == null) {
                break missingId;
            }

            id = R.id.v_sleep_timer_divider_2;
            View vSleepTimerDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (vSleepTimerDivider2 == null) {
                break missingId;
            }

            id = R.id.v_sleep_timer_divider_3;
            View vSleepTimerDivider3 = ViewBindings.findChildViewById(rootView, id);
            if (vSleepTimerDivider3 == null) {
                break missingId;
            }

            id = R.id.v_sleep_timer_divider_4;
            View vSleepTimerDivider4 = ViewBindings.findChildViewById(rootView, id);
            if (vSleepTimerDivider4 == null) {
                break missingId;
            }

            id = R.id.v_sleep_timer_divider_5;
            View vSleepTimerDivider5 = ViewBindings.findChildViewById(rootView, id);
            if (vSleepTimerDivider5 == null) {
                break missingId;
            }

            id = R.id.v_sleep_timer_divider_6;
            View vSleepTimerDivider6 = ViewBindings.findChildViewById(rootView, id);
            if (vSleepTimerDivider6 == null) {
                break missingId;
            }

            id = R.id.v_sleep_timer_divider_7;
            View vSleepTimerDivider7 = ViewBindings.findChildViewById(rootView, id);
            if (vSleepTimerDivider7 == null) {
                break missingId;
            }

            id = R.id.v_sleep_timer_divider_8;
            View vSleepTimerDivider8 = ViewBindings.findChildViewById(rootView, id);
            if (vSleepTimerDivider8 == null) {
                break missingId;
            }

            id = R.id.v_sleep_timer_divider_9;
            View vSleepTimerDivider9 = ViewBindings.findChildViewById(rootView, id);
            if (vSleepTimerDivider9 == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups succeed. A root that is not a
            // ConstraintLayout therefore throws ClassCastException only when every child was
            // found; a missing child is reported first.
            return new ItemSleepTimerBinding((ConstraintLayout) rootView, mbSleepTimer10,
                    mbSleepTimer120, mbSleepTimer15, mbSleepTimer30, mbSleepTimer45, mbSleepTimer5,
                    mbSleepTimer60, mbSleepTimer90, mbSleepTimerOff, tvSleepTimerHeader,
                    tvSleepTimerSelected, vSleepTimerDivider1, vSleepTimerDivider10,
                    vSleepTimerDivider11, vSleepTimerDivider2, vSleepTimerDivider3,
                    vSleepTimerDivider4, vSleepTimerDivider5, vSleepTimerDivider6,
                    vSleepTimerDivider7, vSleepTimerDivider8, vSleepTimerDivider9);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // full resource name, so the message ends in something like id/mb_sleep_timer_120 rather
        // than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
