/*
 * Binds the fragment_on_demand layout: a ConstraintLayout root holding a RecyclerView and a
 * CircularProgressIndicator, both found by id in bind. The inflate overloads build the view tree
 * and hand it to bind. bind returns a fully populated object or throws NullPointerException naming
 * the first id it could not find.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class FragmentOnDemandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircularProgressIndicator; bind casts the found view, so a different widget type
   * under this id fails with ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator ciOnDemandLoadingMoreIndicator;

  @NonNull
  public final RecyclerView onDemandRecyclerView;

  private FragmentOnDemandBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator ciOnDemandLoadingMoreIndicator,
      @NonNull RecyclerView onDemandRecyclerView) {
    this.rootView = rootView;
    this.ciOnDemandLoadingMoreIndicator = ciOnDemandLoadingMoreIndicator;
    this.onDemandRecyclerView = onDemandRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached. With true it is added to parent
    // before bind runs, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_on_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnDemandBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the one reported when a child is missing.
    int id;
    missingId: {
      id = R.id.ci_on_demand_loading_more_indicator;
      CircularProgressIndicator ciOnDemandLoadingMoreIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (ciOnDemandLoadingMoreIndicator == null) {
        break missingId;
      }

      id = R.id.onDemandRecyclerView;
      RecyclerView onDemandRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (onDemandRecyclerView == null) {
        break missingId;
      }

      // The root cast comes last, after both children are found, so a wrong root type surfaces as
      // ClassCastException only when the children are present.
      return new FragmentOnDemandBinding((ConstraintLayout) rootView,
          ciOnDemandLoadingMoreIndicator, onDemandRecyclerView);
    }
    // Reached only by a break. For example, if the indicator is absent the message names
    // ci_on_demand_loading_more_indicator, and the RecyclerView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
