/*
 * Wraps the item_button_pause layout's MaterialButton in a ViewBinding. Both inflate overloads
 * create the view and pass it to bind, which performs only a null check and a cast before
 * constructing the binding.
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
 * The layout's root is its only view, so ibPause and getRoot() are the same MaterialButton.
 */
public final class ItemButtonPauseBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton ibPause;

  private ItemButtonPauseBinding(@NonNull final MaterialButton rootView,
      @NonNull final MaterialButton ibPause) {
    this.rootView = rootView;
    this.ibPause = ibPause;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonPauseBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the button is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonPauseBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is kept from the inflater so the returned view is the button itself. addView
    // then attaches it, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_button_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonPauseBinding bind(@NonNull final View rootView) {
    // Null throws NullPointerException with message rootView, and a view of another type throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final MaterialButton ibPause = (MaterialButton) rootView;

    return new ItemButtonPauseBinding((MaterialButton) rootView, ibPause);
  }
}
