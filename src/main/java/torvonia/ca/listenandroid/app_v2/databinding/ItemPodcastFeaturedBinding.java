/*
 * Binds item_podcast_featured, whose root is a LinearLayout, to a ShapeableImageView, a
 * description text view and a title text view. Every path ends in bind, which finds the three
 * children by ID and takes the root as llItemPodcastFeatured. It throws a NullPointerException
 * naming the first child ID it cannot find.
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

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemPodcastFeaturedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ShapeableImageView is the Material Components image view; the cast in bind requires the view
   * with this ID to be one.
   */
  @NonNull
  public final ShapeableImageView ivItemPodcastFeaturedImage;

  /**
   * Same object as rootView, reached by a cast of the root.
   */
  @NonNull
  public final LinearLayout llItemPodcastFeatured;

  @NonNull
  public final TextView tvItemPodcastFeaturedDescription;

  @NonNull
  public final TextView tvItemPodcastFeaturedTitle;

  private ItemPodcastFeaturedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivItemPodcastFeaturedImage,
      @NonNull LinearLayout llItemPodcastFeatured,
      @NonNull TextView tvItemPodcastFeaturedDescription,
      @NonNull TextView tvItemPodcastFeaturedTitle) {
    this.rootView = rootView;
    this.ivItemPodcastFeaturedImage = ivItemPodcastFeaturedImage;
    this.llItemPodcastFeatured = llItemPodcastFeatured;
    this.tvItemPodcastFeaturedDescription = tvItemPodcastFeaturedDescription;
    this.tvItemPodcastFeaturedTitle = tvItemPodcastFeaturedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated LinearLayout itself for bind; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_podcast_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastFeaturedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_item_podcast_featured_image;
      // Checked before the root cast below, so a missing image is reported even when the root is
      // not a LinearLayout.
      ShapeableImageView ivItemPodcastFeaturedImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemPodcastFeaturedImage == null) {
        break missingId;
      }

      // This root cast sits between lookups, in field order. It sets no id, and a root that is not
      // a LinearLayout throws ClassCastException here, before the description and title are
      // checked.
      LinearLayout llItemPodcastFeatured = (LinearLayout) rootView;

      id = R.id.tv_item_podcast_featured_description;
      TextView tvItemPodcastFeaturedDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemPodcastFeaturedDescription == null) {
        break missingId;
      }

      id = R.id.tv_item_podcast_featured_title;
      TextView tvItemPodcastFeaturedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemPodcastFeaturedTitle == null) {
        break missingId;
      }

      return new ItemPodcastFeaturedBinding((LinearLayout) rootView, ivItemPodcastFeaturedImage,
          llItemPodcastFeatured, tvItemPodcastFeaturedDescription, tvItemPodcastFeaturedTitle);
    }
    // Example: with the image present but the description absent, id holds
    // tv_item_podcast_featured_description when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
