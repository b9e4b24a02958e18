/*
 * A MediaController subclass that swaps in its own inflated audio control layout. It forwards
 * play/pause, previous, next, 15-second skips and seek bar moves to a ListenControllerCallback.
 * setAnchorView must run first: it inflates the layout and binds the views and listeners, and the
 * update methods dereference those views. show then adds the controller to the anchor and hide
 * removes it. State comes in through updateSeekInformation, updateCurrentTime, updatePausePlay and
 * updatePlaylistSkipCount, with positions in milliseconds formatted by stringForTime.
 */
package ule.android.cbc.ca.listenandroid.player.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.Player;

import java.util.Formatter;
import java.util.Locale;

import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.view.SingleViewTouchableMotionLayout;

/**
 * Media controller with custom audio playback controls, attached to an anchor view.
 */
public class ListenMediaController extends MediaController {

  private static final String TAG = "ListenMediaController";
  private View mRoot;
  private ProgressBar mLoading;
  private ImageButton mPlayPause;
  private ImageButton mPrevious;
  private ImageButton mNext;
  private ImageButton mBack15;
  private ImageButton mForward15;
  private SeekBar mFullScreenSeek;
  private SeekBar mFullScreenSeekProgram;
  private TextView mFullscreenSeekDuration;
  private TextView mFullscreenSeekCurrentTime;
  /**
   * True while this view is added to mAnchor; show and hide check it so the view is not added
   * twice or removed when absent.
   */
  private boolean mShowing;
  /**
   * Set by setAnchorView; show and hide do nothing while it is null.
   */
  private ViewGroup mAnchor;
  private Context mContext;
  /**
   * Seven icons for the next button, filled by setCountedNextActions and chosen by remaining skip
   * count in updatePlaylistSkipCount.
   */
  private Drawable[] mCountedSkip = new Drawable[7];
  /**
   * Last user-driven progress value, in milliseconds, kept for onStopTrackingTouch.
   */
  private int mNewPosition;
  private OnClickListener mPlayPauseListener = new OnClickListener() {
    @Override public void onClick(View view) {
      if (mCallback != null) {
        mCallback.onPlayPauseClicked();
      }
    }
  };
  private OnClickListener mPreviousListener = new OnClickListener() {
    @Override public void onClick(View view) {
      if (mCallback != null) {
        mCallback.onPreviousClicked();
      }
    }
  };
  private OnClickListener mNextListener = new OnClickListener() {
    @Override public void onClick(View view) {
      if (mCallback != null) {
        mCallback.onNextClicked();
      }
    }
  };
  /**
   * Acts only while the service is playing. For example, at 9000 ms the target 9000 - 15000 =
   * -6000 is clamped to 0.
   */
  private OnClickListener mBack15Listener = new OnClickListener() {
    @Override public void onClick(View v) {
      if (CBCListenApplication.getMediaService() != null
          && CBCListenApplication.getMediaService().isPlaying()) {
        int currentPosition = CBCListenApplication.getMediaService().getCurrentPosition();
        int updatedPosition = currentPosition - 15 * 1000;
        if (updatedPosition <= 0) {
          updatedPosition = 0;
        }
        mCallback.onSeek(updatedPosition);
      }
    }
  };
  private OnClickListener mForward15Listener = new OnClickListener() {
    @Override public void onClick(View v) {
      if (CBCListenApplication.getMediaService() != null
          && CBCListenApplication.getMediaService().isPlaying()) {
        int currentPosition = CBCListenApplication.getMediaService().getCurrentPosition();
        // For example, at 590000 ms in a 600000 ms item the target 605000 is past the end, so it
        // becomes 595000.
        int updatedPosition = currentPosition + 15 * 1000;
        // Seeking past the end lands 5 seconds before the duration
        if (updatedPosition >= CBCListenApplication.getMediaService().getDuration()) {
          updatedPosition = CBCListenApplication.getMediaService().getDuration() - 5 * 1000;
        }
        mCallback.onSeek(updatedPosition);
      }
    }
  };
  /**
   * Attached only to the program seek bar in initControllerViews.
   */
  private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (!fromUser) {
        // We're not interested in programmatically generated changes to
        // the progress bar's position.
        return;
      }
      mNewPosition = progress;

