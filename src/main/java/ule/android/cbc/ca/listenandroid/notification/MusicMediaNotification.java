/*
 * Builds the media-style notification for music playback. createNotification attaches the session
 * token to a fresh MediaStyle and asks Glide for the album art bitmap in the background. Either
 * listener callback hands a bitmap, the loaded art or a bundled default, to
 * createAndStartNotificationWithImage. That method switches to the main thread, picks the
 * play/pause and next actions from live playback, network and metadata state, fills in title,
 * artist and album, and posts the notification under id 100. The inherited isForegroundService
 * flag decides whether the service is promoted to foreground or taken out of it.
 */
package ule.android.cbc.ca.listenandroid.notification;

import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.GlideApp;
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents;

public class MusicMediaNotification extends MediaNotification {

    private final static String TAG = "MusicMediaNotification";
    /**
     * Next-button actions indexed by the remaining skip count. Slot 0 holds the disabled action
     * and slots 1 to 6 the enabled one, so a count of 0 shows the greyed button and 1 to 6 show
     * the working one.
     */
    NotificationCompat.Action [] mCountedNextActions = new NotificationCompat.Action[7];


    public MusicMediaNotification(MediaService mediaService) throws RemoteException {
        super(mediaService);
        LOGD(TAG, "MusicMediaNotification");

        // Filled once here, so every rebuild reuses the same action objects instead of creating
        // new ones.
        setCountedNextActions();
    }

