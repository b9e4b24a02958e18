/*
 * Binds the item_alert_dialog layout to typed fields under a ConstraintLayout root: a dismiss
 * ImageButton, primary and secondary Buttons, an icon ImageView, and title and message TextViews.
 * The inflate overloads create the view tree and hand it to bind. bind checks all six children by
 * ID in a fixed order before building the binding, so a caller never receives a partly filled one.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btDismiss;

  @NonNull
  public final Button btPrimary;

  @NonNull
  public final Button btSecondary;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final TextView tvAlertMessage;

  @NonNull
  public final TextView tvAlertTitle;

  private ItemAlertDialogBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageButton btDismiss, @NonNull final Button btPrimary,
      @NonNull final Button btSecondary, @NonNull final ImageView ivAlertIcon,
      @NonNull final TextView tvAlertMessage, @NonNull final TextView tvAlertTitle) {
    this.rootView = rootView;
    this.btDismiss = btDismiss;
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.ivAlertIcon = ivAlertIcon;
    this.tvAlertMessage = tvAlertMessage;
    this.tvAlertTitle = tvAlertTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only supplies layout params. The
    // addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    final View root = inflater.inflate(R.layout.item_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertDialogBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, and id then holds that ID. If
    // bt_primary and every later view are absent, the exception names only bt_primary, since
    // bt_dismiss was found and the check ends there.
    missingId: {
      id = R.id.bt_dismiss;
      final ImageButton btDismiss = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btDismiss == null) {
        break missingId;
      }

      id = R.id.bt_primary;
      final Button btPrimary = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.bt_secondary;
      final Button btSecondary = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
        break missingId;
      }

      id = R.id.iv_alert_icon;
      final ImageView ivAlertIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.tv_alert_message;
      final TextView tvAlertMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMessage == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      final TextView tvAlertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemAlertDialogBinding((ConstraintLayout) rootView, btDismiss, btPrimary,
          btSecondary, ivAlertIcon, tvAlertMessage, tvAlertTitle);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
