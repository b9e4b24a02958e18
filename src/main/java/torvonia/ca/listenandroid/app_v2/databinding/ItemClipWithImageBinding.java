/*
 * Binds the item_clip_with_image layout: a CardView root holding a RestrictPlaybackButton, a
 * ShapeableImageView, and description and duration TextViews. bind reads the card itself as
 * cvItemClipContainer, then looks up the four children in order: playback button, image,
 * description, duration. It throws at the first one missing, so a binding is built only when all
 * of them resolve.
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
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.RestrictPlaybackButton;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemClipWithImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvItemClipContainer;

  @NonNull
  public final RestrictPlaybackButton itemClipCardPlaybackButton;

  @NonNull
  public final ShapeableImageView ivItemClipImage;

  @NonNull
  public final TextView tvItemClipDescription;

  @NonNull
  public final TextView tvItemClipDuration;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private ItemClipWithImageBinding(@NonNull CardView rootView,
      @NonNull CardView cvItemClipContainer,
      @NonNull RestrictPlaybackButton itemClipCardPlaybackButton,
      @NonNull ShapeableImageView ivItemClipImage, @NonNull TextView tvItemClipDescription,
      @NonNull TextView tvItemClipDuration) {
    this.rootView = rootView;
    this.cvItemClipContainer = cvItemClipContainer;
    this.itemClipCardPlaybackButton = itemClipCardPlaybackButton;
    this.ivItemClipImage = ivItemClipImage;
    this.tvItemClipDescription = tvItemClipDescription;
    this.tvItemClipDuration = tvItemClipDuration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClipWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClipWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the card for it, while attaching stays under the
    // caller's control through attachToParent.
    View root = inflater.inflate(R.layout.item_clip_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClipWithImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // No lookup is needed here, because the container is the root; rootView and
      // cvItemClipContainer are the same CardView.
      CardView cvItemClipContainer = (CardView) rootView;

      // id is set before each lookup so that, on failure, the throw reports the view that was not
      // found.
      id = R.id.itemClipCardPlaybackButton;
      RestrictPlaybackButton itemClipCardPlaybackButton = (RestrictPlaybackButton) ViewBindings.findChildViewById(rootView, id);
      if (itemClipCardPlaybackButton == null) {
        break missingId;
      }

      id = R.id.ivItemClipImage;
      // The image must be a ShapeableImageView. A plain ImageView under this id would throw
      // ClassCastException, not the missing-view error.
      ShapeableImageView ivItemClipImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemClipImage == null) {
        break missingId;
      }

      id = R.id.tvItemClipDescription;
      TextView tvItemClipDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemClipDescription == null) {
        break missingId;
      }

      id = R.id.tvItemClipDuration;
      TextView tvItemClipDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemClipDuration == null) {
        break missingId;
      }

      return new ItemClipWithImageBinding((CardView) rootView, cvItemClipContainer,
          itemClipCardPlaybackButton, ivItemClipImage, tvItemClipDescription, tvItemClipDuration);
    }
    // Example: if the image is present but tvItemClipDescription is not, id holds
    // R.id.tvItemClipDescription at this point, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
