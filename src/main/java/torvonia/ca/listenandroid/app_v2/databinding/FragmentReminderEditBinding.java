/*
 * Wraps fragment_reminder_edit, whose only required child is a RecyclerView, in a typed holder.
 * inflate creates the tree and calls bind. bind finds the list under the ConstraintLayout root and
 * throws with the ID's resource name if it is absent.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import torvonia.ca.listenandroid.app_v2.R;

public final class FragmentReminderEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView reminderEditRecyclerView;

    private FragmentReminderEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView reminderEditRecyclerView) {
        this.rootView = rootView;
        this.reminderEditRecyclerView = reminderEditRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReminderEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReminderEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the layout's root, which bind expects; the parent only
        // lends layout params.
        View root = inflater.inflate(R.layout.fragment_reminder_edit, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReminderEditBinding bind(@NonNull View rootView) {
        // With a single child there is no chain of lookups, so the failure branch sits inline
        // instead of in a labeled block.
        int id = R.id.reminderEditRecyclerView;
        RecyclerView reminderEditRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (reminderEditRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires a ConstraintLayout root.
        return new FragmentReminderEditBinding((ConstraintLayout) rootView,
                reminderEditRecyclerView);
    }
}
