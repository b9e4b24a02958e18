/*
 * Gives typed access to the play-history list and its empty-message text from
 * fragment_play_history. inflate creates the tree, attaches it only on request, and passes the
 * root to bind. bind finds both children, list first, then builds the holder. Either child being
 * absent ends in an exception naming it, so callers never receive a partly filled instance.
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
 * ViewBinding class for the FragmentPlayHistory UI
 */
public final class FragmentPlayHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView playHistoryRecyclerView;

    @NonNull
    public final TextView tvPlayHistoryEmptyMessage;

    private FragmentPlayHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView playHistoryRecyclerView,
            @NonNull TextView tvPlayHistoryEmptyMessage) {
        this.rootView = rootView;
        this.playHistoryRecyclerView = playHistoryRecyclerView;
        this.tvPlayHistoryEmptyMessage = tvPlayHistoryEmptyMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given parent-based
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns this layout's root, which bind
        // searches.
        View root = inflater.inflate(R.layout.fragment_play_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlayHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so if both views are missing, playHistoryRecyclerView is the one
            // reported.
            id = R.id.playHistoryRecyclerView;
            RecyclerView playHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (playHistoryRecyclerView == null) {
                break missingId;
            }
            id = R.id.tvPlayHistoryEmptyMessage;
            TextView tvPlayHistoryEmptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayHistoryEmptyMessage == null) {
                break missingId;
            }
            // The cast throws if the root is not a ConstraintLayout.
            return new FragmentPlayHistoryBinding((ConstraintLayout) rootView,
                    playHistoryRecyclerView, tvPlayHistoryEmptyMessage);
        }
        // getResourceName returns the full name, e.g. "<package>:id/tvPlayHistoryEmptyMessage"
        // when only the text view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
