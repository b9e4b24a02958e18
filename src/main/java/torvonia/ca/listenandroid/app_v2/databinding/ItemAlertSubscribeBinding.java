/*
 * Binds the item_alert_subscribe layout, a ConstraintLayout root with a cancel Button and four
 * TextViews, to typed public fields. Instances come only from bind, reached directly or through
 * the inflate overloads. bind fills every field or throws, so all fields are non-null once built.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemAlertSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSubscribeCancel;

  @NonNull
  public final TextView tvAlertSubscribeMessage;

  @NonNull
  public final TextView tvAlertSubscribeTitle;

  @NonNull
  public final TextView tvSubscribeGoogle;

  @NonNull
  public final TextView tvSubscribeRss;

  private ItemAlertSubscribeBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button btSubscribeCancel,
      @NonNull final TextView tvAlertSubscribeMessage,
      @NonNull final TextView tvAlertSubscribeTitle, @NonNull final TextView tvSubscribeGoogle,
      @NonNull final TextView tvSubscribeRss) {
    this.rootView = rootView;
    this.btSubscribeCancel = btSubscribeCancel;
    this.tvAlertSubscribeMessage = tvAlertSubscribeMessage;
    this.tvAlertSubscribeTitle = tvAlertSubscribeTitle;
    this.tvSubscribeGoogle = tvSubscribeGoogle;
    this.tvSubscribeRss = tvSubscribeRss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertSubscribeBinding inflate(@NonNull final LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertSubscribeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attachment is left to the addView call below, so the inflater uses parent only to create
    // layout params. With attachToParent true, the parent must be non-null.
    final View root = inflater.inflate(R.layout.item_alert_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertSubscribeBinding bind(@NonNull final View rootView) {
    int id;
    // In this labeled block, each miss jumps past the constructor with id holding the ID just
    // tried. For example, if only tv_subscribe_rss is missing, the first four lookups succeed, id
    // is R.id.tv_subscribe_rss, and the exception names that view.
    missingId: {
      id = R.id.bt_subscribe_cancel;
      final Button btSubscribeCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btSubscribeCancel == null) {
        break missingId;
      }

      id = R.id.tv_alert_subscribe_message;
      final TextView tvAlertSubscribeMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlertSubscribeMessage == null) {
        break missingId;
      }

      id = R.id.tv_alert_subscribe_title;
      final TextView tvAlertSubscribeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlertSubscribeTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_google;
      final TextView tvSubscribeGoogle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeGoogle == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_rss;
      final TextView tvSubscribeRss = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeRss == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException when bind is given a
      // view of another type, even if all children were found.
      return new ItemAlertSubscribeBinding((ConstraintLayout) rootView, btSubscribeCancel,
          tvAlertSubscribeMessage, tvAlertSubscribeTitle, tvSubscribeGoogle, tvSubscribeRss);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than by returning a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
