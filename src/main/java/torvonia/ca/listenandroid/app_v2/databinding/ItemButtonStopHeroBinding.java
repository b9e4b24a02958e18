package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBinding;

/**
 * rootView and ibStopTransparent hold the same ImageButton, since the layout root is that button.
 */
public final class ItemButtonStopHeroBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton ibStopTransparent;

  private ItemButtonStopHeroBinding(@NonNull ImageButton rootView,
      @NonNull ImageButton ibStopTransparent) {
    this.rootView = rootView;
    this.ibStopTransparent = ibStopTransparent;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonStopHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonStopHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true needs a non-null parent, because the view is added to it
    // directly.
    View root = inflater.inflate(R.layout.item_button_stop_hero, parent, false);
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

    // The root is reused instead of looked up. A root of another type throws ClassCastException
    // here.
    ImageButton ibStopTransparent = (ImageButton) rootView;

    return new ItemButtonStopHeroBinding((ImageButton) rootView, ibStopTransparent);
  }
}
