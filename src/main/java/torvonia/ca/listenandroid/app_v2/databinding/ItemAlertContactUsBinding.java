/*
 * Binds a layout with one title, three buttons and four divider views under a ConstraintLayout
 * root. The inflate overloads inflate the layout and pass its root to bind, which finds each child
 * by ID and stops at the first one missing. Only when all children are found does bind create the
 * binding, and each field then stays fixed for the life of the binding.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAlertContactUsBinding implements ViewBinding {
    /**
     * The view given to bind, cast only after the child lookups; getRoot returns it.
     */
    private final ConstraintLayout rootView;
    /**
     * The buttons are in alphabetical order of ID, and the constructor's button, button2 and
     * button3 follow it: Cancel, Program, Technical.
     */
    public final Button btAlertContactCancel;
    public final Button btAlertContactProgram;
    public final Button btAlertContactTechnical;
    public final TextView tvAlertContactTitle;
    /**
     * The dividers are plain View, so bind checks only that they exist.
     */
    public final View vDivider1;
    public final View vDivider2;
    public final View vDivider3;
    public final View vDivider4;

    /**
     * Private, so instances come only from bind. Three Buttons and four Views share types, so
     * swapping arguments here or in bind would still compile but wire the fields to the wrong
     * views.
     */
    private ItemAlertContactUsBinding(ConstraintLayout constraintLayout, Button button, Button button2, Button button3, TextView textView, View view, View view2, View view3, View view4) {
        this.rootView = constraintLayout;
        this.btAlertContactCancel = button;
        this.btAlertContactProgram = button2;
        this.btAlertContactTechnical = button3;
        this.tvAlertContactTitle = textView;
        this.vDivider1 = view;
        this.vDivider2 = view2;
        this.vDivider3 = view3;
        this.vDivider4 = view4;
    }

    /**
     * Fails on the first missing view, checked in field order. id tracks the ID currently being
     * looked up, so the exception names that view. A root that is not a ConstraintLayout fails
     * with ClassCastException, and only after all eight lookups succeed.
     */
    public static ItemAlertContactUsBinding bind(View view) {
        int id = R.id.btAlertContactCancel;
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btAlertContactCancel);
        if (button != null) {
            id = R.id.btAlertContactProgram;
            Button button2 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btAlertContactProgram);
            if (button2 != null) {
                id = R.id.btAlertContactTechnical;
                Button button3 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btAlertContactTechnical);
                if (button3 != null) {
                    id = R.id.tvAlertContactTitle;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvAlertContactTitle);
                    if (textView != null) {
                        // The divider lookups have no cast, so these four can only fail by being
                        // absent.
                        id = R.id.vDivider1;
                        View divider1 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.vDivider1);
                        if (divider1 != null) {
                            id = R.id.vDivider2;
                            View divider2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.vDivider2);
                            if (divider2 != null) {
                                id = R.id.vDivider3;
                                View divider3 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.vDivider3);
                                if (divider3 != null) {
                                    id = R.id.vDivider4;
                                    View divider4 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.vDivider4);
                                    if (divider4 != null) {
                                        // All eight children were found; the root is cast and
                                        // passed with them in the constructor's order.
                                        return new ItemAlertContactUsBinding((ConstraintLayout) view, button, button2, button3, textView, divider1, divider2, divider3, divider4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the lookup that failed, e.g. R.id.vDivider3 when the first six lookups succeed
        // and the seventh returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Null parent and no attach, so the caller must add getRoot to a parent itself.
     */
    public static ItemAlertContactUsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With attachToParent true, viewGroup must be non-null. The view is added before bind runs, so it stays
     * attached if bind throws.
     */
    public static ItemAlertContactUsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the return value as the layout's root rather than the parent.
        View root = layoutInflater.inflate(R.layout.item_alert_contact_us, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