    /**
     * Does nothing when the service has no metadata, so no notification is posted or updated in
     * that case. Otherwise the notification appears only after the image request completes.
     */
    @Override
    public synchronized void createNotification() {

        // A new style is created on each call because the main-thread builder reads this shared
        // field later, and the compact-view indices are set on it there.
        mNotificationMediaStyle =
                new androidx.media.app.NotificationCompat.MediaStyle();

        mNotificationMediaStyle.setMediaSession(mMediaService.getMediaSession().getSessionToken());

        MediaMetadataCompat metadata = mMediaService.getMediaMetadata();
        if (metadata != null) {

            String albumArtTemplate = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
            // The width placeholder is replaced to request a 256-pixel image, e.g. a template
            // ending in ${width}.jpg becomes 256.jpg. A missing key gives a null model, which
            // Glide reports through onLoadFailed, so the default image is used.
            Uri mAlbumArtUri = albumArtTemplate != null ? Uri.parse (albumArtTemplate.replace("${width}", "256")) : null;

            // submit() runs the load off the main thread with no view target, so the bitmap
            // arrives only through the listener below.
            GlideApp.with(CBCListenApplication.getContext())
                    .asBitmap()
                    .load(mAlbumArtUri)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            LOGD(TAG, "onLoadFailed");
                            // Falls back to a bundled square image so the notification still posts
                            // when the art is missing or fails to load.
                            createAndStartNotificationWithImage(BitmapFactory.decodeResource(CBCListenApplication.getContext().getResources(), R.drawable.default_image_square_small));
                            // Returning true tells Glide this listener handled the result, so the
                            // target is not notified as well.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            LOGD(TAG, "onResourceReady");
                            createAndStartNotificationWithImage(resource);
                            return true;
                        }
                    }).submit();
        }
    }


    private void setCountedNextActions() {

        LOGD(TAG, "setCountedNextActions");

        NotificationCompat.Action disabledNextAction = getDisabledSkipAction();
        // Array to handle all possible indexes
        mCountedNextActions[0] = disabledNextAction;
        mCountedNextActions[1] = createAction(R.drawable.ic_listen_skip_next_player, "Next", mNextPendingIntent);
        mCountedNextActions[2] = createAction(R.drawable.ic_listen_skip_next_player, "Next", mNextPendingIntent);
        mCountedNextActions[3] = createAction(R.drawable.ic_listen_skip_next_player, "Next", mNextPendingIntent);
        mCountedNextActions[4] = createAction(R.drawable.ic_listen_skip_next_player, "Next", mNextPendingIntent);
        mCountedNextActions[5] = createAction(R.drawable.ic_listen_skip_next_player, "Next", mNextPendingIntent);
        mCountedNextActions[6] = createAction(R.drawable.ic_listen_skip_next_player, "Next", mNextPendingIntent);
    }

    /**
     * Built with the disabled icon and a null pending intent. It is shown whenever skipping is not
     * allowed.
     */
    private NotificationCompat.Action getDisabledSkipAction() {
        return createAction(R.drawable.ic_listen_skip_next_player_disabled, "SkipDisabled", null);
    }

    /**
     * Everything inside runs later on the main thread, so playback, network and metadata state are
     * read when the notification is built, not when the image request started.
     */
    private void createAndStartNotificationWithImage(Bitmap bitmap) {

        // Run on main thread.
        AppExecutors.getInstance().mainThread().execute(() -> {

            LOGD(TAG, "createNotificationBuilder...bitmap null? " + (bitmap == null));

            // The builder is bound to a fixed channel id. On Android 8 and later that channel must
            // already exist for the notification to show.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mMediaService, "cbc_glam_notification_channel");

            NotificationCompat.Action pauseAction = createAction(R.drawable.ic_listen_pause_notification, "Pause", mPausePendingIntent);
            NotificationCompat.Action playAction = createAction(R.drawable.ic_listen_play_notification, "Play", mPlayPendingIntent);
            // Used for the play slot when nothing is playing and the network is down.
            NotificationCompat.Action playActionDisabled = createAction(R.drawable.ic_listen_play_player_disabled, "PlayDisabled", null);

            boolean networkAvailable = NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext());
            // Read from the application-level service reference rather than mMediaService, and a
            // null reference counts as not playing.
            boolean isMediaPlaying = CBCListenApplication.getMediaService() != null && CBCListenApplication.getMediaService().isPlaying();
            boolean playlist = false;

            MediaMetadataCompat metadata = mMediaService.getMediaMetadata();
            if (metadata != null && metadata.containsKey("media_metadata_track_type_id")) {
                String trackTypeId = metadata.getString("media_metadata_track_type_id");
                // Only track type "1" counts as a playlist. Any other value, or a missing key,
                // leaves the next button disabled.
                playlist = trackTypeId.equals("1");
            }

            // Handle Play / Pause
            if (isMediaPlaying) {
                // Action slot 0 always holds the play/pause button, matching index 0 in the
                // compact view.
                notificationBuilder.addAction(pauseAction);
            } else {
                if (networkAvailable) {
                    notificationBuilder.addAction(playAction);
                } else {
                    notificationBuilder.addAction(playActionDisabled);
                }
            }


            if (networkAvailable && playlist) {
                int remainingSkips = CBCListenApplication.getRemainingSkips();
                // The remaining skip count picks the array slot, e.g. 3 remaining gives an enabled
                // Next and 0 gives the disabled one. The count has to stay within 0 to 6 to index
                // the array.
                NotificationCompat.Action nextAction = mCountedNextActions[remainingSkips];
                notificationBuilder.addAction(nextAction);
            } else {
                // Slot 1 always holds a next action, enabled or not, so compact indices 0 and 1
                // always point at existing actions.
                notificationBuilder.addAction(getDisabledSkipAction());
            }

            mNotificationMediaStyle.setShowActionsInCompactView(0, 1);  // Hard coding only pause / next for compact view right now -- No previous

            if (mMediaService.getMediaMetadata() != null) {
                notificationBuilder.setContentTitle(mMediaService.getMediaMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));
                notificationBuilder.setContentText(mMediaService.getMediaMetadata().getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
                notificationBuilder.setSubText(mMediaService.getMediaMetadata().getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
            }

            // Ongoing follows the inherited mIsPlaying flag, while the buttons above use the live
            // isMediaPlaying value.
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_small)
                    .setLargeIcon(bitmap)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setShowWhen(false)
                    .setOngoing(mIsPlaying)
                    .setStyle(mNotificationMediaStyle);

            Intent launchActivityIntent = new Intent(mMediaService.getApplicationContext(), MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of
            // stacking a new one.
            launchActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 100 with FLAG_UPDATE_CURRENT reuses one pending intent for opening the
            // app. An explicit mutability flag is required from Android 12.
            notificationBuilder.setContentIntent(PendingIntent.getActivity(mMediaService, 100, launchActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));


            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);


            if (isMediaPlaying) {
                if (!isForegroundService) {
                    LOGD(TAG, "was not ForegroundService -- startForegroundService");
                    try {
                        // Start service again in the foreground with the android ContextCompat method
                        Intent intent = new Intent(CBCListenApplication.getContext(), MediaService.class);
                        // The service is started as a foreground service first so the
                        // startForeground call that follows is allowed. Id 100 is shared by every
                        // notify, so each call replaces the same notification.
                        ContextCompat.startForegroundService(CBCListenApplication.getContext(), intent);
                        mMediaService.startForeground(100, notificationBuilder.build());
                        // Set only after both calls return. On an exception the flag stays false,
                        // the error is only logged to analytics, and the next rebuild tries again.
                        isForegroundService = true;
                    } catch (Exception ex) {
                        FirebaseEvents.INSTANCE.logEvent(FirebaseEvents.Event.DEBUGGING, "MusicMediaNotification", "startForegroundService: " + ex.getLocalizedMessage());
                    }
                }
            } else {
                if (isForegroundService) {
                    // After leaving foreground, the notification is posted again under id 100 so
                    // it stays shown while paused.
                    stopForeground();
                    mNotificationManager.notify(100, notificationBuilder.build());
                }
            }

            // Runs in every branch, so content and buttons refresh even when the foreground state
            // is unchanged.
            mNotificationManager.notify(100, notificationBuilder.build());
        });
    }
}
