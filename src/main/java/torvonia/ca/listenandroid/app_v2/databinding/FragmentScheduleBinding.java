/*
 * Binds the fragment_schedule layout: a ConstraintLayout root with one RecyclerView under
 * R.id.scheduleRecyclerView, which bind finds and casts before building the instance.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child exposed; bind guarantees it is non-null on any built instance.
   */
  @NonNull
  public final RecyclerView scheduleRecyclerView;

  private FragmentScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView scheduleRecyclerView) {
    this.rootView = rootView;
    this.scheduleRecyclerView = scheduleRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Looks up the required child; id holds the one reported when it is missing.
    int id;
    // With a single lookup the block has one exit: the break when the RecyclerView is absent.
    missingId: {
      id = R.id.scheduleRecyclerView;
      RecyclerView scheduleRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecyclerView == null) {
        break missingId;
      }

      return new FragmentScheduleBinding((ConstraintLayout) rootView, scheduleRecyclerView);
    }
    // For a layout lacking the RecyclerView, the exception text reads Missing required view with
    // ID: followed by the package:id/scheduleRecyclerView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
