/*
 * Builds and posts the media-style notification for live playback. createNotification reads the
 * album-art URL from the service's current metadata and loads it as a Bitmap through Glide. Both
 * the success and the failure callback pass a bitmap to createAndStartNotificationWithImage. That
 * method runs on the main thread, picks one play or pause action from the playback, network and
 * AudioPlayer state, and fills in the metadata text. It then moves the service into or out of the
 * foreground and posts under NOTIFICATION_ID, using the pending intents, media style, notification
 * manager and foreground flag held by MediaNotification.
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
import androidx.media.app.NotificationCompat.MediaStyle;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.player.AudioPlayer;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.GlideApp;
import ule.android.cbc.ca.listenandroid.utils.GlideRequest;
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents;

/**
 * Live variant: it offers a single play or pause action and no skip or seek buttons.
 */
public class LiveMediaNotification extends MediaNotification {

    private static final String TAG = "LiveMediaNotification";

    public LiveMediaNotification(MediaService service) throws RemoteException {
        super(service);
    }

    /**
     * Rebuilds the media style bound to the session token on every call. When the service has no
     * metadata, nothing is loaded and the notification is left as it was.
     */
    @Override
    public synchronized void createNotification() {

        mNotificationMediaStyle = new MediaStyle();
        mNotificationMediaStyle.setMediaSession(mMediaService.getMediaSession().getSessionToken());

        MediaMetadataCompat mediaMetadata = mMediaService.getMediaMetadata();
        if (mediaMetadata != null) {
            // The art URI is a template; for example ".../${width}/${ratio}/a.jpg" becomes
            // ".../256/1x1/a.jpg", a square 256-pixel image for the large icon.
            String urlToLoad = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
                    .replace("${width}", "256")
                    .replace("${ratio}", "1x1");
            GlideRequest<Bitmap> requestBuilder = GlideApp.with(CBCListenApplication.getContext())
                    .asBitmap()
                    .load(Uri.parse(urlToLoad));

            // Both callbacks return true, which tells Glide the event is handled so the target is
            // not notified. The bitmap reaches the notification only through these calls.
            requestBuilder.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    LOGD(TAG, "onLoadFailed");
                    // On failure a bundled square placeholder is decoded, so the notification is
                    // still posted without the remote art.
                    Bitmap bitmap = BitmapFactory.decodeResource(CBCListenApplication.getContext().getResources(), R.drawable.default_image_square_small);
                    createAndStartNotificationWithImage(bitmap);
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

    /**
     * Hands all building and posting to the main-thread executor, so the work runs there whichever
     * thread Glide reports on.
     */
    private void createAndStartNotificationWithImage(Bitmap bitmap) {
        // Run on main thread
        AppExecutors.getInstance().mainThread().execute(new Runnable() {

            @Override
            public void run() {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mMediaService, CHANNEL_ID);

                // Stays 0 because each branch below adds exactly one action, so the compact view
                // shows that single button.
                int playPauseButtonPosition = 0;

                NotificationCompat.Action action1 = createAction(R.drawable.ic_listen_stop_notification,
                        "Pause", mPausePendingIntent);

                NotificationCompat.Action action2 = createAction(R.drawable.ic_listen_play_notification,
                        "Play", mPlayPendingIntent);

                //Disabled icons
                NotificationCompat.Action playDisabledAction = createAction(R.drawable.ic_listen_play_player_disabled,
                        "PlayDisabled", null);

                // Neither disabled action has a PendingIntent, so tapping one sends nothing.
                NotificationCompat.Action pauseDisabledAction = createAction(R.drawable.ic_listen_pause_notification_disabled,
                        "PauseDisabled", null);

                //Check for internet connection
                boolean isNetworkAvailable = NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext());

                // Reads the playing state from the application-wide media service rather than
                // mMediaService, and treats a null service as not playing.
                boolean isPlaying = CBCListenApplication.getMediaService() != null ? CBCListenApplication.getMediaService().isPlaying() : false;

                // With actions enabled, playing shows Pause even when offline, paused with a
                // network shows Play, and paused offline shows a disabled Play. When AudioPlayer
                // disables actions, the disabled icon that matches the current state is shown
                // instead.
                if (!AudioPlayer.getInstance(CBCListenApplication.getContext()).getDisableNotificationAction()) {
                    if (isPlaying) {
                        notificationBuilder.addAction(action1); //pause action regardless for internet connection
                        playPauseButtonPosition = 0;

                    } else {
                        //Has internet connection
                        if (isNetworkAvailable) {
                            notificationBuilder.addAction(action2);
                        } else {
                            notificationBuilder.addAction(playDisabledAction); //Disabled play button
                        }
                        playPauseButtonPosition = 0;

                    }
                } else {
                    if (isPlaying) {
                        notificationBuilder.addAction(pauseDisabledAction);
                    } else {
                        notificationBuilder.addAction(playDisabledAction);
                    }
                }

                mNotificationMediaStyle.setShowActionsInCompactView(playPauseButtonPosition);
                if (mMediaService.getMediaMetadata() != null) {
                    notificationBuilder.setContentTitle(mMediaService.getMediaMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));
                    notificationBuilder.setContentText(mMediaService.getMediaMetadata().getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
                    notificationBuilder.setSubText(mMediaService.getMediaMetadata().getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
                }

                // Ongoing follows mIsPlaying as set by onShowNotification, so a paused
                // notification can be dismissed. Public visibility shows the full content on the
                // lock screen.
                notificationBuilder
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setLargeIcon(bitmap)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setShowWhen(false)
                        .setOngoing(mIsPlaying)
                        .setStyle(mNotificationMediaStyle);

                Intent intent = new Intent(mMediaService, MainActivity.class);
                // Tapping the body opens MainActivity. FLAG_UPDATE_CURRENT reuses the
                // request-code-100 PendingIntent with this Intent.
                notificationBuilder.setContentIntent(PendingIntent.getActivity(mMediaService, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

                // While playing, the service is promoted to the foreground only once.
                // isForegroundService is set only after startForeground returns, so a failed
                // attempt is tried again on the next rebuild.
                if (isPlaying) {
                    if (!isForegroundService) {
                        LOGD(TAG, "was not ForegroundService -- startForegroundService");
                        try {
                            ContextCompat.startForegroundService(CBCListenApplication.getContext(),
                                    new Intent(CBCListenApplication.getContext(), MediaService.class));
                            mMediaService.startForeground(NOTIFICATION_ID, notificationBuilder.build());
                            isForegroundService = true;
                        } catch (Exception exp) {
                            // The failure is logged as a Firebase debugging event instead of being
                            // thrown, and the notification is still posted below.
                            FirebaseEvents.INSTANCE.logEvent(FirebaseEvents.Event.DEBUGGING, TAG, "startForegroundService: " + exp.getLocalizedMessage());
                        }
                    }
                }
                // If not playing, leave the foreground state but keep the notification
                else {
                    // stopForeground keeps the notification and clears the flag. The notification
                    // is then re-posted so it stays visible while no longer pinning the service.
                    if (isForegroundService) {
                        stopForeground();
                        mNotificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
                    }
                }

                // Posting under NOTIFICATION_ID replaces the earlier notification, including the
                // one attached by startForeground, rather than adding another.
                mNotificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
            }

        });

    }
}
