/*
 * Wraps the item_reminder_edit_header layout, a LinearLayout root with two text views exposed as
 * final fields. The inflate overloads build the tree and always end in bind, which also accepts a
 * tree inflated elsewhere. bind throws if either text view is missing, so a returned instance has
 * both set.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemReminderEditHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReminderEditCancel;

  @NonNull
  public final TextView tvReminderEditMessage;

  private ItemReminderEditHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReminderEditCancel, @NonNull TextView tvReminderEditMessage) {
    this.rootView = rootView;
    this.tvReminderEditCancel = tvReminderEditCancel;
    this.tvReminderEditMessage = tvReminderEditMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderEditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_reminder_edit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderEditHeaderBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Cancel is checked first. If both views are absent, the message names
    // R.id.tvReminderEditCancel and the message view is never looked up.
    missingId: {
      id = R.id.tvReminderEditCancel;
      TextView tvReminderEditCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvReminderEditCancel == null) {
        break missingId;
      }

      id = R.id.tvReminderEditMessage;
      TextView tvReminderEditMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvReminderEditMessage == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-id error.
      return new ItemReminderEditHeaderBinding((LinearLayout) rootView, tvReminderEditCancel,
          tvReminderEditMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
