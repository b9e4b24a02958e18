/*
 * Wraps the item_profile_cbc_account layout, a ConstraintLayout holding four text views and a
 * divider view, and hands them out as final fields. The inflate overloads create the view tree and
 * always finish in bind, which also accepts a tree inflated elsewhere. bind finds each child under
 * the root in a fixed order and throws on the first id that is absent, so an instance never exists
 * with a field unset.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemProfileCbcAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCbcAccountDelete;

  @NonNull
  public final TextView tvCbcAccountManage;

  @NonNull
  public final TextView tvCbcAccountSignOut;

  @NonNull
  public final TextView tvCbcAccountTitle;

  /**
   * Typed as plain View, so any widget under this id passes bind.
   */
  @NonNull
  public final View vCbcAccountTitleDivider;

  private ItemProfileCbcAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCbcAccountDelete, @NonNull TextView tvCbcAccountManage,
      @NonNull TextView tvCbcAccountSignOut, @NonNull TextView tvCbcAccountTitle,
      @NonNull View vCbcAccountTitleDivider) {
    this.rootView = rootView;
    this.tvCbcAccountDelete = tvCbcAccountDelete;
    this.tvCbcAccountManage = tvCbcAccountManage;
    this.tvCbcAccountSignOut = tvCbcAccountSignOut;
    this.tvCbcAccountTitle = tvCbcAccountTitle;
    this.vCbcAccountTitleDivider = vCbcAccountTitleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCbcAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCbcAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The parent only supplies layout params, and addView below
    // needs it non-null when attaching.
    View root = inflater.inflate(R.layout.item_profile_cbc_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCbcAccountBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Order is delete, manage, sign-out, title, divider. With only the title missing, the first
    // three succeed, id ends at R.id.tvCbcAccountTitle and the divider is never looked up.
    missingId: {
      id = R.id.tvCbcAccountDelete;
      TextView tvCbcAccountDelete = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCbcAccountDelete == null) {
        break missingId;
      }

      id = R.id.tvCbcAccountManage;
      TextView tvCbcAccountManage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCbcAccountManage == null) {
        break missingId;
      }

      id = R.id.tvCbcAccountSignOut;
      TextView tvCbcAccountSignOut = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCbcAccountSignOut == null) {
        break missingId;
      }

      id = R.id.tvCbcAccountTitle;
      TextView tvCbcAccountTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCbcAccountTitle == null) {
        break missingId;
      }

      id = R.id.vCbcAccountTitleDivider;
      View vCbcAccountTitleDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vCbcAccountTitleDivider == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong class throws ClassCastException only
      // after all five children were found.
      return new ItemProfileCbcAccountBinding((ConstraintLayout) rootView, tvCbcAccountDelete,
          tvCbcAccountManage, tvCbcAccountSignOut, tvCbcAccountTitle, vCbcAccountTitleDivider);
    }
    // Only reached by a break. Turning the int id into its resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
