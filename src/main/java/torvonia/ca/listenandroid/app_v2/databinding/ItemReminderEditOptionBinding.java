/*
 * Wraps the item_reminder_edit_option layout, a ConstraintLayout root with two text views and a
 * divider view, exposed as final fields. The inflate overloads create the tree and always finish
 * in bind, which can also wrap a tree built elsewhere. bind checks the three children in a fixed
 * order and throws on the first one absent, so no instance exists with an unset field.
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

public final class ItemReminderEditOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemReminderEditOption;

  @NonNull
  public final TextView tvItemReminderEditOptionProvince;

  /**
   * A plain View, so bind accepts any widget type under this id.
   */
  @NonNull
  public final View vItemReminderEditDivider;

  private ItemReminderEditOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemReminderEditOption,
      @NonNull TextView tvItemReminderEditOptionProvince,
      @NonNull View vItemReminderEditDivider) {
    this.rootView = rootView;
    this.tvItemReminderEditOption = tvItemReminderEditOption;
    this.tvItemReminderEditOptionProvince = tvItemReminderEditOptionProvince;
    this.vItemReminderEditDivider = vItemReminderEditDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderEditOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderEditOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, which only takes layout params
    // from the parent. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reminder_edit_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderEditOptionBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // With the option text found but the province text missing, id stays
    // R.id.tvItemReminderEditOptionProvince, the divider is not checked and the message names the
    // province view.
    missingId: {
      id = R.id.tvItemReminderEditOption;
      TextView tvItemReminderEditOption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvItemReminderEditOption == null) {
        break missingId;
      }

      id = R.id.tvItemReminderEditOptionProvince;
      TextView tvItemReminderEditOptionProvince = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvItemReminderEditOptionProvince == null) {
        break missingId;
      }

      id = R.id.vItemReminderEditDivider;
      View vItemReminderEditDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vItemReminderEditDivider == null) {
        break missingId;
      }

      return new ItemReminderEditOptionBinding((ConstraintLayout) rootView,
          tvItemReminderEditOption, tvItemReminderEditOptionProvince, vItemReminderEditDivider);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
