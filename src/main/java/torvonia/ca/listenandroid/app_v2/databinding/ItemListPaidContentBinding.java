/*
 * Binds the item_list_paid_content layout, a LinearLayout root holding a RecyclerView and a
 * TextView, to typed public fields, with the root also exposed as llPaidContentListContainer.
 * inflate passes the inflated root to bind. bind checks the RecyclerView, then the TextView, and
 * either returns the binding or throws a NullPointerException naming the first id that was not
 * found.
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

public final class ItemListPaidContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPaidContentListContainer;

  @NonNull
  public final RecyclerView rvPaidContentHorizontalList;

  @NonNull
  public final TextView tvPaidContentList;

  private ItemListPaidContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPaidContentListContainer,
      @NonNull RecyclerView rvPaidContentHorizontalList, @NonNull TextView tvPaidContentList) {
    this.rootView = rootView;
    this.llPaidContentListContainer = llPaidContentListContainer;
    this.rvPaidContentHorizontalList = rvPaidContentHorizontalList;
    this.tvPaidContentList = tvPaidContentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPaidContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPaidContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the item root that bind expects.
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_list_paid_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPaidContentBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup, so this field and getRoot return the same
      // LinearLayout.
      LinearLayout llPaidContentListContainer = (LinearLayout) rootView;

      // Order matters for the message: a layout lacking both children reports
      // rvPaidContentHorizontalList.
      id = R.id.rvPaidContentHorizontalList;
      RecyclerView rvPaidContentHorizontalList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPaidContentHorizontalList == null) {
        break missingId;
      }

      id = R.id.tvPaidContentList;
      TextView tvPaidContentList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaidContentList == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null.
      return new ItemListPaidContentBinding((LinearLayout) rootView, llPaidContentListContainer,
          rvPaidContentHorizontalList, tvPaidContentList);
    }
    // The message carries the full resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
