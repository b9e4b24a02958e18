/*
 * Binds the item_button_loading layout, whose only view is a ProgressBar, so pbLoadingButton and
 * getRoot return one object. bind needs no ID lookup and just casts the given view.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemButtonLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar pbLoadingButton;

  private ItemButtonLoadingBinding(@NonNull final ProgressBar rootView,
      @NonNull final ProgressBar pbLoadingButton) {
    this.rootView = rootView;
    this.pbLoadingButton = pbLoadingButton;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonLoadingBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the ProgressBar gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonLoadingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below attaches instead and
    // throws NullPointerException if parent is null.
    final View root = inflater.inflate(R.layout.item_button_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonLoadingBinding bind(@NonNull final View rootView) {
    // Null input fails here with message rootView, and a view that is not a ProgressBar fails the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final ProgressBar pbLoadingButton = (ProgressBar) rootView;

    return new ItemButtonLoadingBinding((ProgressBar) rootView, pbLoadingButton);
  }
}
