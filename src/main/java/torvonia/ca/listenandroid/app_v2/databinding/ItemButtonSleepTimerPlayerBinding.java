/*
 * Binds item_button_sleep_timer_player, whose layout root is one MaterialButton; no child lookups
 * are made. bind exposes that button twice: as the private root returned by getRoot and as the
 * public mbButtonSleepTimerPlayer field. Both references point to the same object.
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

public final class ItemButtonSleepTimerPlayerBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton mbButtonSleepTimerPlayer;

  private ItemButtonSleepTimerPlayerBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton mbButtonSleepTimerPlayer) {
    this.rootView = rootView;
    this.mbButtonSleepTimerPlayer = mbButtonSleepTimerPlayer;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonSleepTimerPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonSleepTimerPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the view joins the parent only through
    // the addView call below.
    View root = inflater.inflate(R.layout.item_button_sleep_timer_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonSleepTimerPlayerBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView", before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, not a child found by id, so this step cannot fail once the
    // root is a MaterialButton.
    MaterialButton mbButtonSleepTimerPlayer = (MaterialButton) rootView;

    return new ItemButtonSleepTimerPlayerBinding((MaterialButton) rootView, mbButtonSleepTimerPlayer);
  }
}
