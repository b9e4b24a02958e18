/*
 * Binds item_category_chips: a LinearLayout root with a ChipGroup and a HorizontalScrollView
 * somewhere beneath it, both found by id. bind checks the chip group first and the scroll view
 * second, and throws naming the first id it cannot find. The root itself doubles as
 * llCategoryChipsContainer, so getRoot and that field return the same LinearLayout.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class ItemCategoryChipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup cgCategoryChipGroup;

  @NonNull
  public final LinearLayout llCategoryChipsContainer;

  @NonNull
  public final HorizontalScrollView svCategoryScrollView;

  private ItemCategoryChipsBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup cgCategoryChipGroup, @NonNull LinearLayout llCategoryChipsContainer,
      @NonNull HorizontalScrollView svCategoryScrollView) {
    this.rootView = rootView;
    this.cgCategoryChipGroup = cgCategoryChipGroup;
    this.llCategoryChipsContainer = llCategoryChipsContainer;
    this.svCategoryScrollView = svCategoryScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through the explicit addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryChipsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A missing view breaks out of this block to the throw after it, so the constructor runs only
    // once both lookups have succeeded.
    missingId: {
      id = R.id.cgCategoryChipGroup;
      ChipGroup cgCategoryChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (cgCategoryChipGroup == null) {
        break missingId;
      }

      // No id is assigned here because the container is the root, not a child. This step cannot
      // fail, and a later failure still reports the id of the lookup that caused it.
      LinearLayout llCategoryChipsContainer = (LinearLayout) rootView;

      id = R.id.svCategoryScrollView;
      // If the chip group exists but the scroll view does not, id is R.id.svCategoryScrollView
      // when the block exits, so the error names the scroll view.
      HorizontalScrollView svCategoryScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svCategoryScrollView == null) {
        break missingId;
      }

      return new ItemCategoryChipsBinding((LinearLayout) rootView, cgCategoryChipGroup,
          llCategoryChipsContainer, svCategoryScrollView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
