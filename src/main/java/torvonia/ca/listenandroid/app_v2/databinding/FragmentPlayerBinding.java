/*
 * Binds the fragment_player layout, whose root is a PlayerMotionLayout, to typed fields for
 * fourteen child views found by id: buttons, containers, an image, a progress indicator, text
 * views and an included layout wrapped in ItemPlayerFullscreenBinding. Both inflate overloads pass
 * the new tree to bind, which casts each child to its declared type. bind builds the instance only
 * when all fourteen are present. The root itself is exposed twice, through getRoot and through the
 * playerMotionLayout field.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;

import torvonia.ca.listenandroid.app_v2.R;
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.PlaybackButtonTransparent;
import torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerMotionLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Same object as playerMotionLayout; getRoot returns it typed as PlayerMotionLayout, so callers
   * need no cast.
   */
  @NonNull
  private final PlayerMotionLayout rootView;

  @NonNull
  public final MediaRouteButton btMiniPlayerCast;

  @NonNull
  public final MaterialButton btMiniPlayerNext;

  @NonNull
  public final MaterialButton btMiniPlayerRewind;

  @NonNull
  public final ConstraintLayout clFullPlayerContainer;

  @NonNull
  public final ConstraintLayout clMiniPlayerContentContainer;

  @NonNull
  public final MaterialCardView cvPlayerContainer;

  /**
   * Binding built by ItemPlayerFullscreenBinding.bind over the view found under
   * R.id.i_full_player, giving typed access to that included layout's children.
   */
  @NonNull
  public final ItemPlayerFullscreenBinding iFullPlayer;

  /**
   * A project widget type; bind casts the found view to it, so the layout must declare this exact
   * class or a subclass under that id.
   */
  @NonNull
  public final PlaybackButtonTransparent itemMiniPlayerPlaybackButton;

  @NonNull
  public final ShapeableImageView ivMiniPlayerImage;

  @NonNull
  public final CircularProgressIndicator piMiniPlayerProgressIndicator;

  /**
   * Not a child lookup: bind assigns the root view here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final PlayerMotionLayout playerMotionLayout;

  @NonNull
  public final TextView tvMiniPlayerLiveIndicator;

  @NonNull
  public final TextView tvMiniPlayerSkipCount;

  @NonNull
  public final TextView tvMiniPlayerSubtitle;

  @NonNull
  public final TextView tvMiniPlayerTitle;

  /**
   * Private, so the only way to get an instance is through bind, which checks every looked-up
   * argument for null first.
   */
  private FragmentPlayerBinding(@NonNull PlayerMotionLayout rootView,
      @NonNull MediaRouteButton btMiniPlayerCast, @NonNull MaterialButton btMiniPlayerNext,
      @NonNull MaterialButton btMiniPlayerRewind,
      @NonNull ConstraintLayout clFullPlayerContainer,
      @NonNull ConstraintLayout clMiniPlayerContentContainer,
      @NonNull MaterialCardView cvPlayerContainer, @NonNull ItemPlayerFullscreenBinding iFullPlayer,
      @NonNull PlaybackButtonTransparent itemMiniPlayerPlaybackButton,
      @NonNull ShapeableImageView ivMiniPlayerImage,
      @NonNull CircularProgressIndicator piMiniPlayerProgressIndicator,
      @NonNull PlayerMotionLayout playerMotionLayout,
      @NonNull TextView tvMiniPlayerLiveIndicator, @NonNull TextView tvMiniPlayerSkipCount,
      @NonNull TextView tvMiniPlayerSubtitle, @NonNull TextView tvMiniPlayerTitle) {
    this.rootView = rootView;
    this.btMiniPlayerCast = btMiniPlayerCast;
    this.btMiniPlayerNext = btMiniPlayerNext;
    this.btMiniPlayerRewind = btMiniPlayerRewind;
    this.clFullPlayerContainer = clFullPlayerContainer;
    this.clMiniPlayerContentContainer = clMiniPlayerContentContainer;
    this.cvPlayerContainer = cvPlayerContainer;
    this.iFullPlayer = iFullPlayer;
    this.itemMiniPlayerPlaybackButton = itemMiniPlayerPlaybackButton;
    this.ivMiniPlayerImage = ivMiniPlayerImage;
    this.piMiniPlayerProgressIndicator = piMiniPlayerProgressIndicator;
    this.playerMotionLayout = playerMotionLayout;
    this.tvMiniPlayerLiveIndicator = tvMiniPlayerLiveIndicator;
    this.tvMiniPlayerSkipCount = tvMiniPlayerSkipCount;
    this.tvMiniPlayerSubtitle = tvMiniPlayerSubtitle;
    this.tvMiniPlayerTitle = tvMiniPlayerTitle;
  }

  @Override
  @NonNull
  public PlayerMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent without
    // adding it. The manual addView below then does the attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the one reported when a child is missing.
    int id;
    // Checks run in the order written, and the first missing id ends the block, so later children
    // are never looked up. If both bt_mini_player_rewind and tv_mini_player_title are absent, the
    // message names rewind only.
    missingId: {
      id = R.id.bt_mini_player_cast;
      MediaRouteButton btMiniPlayerCast = (MediaRouteButton) ViewBindings.findChildViewById(rootView, id);
      if (btMiniPlayerCast == null) {
        break missingId;
      }

      id = R.id.bt_mini_player_next;
      MaterialButton btMiniPlayerNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btMiniPlayerNext == null) {
        break missingId;
      }

      id = R.id.bt_mini_player_rewind;
      MaterialButton btMiniPlayerRewind = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btMiniPlayerRewind == null) {
        break missingId;
      }

      id = R.id.cl_full_player_container;
      ConstraintLayout clFullPlayerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFullPlayerContainer == null) {
        break missingId;
      }

      id = R.id.cl_mini_player_content_container;
      ConstraintLayout clMiniPlayerContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMiniPlayerContentContainer == null) {
        break missingId;
      }

      id = R.id.cv_player_container;
      MaterialCardView cvPlayerContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvPlayerContainer == null) {
        break missingId;
      }

      // Looked up as a plain View because it is handed whole to ItemPlayerFullscreenBinding.bind
      // instead of being cast to a widget type.
      id = R.id.i_full_player;
      View iFullPlayer = ViewBindings.findChildViewById(rootView, id);
      if (iFullPlayer == null) {
        break missingId;
      }
      ItemPlayerFullscreenBinding binding_iFullPlayer = ItemPlayerFullscreenBinding.bind(iFullPlayer);

      id = R.id.item_mini_player_playback_button;
      PlaybackButtonTransparent itemMiniPlayerPlaybackButton = (PlaybackButtonTransparent) ViewBindings.findChildViewById(rootView, id);
      if (itemMiniPlayerPlaybackButton == null) {
        break missingId;
      }

      id = R.id.iv_mini_player_image;
      ShapeableImageView ivMiniPlayerImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMiniPlayerImage == null) {
        break missingId;
      }

      id = R.id.pi_mini_player_progress_indicator;
      CircularProgressIndicator piMiniPlayerProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (piMiniPlayerProgressIndicator == null) {
        break missingId;
      }

      // The root is cast, not searched for, and id is left unchanged because this step has no null
      // check and cannot break out. A root of another type fails here with ClassCastException,
      // before the remaining text views are looked up.
      PlayerMotionLayout playerMotionLayout = (PlayerMotionLayout) rootView;

      id = R.id.tv_mini_player_live_indicator;
      TextView tvMiniPlayerLiveIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPlayerLiveIndicator == null) {
        break missingId;
      }

      id = R.id.tv_mini_player_skip_count;
      TextView tvMiniPlayerSkipCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPlayerSkipCount == null) {
        break missingId;
      }

      id = R.id.tv_mini_player_subtitle;
      TextView tvMiniPlayerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPlayerSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_mini_player_title;
      TextView tvMiniPlayerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiniPlayerTitle == null) {
        break missingId;
      }

      // rootView is cast again to the same PlayerMotionLayout. By this point the earlier cast has
      // already succeeded, so this one cannot fail.
      return new FragmentPlayerBinding((PlayerMotionLayout) rootView, btMiniPlayerCast,
          btMiniPlayerNext, btMiniPlayerRewind, clFullPlayerContainer,
          clMiniPlayerContentContainer, cvPlayerContainer, binding_iFullPlayer,
          itemMiniPlayerPlaybackButton, ivMiniPlayerImage, piMiniPlayerProgressIndicator,
          playerMotionLayout, tvMiniPlayerLiveIndicator, tvMiniPlayerSkipCount,
          tvMiniPlayerSubtitle, tvMiniPlayerTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the exception text
    // names the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
