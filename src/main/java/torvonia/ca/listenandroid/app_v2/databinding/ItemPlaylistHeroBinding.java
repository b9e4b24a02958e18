/*
 * Binds the item_playlist_hero layout, whose root is a CardView, to typed references. These are
 * the root itself, a PlaybackButtonTransparent, an image view and a title text view. Both inflate
 * overloads end in bind, which checks the three children by ID in order and throws a
 * NullPointerException naming the first one missing.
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
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.PlaybackButtonTransparent;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemPlaylistHeroBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind takes it from the root rather than by a child lookup, and
   * exposes it publicly under its own name.
   */
  @NonNull
  public final CardView cvPlaylistHeroContainer;

  @NonNull
  public final PlaybackButtonTransparent itemPlaylistHeroPlaybackButton;

  @NonNull
  public final ImageView ivPlaylistHeroImage;

  @NonNull
  public final TextView tvPlaylistHeroTitle;

  private ItemPlaylistHeroBinding(@NonNull CardView rootView,
      @NonNull CardView cvPlaylistHeroContainer,
      @NonNull PlaybackButtonTransparent itemPlaylistHeroPlaybackButton,
      @NonNull ImageView ivPlaylistHeroImage, @NonNull TextView tvPlaylistHeroTitle) {
    this.rootView = rootView;
    this.cvPlaylistHeroContainer = cvPlaylistHeroContainer;
    this.itemPlaylistHeroPlaybackButton = itemPlaylistHeroPlaybackButton;
    this.ivPlaylistHeroImage = ivPlaylistHeroImage;
    this.tvPlaylistHeroTitle = tvPlaylistHeroTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated CardView rather than the parent, which bind needs.
    // Attaching, when asked, follows through addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_playlist_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistHeroBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // The root cast comes first and sets no id, since the root is not looked up and cannot be
      // missing. A root that is not a CardView throws ClassCastException here, before any child is
      // checked.
      CardView cvPlaylistHeroContainer = (CardView) rootView;

      id = R.id.item_playlist_hero_playback_button;
      // PlaybackButtonTransparent comes from the app's ui.custom_buttons package; a view with this
      // ID of any other class fails the cast.
      PlaybackButtonTransparent itemPlaylistHeroPlaybackButton =
          (PlaybackButtonTransparent) ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistHeroPlaybackButton == null) {
        break missingId;
      }

      id = R.id.iv_playlist_hero_image;
      ImageView ivPlaylistHeroImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylistHeroImage == null) {
        break missingId;
      }

      id = R.id.tv_playlist_hero_title;
      TextView tvPlaylistHeroTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistHeroTitle == null) {
        break missingId;
      }

      return new ItemPlaylistHeroBinding((CardView) rootView, cvPlaylistHeroContainer,
          itemPlaylistHeroPlaybackButton, ivPlaylistHeroImage, tvPlaylistHeroTitle);
    }
    // Reached only by a break, so id always holds one of the three child IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
