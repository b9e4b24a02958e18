/*
 * Wraps the item_player_menu_button layout, a ConstraintLayout root holding one MaterialButton,
 * and exposes both. Both inflate overloads end in bind, which finds the button by id and throws a
 * NullPointerException naming that id when it is absent.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ItemPlayerMenuButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btPlayerMenuItem;

  /**
   * Private, so the only way to get an instance is through bind after the lookup succeeds.
   */
  private ItemPlayerMenuButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btPlayerMenuItem) {
    this.rootView = rootView;
    this.btPlayerMenuItem = btPlayerMenuItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so root stays the inflated layout; a null parent
    // with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_player_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerMenuButtonBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the child view when it is missing.
    int id;
    missingId: {
      id = R.id.bt_player_menu_item;
      MaterialButton btPlayerMenuItem = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btPlayerMenuItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemPlayerMenuButtonBinding((ConstraintLayout) rootView, btPlayerMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
