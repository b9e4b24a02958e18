/*
 * Wraps the item_reminder card layout as final fields: the root CardView, an inner image card, an
 * image and four text views for date, host, location and title. The inflate overloads create the
 * tree and always finish in bind, which can also be given a tree built elsewhere. bind looks up
 * six children under the root in a fixed order and takes the root itself as the outer container,
 * throwing on the first id not found.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemReminderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The inner card found by id under the root, a different object from the outer container.
   */
  @NonNull
  public final CardView cvImageContainer;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final CardView cvItemReminderContainer;

  @NonNull
  public final ImageView ivItemReminderImage;

  @NonNull
  public final TextView tvItemReminderDate;

  @NonNull
  public final TextView tvItemReminderHost;

  @NonNull
  public final TextView tvItemReminderLocation;

  @NonNull
  public final TextView tvItemReminderTitle;

  private ItemReminderBinding(@NonNull CardView rootView, @NonNull CardView cvImageContainer,
      @NonNull CardView cvItemReminderContainer, @NonNull ImageView ivItemReminderImage,
      @NonNull TextView tvItemReminderDate, @NonNull TextView tvItemReminderHost,
      @NonNull TextView tvItemReminderLocation, @NonNull TextView tvItemReminderTitle) {
    this.rootView = rootView;
    this.cvImageContainer = cvImageContainer;
    this.cvItemReminderContainer = cvItemReminderContainer;
    this.ivItemReminderImage = ivItemReminderImage;
    this.tvItemReminderDate = tvItemReminderDate;
    this.tvItemReminderHost = tvItemReminderHost;
    this.tvItemReminderLocation = tvItemReminderLocation;
    this.tvItemReminderTitle = tvItemReminderTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. When attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.cvImageContainer;
      CardView cvImageContainer = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvImageContainer == null) {
        break missingId;
      }

      // The outer container is the root, so it needs no lookup and is never reported missing. A
      // root that is not a CardView fails here with ClassCastException.
      CardView cvItemReminderContainer = (CardView) rootView;

      id = R.id.ivItemReminderImage;
      // The cast accepts any ImageView subclass, while a different class under this id throws
      // ClassCastException rather than the missing-id error.
      ImageView ivItemReminderImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivItemReminderImage == null) {
        break missingId;
      }

      id = R.id.tvItemReminderDate;
      TextView tvItemReminderDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvItemReminderDate == null) {
        break missingId;
      }

      id = R.id.tvItemReminderHost;
      TextView tvItemReminderHost = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvItemReminderHost == null) {
        break missingId;
      }

      id = R.id.tvItemReminderLocation;
      TextView tvItemReminderLocation = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvItemReminderLocation == null) {
        break missingId;
      }

      id = R.id.tvItemReminderTitle;
      TextView tvItemReminderTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvItemReminderTitle == null) {
        break missingId;
      }

      return new ItemReminderBinding((CardView) rootView, cvImageContainer,
          cvItemReminderContainer, ivItemReminderImage, tvItemReminderDate, tvItemReminderHost,
          tvItemReminderLocation, tvItemReminderTitle);
    }
    // id holds the first missing id. With the inner card and image found but no date view, it is
    // R.id.tvItemReminderDate, and host, location and title go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
