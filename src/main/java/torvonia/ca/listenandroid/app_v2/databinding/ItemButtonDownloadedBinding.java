/*
 * Binds the item_button_downloaded layout, a lone ImageButton that serves as both root and the
 * ibDownloaded field. Callers inflate it here or pass an already inflated view to bind.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemButtonDownloadedBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton ibDownloaded;

  private ItemButtonDownloadedBinding(@NonNull final ImageButton rootView,
      @NonNull final ImageButton ibDownloaded) {
    this.rootView = rootView;
    this.ibDownloaded = ibDownloaded;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonDownloadedBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonDownloadedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only feeds layout params to the inflater. Adding the view to parent happens
    // separately, and only when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_button_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonDownloadedBinding bind(@NonNull final View rootView) {
    // A null view throws NullPointerException with message rootView, and any view that is not an
    // ImageButton throws ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final ImageButton ibDownloaded = (ImageButton) rootView;

    return new ItemButtonDownloadedBinding((ImageButton) rootView, ibDownloaded);
  }
}
