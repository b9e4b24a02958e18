/*
 * Binds the item_list_horizontal layout, a LinearLayout root holding one RecyclerView, and exposes
 * the root both through getRoot and as llHorizontalListContainer. Both inflate overloads route the
 * inflated view into bind, which finds the RecyclerView by id or throws a NullPointerException
 * naming it.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

public final class ItemListHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHorizontalListContainer;

  @NonNull
  public final RecyclerView rvHorizontalList;

  private ItemListHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHorizontalListContainer, @NonNull RecyclerView rvHorizontalList) {
    this.rootView = rootView;
    this.llHorizontalListContainer = llHorizontalListContainer;
    this.rvHorizontalList = rvHorizontalList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout root itself, which bind casts.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_list_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHorizontalBinding bind(@NonNull View rootView) {
    // Cast outside the labeled block and before the lookup, so a root of another type throws
    // ClassCastException first. This same object is later passed as rootView too.
    LinearLayout llHorizontalListContainer = (LinearLayout) rootView;

    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // With one required child, rvHorizontalList is the only id the error message can ever name.
      id = R.id.rvHorizontalList;
      RecyclerView rvHorizontalList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontalList == null) {
        break missingId;
      }

      return new ItemListHorizontalBinding((LinearLayout) rootView, llHorizontalListContainer,
          rvHorizontalList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
