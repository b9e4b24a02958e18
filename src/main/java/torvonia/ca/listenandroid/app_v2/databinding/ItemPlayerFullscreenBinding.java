/*
 * Gives typed access to the views of the item_player_fullscreen layout: transport buttons, a cast
 * route button, menu buttons and their container, custom download, playback and sleep-timer
 * buttons, artwork and logo images, a progress indicator, a seek slider, position and duration
 * labels, title texts and dividers. Two children are included layouts, and for those bind builds
 * nested ItemPlayerMusicMetadataBinding and ItemPaidContentMessageBinding objects from the found
 * views instead of keeping the views themselves. Both inflate overloads lead into bind, which
 * fetches each child by id in a fixed sequence and throws with the resource name of the first id
 * it cannot find. A returned instance therefore has all thirty-two children found.
 */
package torvonia.ca.listenandroid.app_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.mediarouter.app.MediaRouteButton;

import torvonia.ca.listenandroid.app_v2.R;
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.DownloadPlayerButton;
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.PlaybackButtonTransparent;
import torvonia.ca.listenandroid.app_v2.ui.custom_buttons.SleepTimerPlayerButton;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;

/**
 * The constructor is private, so instances come only from bind; each public field is final and
 * refers either to a view inside rootView or, for the two nested bindings, to a binding built over
 * one.
 */
public final class ItemPlayerFullscreenBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MediaRouteButton from the androidx MediaRouter library, unlike the MaterialButton fields
   * that follow.
   */
  @NonNull
  public final MediaRouteButton btFullPlayerCast;

  @NonNull
  public final MaterialButton btFullPlayerForward;

  /**
   * Three numbered menu buttons plus a more button; this class assigns them no text or action.
   */
  @NonNull
  public final MaterialButton btFullPlayerMenuItem1;

  @NonNull
  public final MaterialButton btFullPlayerMenuItem2;

  @NonNull
  public final MaterialButton btFullPlayerMenuItem3;

  @NonNull
  public final MaterialButton btFullPlayerMenuMore;

  @NonNull
  public final MaterialButton btFullPlayerMinimize;

  @NonNull
  public final MaterialButton btFullPlayerNext;

  @NonNull
  public final MaterialButton btFullPlayerOpenDetails;

  @NonNull
  public final MaterialButton btFullPlayerPrevious;

  @NonNull
  public final MaterialButton btFullPlayerRewind;

  @NonNull
  public final MaterialButton btFullPlayerSeePlaylog;

  /**
   * The container is found by searching all of rootView, just like the buttons, so where the menu
   * buttons sit in the hierarchy makes no difference to binding.
   */
  @NonNull
  public final ConstraintLayout clFullPlayerMenuContainer;

  @NonNull
  public final NestedScrollView fullPlayerScrollView;

  /**
   * Not a View but a binding that bind builds over the included view with id i_music_details; its
   * members are defined in its own class.
   */
  @NonNull
  public final ItemPlayerMusicMetadataBinding iMusicDetails;

  /**
   * Same arrangement as iMusicDetails, built over the included view with id
   * i_paid_content_message.
   */
  @NonNull
  public final ItemPaidContentMessageBinding iPaidContentMessage;

  /**
   * Project-specific button classes; the casts in bind require the view with each id to be that
   * class or a subclass of it.
   */
  @NonNull
  public final DownloadPlayerButton itemFullPlayerDownloadButton;

  @NonNull
  public final PlaybackButtonTransparent itemFullPlayerPlaybackButton;

  @NonNull
  public final SleepTimerPlayerButton itemFullPlayerSleepTimerButton;

  /**
   * A Material ShapeableImageView, while the logo below is a plain ImageView; the casts in bind
   * differ to match.
   */
  @NonNull
  public final ShapeableImageView ivFullPlayerImage;

  @NonNull
  public final ImageView ivFullPlayerLogo;

  @NonNull
  public final CircularProgressIndicator piFullPlayerProgressIndicator;

  /**
   * Material Slider; this class sets no range or value on it.
   */
  @NonNull
  public final Slider slFullPlayerSlider;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFullPlayerDescription;

  @NonNull
  public final TextView tvFullPlayerLiveIndicator;

  @NonNull
  public final TextView tvFullPlayerSkipCount;

  @NonNull
  public final TextView tvFullPlayerSubtitle;

  @NonNull
  public final TextView tvFullPlayerTitle;

  /**
   * Field names follow the ids v_divide_2 and v_divider_1 that bind looks up; both are plain
   * Views, and only their presence is checked.
   */
  @NonNull
  public final View vDivide2;

  @NonNull
  public final View vDivider1;

  /**
   * Stores each reference without checks, relying on bind to have rejected any missing view before
   * the call.
   */
  private ItemPlayerFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaRouteButton btFullPlayerCast, @NonNull MaterialButton btFullPlayerForward,
      @NonNull MaterialButton btFullPlayerMenuItem1, @NonNull MaterialButton btFullPlayerMenuItem2,
      @NonNull MaterialButton btFullPlayerMenuItem3, @NonNull MaterialButton btFullPlayerMenuMore,
      @NonNull MaterialButton btFullPlayerMinimize, @NonNull MaterialButton btFullPlayerNext,
      @NonNull MaterialButton btFullPlayerOpenDetails,
      @NonNull MaterialButton btFullPlayerPrevious, @NonNull MaterialButton btFullPlayerRewind,
      @NonNull MaterialButton btFullPlayerSeePlaylog,
      @NonNull ConstraintLayout clFullPlayerMenuContainer,
      @NonNull NestedScrollView fullPlayerScrollView, @NonNull ItemPlayerMusicMetadataBinding iMusicDetails,
      @NonNull ItemPaidContentMessageBinding iPaidContentMessage,
      @NonNull DownloadPlayerButton itemFullPlayerDownloadButton,
      @NonNull PlaybackButtonTransparent itemFullPlayerPlaybackButton,
      @NonNull SleepTimerPlayerButton itemFullPlayerSleepTimerButton,
      @NonNull ShapeableImageView ivFullPlayerImage, @NonNull ImageView ivFullPlayerLogo,
      @NonNull CircularProgressIndicator piFullPlayerProgressIndicator,
      @NonNull Slider slFullPlayerSlider, @NonNull TextView tvCurrentPosition,
      @NonNull TextView tvDuration, @NonNull TextView tvFullPlayerDescription,
      @NonNull TextView tvFullPlayerLiveIndicator, @NonNull TextView tvFullPlayerSkipCount,
      @NonNull TextView tvFullPlayerSubtitle, @NonNull TextView tvFullPlayerTitle,
      @NonNull View vDivide2, @NonNull View vDivider1) {
    this.rootView = rootView;
    this.btFullPlayerCast = btFullPlayerCast;
    this.btFullPlayerForward = btFullPlayerForward;
    this.btFullPlayerMenuItem1 = btFullPlayerMenuItem1;
    this.btFullPlayerMenuItem2 = btFullPlayerMenuItem2;
    this.btFullPlayerMenuItem3 = btFullPlayerMenuItem3;
    this.btFullPlayerMenuMore = btFullPlayerMenuMore;
    this.btFullPlayerMinimize = btFullPlayerMinimize;
    this.btFullPlayerNext = btFullPlayerNext;
    this.btFullPlayerOpenDetails = btFullPlayerOpenDetails;
    this.btFullPlayerPrevious = btFullPlayerPrevious;
    this.btFullPlayerRewind = btFullPlayerRewind;
    this.btFullPlayerSeePlaylog = btFullPlayerSeePlaylog;
    this.clFullPlayerMenuContainer = clFullPlayerMenuContainer;
    this.fullPlayerScrollView = fullPlayerScrollView;
    this.iMusicDetails = iMusicDetails;
    this.iPaidContentMessage = iPaidContentMessage;
    this.itemFullPlayerDownloadButton = itemFullPlayerDownloadButton;
    this.itemFullPlayerPlaybackButton = itemFullPlayerPlaybackButton;
    this.itemFullPlayerSleepTimerButton = itemFullPlayerSleepTimerButton;
    this.ivFullPlayerImage = ivFullPlayerImage;
    this.ivFullPlayerLogo = ivFullPlayerLogo;
    this.piFullPlayerProgressIndicator = piFullPlayerProgressIndicator;
    this.slFullPlayerSlider = slFullPlayerSlider;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvDuration = tvDuration;
    this.tvFullPlayerDescription = tvFullPlayerDescription;
    this.tvFullPlayerLiveIndicator = tvFullPlayerLiveIndicator;
    this.tvFullPlayerSkipCount = tvFullPlayerSkipCount;
    this.tvFullPlayerSubtitle = tvFullPlayerSubtitle;
    this.tvFullPlayerTitle = tvFullPlayerTitle;
    this.vDivide2 = vDivide2;
    this.vDivider1 = vDivider1;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root, so the caller must
   * supply them when adding the view.
   */
  @NonNull
  public static ItemPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent still shapes the root's layout
    // params, and attaching by hand below keeps root as the inflated layout rather than the parent
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_player_fullscreen, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout, however it was inflated.
   */
  @NonNull
  public static ItemPlayerFullscreenBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first child view that is missing.
    int id;
    // Because id is set before each search, the lookup order decides which name is reported; if
    // both the slider and the title are missing, the slider's id comes first and is the one named.
    missingId: {
      id = R.id.bt_full_player_cast;
      // findChildViewById searches the views below rootView; if a view with this id exists but has
      // the wrong type, the cast throws ClassCastException instead of reaching the null check.
      MediaRouteButton btFullPlayerCast = (MediaRouteButton) ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayerCast == null) {
        break missingId;
      }

      id = R.id.bt_full_player_forward;
      MaterialButton btFullPlayerForward = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayerForward == null) {
        break missingId;
      }

      id = R.id.bt_full_player_menu_item_1;
      MaterialButton btFullPlayerMenuItem1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayerMenuItem1 == null) {
        break missingId;
      }

      id = R.id.bt_full_player_menu_item_2;
      MaterialButton btFullPlayerMenuItem2 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayerMenuItem2 == null) {
        break missingId;
      }

      id = R.id.bt_full_player_menu_item_3;
      MaterialButton btFullPlayerMenuItem3 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayerMenuItem3 == null) {
        break missingId;
      }

      id = R.id.bt_full_player_menu_more;
      MaterialButton btFullPlayerMenuMore = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayerMenuMore == null) {
        break missingId;
      }

      id = R.id.bt_full_player_minimize;
      MaterialButton btFullPlayerMinimize = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayerMinimize == null) {
        break missingId;
      }

      id = R.id.bt_full_player_next;
      MaterialButton btFullPlayerNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayerNext == null) {
        break missingId;
      }

      id = R.id.bt_full_player_open_details;
      MaterialButton btFullPlayerOpenDetails = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayerOpenDetails == null) {
        break missingId;
      }

      id = R.id.bt_full_player_previous;
      MaterialButton btFullPlayerPrevious = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayerPrevious == null) {
        break missingId;
      }

      id = R.id.bt_full_player_rewind;
      MaterialButton btFullPlayerRewind = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayerRewind == null) {
        break missingId;
      }

      id = R.id.bt_full_player_see_playlog;
      MaterialButton btFullPlayerSeePlaylog = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btFullPlayerSeePlaylog == null) {
        break missingId;
      }

      id = R.id.cl_full_player_menu_container;
      ConstraintLayout clFullPlayerMenuContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFullPlayerMenuContainer == null) {
        break missingId;
      }

      id = R.id.full_player_scroll_view;
      NestedScrollView fullPlayerScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (fullPlayerScrollView == null) {
        break missingId;
      }

      id = R.id.i_music_details;
      // The root of the included layout must carry this id to be found; the raw view is used only
      // as input to the nested bind.
      View iMusicDetails = ViewBindings.findChildViewById(rootView, id);
      if (iMusicDetails == null) {
        break missingId;
      }
      // The nested bind is called before the lookups that follow, so anything it throws surfaces
      // before later ids in this layout are checked.
      ItemPlayerMusicMetadataBinding binditemPlayerMusicMetadata = ItemPlayerMusicMetadataBinding.bind(iMusicDetails);

      id = R.id.i_paid_content_message;
      View iPaidContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (iPaidContentMessage == null) {
        break missingId;
      }
      // As with the metadata include, only the resulting binding is passed to the constructor, not
      // the view.
      ItemPaidContentMessageBinding bindiPaidContentMessage = ItemPaidContentMessageBinding.bind(iPaidContentMessage);

      id = R.id.item_full_player_download_button;
      // The cast to a custom class fails with ClassCastException if the layout declares a
      // different widget under this id.
      DownloadPlayerButton itemFullPlayerDownloadButton = (DownloadPlayerButton) ViewBindings.findChildViewById(rootView, id);
      if (itemFullPlayerDownloadButton == null) {
        break missingId;
      }

      id = R.id.item_full_player_playback_button;
      PlaybackButtonTransparent itemFullPlayerPlaybackButton = (PlaybackButtonTransparent) ViewBindings.findChildViewById(rootView, id);
      if (itemFullPlayerPlaybackButton == null) {
        break missingId;
      }

      id = R.id.item_full_player_sleep_timer_button;
      SleepTimerPlayerButton itemFullPlayerSleepTimerButton = (SleepTimerPlayerButton) ViewBindings.findChildViewById(rootView, id);
      if (itemFullPlayerSleepTimerButton == null) {
        break missingId;
      }

      id = R.id.iv_full_player_image;
      ShapeableImageView ivFullPlayerImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFullPlayerImage == null) {
        break missingId;
      }

      id = R.id.iv_full_player_logo;
      ImageView ivFullPlayerLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFullPlayerLogo == null) {
        break missingId;
      }

      id = R.id.pi_full_player_progress_indicator;
      CircularProgressIndicator piFullPlayerProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (piFullPlayerProgressIndicator == null) {
        break missingId;
      }

      id = R.id.sl_full_player_slider;
      // The Slider cast needs the Material Slider class; a framework SeekBar with this id would
      // fail here.
      Slider slFullPlayerSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (slFullPlayerSlider == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      TextView tvCurrentPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_full_player_description;
      TextView tvFullPlayerDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullPlayerDescription == null) {
        break missingId;
      }

      id = R.id.tv_full_player_live_indicator;
      TextView tvFullPlayerLiveIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullPlayerLiveIndicator == null) {
        break missingId;
      }

      id = R.id.tv_full_player_skip_count;
      TextView tvFullPlayerSkipCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullPlayerSkipCount == null) {
        break missingId;
      }

      id = R.id.tv_full_player_subtitle;
      TextView tvFullPlayerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullPlayerSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_full_player_title;
      TextView tvFullPlayerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullPlayerTitle == null) {
        break missingId;
      }

      id = R.id.v_divide_2;
      // Taken as plain View, so any widget with this id passes.
      View vDivide2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivide2 == null) {
        break missingId;
      }

      id = R.id.v_divider_1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups succeed; the two included views are passed as
      // their bindings, in the parameter slots for iMusicDetails and iPaidContentMessage.
      return new ItemPlayerFullscreenBinding((ConstraintLayout) rootView, btFullPlayerCast,
          btFullPlayerForward, btFullPlayerMenuItem1, btFullPlayerMenuItem2, btFullPlayerMenuItem3,
          btFullPlayerMenuMore, btFullPlayerMinimize, btFullPlayerNext, btFullPlayerOpenDetails,
          btFullPlayerPrevious, btFullPlayerRewind, btFullPlayerSeePlaylog, clFullPlayerMenuContainer,
          fullPlayerScrollView, binditemPlayerMusicMetadata, bindiPaidContentMessage,
          itemFullPlayerDownloadButton, itemFullPlayerPlaybackButton, itemFullPlayerSleepTimerButton,
          ivFullPlayerImage, ivFullPlayerLogo, piFullPlayerProgressIndicator, slFullPlayerSlider,
          tvCurrentPosition, tvDuration, tvFullPlayerDescription, tvFullPlayerLiveIndicator,
          tvFullPlayerSkipCount, tvFullPlayerSubtitle, tvFullPlayerTitle, vDivide2, vDivider1);
    }
    // getResourceName turns the integer id into its full package:type/entry name so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
