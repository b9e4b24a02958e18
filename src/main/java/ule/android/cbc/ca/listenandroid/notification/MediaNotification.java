/*
 * Base class for the player's media notification, which is also the broadcast receiver for its
 * buttons. The constructor builds one broadcast PendingIntent per action string and, on Android O
 * and later, a silent channel object. registerNotificationReceiver registers this receiver for the
 * same strings, so button taps come back to onReceive, which drives MediaService.
 * onShowNotification stores the playing and loading state and then calls createNotification, an
 * empty hook that subclasses fill in to build and post. The foreground flag is shared with
 * subclasses, and stopForeground and stopForegroundAndSelf both reset it.
 */
package ule.android.cbc.ca.listenandroid.notification;

import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.RemoteException;

import androidx.annotation.DrawableRes;
import androidx.media.app.NotificationCompat;

import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.player.manager.MusicPlaybackManager;
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents;
import ule.android.cbc.ca.listenandroid.utils.analytics.MediaTrackingManager;

public class MediaNotification extends BroadcastReceiver {

    public static final String CHANNEL_ID = "cbc_glam_notification_channel";
    public static final int NOTIFICATION_ID = 100;
    public static final String START_ACTIVITY = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.notification.MediaNotification.START_ACTIVITY";
    private static final String TAG = "MediaNotification";
    final MediaService mMediaService;
    final NotificationManager mNotificationManager;
    NotificationCompat.MediaStyle mNotificationMediaStyle;
    PendingIntent mPausePendingIntent;
    PendingIntent mPlayPendingIntent;
    PendingIntent mNextPendingIntent;
    PendingIntent mPrevPendingIntent;
    PendingIntent mBack15PendingIntent;
    PendingIntent mForward15PendingIntent;
    NotificationChannel mChannel;
    boolean mIsPlaying;
    boolean mIsLoading;
    /**
     * Tracks whether the service is in the foreground with this notification. Subclasses set it
     * and the stop methods clear it.
     */
    boolean isForegroundService = false;
    /**
     * Lets unregisterNotificationReceiver act only after a successful register.
     */
    boolean mIsRegistered = false;

