/*
 * Wraps the inflated item_troubleshoot_resolution layout and gives typed access to its root
 * ConstraintLayout and two text views. Either inflate overload builds the view tree and passes it
 * to bind. Bind looks up each child by ID and builds the holder. The root view serves both as
 * getRoot and as clResolutionContainer.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import torvonia.ca.listenandroid.app_v2.R;
import androidx.viewbinding.ViewBinding;

public final class ItemTroubleshootResolutionBinding implements ViewBinding {
    /**
     * Holds the same object as rootView, because bind casts the root itself instead of looking up
     * a child.
     */
    public final ConstraintLayout clResolutionContainer;
    public final TextView tvResolutionFixIssue;
    public final TextView tvResolutionMessage;
    private final ConstraintLayout rootView;

    private ItemTroubleshootResolutionBinding(ConstraintLayout rootView, ConstraintLayout clResolutionContainer, TextView tvResolutionFixIssue, TextView tvResolutionMessage) {
        this.rootView = rootView;
        this.clResolutionContainer = clResolutionContainer;
        this.tvResolutionFixIssue = tvResolutionFixIssue;
        this.tvResolutionMessage = tvResolutionMessage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemTroubleshootResolutionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTroubleshootResolutionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the layout params still come from parent
        // when one is given. Attaching, when asked, happens only through the explicit addView.
        View root = inflater.inflate(R.layout.item_troubleshoot_resolution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTroubleshootResolutionBinding bind(View rootView) {
        ConstraintLayout clResolutionContainer = (ConstraintLayout) rootView;
        // id always names the view being looked up, so a null lookup is reported under the right
        // ID. For example, if tvResolutionMessage is absent, id has already moved on and the
        // message names it.
        int id = R.id.tvResolutionFixIssue;
        TextView tvResolutionFixIssue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvResolutionFixIssue);
        if (tvResolutionFixIssue != null) {
            id = R.id.tvResolutionMessage;
            TextView tvResolutionMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvResolutionMessage);
            if (tvResolutionMessage != null) {
                return new ItemTroubleshootResolutionBinding((ConstraintLayout) rootView, clResolutionContainer, tvResolutionFixIssue, tvResolutionMessage);
            }
        }
        // Reached only when a required child is missing. getResourceName turns the integer ID into
        // its resource name for the exception text.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
