/*
 * Wraps the item_playlist card layout, whose root is a CardView, and exposes its playback button,
 * image, four text views and a plain divider view as final fields. The inflate overloads build the
 * tree and always end in bind. bind also serves trees inflated elsewhere, such as when this layout
 * is nested inside another item layout and bound from there. bind takes the root itself as the
 * container and looks up the other seven children in order, throwing on the first one missing.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import torvonia.ca.listenandroid.app_v2.R;
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.PlaybackButton;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemPlaylistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final CardView cvItemPlaylistContainer;

  @NonNull
  public final PlaybackButton itemPlaylistPlaybackButton;

  @NonNull
  public final ShapeableImageView ivItemPlaylistImage;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvItemPlaylistCategory;

  @NonNull
  public final TextView tvItemPlaylistTitle;

  @NonNull
  public final TextView tvItemPlaylistType;

  @NonNull
  public final View vDivider1;

  private ItemPlaylistBinding(@NonNull CardView rootView,
      @NonNull CardView cvItemPlaylistContainer,
      @NonNull PlaybackButton itemPlaylistPlaybackButton,
      @NonNull ShapeableImageView ivItemPlaylistImage, @NonNull TextView tvDivider,
      @NonNull TextView tvItemPlaylistCategory, @NonNull TextView tvItemPlaylistTitle,
      @NonNull TextView tvItemPlaylistType, @NonNull View vDivider1) {
    this.rootView = rootView;
    this.cvItemPlaylistContainer = cvItemPlaylistContainer;
    this.itemPlaylistPlaybackButton = itemPlaylistPlaybackButton;
    this.ivItemPlaylistImage = ivItemPlaylistImage;
    this.tvDivider = tvDivider;
    this.tvItemPlaylistCategory = tvItemPlaylistCategory;
    this.tvItemPlaylistTitle = tvItemPlaylistTitle;
    this.tvItemPlaylistType = tvItemPlaylistType;
    this.vDivider1 = vDivider1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. With attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.item_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    missingId: {
      // The root is the container itself, so it needs no lookup and can never be reported missing.
      // A root that is not a CardView fails this cast with ClassCastException instead.
      CardView cvItemPlaylistContainer = (CardView) rootView;

      id = R.id.itemPlaylistPlaybackButton;
      // A view of another class under this id throws ClassCastException here, not the missing-id
      // error; subclasses of PlaybackButton pass.
      PlaybackButton itemPlaylistPlaybackButton = (PlaybackButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistPlaybackButton == null) {
        break missingId;
      }

      id = R.id.ivItemPlaylistImage;
      ShapeableImageView ivItemPlaylistImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivItemPlaylistImage == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      TextView tvDivider = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvItemPlaylistCategory;
      TextView tvItemPlaylistCategory = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvItemPlaylistCategory == null) {
        break missingId;
      }

      id = R.id.tvItemPlaylistTitle;
      TextView tvItemPlaylistTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvItemPlaylistTitle == null) {
        break missingId;
      }

      id = R.id.tvItemPlaylistType;
      TextView tvItemPlaylistType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvItemPlaylistType == null) {
        break missingId;
      }

      // Kept as a plain View, so any widget type under this id is accepted.
      id = R.id.vDivider1;
      View vDivider1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      return new ItemPlaylistBinding((CardView) rootView, cvItemPlaylistContainer,
          itemPlaylistPlaybackButton, ivItemPlaylistImage, tvDivider, tvItemPlaylistCategory,
          tvItemPlaylistTitle, tvItemPlaylistType, vDivider1);
    }
    // id holds the first id that was not found, for example R.id.tvDivider when the button and
    // image exist but that text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
