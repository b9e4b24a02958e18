/*
 * Turns the item_button_stop_hero layout into a ViewBinding whose root is a MaterialButton. The
 * two inflate overloads differ only in whether a parent is given, and both end in bind. bind
 * null-checks the view, casts it, and needs no id lookups.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBinding;

/**
 * rootView and ibStopTransparent hold the same MaterialButton, since the layout root is that button.
 */
public final class ItemButtonStopHeroBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton ibStopTransparent;

  private ItemButtonStopHeroBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton ibStopTransparent) {
    this.rootView = rootView;
    this.ibStopTransparent = ibStopTransparent;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonStopHeroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the button gets no container-based layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonStopHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_button_stop_hero, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonStopHeroBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout root stops being a MaterialButton, this cast throws ClassCastException.
    MaterialButton ibStopTransparent = (MaterialButton) rootView;

    return new ItemButtonStopHeroBinding((MaterialButton) rootView, ibStopTransparent);
  }
}
