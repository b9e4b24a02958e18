/*
 * Binds the item_button_restricted layout, a lone AppCompatImageButton. It exposes no named field,
 * so callers reach the button only through getRoot.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemButtonRestrictedBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageButton rootView;

  private ItemButtonRestrictedBinding(@NonNull final AppCompatImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonRestrictedBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonRestrictedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches. addView does when attachToParent is true, and then needs a
    // non-null parent.
    final View root = inflater.inflate(R.layout.item_button_restricted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonRestrictedBinding bind(@NonNull final View rootView) {
    // Null gets a NullPointerException named rootView, and any view that is not an
    // AppCompatImageButton fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemButtonRestrictedBinding((AppCompatImageButton) rootView);
  }
}