      /**
       * If talkback feature is enabled then update seeker progress continuously, so the user can
       * have that feature
       */
      if (isTalkbackEnabled(mContext)) {
        mCallback.onSeek(mNewPosition);
      }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }

    // Without TalkBack this is the single seek sent per drag; with TalkBack it repeats the last
    // live seek.
    @Override public void onStopTrackingTouch(SeekBar seekBar) {
      mCallback.onSeek(mNewPosition);
    }
  };
  /**
   * Set only by the three-argument constructor; the other constructors leave it null, which the
   * play/pause, previous and next listeners check for.
   */
  private ListenControllerCallback mCallback;

  public ListenMediaController(Context context) {
    super(context);
    this.mContext = context;
  }

  public ListenMediaController(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
  }

  public ListenMediaController(Context context, AttributeSet attrs, ListenControllerCallback callback) {
    super(context, attrs);
    this.mRoot = null;
    this.mContext = context;
    this.mCallback = callback;

  }

  /**
   * The anchor must be a ViewGroup, else a ClassCastException is thrown. Each call clears the
   * children and inflates a fresh layout, so the views and listeners are bound again to the new
   * layout.
   */
  @Override
  public void setAnchorView(View view) {
    LogUtils.LOGE(TAG, "setAnchorView");
    if (!(view instanceof ViewGroup)) {
      throw (new ClassCastException());
    }
    mAnchor = (ViewGroup) view;

    FrameLayout.LayoutParams frameParams =
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    removeAllViews();
    View aView = createControllerViewAudio();
    addView(aView, frameParams);
  }

  /**
   * Inflates with no parent so setAnchorView can add the result with its own match-parent params.
   */
  protected View createControllerViewAudio() {
    LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mRoot = inflate.inflate(R.layout.listen_media_controller_audio, null);

    initControllerViews(mRoot);
    return mRoot;
  }

  /**
   * Play/pause takes focus. Buttons missing from the layout are skipped, but the program seek bar
   * is required, since its listener is set without a null check.
   */
  private void initControllerViews(View rootLayoutView) {

    mPlayPause = rootLayoutView.findViewById(R.id.play_pause);
    mLoading = rootLayoutView.findViewById(R.id.pb_stream_spinner_full);
    if (mPlayPause != null) {
      mPlayPause.requestFocus();
      mPlayPause.setOnClickListener(mPlayPauseListener);
    }
    mPrevious = rootLayoutView.findViewById(com.nobexinc.torvonia.rc.R.id.previous);
    if (mPrevious != null) {
      mPrevious.setOnClickListener(mPreviousListener);
    }
    mNext = rootLayoutView.findViewById(com.nobexinc.torvonia.rc.R.id.next);
    if (mNext != null) {
      mNext.setOnClickListener(mNextListener);
    }
    mBack15 = rootLayoutView.findViewById(com.nobexinc.torvonia.rc.R.id.back15);
    if (mBack15 != null) {
      mBack15.setOnClickListener(mBack15Listener);
    }
    mForward15 = rootLayoutView.findViewById(com.nobexinc.torvonia.rc.R.id.forward15);
    if (mForward15 != null) {
      mForward15.setOnClickListener(mForward15Listener);
    }
    mFullScreenSeek = rootLayoutView.findViewById(com.nobexinc.torvonia.rc.R.id.fullscreen_seek);
    mFullScreenSeekProgram = rootLayoutView.findViewById(com.nobexinc.torvonia.rc.R.id.fullscreen_seek_program);
    mFullscreenSeekCurrentTime = rootLayoutView.findViewById(R.id.tv_seek_current_position_full);
    mFullscreenSeekDuration = rootLayoutView.findViewById(R.id.tv_seek_duration_full);

    // Only the program seek bar gets the change listener; the other bar is only moved by
    // updateCurrentTime.
    mFullScreenSeekProgram.setOnSeekBarChangeListener(mSeekBarChangeListener);
    setCountedNextActions();
  }

  public SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener() {
    return mSeekBarChangeListener;
  }

  /**
   * Gives both bars the duration in milliseconds as their max, so progress and max share units; a
   * duration of -1 shows the placeholder label.
   */
  public void updateSeekInformation(int duration) {
    mFullScreenSeek.setMax(duration);
    mFullScreenSeekProgram.setMax(duration);
    mFullscreenSeekDuration.setText(stringForTime(duration));
  }

  /**
   * Posts to the main thread so callers on other threads can use it; both bars and the time label
   * move together.
   */
  public void updateCurrentTime(final int currentPosition) {
    AppExecutors.getInstance().mainThread().execute(() -> {
      mFullScreenSeek.setProgress(currentPosition);
      mFullScreenSeekProgram.setProgress(currentPosition);
      mFullscreenSeekCurrentTime.setText(stringForTime(currentPosition));
    });
  }

  private void setCountedNextActions() {
    mCountedSkip[0] = ContextCompat.getDrawable(mContext,
        R.drawable.ic_asset_cbc_listen_player_skip_66h_66w_0);
    mCountedSkip[1] = ContextCompat.getDrawable(mContext,
        R.drawable.ic_asset_cbc_listen_player_skip_66h_66w_1);
    mCountedSkip[2] = ContextCompat.getDrawable(mContext,
        R.drawable.ic_asset_cbc_listen_player_skip_66h_66w_2);
    mCountedSkip[3] = ContextCompat.getDrawable(mContext,
        R.drawable.ic_asset_cbc_listen_player_skip_66h_66w_3);
    mCountedSkip[4] = ContextCompat.getDrawable(mContext,
        R.drawable.ic_asset_cbc_listen_player_skip_66h_66w_4);
    mCountedSkip[5] = ContextCompat.getDrawable(mContext,
        R.drawable.ic_asset_cbc_listen_player_skip_66h_66w_5);
    mCountedSkip[6] =
        ContextCompat.getDrawable(mContext, R.drawable.ic_asset_cbc_listen_player_skip_66h_66w);
  }

  /**
   * getRemainingSkips() must be between 0 and 6 to index the seven-icon array, and mNext must
   * already be bound.
   */
  public void updatePlaylistSkipCount() {
    mNext.setImageDrawable(mCountedSkip[CBCListenApplication.getRemainingSkips()]);

  }

  /**
   * Does nothing until the layout is inflated. The spinner reads the buffering state from the
   * service, not from the arguments. When playWhenReady is set, live streams show stop and other
   * streams show pause; otherwise the button shows play, each with a matching content description.
   */
  public void updatePausePlay(boolean playWhenReady, boolean isLiveStream) {
    if (mRoot == null || mPlayPause == null) {
      return;
    }

    LogUtils.LOGD(TAG, "playback state: " + CBCListenApplication.getMediaService().getPlaybackState());

    // Playback state 2 is buffering
    mLoading.setVisibility(
        CBCListenApplication.getMediaService().getPlaybackState() == Player.STATE_BUFFERING ? View.VISIBLE
            : View.INVISIBLE);

    if (playWhenReady) {
      if (isLiveStream) {
        mPlayPause.setImageResource(R.drawable.ic_listen_stop_player);
        mPlayPause.setContentDescription(
            CBCListenApplication.getApplication().getString(R.string.cd_action_stop));
      } else {
        mPlayPause.setImageResource(R.drawable.ic_listen_pause_player);
        mPlayPause.setContentDescription(
            CBCListenApplication.getApplication().getString(R.string.cd_action_pause));
      }
    } else {
      mPlayPause.setImageResource(R.drawable.ic_listen_play_player);
      mPlayPause.setContentDescription(
          CBCListenApplication.getApplication().getString(R.string.cd_action_play));
    }
  }

  /**
   * Adds itself to the anchor only when an anchor is set and it is not already showing.
   */
  @Override
  public void show(int timeout) {
    if (!mShowing && mAnchor != null) {
      FrameLayout.LayoutParams frameParams =
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);

      mAnchor.addView(this, frameParams);
      mShowing = true;
    }
  }

  @Override
  public boolean isShowing() {
    return mShowing;
  }

  /**
   * Finds the player motion layout in the hosting Activity, so mContext must be an Activity.
   * Removal is skipped while that layout is at its end state, which keeps the controller showing
   * there; removal errors are logged and mShowing is still cleared.
   */
  @Override
  public void hide() {
    SingleViewTouchableMotionLayout mlPlayer =
        ((Activity) this.mContext).findViewById(com.nobexinc.torvonia.rc.R.id.ml_player);

    LogUtils.LOGE(TAG, "hide... showing: " + isShowing() + "\n" +
        "ml_player state: " + mlPlayer.getCurrentState());

    if (mAnchor != null && mlPlayer.getCurrentState() != mlPlayer.getEndState() && mShowing) {
      try {
        mAnchor.removeView(this);
      } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException ex) {
        LogUtils.LOGE(TAG, "View already removed...");
      }
      mShowing = false;
    }
  }

  /**
   * For example, 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, so 1:02:05; 65000 ms gives
   * 01:05; -1 gives the placeholder. The digits follow the default locale.
   */
  private String stringForTime(int timeMs) {
    if (timeMs == -1) {
      return "--:--";
    }

    int totalSeconds = timeMs / 1000;

    int seconds = totalSeconds % 60;
    int minutes = totalSeconds / 60 % 60;
    int hours = totalSeconds / 3600;
    StringBuilder mFormatBuilder = new StringBuilder();
    Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    mFormatBuilder.setLength(0);
    return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        : mFormatter.format("%02d:%02d", minutes, seconds).toString();
  }

  /**
   * Returns true only when accessibility and touch exploration are both on; the seek listener
   * treats that as TalkBack being active.
   */
  private boolean isTalkbackEnabled(Context context) {
    AccessibilityManager am =
        (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    // Check if accessibility is enabled
    Boolean isAccessibilityOn = am.isEnabled();
    // Check if explore by touch is enabled
    Boolean isExploreByTouchOn = am.isTouchExplorationEnabled();

    return isAccessibilityOn && isExploreByTouchOn;
  }

  /**
   * onSeek takes milliseconds, as the 15-second skips and the seek progress values show.
   */
  public interface ListenControllerCallback {
    void onPlayPauseClicked();

    void onNextClicked();

    void onPreviousClicked();

    void onSeek(int milis);
  }
}
