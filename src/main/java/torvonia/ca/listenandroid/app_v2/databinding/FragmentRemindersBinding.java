/*
 * Exposes the reminders list and its empty-message text from fragment_reminders as final fields.
 * inflate builds the tree and passes its root to bind. bind finds the list, then the text view,
 * and only then constructs the holder. If either lookup fails, the method throws with that view's
 * resource name instead of returning.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import torvonia.ca.listenandroid.app_v2.R;

/**
 * ViewBinding class for the FragmentReminders UI
 */
public final class FragmentRemindersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set once from bind's lookup and never null afterwards, as construction happens only when
     * both views are found.
     */
    @NonNull
    public final RecyclerView remindersRecyclerView;

    @NonNull
    public final TextView tvRemindersEmptyMessage;

    private FragmentRemindersBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView remindersRecyclerView,
            @NonNull TextView tvRemindersEmptyMessage) {
        this.rootView = rootView;
        this.remindersRecyclerView = remindersRecyclerView;
        this.tvRemindersEmptyMessage = tvRemindersEmptyMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean no attachment and no parent-based layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false returns the reminders layout root itself instead of the parent, which bind
        // needs.
        View root = inflater.inflate(R.layout.fragment_reminders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRemindersBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the failed lookup and skips the return, e.g.
        // R.id.tvRemindersEmptyMessage when only the text view is missing.
        missingId: {
            id = R.id.remindersRecyclerView;
            RecyclerView remindersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (remindersRecyclerView == null) {
                break missingId;
            }
            id = R.id.tvRemindersEmptyMessage;
            TextView tvRemindersEmptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindersEmptyMessage == null) {
                break missingId;
            }
            return new FragmentRemindersBinding((ConstraintLayout) rootView, remindersRecyclerView,
                    tvRemindersEmptyMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
