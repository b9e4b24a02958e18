/*
 * Binds item_podcast_tile, a CardView root around one image view, exposing the root both through
 * getRoot and as cvPodcastTileContainer. bind checks the single image child by ID and throws a
 * NullPointerException naming it when it is absent.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import torvonia.ca.listenandroid.app_v2.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemPodcastTileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvPodcastTileContainer;

  @NonNull
  public final ImageView ivPodcastTileImage;

  private ItemPodcastTileBinding(@NonNull CardView rootView,
      @NonNull CardView cvPodcastTileContainer, @NonNull ImageView ivPodcastTileImage) {
    this.rootView = rootView;
    this.cvPodcastTileContainer = cvPodcastTileContainer;
    this.ivPodcastTileImage = ivPodcastTileImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the CardView itself, which bind needs. addView below
    // attaches it on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_podcast_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastTileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // Cast from the root without a lookup, so a root that is not a CardView throws
      // ClassCastException before the image is checked.
      CardView cvPodcastTileContainer = (CardView) rootView;

      // This is the only lookup, so whenever the block is left by a break, id holds this ID.
      id = R.id.iv_podcast_tile_image;
      ImageView ivPodcastTileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPodcastTileImage == null) {
        break missingId;
      }

      return new ItemPodcastTileBinding((CardView) rootView, cvPodcastTileContainer,
          ivPodcastTileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
