/*
 * Binds the item_list_vertical_with_title layout, a LinearLayout root with a RecyclerView and a
 * title TextView, and exposes the root again as llVerticalListContainer. Whichever inflate
 * overload is used, the root goes through bind. bind looks up the list, then the title, and throws
 * a NullPointerException naming the first id it cannot find.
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

public final class ItemListVerticalWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVerticalListContainer;

  @NonNull
  public final RecyclerView rvVerticalList;

  @NonNull
  public final TextView tvVerticalListTitle;

  private ItemListVerticalWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVerticalListContainer, @NonNull RecyclerView rvVerticalList,
      @NonNull TextView tvVerticalListTitle) {
    this.rootView = rootView;
    this.llVerticalListContainer = llVerticalListContainer;
    this.rvVerticalList = rvVerticalList;
    this.tvVerticalListTitle = tvVerticalListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListVerticalWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListVerticalWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the item's own root instead of the parent,
    // so bind sees the right view.
    View root = inflater.inflate(R.layout.item_list_vertical_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListVerticalWithTitleBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before the
      // children are checked. The same object becomes rootView as well.
      LinearLayout llVerticalListContainer = (LinearLayout) rootView;

      id = R.id.rvVerticalList;
      RecyclerView rvVerticalList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVerticalList == null) {
        break missingId;
      }

      // Checked only after the list was found, so with both absent the error names rvVerticalList.
      id = R.id.tvVerticalListTitle;
      TextView tvVerticalListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVerticalListTitle == null) {
        break missingId;
      }

      return new ItemListVerticalWithTitleBinding((LinearLayout) rootView,
          llVerticalListContainer, rvVerticalList, tvVerticalListTitle);
    }
    // For example, a missing title alone yields a message ending in id/tvVerticalListTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
