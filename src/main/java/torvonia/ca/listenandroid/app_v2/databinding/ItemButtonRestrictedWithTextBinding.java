/*
 * Wraps the item_button_restricted_with_text layout, whose root view is a MaterialButton, in a
 * ViewBinding, so callers get that button from getRoot without searching for it. Both inflate
 * overloads end in bind. bind looks up no child views: it only rejects a null view and casts the
 * root.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvonia.ca.listenandroid.app_v2.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ItemButtonRestrictedWithTextBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private ItemButtonRestrictedWithTextBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonRestrictedWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the new
    // button is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonRestrictedWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_button_restricted_with_text, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonRestrictedWithTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is ever changed to something other
    // than a MaterialButton.
    return new ItemButtonRestrictedWithTextBinding((MaterialButton) rootView);
  }
}