    public MediaNotification(MediaService service) throws RemoteException {
        LOGD(TAG, "Creating new MediaNotification...");
        mMediaService = service;
        mNotificationManager = (NotificationManager) mMediaService
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // All six PendingIntents share request code NOTIFICATION_ID but have different actions, so
        // Android keeps them apart. FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the
        // same action before a new one is made.
        mPausePendingIntent = PendingIntent.getBroadcast(mMediaService, NOTIFICATION_ID,
                createPendingIntent("pause"), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mPlayPendingIntent = PendingIntent.getBroadcast(mMediaService, NOTIFICATION_ID,
                createPendingIntent("play"), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mNextPendingIntent = PendingIntent.getBroadcast(mMediaService, NOTIFICATION_ID,
                createPendingIntent("next"), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mPrevPendingIntent = PendingIntent.getBroadcast(mMediaService, NOTIFICATION_ID,
                createPendingIntent("prev"), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBack15PendingIntent = PendingIntent.getBroadcast(mMediaService, NOTIFICATION_ID,
                createPendingIntent("back15"), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mForward15PendingIntent = PendingIntent.getBroadcast(mMediaService, NOTIFICATION_ID,
                createPendingIntent("forward15"), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The channel is only built here. It takes effect once createNotificationChannel registers
        // it, which on O and later must happen before anything is posted on CHANNEL_ID. Sound and
        // vibration are turned off so updates make no noise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "CBC Listen",
                    NotificationManager.IMPORTANCE_DEFAULT);

            mChannel.enableVibration(false);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setSound(null, null);
            mChannel.setVibrationPattern(null);
        }
        // Clears any notifications this app left showing before a new one is built.
        mNotificationManager.cancelAll();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LOGD(TAG, "onReceive()...action: " + intent.getAction());

        // The action strings match those registered in registerNotificationReceiver; any other
        // action falls through and does nothing.
        switch (intent.getAction()) {
            case "pause":
                LOGD(TAG, "REQUEST TO PAUSE");
                mMediaService.pause();
                // Only program audio also sends a heartbeat "paused" event and sets the ping
                // timer.
                if (mMediaService.getPlaybackManager() instanceof ProgramAudioPlaybackManager) {
                    MediaTrackingManager.INSTANCE.handleMediaEvent(CBCListenApplication.getContext().getString(R.string.heartbeat_event_paused));
                    MediaTrackingManager.INSTANCE.setTimerForPing();
                }
                break;
            case "play":
                LOGD(TAG, "REQUEST TO PLAY");

                // query SAS first when required
                if (MediaTrackingManager.INSTANCE.getShouldQueryForSas()) {
                    MediaTrackingManager.INSTANCE.querySASForID();
                } else {
                    mMediaService.start();
                    if (mMediaService.getPlaybackManager() instanceof ProgramAudioPlaybackManager) {
                        MediaTrackingManager.INSTANCE.handleMediaEvent(CBCListenApplication.getContext().getString(R.string.heartbeat_event_played));
                        MediaTrackingManager.INSTANCE.resetTimerForPing();
                    }
                }
                break;
            case "next":
                LOGD(TAG, "REQUEST TO PLAY NEXT ITEM");
                // A skip is ignored when the current playback manager does not support it.
                if (isNextTrackPossible()) {
                    mMediaService.skipToNext();
                }
                break;
            case "prev":
                LOGD(TAG, "REQUEST TO PLAY PREVIOUS ITEM");
                if (isPreviousTrackPossible()) {
                    mMediaService.skipToPrev();
                }
                break;
            case "back15":
                LOGD(TAG, "REQUEST TO REWIND 15 SECS");
                if (mMediaService != null && mMediaService.isPlaying()) {
                    // Only acts while playing. It rewinds 15 000 ms and stops at zero; for
                    // example, from 9 000 ms the result -6 000 becomes 0.
                    int newPos = mMediaService.getCurrentPosition() - 15 * 1000;
                    newPos = newPos > 0 ? newPos : 0;
                    mMediaService.seekTo(newPos);
                }
                break;
            case "forward15":
                LOGD(TAG, "REQUEST TO FAST FORWARD 15 SECS");
                if (mMediaService != null && mMediaService.isPlaying()) {
                    int newPos = mMediaService.getCurrentPosition() + 15 * 1000;
                    // If the jump would reach or pass the end, it seeks to 5 seconds before the
                    // end instead. For example, at position 100 000 with duration 110 000, 115 000
                    // is not below 110 000, so it seeks to 105 000.
                    newPos = newPos < mMediaService.getDuration() ? newPos : mMediaService.getDuration() - 5 * 1000;
                    mMediaService.seekTo(newPos);
                }
                break;
        }
    }

    /**
     * Music playback allows next only when the metadata's track type id is "1". Program audio
     * always allows it, and any other manager does not.
     */
    private boolean isNextTrackPossible() {
        boolean isPossible = false;
        if (mMediaService.getPlaybackManager() instanceof MusicPlaybackManager) {
            isPossible = mMediaService.getMediaMetadata() != null
                    && mMediaService.getMediaMetadata()
                    .getString("media_metadata_track_type_id")
                    .equals("1");
        } else {
            isPossible = mMediaService.getPlaybackManager() instanceof ProgramAudioPlaybackManager;
        }
        return isPossible;
    }

    private boolean isPreviousTrackPossible() {
        // only possible with program audio playback
        return mMediaService.getPlaybackManager() instanceof ProgramAudioPlaybackManager;
    }

    /**
     * Entry point for refreshing the notification. The flags are stored first because subclasses
     * read them while building.
     */
    public void onShowNotification(boolean isPlaying, boolean isLoading) {
        mIsPlaying = isPlaying;
        mIsLoading = isLoading;
        startNotification();
    }

    private void startNotification() {
        LOGD(TAG, "startNotification()...");
        createNotification();
    }

    /**
     * Listens for the same six action strings the PendingIntents carry. A failed register is
     * logged to Firebase and leaves mIsRegistered false.
     */
    public void registerNotificationReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("pause");
        filter.addAction("play");
        filter.addAction("next");
        filter.addAction("prev");
        filter.addAction("back15");
        filter.addAction("forward15");
        try {
            mMediaService.registerReceiver(this, filter);
            mIsRegistered = true;
        } catch (Exception exp) {
            FirebaseEvents.INSTANCE.logEvent(FirebaseEvents.Event.DEBUGGING, TAG, "registerReceiver: " + exp.getLocalizedMessage());
        }
    }

    public void unregisterNotificationReceiver() {
        if (mIsRegistered) {
            mMediaService.unregisterReceiver(this);
            mIsRegistered = false;
        }
    }

    public boolean getIsReceiverRegistered() {
        return mIsRegistered;
    }

    /**
     * Empty here, so a plain MediaNotification posts nothing; subclasses override it to build and
     * post under NOTIFICATION_ID.
     */
    synchronized public void createNotification() {

    }

    /**
     * The foreground service is stopped but it is not totally detached. This means that the
     * service is still running.
     */
    public void stopForeground() {
        mMediaService.stopForeground(false);
        isForegroundService = false;
    }

    private Intent createPendingIntent(String action) {
        return new Intent(action);
    }

    /**
     * A null actionIntent gives an action that sends nothing when tapped.
     */
    androidx.core.app.NotificationCompat.Action createAction(@DrawableRes int icon, String title, PendingIntent actionIntent) {
        return new androidx.core.app.NotificationCompat.Action.Builder(icon, title, actionIntent).build();
    }

    private void deleteNotificationChannel() {
        if (mNotificationManager != null) {
            mNotificationManager.deleteNotificationChannel(CHANNEL_ID);
        }
    }

    /**
     * Does nothing below Android O, where mChannel is never built.
     */
    public void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LOGD(TAG, "Creating notification channel...");
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Full teardown in this order: cancel the notification, leave the foreground and remove its
     * notification, then stop the service.
     */
    public void stopForegroundAndSelf() {
        LOGD(TAG, "stopForegroundAndSelf()...");
        mNotificationManager.cancel(NOTIFICATION_ID);
        mMediaService.stopForeground(true);

        isForegroundService = false;
        mMediaService.stopSelf();
    }

    public NotificationManager getNotificationManager() {
        return mNotificationManager;
    }
}
