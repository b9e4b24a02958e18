/*
 * Wraps the inflated item_user_info layout and exposes a MaterialButton and two text views inside
 * a ConstraintLayout root. The inflate overloads build the tree and hand it to bind. Bind checks
 * the three children in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import torvonia.ca.listenandroid.app_v2.R;
import androidx.viewbinding.ViewBinding;

public final class ItemUserInfoBinding implements ViewBinding {
    public final MaterialButton btUserInitials;
    public final TextView tvUserEmail;
    public final TextView tvUserFullName;
    /**
     * Not looked up: bind casts the passed view itself, so a root that is not a ConstraintLayout
     * fails with ClassCastException once all three children are found.
     */
    private final ConstraintLayout rootView;

    private ItemUserInfoBinding(ConstraintLayout rootView, MaterialButton btUserInitials, TextView tvUserEmail, TextView tvUserFullName) {
        this.rootView = rootView;
        this.btUserInitials = btUserInitials;
        this.tvUserEmail = tvUserEmail;
        this.tvUserFullName = tvUserFullName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemUserInfoBinding inflate(LayoutInflater inflater) {
        // A null parent with false means no layout params come from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static ItemUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserInfoBinding bind(View rootView) {
        // Lookups are nested in the order btUserInitials, tvUserEmail, tvUserFullName, and id is
        // advanced before each one. If the email view is missing, the exception names tvUserEmail
        // and the full-name view is never searched.
        int id = R.id.btUserInitials;
        MaterialButton btUserInitials = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btUserInitials);
        if (btUserInitials != null) {
            id = R.id.tvUserEmail;
            TextView tvUserEmail = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvUserEmail);
            if (tvUserEmail != null) {
                id = R.id.tvUserFullName;
                TextView tvUserFullName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvUserFullName);
                if (tvUserFullName != null) {
                    return new ItemUserInfoBinding((ConstraintLayout) rootView, btUserInitials, tvUserEmail, tvUserFullName);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
