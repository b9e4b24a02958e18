/*
 * Builds the media-style notification for program audio. createNotification records whether the
 * current clip belongs to a playlist and requests the 1x1, 256-pixel album art through Glide. Both
 * listener callbacks pass a bitmap to createAndStartNotificationWithImage. That method runs on the
 * main thread and chooses one of three action layouts from the playlist flag and the
 * player_enable_next metadata value. It then adds title, artist and album text and posts the
 * notification under id 100. mIsPlaylist carries the playlist decision from createNotification to
 * the later builder, and the inherited isForegroundService flag decides whether the service is
 * promoted to foreground or taken out of it.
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

public class ProgramAudioMediaNotification extends MediaNotification {

    private final static String TAG = "ProgramAudioMediaNotification";

    /**
     * These field initializers run after the base constructor returns, and the same action objects
     * are reused by every rebuild.
     */
    NotificationCompat.Action pauseAction = createAction(R.drawable.ic_listen_pause_notification, "Pause", mPausePendingIntent);
    NotificationCompat.Action playAction = createAction(R.drawable.ic_listen_play_notification, "Play", mPlayPendingIntent);
    NotificationCompat.Action prevAction = createAction(R.drawable.ic_listen_skip_back_player, "Previous", mPrevPendingIntent);
    NotificationCompat.Action nextAction = createAction(R.drawable.ic_listen_skip_next_player, "Next", mNextPendingIntent);
    NotificationCompat.Action back15Action = createAction(R.drawable.ic_back_15_black, "Back15", mBack15PendingIntent);
    NotificationCompat.Action forward15Action = createAction(R.drawable.ic_forward_15_black, "Forward15", mForward15PendingIntent);
    /**
     * Carries no pending intent and differs from nextAction only in its icon. It fills the next
     * slot when skipping ahead is not allowed, so button positions do not shift.
     */
    NotificationCompat.Action nextActionDisabled = createAction(R.drawable.ic_listen_skip_next_player_disabled , "SkipDisabled", null);
    NotificationCompat.Action prevActionDisabled = createAction(R.drawable.ic_listen_skip_back_player_disabled , "SkipDisabled", null);

    /**
     * Written in createNotification and read later by the main-thread builder. It keeps its last
     * value when metadata is null, since that path returns without touching it.
     */
    private boolean mIsPlaylist; // members to store current status

    public ProgramAudioMediaNotification(MediaService mediaService) throws RemoteException {
        super(mediaService);
        LOGD(TAG, "creating new program notification");
    }

    /**
     * Posts nothing when the service has no metadata. Otherwise the notification appears only
     * after the image request finishes, whether it succeeds or fails.
     */
    @Override
    public synchronized void createNotification() {
        LOGD(TAG, "createNotification");

        mNotificationMediaStyle =
                new androidx.media.app.NotificationCompat.MediaStyle();


        mNotificationMediaStyle.setMediaSession(mMediaService.getMediaSession().getSessionToken());

        MediaMetadataCompat metadata = mMediaService.getMediaMetadata();
        if (metadata != null) {

            // Check if we are in a Playlist
            mIsPlaylist = metadata.containsKey("clip_from_playlist") && metadata.getString("clip_from_playlist").equals("true");

            // Both placeholders are filled, so e.g. .../${ratio}/${width}.jpg becomes
            // .../1x1/256.jpg. Here the art URI key has to be present in the metadata.
            Uri mAlbumArtUri = Uri.parse (metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).replace("${width}", "256").replace("${ratio}", "1x1"));

            LOGD(TAG, "Image URL: " + metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).replace("${width}", "256").replace("${ratio}", "1x1"));

            // submit() loads off the main thread with no view target, so the result is delivered
            // only through the listener.
            GlideApp.with(CBCListenApplication.getContext())
                    .asBitmap()
                    .load(mAlbumArtUri)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            LOGD(TAG, "onLoadFailed...");
                            // The bundled default image keeps the notification posting when the
                            // art can't be fetched.
                            createAndStartNotificationWithImage(BitmapFactory.decodeResource(CBCListenApplication.getContext().getResources(), R.drawable.default_image_square_small));
                            // Returning false lets Glide also notify its target after this
                            // listener has already used the result.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            LOGD(TAG, "onResourceReady...");
                            createAndStartNotificationWithImage(resource);
                            return false;
                        }
                    }).submit();
        }
    }


    /**
     * Five actions in the order prev, back 15, play/pause, forward 15, next. Compact indices 1 to
     * 3 show only the two seek buttons and play/pause.
     */
    private void buildPlaylistActions(NotificationCompat.Builder notificationBuilder, boolean isMediaPlaying) {
        // Add prev / back | play / pause | forward / next -- with playlist
        notificationBuilder.addAction(prevAction);
        notificationBuilder.addAction(back15Action);
        notificationBuilder.addAction(isMediaPlaying ? pauseAction : playAction);
        notificationBuilder.addAction(forward15Action);
        notificationBuilder.addAction(nextAction);
        mNotificationMediaStyle.setShowActionsInCompactView(1, 2, 3);
    }

    /**
     * Same layout and compact indices as buildPlaylistActions, with the disabled action in the
     * last slot.
     */
    private void buildPlaylistActionsDisableNext(NotificationCompat.Builder notificationBuilder, boolean isMediaPlaying) {
        // Add prev / back | play / pause | forward / next -- with playlist
        notificationBuilder.addAction(prevAction);
        notificationBuilder.addAction(back15Action);
        notificationBuilder.addAction(isMediaPlaying ? pauseAction : playAction);
        notificationBuilder.addAction(forward15Action);
        notificationBuilder.addAction(nextActionDisabled);
        mNotificationMediaStyle.setShowActionsInCompactView(1, 2, 3);
    }

    /**
     * Three actions, so compact indices 0 to 2 cover all of them: back 15, play/pause, forward 15.
     */
    private void buildNonPlaylistActions(NotificationCompat.Builder notificationBuilder, boolean isMediaPlaying) {
        // No playlist, just back | play / pause | forward
        notificationBuilder.addAction(back15Action);
        notificationBuilder.addAction(isMediaPlaying ? pauseAction : playAction);
        notificationBuilder.addAction(forward15Action);
        mNotificationMediaStyle.setShowActionsInCompactView(0, 1, 2);
    }

    /**
     * Everything runs later on the main thread, so playback state is read when the notification is
     * built rather than when the image request began.
     */
    private void createAndStartNotificationWithImage(Bitmap bitmap) {

        // Run on main thread.
        AppExecutors.getInstance().mainThread().execute(() -> {

            LOGD(TAG, "createNotification...");

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mMediaService, "cbc_glam_notification_channel");


            boolean networkAvailable = NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext());
            // A null application-level service reference counts as not playing, which selects the
            // play action.
            boolean isMediaPlaying = CBCListenApplication.getMediaService() != null && CBCListenApplication.getMediaService().isPlaying();


            if (mIsPlaylist) {
                MediaMetadataCompat currentMetadata = mMediaService.getMediaMetadata();
                // Next is enabled only when the current player_enable_next value is "true",
                // ignoring case. A missing value or null metadata falls to the layout with next
                // disabled.
                if (currentMetadata != null && "true".equalsIgnoreCase(currentMetadata.getString("player_enable_next"))) {
                    buildPlaylistActions(notificationBuilder, isMediaPlaying);
                } else {
                    buildPlaylistActionsDisableNext(notificationBuilder, isMediaPlaying);
                }
            } else {
                buildNonPlaylistActions(notificationBuilder, isMediaPlaying);
            }

            if (mMediaService.getMediaMetadata() != null) {
                notificationBuilder.setContentTitle(mMediaService.getMediaMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));
                notificationBuilder.setContentText(mMediaService.getMediaMetadata().getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
                notificationBuilder.setSubText(mMediaService.getMediaMetadata().getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
            }

            // Ongoing follows the inherited mIsPlaying flag rather than the live isMediaPlaying
            // value used for the buttons.
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_small)
                    .setLargeIcon(bitmap)
                    .setChannelId("cbc_glam_notification_channel")
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setShowWhen(false)
                    .setOngoing(mIsPlaying)
                    .setStyle(mNotificationMediaStyle);


            Intent activityIntent = new Intent(mMediaService, MainActivity.class);
            // Request code 100 with FLAG_UPDATE_CURRENT reuses one pending intent. FLAG_IMMUTABLE
            // supplies the explicit mutability flag Android 12 and later require.
            notificationBuilder.setContentIntent(PendingIntent.getActivity(mMediaService, 100, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

            if (isMediaPlaying) {
                if (!isForegroundService) {
                    LOGD(TAG, "was not ForegroundService -- startForegroundService");
                    try {
                        // Start service again in the foreground with the android ContextCompat method
                        Intent intent = new Intent(CBCListenApplication.getContext(), MediaService.class);
                        // Starting the service as foreground first makes the following
                        // startForeground call allowed. Id 100 is shared by every notify, so each
                        // call replaces the same notification.
                        ContextCompat.startForegroundService(CBCListenApplication.getContext(), intent);
                        mMediaService.startForeground(100, notificationBuilder.build());
                        // Set only once both calls return. On an exception the flag stays false,
                        // the error goes to analytics, and the next rebuild tries again.
                        isForegroundService = true;
                    } catch (Exception ex) {
                        FirebaseEvents.INSTANCE.logEvent(FirebaseEvents.Event.DEBUGGING, "ProgramAudioMediaNotification", "startForegroundService: " + ex.getLocalizedMessage());
                    }

                }
            } else {
                if (isForegroundService) {
                    // After leaving foreground, the notification is posted again so it stays on
                    // screen while paused.
                    stopForeground();
                    mNotificationManager.notify(100, notificationBuilder.build());
                }
            }

            // Posted in every case, so the content and buttons refresh even when the foreground
            // state is unchanged.
            mNotificationManager.notify(100, notificationBuilder.build());
        });
    }
}
