/*
 * Binds the item_list_horizontal_with_title_and_switch layout, a ConstraintLayout root holding a
 * RecyclerView, a MaterialSwitch and two TextViews, to typed public fields. inflate creates the
 * tree and passes its root to bind, which looks up the four children in a fixed order. bind
 * returns a binding only if all four are present; otherwise it throws a NullPointerException
 * naming the first id it could not find.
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

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class ItemListHorizontalWithTitleAndSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHorizontalListWithSwitch;

  @NonNull
  public final MaterialSwitch swListSwitch;

  @NonNull
  public final TextView tvHorizontalListSwitchDescription;

  @NonNull
  public final TextView tvHorizontalListWithSwitchTitle;

  private ItemListHorizontalWithTitleAndSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHorizontalListWithSwitch, @NonNull MaterialSwitch swListSwitch,
      @NonNull TextView tvHorizontalListSwitchDescription,
      @NonNull TextView tvHorizontalListWithSwitchTitle) {
    this.rootView = rootView;
    this.rvHorizontalListWithSwitch = rvHorizontalListWithSwitch;
    this.swListSwitch = swListSwitch;
    this.tvHorizontalListSwitchDescription = tvHorizontalListSwitchDescription;
    this.tvHorizontalListWithSwitchTitle = tvHorizontalListWithSwitchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHorizontalWithTitleAndSwitchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHorizontalWithTitleAndSwitchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns this item's root, not the parent, and bind
    // receives the correct view. The attach, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.item_list_horizontal_with_title_and_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHorizontalWithTitleAndSwitchBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // Lookups run list, switch, description, title. For example, a layout lacking both the switch
    // and the title reports only swListSwitch.
    missingId: {
      id = R.id.rvHorizontalListWithSwitch;
      RecyclerView rvHorizontalListWithSwitch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontalListWithSwitch == null) {
        break missingId;
      }

      id = R.id.swListSwitch;
      // If a view with this id exists but is not a MaterialSwitch, the cast throws
      // ClassCastException rather than breaking to the error below.
      MaterialSwitch swListSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (swListSwitch == null) {
        break missingId;
      }

      id = R.id.tvHorizontalListSwitchDescription;
      TextView tvHorizontalListSwitchDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalListSwitchDescription == null) {
        break missingId;
      }

      id = R.id.tvHorizontalListWithSwitchTitle;
      TextView tvHorizontalListWithSwitchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalListWithSwitchTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise ClassCastException is thrown after
      // all lookups pass.
      return new ItemListHorizontalWithTitleAndSwitchBinding((ConstraintLayout) rootView,
          rvHorizontalListWithSwitch, swListSwitch, tvHorizontalListSwitchDescription,
          tvHorizontalListWithSwitchTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
