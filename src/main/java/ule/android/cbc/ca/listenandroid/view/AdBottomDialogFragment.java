/*
 * Shows a full-screen bottom sheet holding the ad's player view and ties the ad's lifetime to the
 * sheet. onAttach fetches the shared AudioPlayer, and setupDialog wires the player view and close
 * control. onResume and onPause add and remove LiveData observers while resuming or pausing the
 * ad. Closing through the control or by cancelling marks the ad cancelled and sends a cancel
 * action to MediaService. When the player reports the ad finished, the sheet records the time,
 * clears the cancel flag, restarts live playback if that is active and dismisses itself.
 */
package ule.android.cbc.ca.listenandroid.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ule.android.cbc.ca.listenandroid.ListenActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.player.AudioPlayer;
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;

public class AdBottomDialogFragment extends BottomSheetDialogFragment {

    private static final String TAG = "AdBottomDialogFragment";
    /**
     * Created lazily by getInstance and not cleared here, so callers share the same fragment.
     */
    private static AdBottomDialogFragment sInstance;

    private AudioPlayer mAudioPlayer;
    private boolean mIsAdFinished = false;
    private boolean mIsAdPlaying = false;


    public static AdBottomDialogFragment getInstance() {
        if (sInstance == null)
            sInstance = new AdBottomDialogFragment();
        return sInstance;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        LogUtils.LOGD(TAG, "setupDialog...");

        View contentView = View.inflate(getContext(), R.layout.fragment_ad, null);
        final PlayerView playerView = contentView.findViewById(R.id.ad_player_view);
        // Relies on onAttach having set mAudioPlayer; a fragment is attached before its dialog is
        // built.
        mAudioPlayer.setPlayerView(playerView);
        playerView.setUseController(false);

        dialog.setContentView(contentView);

        WindowManager wm = (WindowManager) CBCListenApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        // The content's parent exists only after setContentView. It is the bottom sheet container,
        // and its layout params carry the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams layoutParms = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) layoutParms.getBehavior();
        // Peek height and container height both equal the screen height, so the sheet opens fully
        // expanded, for example at 1920 px on a 1920 px tall display.
        bottomSheetBehavior.setPeekHeight(displayMetrics.heightPixels);

        layoutParms.height = displayMetrics.heightPixels;
        ((View) contentView.getParent()).setLayoutParams(layoutParms);


        final TextView tvClose = contentView.findViewById(R.id.tv_ad_close);

        tvClose.setOnClickListener((view) -> {
            handleCancelRequest();
            dismiss();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        LogUtils.LOGD(TAG, "onAttach...");
        mAudioPlayer = AudioPlayer.getInstance(context);

    }


    @Override
    public void onPause() {
        super.onPause();
        removeObservers();
        // mIsAdPlaying mirrors the player's isAdPlaying LiveData and is only updated while
        // observers are attached, between onResume and onPause.
        if (mIsAdPlaying) {
            mAudioPlayer.pauseAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initializeObservers();
        // Resumes only an ad that has started but is not currently reported as playing.
        if (!mIsAdPlaying && mAudioPlayer.getAdStarted()) {
            mAudioPlayer.resumeAd();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        LogUtils.LOGD(TAG, "Cancelled");
        handleCancelRequest();
    }

    /**
     * Marks the ad as cancelled, releases the ad loader and
     * sends the cancel action to the media service.
     */
    private void handleCancelRequest() {
        mAudioPlayer.setAdCancelled(true);
        mAudioPlayer.releaseAdLoader();
        // Without an activity the cancel intent is skipped, but the ad is still flagged cancelled
        // and its loader released; the activity is cast to ListenActivity.
        if (getActivity() != null) {
            final Intent intent = new Intent(CBCListenApplication.getContext(), MediaService.class);
            intent.setAction("ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.cancel");

            ((ListenActivity) getActivity()).launchMediaService(intent);
        }

    }

    private void removeObservers() {
        mAudioPlayer.getIsAdFinished().removeObservers(this);
        mAudioPlayer.getIsAdPlaying().removeObservers(this);
    }

    private void initializeObservers() {
        mAudioPlayer.getIsAdFinished().observe(this, (isFinished) -> {
            LogUtils.LOGD(TAG, "Observed change isAdFinished: " + isFinished);
            mIsAdFinished = isFinished;
            if (mIsAdFinished) {

                CBCListenApplication.getSharedPreferences()
                        .edit()
                        .putLong("live_ad_timer", System.currentTimeMillis())
                        .apply();

                AudioPlayer.getInstance(CBCListenApplication.getContext()).setAdCancelled(false);
                LogUtils.LOGD(TAG, "Dismissing...");

                // Playback restarts only when the media service uses a LivePlaybackManager; other
                // managers are left alone.
                if (CBCListenApplication.getMediaService() != null &&
                        CBCListenApplication.getMediaService().getPlaybackManager() instanceof LivePlaybackManager) {
                    CBCListenApplication.getMediaService().start();
                }
                dismiss();
            }
        });

        mAudioPlayer.getIsAdPlaying().observe(this, (isPlaying) -> {
            LogUtils.LOGD(TAG, "Observed change isAdPlaying: " + isPlaying);
            mIsAdPlaying = isPlaying;
        });
    }
}
