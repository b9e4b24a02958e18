/*
 * Wraps the item_button_play layout's MaterialButton as a ViewBinding. Creation always ends in
 * bind, which checks the view for null, casts it, and stores it twice, as root and as ibPlay.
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
 * The layout's root is its only view, so ibPlay and getRoot() are the same MaterialButton.
 */
public final class ItemButtonPlayBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton ibPlay;

  private ItemButtonPlayBinding(@NonNull final MaterialButton rootView,
      @NonNull final MaterialButton ibPlay) {
    this.rootView = rootView;
    this.ibPlay = ibPlay;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonPlayBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonPlayBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with false returns the button itself. It is attached afterwards by addView only
    // when attachToParent is true, which requires parent to be non-null.
    final View root = inflater.inflate(R.layout.item_button_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonPlayBinding bind(@NonNull final View rootView) {
    // Null fails here with message rootView, and a view that is not a MaterialButton fails the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final MaterialButton ibPlay = (MaterialButton) rootView;

    return new ItemButtonPlayBinding((MaterialButton) rootView, ibPlay);
  }
}
