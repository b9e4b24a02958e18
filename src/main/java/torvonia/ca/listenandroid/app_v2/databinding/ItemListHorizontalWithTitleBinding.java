/*
 * Binds the item_list_horizontal_with_title layout, a LinearLayout root with a RecyclerView and a
 * TextView, and exposes the root a second time as llHorizontalListContainer. Both inflate
 * overloads end in bind, which checks the RecyclerView and then the title, throwing a
 * NullPointerException that names the first id not found.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

public final class ItemListHorizontalWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHorizontalListContainer;

  @NonNull
  public final RecyclerView rvHorizontalList;

  @NonNull
  public final TextView tvHorizontalListTitle;

  private ItemListHorizontalWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHorizontalListContainer, @NonNull RecyclerView rvHorizontalList,
      @NonNull TextView tvHorizontalListTitle) {
    this.rootView = rootView;
    this.llHorizontalListContainer = llHorizontalListContainer;
    this.rvHorizontalList = rvHorizontalList;
    this.tvHorizontalListTitle = tvHorizontalListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHorizontalWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHorizontalWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item's own LinearLayout, which bind needs. Attaching
    // is a separate step below.
    View root = inflater.inflate(R.layout.item_list_horizontal_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHorizontalWithTitleBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-LinearLayout root throws ClassCastException
      // at once. This is the same object later passed as rootView.
      LinearLayout llHorizontalListContainer = (LinearLayout) rootView;

      // The list is checked first, so if both children are absent the message names
      // rvHorizontalList.
      id = R.id.rvHorizontalList;
      RecyclerView rvHorizontalList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontalList == null) {
        break missingId;
      }

      id = R.id.tvHorizontalListTitle;
      TextView tvHorizontalListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalListTitle == null) {
        break missingId;
      }

      return new ItemListHorizontalWithTitleBinding((LinearLayout) rootView,
          llHorizontalListContainer, rvHorizontalList, tvHorizontalListTitle);
    }
    // For example, with only tvHorizontalListTitle absent, id holds that id when the block is
    // left, and the message ends in id/tvHorizontalListTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
