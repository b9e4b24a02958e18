/*
 * Binds the item_button_downloaded_player layout, which consists of one MaterialButton. bind casts
 * that view and stores the same reference in rootView and mbDownloadedPlayerMenu, so changes made
 * through either reach the same button.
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

public final class ItemButtonDownloadedPlayerBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton mbDownloadedPlayerMenu;

  private ItemButtonDownloadedPlayerBinding(@NonNull final MaterialButton rootView,
      @NonNull final MaterialButton mbDownloadedPlayerMenu) {
    this.rootView = rootView;
    this.mbDownloadedPlayerMenu = mbDownloadedPlayerMenu;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonDownloadedPlayerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonDownloadedPlayerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching, so the inflater returns the button itself. With attachToParent
    // true, the button is then added through parent.addView, which needs parent to be non-null.
    final View root = inflater.inflate(R.layout.item_button_downloaded_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonDownloadedPlayerBinding bind(@NonNull final View rootView) {
    // Guards against null before the cast. The cast throws ClassCastException for any view that is
    // not a MaterialButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final MaterialButton mbDownloadedPlayerMenu = (MaterialButton) rootView;

    return new ItemButtonDownloadedPlayerBinding((MaterialButton) rootView,
        mbDownloadedPlayerMenu);
  }
}
