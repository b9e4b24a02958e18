/*
 * Binds the item_button_sleep_timer_player_active layout: a ConstraintLayout root holding an icon
 * ImageView and a ticker TextView, which are exposed as public final fields. inflate builds the
 * view tree and passes it to bind. bind looks up each child by id in a fixed order, icon first and
 * then ticker, and throws at the first one it cannot find. A binding is only constructed once both
 * lookups have returned a view.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemButtonSleepTimerPlayerActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivButtonSleepTimerIcon;

  @NonNull
  public final TextView tvButtonSleepTimerTicker;

  private ItemButtonSleepTimerPlayerActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivButtonSleepTimerIcon, @NonNull TextView tvButtonSleepTimerTicker) {
    this.rootView = rootView;
    this.ivButtonSleepTimerIcon = ivButtonSleepTimerIcon;
    this.tvButtonSleepTimerTicker = tvButtonSleepTimerTicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonSleepTimerPlayerActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonSleepTimerPlayerActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it. Attaching is left
    // to the explicit addView below, so it only happens when the caller asks for it.
    View root = inflater.inflate(R.layout.item_button_sleep_timer_player_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonSleepTimerPlayerActiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw that follows, skipping
    // construction. Reaching the return means both children were found.
    missingId: {
      id = R.id.ivButtonSleepTimerIcon;
      ImageView ivButtonSleepTimerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivButtonSleepTimerIcon == null) {
        break missingId;
      }
      id = R.id.tvButtonSleepTimerTicker;
      // If the icon was found but the ticker was not, id now holds R.id.tvButtonSleepTimerTicker,
      // so the error names the ticker and not the icon.
      TextView tvButtonSleepTimerTicker = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvButtonSleepTimerTicker == null) {
        break missingId;
      }
      return new ItemButtonSleepTimerPlayerActiveBinding((ConstraintLayout) rootView, ivButtonSleepTimerIcon, tvButtonSleepTimerTicker);
    }
    // Converts the int id into its resource name, so the message names the missing view instead of
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
