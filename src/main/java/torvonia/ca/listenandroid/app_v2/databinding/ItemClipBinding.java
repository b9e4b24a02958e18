/*
 * Binds the item_clip layout: a ConstraintLayout root holding a RestrictDownloadButton, a
 * RestrictPlaybackButton, title, air-date and duration TextViews, a tvDivider TextView and a plain
 * divider View. inflate builds the tree and hands it to bind. bind resolves the seven children one
 * at a time and stops at the first absent id, throwing with that id's resource name. Each
 * looked-up field is therefore non-null in any binding it returns, and clClipSmallContainer is the
 * root itself.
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
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.RestrictDownloadButton;
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.RestrictPlaybackButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemClipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClipSmallContainer;

  @NonNull
  public final RestrictDownloadButton itemClipDownloadButton;

  @NonNull
  public final RestrictPlaybackButton itemClipPlaybackButton;

  @NonNull
  public final TextView tvClipSmallAirDate;

  @NonNull
  public final TextView tvClipSmallDuration;

  @NonNull
  public final TextView tvClipSmallTitle;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final View vItemClipSmallDivider;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after every child
   * lookup has succeeded.
   */
  private ItemClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClipSmallContainer,
      @NonNull RestrictDownloadButton itemClipDownloadButton,
      @NonNull RestrictPlaybackButton itemClipPlaybackButton, @NonNull TextView tvClipSmallAirDate,
      @NonNull TextView tvClipSmallDuration, @NonNull TextView tvClipSmallTitle,
      @NonNull TextView tvDivider, @NonNull View vItemClipSmallDivider) {
    this.rootView = rootView;
    this.clClipSmallContainer = clClipSmallContainer;
    this.itemClipDownloadButton = itemClipDownloadButton;
    this.itemClipPlaybackButton = itemClipPlaybackButton;
    this.tvClipSmallAirDate = tvClipSmallAirDate;
    this.tvClipSmallDuration = tvClipSmallDuration;
    this.tvClipSmallTitle = tvClipSmallTitle;
    this.tvDivider = tvDivider;
    this.vItemClipSmallDivider = vItemClipSmallDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only; the root is added to it below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root doubles as the container field. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException before any lookup runs.
      ConstraintLayout clClipSmallContainer = (ConstraintLayout) rootView;

      // Each step sets id before its lookup, so the throw below names the view that failed. The
      // order is download button, playback button, air date, duration, title, tvDivider, then
      // vItemClipSmallDivider.
      id = R.id.itemClipDownloadButton;
      // The view under this id must be a RestrictDownloadButton. Any other type makes the cast
      // throw ClassCastException rather than the missing-view error.
      RestrictDownloadButton itemClipDownloadButton = (RestrictDownloadButton) ViewBindings.findChildViewById(rootView, id);
      if (itemClipDownloadButton == null) {
        break missingId;
      }

      id = R.id.itemClipPlaybackButton;
      RestrictPlaybackButton itemClipPlaybackButton = (RestrictPlaybackButton) ViewBindings.findChildViewById(rootView, id);
      if (itemClipPlaybackButton == null) {
        break missingId;
      }

      id = R.id.tvClipSmallAirDate;
      TextView tvClipSmallAirDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClipSmallAirDate == null) {
        break missingId;
      }

      id = R.id.tvClipSmallDuration;
      TextView tvClipSmallDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClipSmallDuration == null) {
        break missingId;
      }

      id = R.id.tvClipSmallTitle;
      TextView tvClipSmallTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClipSmallTitle == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      TextView tvDivider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.vItemClipSmallDivider;
      // No cast is applied, so any view type with this id is accepted as the divider.
      View vItemClipSmallDivider = ViewBindings.findChildViewById(rootView, id);
      if (vItemClipSmallDivider == null) {
        break missingId;
      }

      return new ItemClipBinding((ConstraintLayout) rootView, clClipSmallContainer,
          itemClipDownloadButton, itemClipPlaybackButton, tvClipSmallAirDate, tvClipSmallDuration,
          tvClipSmallTitle, tvDivider, vItemClipSmallDivider);
    }
    // Example: if only tvClipSmallTitle is absent, the first four lookups succeed, id is left at
    // R.id.tvClipSmallTitle, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
