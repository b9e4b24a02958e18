/*
 * Wraps an inflated item_frequency_finder_option layout, a LinearLayout root with three TextViews,
 * and exposes those views as typed public fields. Both inflate overloads end in bind. bind
 * resolves each child by resource id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find, so every returned instance holds only non-null views.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFrequencyFinderOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFrequencyFinderOptionRegion;

  @NonNull
  public final TextView tvFrequencyFinderOptionStation1;

  @NonNull
  public final TextView tvFrequencyFinderOptionStation2;

  /**
   * Private, so the only way to get an instance is through bind, after all three lookups have
   * succeeded.
   */
  private ItemFrequencyFinderOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFrequencyFinderOptionRegion,
      @NonNull TextView tvFrequencyFinderOptionStation1,
      @NonNull TextView tvFrequencyFinderOptionStation2) {
    this.rootView = rootView;
    this.tvFrequencyFinderOptionRegion = tvFrequencyFinderOptionRegion;
    this.tvFrequencyFinderOptionStation1 = tvFrequencyFinderOptionStation1;
    this.tvFrequencyFinderOptionStation2 = tvFrequencyFinderOptionStation2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrequencyFinderOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrequencyFinderOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root, which bind needs. The
    // parent only supplies layout params, and any attach is done by hand below.
    View root = inflater.inflate(R.layout.item_frequency_finder_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrequencyFinderOptionBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.tvFrequencyFinderOptionRegion;
      TextView tvFrequencyFinderOptionRegion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyFinderOptionRegion == null) {
        break missingId;
      }

      id = R.id.tvFrequencyFinderOptionStation1;
      TextView tvFrequencyFinderOptionStation1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyFinderOptionStation1 == null) {
        break missingId;
      }

      id = R.id.tvFrequencyFinderOptionStation2;
      TextView tvFrequencyFinderOptionStation2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyFinderOptionStation2 == null) {
        break missingId;
      }

      return new ItemFrequencyFinderOptionBinding((LinearLayout) rootView,
          tvFrequencyFinderOptionRegion, tvFrequencyFinderOptionStation1,
          tvFrequencyFinderOptionStation2);
    }
    // For example, if both station views are absent, the Station1 check breaks first, and the
    // message names only tvFrequencyFinderOptionStation1, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
