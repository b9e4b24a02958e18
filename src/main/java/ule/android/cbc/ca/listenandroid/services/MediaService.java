/*
 * Runs audio playback as a bound and started Android service. Intents sent to onStartCommand pick
 * a playback manager (live, program audio or music playlist) and a matching notification. The
 * manager then reports back through the PlaybackServiceCallback methods, which hand the stream to
 * the shared AudioPlayer or to a Google Cast session. ExoPlayer state changes arrive in
 * onPlayerStateChanged, which mirrors them into the MediaSession, the notification, analytics and
 * the manager's UI state, and moves on to the next item when a track ends. Pausing or stopping
 * arms two delayed handlers: if playback has not resumed, one drops the foreground state after 0.5
 * s and the other stops and unbinds the service after 10 min. Network loss, player errors and
 * reconnects share a set of flags that decide whether playback restarts by itself, and play
 * history and resume positions are written as content is retrieved or paused.
 */
package ule.android.cbc.ca.listenandroid.services;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.service.notification.StatusBarNotification;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.comscore.Analytics;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.RecentlyPlayedClip;
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.PlayHistoryRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew;
import ule.android.cbc.ca.listenandroid.data.entity.StreamMetadata;
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PlayHistory;
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream;
import ule.android.cbc.ca.listenandroid.notification.LiveMediaNotification;
import ule.android.cbc.ca.listenandroid.notification.MediaNotification;
import ule.android.cbc.ca.listenandroid.notification.MusicMediaNotification;
import ule.android.cbc.ca.listenandroid.notification.ProgramAudioMediaNotification;
import ule.android.cbc.ca.listenandroid.personalization.sleep_timer.SleepTimerValues;
import ule.android.cbc.ca.listenandroid.player.AudioPlayer;
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager;
import ule.android.cbc.ca.listenandroid.player.manager.MusicPlaybackManager;
import ule.android.cbc.ca.listenandroid.player.manager.PlaybackManager;
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager;
import ule.android.cbc.ca.listenandroid.program.utils.ProgramInformationManager;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.AppSettings;
import ule.android.cbc.ca.listenandroid.utils.DataChecker;
import ule.android.cbc.ca.listenandroid.utils.ListenKeys;
import ule.android.cbc.ca.listenandroid.utils.LocationProvider;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.utils.MediaButtonIntentReceiver;
import ule.android.cbc.ca.listenandroid.utils.SkipTimerWorker;
import ule.android.cbc.ca.listenandroid.utils.SuperUserHandler;
import ule.android.cbc.ca.listenandroid.utils.analytics.MediaTrackingManager;
import ule.android.cbc.ca.listenandroid.utils.network.ConnectivityReceiver;

/**
 * Hilt injects the two repositories through the generated Hilt_MediaService base. The four
 * implemented interfaces make this one object the player listener, the load-error listener, the
 * playback manager's callback and the connectivity listener, so all of those events land on the
 * same fields below.
 */
@AndroidEntryPoint
public class MediaService extends Hilt_MediaService implements
        Player.Listener, AudioPlayer.OnLoadErrorListener,
        PlaybackManager.PlaybackServiceCallback,
        ConnectivityReceiver.ConnectivityReceiverListener {
    private static final String TAG = MediaService.class.getSimpleName();

    /**
     * Every action constant below is this prefix plus a suffix, and onStartCommand matches them by
     * exact string equality, so a sender must use these constants unchanged.
     */
    public static final String LISTEN_PACKAGE_NAME = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid";

    // ACTIONS
    public static final String ACTION_PAUSE = LISTEN_PACKAGE_NAME + ".pause";
    public static final String ACTION_PLAY_LIVE_STREAM = LISTEN_PACKAGE_NAME + ".play.livestream";
    public static final String ACTION_PLAY_PROGRAM_AUDIO = LISTEN_PACKAGE_NAME + ".play.programaudio";
    public static final String ACTION_PLAY_PLAYLIST = LISTEN_PACKAGE_NAME + ".play.playlist";

    public static final String ACTION_RESUME = LISTEN_PACKAGE_NAME + ".resume";
    public static final String ACTION_STOP = LISTEN_PACKAGE_NAME + ".stop";
    public static final String ACTION_CANCEL = LISTEN_PACKAGE_NAME + ".cancel";
    /**
     * ACTION_SKIP, ACTION_REWIND and ACTION_TOGGLE_PAUSE have no case in onStartCommand. An intent
     * carrying one of them reaches default, after the position saving and live-tracking check that
     * run before the switch.
     */
    public static final String ACTION_SKIP = LISTEN_PACKAGE_NAME + ".skip";

    public static final String ACTION_REWIND = LISTEN_PACKAGE_NAME + ".rewind";

    public static final String ACTION_TOGGLE_PAUSE = LISTEN_PACKAGE_NAME + ".togglepause";

    /**
     * Worked values: STOP_DELAY is 60000 * 10 = 600000 ms, and STOP_DELAY_NOTIFICATION is 1000 / 2
     * = 500 ms. The integer division is exact here.
     */
    private static final int ONE_MINUTE_IN_MS = 1000 * 60;
    private static final int ONE_SECOND_IN_MS = 1000;

    // TIME BASED STOP FOR PLAYER (10 min)
    private static final int STOP_DELAY = ONE_MINUTE_IN_MS * 10; // 10 min

    // TIME BASED STOP FOR NOTIFICATION (0.5 sec)
    private static final int STOP_DELAY_NOTIFICATION = ONE_SECOND_IN_MS / 2; // 0.5 sec

    /**
     * 15000 ms. After a network loss or a player error, startAutoResumeTimer clears
     * mShouldAutoResume once this window ends, so a reconnect after that does not restart
     * playback.
     */
    private static final long RESUME_ON_RECONNECT_WINDOW = TimeUnit.SECONDS.toMillis(15);

    /**
     * isAllowedToSkip compares the stored skip count against this value for music tracks.
     */
    public static final int MAX_SKIP = 6;

    private WifiManager.WifiLock mWifiLock;

    private MediaSessionCompat mMediaSession;
    /**
     * One builder is reused for every session state update. Actions set on it, such as the wider
     * set from updateSessionForProgramAudio, stay in every later build until they are set again.
     */
    private PlaybackStateCompat.Builder mStateBuilder;

    private PowerManager.WakeLock mWakeLock;

    /**
     * Set once a live stream has been reported by trackStreamEvent. LiveStreamedAnalyticsHandler
     * clears it 10 min later, and onStartCommand clears it when a different stream id arrives.
     */
    private boolean mLiveStreamTracked = false;

    private CastSession mCastSession;
    /**
     * When true, start, pause, seekTo, getDuration, getCurrentPosition, isPlaying and isPaused go
     * to the cast session's remote client instead of mAudioPlayer.
     */
    private boolean mCastConnected = false;

    /**
     * Set on a music end with no network, on a live network loss, and on a player error while
     * playing. It stays true for the 15 s window and is read by onNetworkConnectionChanged to
     * decide whether to restart.
     */
    private boolean mShouldAutoResume;

    /**
     * Set true here only when a cast session reaches STATE_ENDED and the service skips on. It is
     * otherwise only read and written through its getter and setter.
     */
    private boolean mShouldContinue = false;

    private MediaNotification mMediaNotification;
    private MediaTrackingManager mMediaTrackingManager = MediaTrackingManager.INSTANCE;
    private ConnectivityReceiver mConnectivityReceiver = new ConnectivityReceiver(this);

    /**
     * Handles the "action_reconnect_playback" broadcast that onPlayerError sends, and rebuilds
     * local playback from the current manager's stream.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    case "action_reconnect_playback":
                        // The player is torn down before the timers are armed and the locks
                        // dropped. The timers armed here are cancelled once the player reaches
                        // READY while playing, and if it never does, the 10 min stop still fires.
                        releaseMediaPlayer();
                        runDelayedHandlers();
                        releaseLocks();
                        releaseMediaPlayer();
                        // The stream and download details are handed to the player again after the
                        // release, so that start() prepares the same content.
                        if(mAudioPlayer != null && mPlaybackManager != null && mPlaybackManager.getStream() != null) {
                            mAudioPlayer.setStream(mPlaybackManager.getStream());
                            if (mPlaybackManager instanceof ProgramAudioPlaybackManager) {
                                String filename = ((ProgramAudioPlaybackManager) mPlaybackManager).getFilename();
                                boolean isDownloaded = ((ProgramAudioPlaybackManager) mPlaybackManager).getIsDownloaded();
                                mAudioPlayer.setIsDownloaded(filename, isDownloaded);
                            }
                        }
                        // If the manager or its stream is null, start() goes to releaseFromError
                        // instead of preparing the player.
                        start();
                        break;
                }
            }
        }
    };

    /**
     * Replaced by each play action in onStartCommand. Its concrete type, checked with instanceof
     * throughout, selects the live, music or program-audio behaviour.
     */
    private PlaybackManager mPlaybackManager;
    /**
     * Stored by onMusicPlaylistRetrieved. onSongRetrieved only proceeds when the manager's current
     * audio id matches it, ignoring case.
     */
    private String mCurrentPlaylistId;
    private AudioPlayer mAudioPlayer;
    /**
     * When true, ACTION_PLAY_PLAYLIST returns early and onLiveProgramUpdated does nothing.
     * onSongRetrieved clears it after only refreshing the UI instead of starting playback.
     */
    private boolean mCancelRequest;
    /**
     * Holds ExoPlayer Player.STATE_* values written by onPlayerStateChanged. stopAllPlayback,
     * onPlayerError and the music branch of releaseMediaPlayer force it to STATE_IDLE.
     */
    private int mPlaybackState;
    /**
     * Set by releaseFromError. It is cleared by start() on the local path and by STATE_READY.
     * While set, updateSkipCount does not count skips.
     */
    private boolean mPlayerInErrorState;

    /**
     * Returned to ordinary binders by onBind. Browser clients get the MediaBrowserServiceCompat
     * binder instead.
     */
    private final IBinder mBinder = new MediaServiceBinder();
    /**
     * Set when a music track ends with no network. It makes onNetworkConnectionChanged advance to
     * the next track and makes onSongRetrieved refresh the UI for it.
     */
    private boolean mStateEndedWithNoNetwork;

    /**
     * Counts consecutive reconnect attempts in onPlayerError. It is reset to 0 when the player
     * reaches READY with playWhenReady, or after the fourth consecutive error.
     */
    private int mPlayerErrorRetryCount = 0;

    @Inject
    ClipRepositoryNew clipRepo;

    @Inject
    PlayHistoryRepository playHistoryRepository;

    /**
     * These handlers use the no-argument Handler constructor, so they post to the looper of the
     * thread that builds the service.
     */
    private final DelayedStopHandler mDelayedStopHandler = new DelayedStopHandler(this);

    private final DelayedNotificationHandler mDelayedNotificationHandler = new DelayedNotificationHandler(this);

    private final LiveStreamedAnalyticsHandler mLiveStreamedHandler = new LiveStreamedAnalyticsHandler(this);

    /**
     * Runs on every connectivity change. The music branch resumes a playlist that ended offline or
     * was cut off within the auto-resume window. Any other manager is simply restarted when the
     * window is still open.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected && mPlaybackManager instanceof MusicPlaybackManager) {
            if (mStateEndedWithNoNetwork) {
                // Example: if the track at index 4 ended with no network, index 5 is set and its
                // URL is fetched.
                int updatedIndex = ((MusicPlaybackManager) mPlaybackManager).getCurrentTrackIndex() + 1;
                ((MusicPlaybackManager) mPlaybackManager).setCurrentTrackIndex(updatedIndex);
                ((MusicPlaybackManager) mPlaybackManager).getNextTrackUrl();
                // When the 15 s window has expired, mShouldAutoResume is false, so the cancel
                // request becomes true. onSongRetrieved then only refreshes the UI for the new
                // track and does not start it.
                setCancelRequest(!mShouldAutoResume);
            } else if (mShouldAutoResume) {
                LogUtils.LOGD(TAG, "onNetworkConnectionChanged - reconnected within 145 sec - resume track");
                ((MusicPlaybackManager) mPlaybackManager).getNextTrackUrl();
            }
            // The window is used up by this reconnect, whichever branch ran.
            mShouldAutoResume = false;

        } else if (isConnected && mShouldAutoResume) {
            // This branch runs on a reconnect while the auto-resume flag is set and the music
            // branch above was not taken.
            start();
        }

        // Refreshes an existing or needed notification so its buttons match the current play
        // state.
        if (isPlaying() || notificationExists()) {
            showNotification(isPlaying());
        }
    }

    /**
     * getActiveNotifications exists only from API 23, so older devices are treated as always
     * having the notification.
     */
    public boolean notificationExists() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        StatusBarNotification[] activeNotifications = mMediaNotification.getNotificationManager().getActiveNotifications();
        for(StatusBarNotification sbn : activeNotifications) {
            // Matches only an active notification posted with id 100.
            if(sbn.getId() == 100)
                return true;
        }

        return false;
    }

    /**
     * Gives in-process clients direct access to this service instance.
     */
    public class MediaServiceBinder extends Binder {
        public MediaService getService() {
            return MediaService.this;
        }
    }

    /** Called when the media service is created. */
    @Override
    public void onCreate() {
        super.onCreate();

        // The session is created first so that the session token is set before anything else runs.
        setupMediaSession();

        LogUtils.LOGD(TAG, "onCreate");

        // get audio player instance
        mAudioPlayer = AudioPlayer.getInstance(CBCListenApplication.getContext());

        // handle previous skip timer work
        SkipTimerWorker.Companion.handlePreviousWork();

        // If the notification cannot be built, the error is only logged and mMediaNotification
        // keeps whatever value it had.
        try {
            mMediaNotification = new MediaNotification(this);
            mMediaNotification.registerNotificationReceiver();
            // Notification channels are required from Android O onward, so the channel is only
            // created there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mMediaNotification.createNotificationChannel();
            }
        } catch (RemoteException r) {
            LogUtils.LOGE(TAG, "Error initializing notification...: " + r.getLocalizedMessage());
        }

        try {
            // Both receivers are unregistered in onDestroy. There, an IllegalArgumentException for
            // one that was never registered is caught.
            registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registerReceiver(mMessageReceiver, new IntentFilter("action_reconnect_playback"));
        } catch (IllegalStateException i) {
            LogUtils.LOGE(TAG, "Error registering receivers: " + i.getLocalizedMessage());
        }
    }

    public void setCastSession(CastSession session) {
        mCastSession = session;
    }

    public CastSession getCastSession() {
        return mCastSession;
    }

    /**
     * Controls which transport the playback methods use. It must be set to true only while
     * mCastSession holds a session, because several getters dereference that session without a
     * null check.
     */
    public void setCastConnected(boolean isCastContent) {
        mCastConnected = isCastContent;
    }

    /**
     * The second argument tells the notification whether the player is currently buffering.
     */
    public void showNotification(boolean showWhenPaused) {
        LogUtils.LOGD(TAG, "showNotification");
        if (mMediaNotification != null) {
            mMediaNotification.onShowNotification(showWhenPaused, mPlaybackState == Player.STATE_BUFFERING);
        }
    }

    /**
     * Builds the MediaSession that receives hardware and system media buttons. It publishes the
     * session token that MediaBrowserServiceCompat needs, and starts with only play and play/pause
     * actions.
     */
    private void setupMediaSession() {
        // Start a new MediaSession
        ComponentName receiver = new ComponentName(getApplicationContext(), MediaButtonIntentReceiver.class);
        // The explicit component makes the media-button PendingIntent go to
        // MediaButtonIntentReceiver.
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(receiver);

        // Create a PendingIntent for the MediaButtonReceiver
        PendingIntent mbrIntent = PendingIntent.getBroadcast(
                getApplicationContext(), 0, mediaButtonIntent,
                PendingIntent.FLAG_IMMUTABLE);

        // The initial actions are only play and play/pause. Seek and skip actions are added later
        // for program audio.
        mStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(
                        PlaybackStateCompat.ACTION_PLAY |
                                PlaybackStateCompat.ACTION_PLAY_PAUSE);

        mMediaSession = new MediaSessionCompat(this, getString(R.string.app_name),
                receiver, mbrIntent);
        // Button events are routed to MediaButtonIntentReceiver.handleIntent, and seeks from the
        // system controls go to this service's seekTo, which picks the cast or local player.
        mMediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                LogUtils.LOGD(TAG, "MediaSessionCompat onMediaButtonEvent action: " + mediaButtonEvent.getAction());
                return MediaButtonIntentReceiver.handleIntent(MediaService.this, mediaButtonEvent);
            }

            @Override
            public void onSeekTo(long pos) {
                super.onSeekTo(pos);
                seekTo(pos);
            }
        });

        mMediaSession.setMediaButtonReceiver(mbrIntent);
        mMediaSession.setPlaybackState(mStateBuilder.build());

        // MediaBrowserServiceCompat requires the session token to be set before browser clients
        // can connect.
        setSessionToken(mMediaSession.getSessionToken());

        // Set the session active
        mMediaSession.setActive(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Browser clients binding with the MediaBrowserService action get the library's binder.
        // Any other bind gets MediaServiceBinder.
        if ("android.media.browse.MediaBrowserService".equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return mBinder;
    }

    /**
     * Called when a client calls {@link android.content.Context#startService(Intent)}.
     * Will be processed using the fire and forget pattern and lifetime management of the
     * Service will be done internally. Clients may start the service to keep it alive even
     * after unbinding from the service
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Before the action switch, the current state is updated for the outgoing content. Program
        // audio has its position saved, and a live stream has its tracking reset when the incoming
        // stream id differs.
        LogUtils.LOGD(TAG, "onStartCommand");
        // With START_STICKY, the system can restart the service with a null intent, which then
        // does nothing but return START_STICKY.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // String.equalsIgnoreCase(null) is false, so an intent without a "stream_id"
                // extra, such as a pause, also counts as a different stream and resets live
                // tracking.
                if (mPlaybackManager != null) {
                    if (mPlaybackManager instanceof ProgramAudioPlaybackManager) {
                        ((ProgramAudioPlaybackManager) mPlaybackManager).updateSavedPosition(
                                mPlaybackManager.getCurrentAudioId(), getCurrentPosition());
                    } else if (mPlaybackManager instanceof LivePlaybackManager &&
                            !mPlaybackManager.getCurrentAudioId().equalsIgnoreCase(intent.getStringExtra("stream_id"))) {
                        mLiveStreamTracked = false;
                        stopLiveStreamHandler();
                    }
                }

                switch (action) {
                    case ACTION_STOP:
                        LogUtils.LOGE(TAG, "ACTION_STOP");
                        // A buffering player is torn down first, then paused, and the full stop
                        // sequence releases the player, arms the timers and drops the locks.
                        if ((mPlaybackState == Player.STATE_BUFFERING)) {
                            stopAllPlayback();
                        }
                        mShouldAutoResume = false;
                        pause();
                        handleStopAndCancelAction();

                        break;
                    // Same teardown as stop, but without pause(), and the notification then stops
                    // the foreground state and the service.
                    case ACTION_CANCEL:
                        LogUtils.LOGD(TAG, "ACTION_ CANCEL");
                        handleStopAndCancelAction();
                        mMediaNotification.stopForegroundAndSelf();
                        break;
                    case ACTION_RESUME:

                        LogUtils.LOGE(TAG, "ACTION_RESUME");
                        // When a SAS query is pending, this path only issues the query and does
                        // not call start().
                        if (mMediaTrackingManager.getShouldQueryForSas()) {
                            LogUtils.LOGD(TAG, "query for SAS");
                            mMediaTrackingManager.setShouldQueryForSas(false);
                            mMediaTrackingManager.querySASForID();
                        } else {
                            start();
                            if (mPlaybackManager instanceof ProgramAudioPlaybackManager) {
                                mMediaTrackingManager.handleMediaEvent(CBCListenApplication.getContext().getString(R.string.heartbeat_event_played));
                                mMediaTrackingManager.resetTimerForPing();
                            }
                        }
                        break;
                    case ACTION_PAUSE:

                        LogUtils.LOGE(TAG, "ACTION_PAUSE");
                        // While buffering, the player is fully stopped before pausing. Auto-resume
                        // is turned off so that a later reconnect does not restart playback.
                        if (mPlaybackState == Player.STATE_BUFFERING) {
                            stopAllPlayback();
                        }
                        mShouldAutoResume = false;
                        pause();
                        if (mPlaybackManager instanceof ProgramAudioPlaybackManager) {
                            mMediaTrackingManager.handleMediaEvent(CBCListenApplication.getContext().getString(R.string.heartbeat_event_paused));
                            MediaTrackingManager.INSTANCE.setTimerForPing();
                        }

                        // The player is released and the timers and locks handled unless
                        // mPlaybackState equals PlaybackStateCompat.STATE_PLAYING after pause().
                        if (mPlaybackState != PlaybackStateCompat.STATE_PLAYING) {
                            releaseMediaPlayer();
                            runDelayedHandlers();
                            releaseLocks();
                        }

                        break;
                    case ACTION_PLAY_LIVE_STREAM:
                        LogUtils.LOGD(TAG, "ACTION_PLAY_LIVE_STREAM");
                        // Resets the player and analytics before switching content, so the values
                        // from the previous stream are not carried over.
                        mAudioPlayer.resetPlayerValues();
                        resetAnalytics();

                        try {
                            // The old notification receiver is unregistered before a live-specific
                            // notification replaces it. The same swap is repeated for program
                            // audio and music.
                            if (mMediaNotification != null && mMediaNotification.getIsReceiverRegistered()) {
                                unregisterReceiver(mMediaNotification);
                                mMediaNotification = null;
                            }
                            mMediaNotification = new LiveMediaNotification(this);
                            mMediaNotification.registerNotificationReceiver();
                        } catch (RemoteException r) {
                            LogUtils.LOGE(TAG, "Error initializing notification...: " + r.getLocalizedMessage());
                        }

                        // Writes the stream title and network id to preferences before the live
                        // manager is built.
                        saveLiveInfoPrefs(intent);
                        releaseMediaPlayer();

                        // The current tracking flag is passed on so the new manager knows whether
                        // this stream was already reported.
                        mPlaybackManager = new LivePlaybackManager(this,
                                intent.getStringExtra("stream_id"),
                                mLiveStreamTracked,
                                intent.getStringExtra("player_stream_tracking_feature_position"));

                        mPlaybackManager.cancelResumeFromLastPlayedPosition();
                        break;
                    case ACTION_PLAY_PROGRAM_AUDIO:
                        LogUtils.LOGD(TAG, "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio clipID: " + intent.getStringExtra("program_clip_clip_id"));
                        mAudioPlayer.resetPlayerValues();
                        releaseMediaPlayer();
                        resetAnalytics();

                        // Playlist clips get the whole parcelled list. A missing list becomes an
                        // empty list, and a missing tracking position becomes "".
                        if (intent.getBooleanExtra("clip_from_playlist", false)) {
                            String trackingPosition = (intent.getStringExtra("player_stream_tracking_feature_position") != null ?  intent.getStringExtra("player_stream_tracking_feature_position") : "");
                            List<ProgramAudioStream> programAudioStreams = intent.getParcelableArrayListExtra("on_demand_playlist");
                            if (programAudioStreams == null) {
                                programAudioStreams = Collections.emptyList();
                            }

                            // For program audio, the manager is created before the notification
                            // swap below, which is the reverse of the live order.
                            mPlaybackManager = new ProgramAudioPlaybackManager(this, intent, programAudioStreams, trackingPosition);
                        } else {
                            String trackingPosition = (intent.getStringExtra("player_stream_tracking_feature_position") != null ?  intent.getStringExtra("player_stream_tracking_feature_position") : "");
                            mPlaybackManager = new ProgramAudioPlaybackManager(this,
                                    intent.getStringExtra("program_clip_clip_id"),
                                    intent.getStringExtra("program_clip_show_id"),
                                    trackingPosition);
                        }

                        try {
                            if (mMediaNotification != null && mMediaNotification.getIsReceiverRegistered()) {
                                unregisterReceiver(mMediaNotification);
                                mMediaNotification = null;
                            }

                            mMediaNotification = new ProgramAudioMediaNotification(this);
                            mMediaNotification.registerNotificationReceiver();
                        } catch (RemoteException r) {
                            LogUtils.LOGE(TAG, "Error initializing notification...: " + r.getLocalizedMessage());
                        }
                        break;
                    case ACTION_PLAY_PLAYLIST:
                        LogUtils.LOGE(TAG, "ACTION_PLAY_PLAYLIST mCancelRequest " + mCancelRequest);
                        // When music content is not allowed, nothing is reset, and only a
                        // broadcast asks the UI to block the content.
                        if (LocationProvider.INSTANCE.isMusicContentAllowed().getValue()) {
                            mAudioPlayer.resetPlayerValues();
                            resetAnalytics();

                            // Player values and analytics are already reset at this point, but a
                            // pending cancel request stops the new manager from being created.
                            if (mCancelRequest) {
                                return START_STICKY;
                            }

                            releaseMediaPlayer();
                            // A missing index extra means playback starts from track 0.
                            int index =  intent.getIntExtra("music_playlist_index", 0);

                            mPlaybackManager = new MusicPlaybackManager(this,
                                    intent.getBooleanExtra("music_continue_playlist", true),
                                    intent.getStringExtra("player_stream_tracking_feature_position"));

                            // Either restores the playlist saved in preferences or fetches the
                            // lineup playlist by id. The start index is applied after either
                            // fetch.
                            if (intent.getBooleanExtra("music_playlist_retrieve", false)) {
                                ((MusicPlaybackManager) mPlaybackManager).fetchMusicPlaylistFromPrefs();
                            } else {
                                ((MusicPlaybackManager) mPlaybackManager).fetchLineupPlaylist(
                                        intent.getStringExtra("music_lineup_playlist_id"));
                            }
                            ((MusicPlaybackManager) mPlaybackManager).setCurrentTrackIndex(index);

                            try {
                                if (mMediaNotification != null && mMediaNotification.getIsReceiverRegistered()) {
                                    unregisterReceiver(mMediaNotification);
                                    mMediaNotification = null;
                                }
                                mMediaNotification = new MusicMediaNotification(this);
                                mMediaNotification.registerNotificationReceiver();
                            } catch (RemoteException r) {
                                LogUtils.LOGE(TAG, "Error initializing notification...: " + r.getLocalizedMessage());
                            }
                        } else {
                            CBCListenApplication.getContext().sendBroadcast(new Intent("action_block_location_restricted_content"));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed. That is why a
        // null intent is handled above.
        return START_STICKY;
    }

    /**
     * The same steps ACTION_STOP runs, without its buffering check. It is used when the sleep
     * timer ends a live program.
     */
    private void stop() {
        mShouldAutoResume = false;
        pause();
        handleStopAndCancelAction();
    }

    /**
     * Stops playback, ends analytics pings and SAS state, releases the player, then arms the
     * delayed timers so the service still winds down if nothing restarts it.
     */
    private void handleStopAndCancelAction() {
        stopAllPlayback();
        mMediaTrackingManager.stopPing();
        mMediaTrackingManager.resetTimerForPing();
        mMediaTrackingManager.resetSASResponse();
        mMediaTrackingManager.setAppSessionPing();
        releaseMediaPlayer();
        runDelayedHandlers();
        releaseLocks();
    }

    /**
     * Called at the start of each play action, so pings for the old content stop before new
     * content is set.
     */
    private void resetAnalytics() {
        mMediaTrackingManager.clearCurrentContent();
        mMediaTrackingManager.stopPing();
    }

    /**
     * Releases the shared AudioPlayer instance without clearing the field. Later calls reach the
     * same object, which start() prepares again.
     */
    private void releaseMediaPlayer() {

        if (mAudioPlayer != null) {
            mAudioPlayer.removeListeners();
            mAudioPlayer.stop();
            mAudioPlayer.release();
        }

        // Only music playback has its state forced to IDLE here. Other managers keep the last
        // state that onPlayerStateChanged reported.
        if (getPlaybackManager() instanceof MusicPlaybackManager) {
            mPlaybackState = Player.STATE_IDLE;
        }
    }

    /**
     * Records which live stream is shown. The title goes under a radio or a music key depending on
     * the network id, and both values are also written as the active live stream.
     */
    private void saveLiveInfoPrefs(Intent intent) {
        String streamTitle = intent.getStringExtra("live_active_stream_title");
        String networkId = intent.getStringExtra("network_id");

        SharedPreferences.Editor editor = CBCListenApplication.getSharedPreferences().edit();
        // Example: network id "1" with title T writes displayed_radio_stream = T. Any other id
        // writes displayed_music_stream = T instead.
        if (networkId.equals("1")) {
            editor.putString("displayed_radio_stream", streamTitle);
        } else {
            editor.putString("displayed_music_stream", streamTitle);
        }
        editor.putString("live_active_stream_title", streamTitle);
        editor.putString("live_active_network_id", networkId);
        editor.apply();

    }

    /**
     * Clears pending messages before scheduling, so each call restarts both timers: the foreground
     * drop after 500 ms and the service stop after 600000 ms.
     */
    private void runDelayedHandlers() {
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        mDelayedStopHandler.sendEmptyMessageDelayed(0, STOP_DELAY);
        mDelayedNotificationHandler.removeCallbacksAndMessages(null);
        mDelayedNotificationHandler.sendEmptyMessageDelayed(0, STOP_DELAY_NOTIFICATION);
    }

    /**
     * Called when the player reaches READY while playing, so neither timer fires during active
     * playback.
     */
    private void stopDelayedHandlers() {
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        mDelayedNotificationHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts or resumes the current manager's stream. With no manager or no stream, the player is
     * put into the error state instead. Locks are taken only on the local path.
     */
    public void start() {
        LogUtils.LOGD(TAG, "start()...");
        if (mPlaybackManager == null || mPlaybackManager.getStream() == null) {
            releaseFromError();
        } else {
            // On the cast path, no locks are taken and the error flag is not cleared.
            if (mCastConnected) {
                if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                    mCastSession.getRemoteMediaClient().play();
                }
            } else {
                if (mAudioPlayer != null) {
                    LogUtils.LOGD(TAG, "player prepared: "+mAudioPlayer.isPlayerPrepared()+", mPlaybackState: "+mPlaybackState);
                    // A prepared player resumes in place. An ended or unprepared player is
                    // prepared again with play-when-ready set to true.
                    if (mAudioPlayer.isPlayerPrepared() && mPlaybackState != Player.STATE_ENDED) {
                        mAudioPlayer.play();
                    } else {
                        LogUtils.LOGD(TAG, "prepare player");
                        mAudioPlayer.preparePlayer(true);
                    }
                } else {
                    if (mPlaybackManager != null && mPlaybackManager.getStream() != null) {
                        releaseMediaPlayer();
                        mAudioPlayer.setStream(mPlaybackManager.getStream());

                        if (mPlaybackManager instanceof ProgramAudioPlaybackManager) {
                            String filename = ((ProgramAudioPlaybackManager) mPlaybackManager).getFilename();
                            boolean isDownloaded = ((ProgramAudioPlaybackManager) mPlaybackManager).getIsDownloaded();
                            mAudioPlayer.setIsDownloaded(filename, isDownloaded);
                        }

                        mAudioPlayer.preparePlayer(true);
                    }
                }
                // Locks are taken whichever branch ran, and the error flag is cleared so that
                // skips count again.
                acquireLocks();
                setPlayerInErrorState(false);
            }
        }
    }

    /**
     * Pauses the active transport. Locally, a live stream is released unless an ad is playing,
     * music and program audio keep their position, and the delayed timers are armed.
     */
    public void pause() {
        LogUtils.LOGD(TAG, "pause");
        if (mCastConnected) {
            if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                mCastSession.getRemoteMediaClient().pause();
            }
        } else {
            if (mAudioPlayer != null) {
                mAudioPlayer.pause();

                if (mPlaybackManager instanceof LivePlaybackManager) {
                    // The player is released only when the ad flag is known and false. A null
                    // value keeps the player.
                    if (mAudioPlayer.getIsAdPlaying().getValue() != null && !mAudioPlayer.getIsAdPlaying().getValue()) {
                        releaseMediaPlayer();
                    }
                } else if (mPlaybackManager instanceof MusicPlaybackManager) {
                    // Music writes its position and duration to preferences, while program audio
                    // saves its position through the manager.
                    setResumeFromLastPlayedPosition();
                } else if (mPlaybackManager instanceof ProgramAudioPlaybackManager) {
                    ((ProgramAudioPlaybackManager) mPlaybackManager).updateSavedPosition(
                            mPlaybackManager.getCurrentAudioId(), getCurrentPosition());
                }
                runDelayedHandlers();
            } else {
                releaseMediaPlayer();
                runDelayedHandlers();
            }
        }
    }

    /**
     * Only music refreshes its UI state and notification here. Other managers are left unchanged.
     */
    public void renewSkips() {
        if (getPlaybackManager() instanceof MusicPlaybackManager) {
            mPlaybackManager.updateUIPlaybackState(getPlaybackState());
            mMediaNotification.createNotification();
        }
    }

    public MediaNotification getMediaNotification() {
        return mMediaNotification;
    }

    /**
     * Playlist program audio can always skip. Music can skip only while the stored skip count is
     * below MAX_SKIP and the current track is a song.
     */
    public synchronized boolean isAllowedToSkip() {
        if (getPlaybackManager() instanceof ProgramAudioPlaybackManager &&
                ((ProgramAudioPlaybackManager) getPlaybackManager()).getIsForPlaylist()) {
            return true;
        }
        // Example: with a count of 5 a song can be skipped. updateSkipCount then stores 6, and the
        // next song is refused until the count is lowered.
        return (getPlaybackManager() instanceof MusicPlaybackManager &&
                CBCListenApplication.getCurrentSkipCount() < MAX_SKIP && isTrackSong());
    }

    private boolean isTrackSong() {
        return (getPlaybackManager() instanceof MusicPlaybackManager && ((MusicPlaybackManager) getPlaybackManager()).isTrackTypeSong());
    }

    /**
     * Each skip made outside the error state adds one to "current_skip_count" in preferences.
     */
    private void updateSkipCount() {
        if (!mPlayerInErrorState) {
            int newSkipCount = CBCListenApplication.getCurrentSkipCount() + 1;
            CBCListenApplication.getSharedPreferences().edit().putInt("current_skip_count", newSkipCount).apply();
        }
    }

    /**
     * With the sleep timer set to end of program, a skip only turns the timer off. Otherwise music
     * advances by one track and program audio moves to its next item.
     */
    public void skipToNext() {
        LogUtils.LOGD(TAG, "skipToNext()...");
        if (SleepTimerService.Companion.getSelectedTimerLiveData().getValue() != SleepTimerValues.END_PROGRAM) {
            if (getPlaybackManager() instanceof MusicPlaybackManager) {
                // When casting, the skip allowance is bypassed and nothing is counted. The timer,
                // the dialog broadcast and the count update are skipped too.
                if (isAllowedToSkip() || mCastConnected) {

                    if (!mCastConnected) {
                        // Starts the skip timer worker with the value 1 for each counted skip.
                        SkipTimerWorker.Companion.initSkipTimerWorker(1);

                        if (!CBCListenApplication.hasSkipDialogBeenShown()) {
                            CBCListenApplication.getContext().sendBroadcast(new Intent("action_show_skip_dialog"));
                        }
                        updateSkipCount();
                    }
                    // Stop the current track to avoid overlapping audio
                    pause();
                    releaseMediaPlayer();

                    // The index is advanced and the next URL fetched after the player is released.
                    // No start() call is made here.
                    int updatedIndex = ((MusicPlaybackManager) getPlaybackManager()).getCurrentTrackIndex() + 1;
                    mMediaTrackingManager.handleMediaEvent(CBCListenApplication.getContext().getString(R.string.heartbeat_event_skipped), CBCListenApplication.getContext().getString(R.string.heartbeat_component_media_chapter));
                    ((MusicPlaybackManager) getPlaybackManager()).setCurrentTrackIndex(updatedIndex);
                    ((MusicPlaybackManager) getPlaybackManager()).getNextTrackUrl();
                }
            } else if (getPlaybackManager() instanceof ProgramAudioPlaybackManager) {
                // Stop the current track to avoid overlapping audio
                pause();
                releaseMediaPlayer();

                ((ProgramAudioPlaybackManager) getPlaybackManager()).getNextProgramAudio();
            }
        } else {
            // Posted rather than set, so the timer change reaches observers through the main
            // thread.
            SleepTimerService.Companion.getSelectedTimerLiveData().postValue(SleepTimerValues.OFF);
        }
    }

    /**
     * Only program audio supports going back. Within the first 3 s of a clip that is not at
     * position 0, it goes to the previous clip. In every other case it restarts the current clip.
     */
    public void skipToPrev() {
        if (mPlaybackManager instanceof ProgramAudioPlaybackManager) {
            // Example: at 2500 ms into the clip at position 2, the previous clip is loaded. At
            // 10000 ms, or in the clip at position 0, playback seeks to 0.
            if (getCurrentPosition() <= 3000 && ((ProgramAudioPlaybackManager) mPlaybackManager).getClipPosition() != 0) {
                pause();
                releaseMediaPlayer();
                ((ProgramAudioPlaybackManager) mPlaybackManager).getPreviousProgramAudio();
            } else {
                seekTo(0);
            }
        }
    }

    /**
     * A connected cast session wins; otherwise the local player is sought.
     */
    public void seekTo(long position) {
        // mCastSession must be non-null whenever mCastConnected is true, because it is
        // dereferenced before the client check.
        if (mCastConnected && mCastSession.getRemoteMediaClient() != null) {
            MediaSeekOptions.Builder builder = new MediaSeekOptions.Builder()
                    .setPosition(position)
                    .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED);
            mCastSession.getRemoteMediaClient().seek(builder.build());
        } else if (mAudioPlayer != null) {
            mAudioPlayer.seekTo(position);
        }
    }

    /**
     * The cast duration is a long narrowed to int. With no cast client and no local player, the
     * result is 0.
     */
    public int getDuration() {
        if (mCastConnected && mCastSession.getRemoteMediaClient() != null) {
            return (int) mCastSession.getRemoteMediaClient().getStreamDuration();
        } else if (mAudioPlayer != null) {
            return mAudioPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Live streams use the player's live position instead of the ordinary position.
     */
    public int getCurrentPosition () {
        if (mCastConnected && mCastSession.getRemoteMediaClient() != null) {
            return (int) mCastSession.getRemoteMediaClient().getApproximateStreamPosition();
        } else if (mAudioPlayer != null) {
            if(mPlaybackManager instanceof LivePlaybackManager) {
                return mAudioPlayer.getCurrentLivePosition();
            }
            return mAudioPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Locally this reports play-when-ready, so it is also true while buffering with the intent to
     * play.
     */
    public boolean isPlaying() {
        if (!mCastConnected) {
            return mAudioPlayer != null && mAudioPlayer.getPlayWhenReady();
        } else {
            if (mCastSession.getRemoteMediaClient() != null) {
                return mCastSession.getRemoteMediaClient().isPlaying();
            }
            return false;
        }
    }

    /**
     * Returns true only when something is playing and the current audio id equals the given one.
     * With no manager, the current id is "".
     */
    public boolean isAudioStreamPlaying(String contentId) {
        if (isPlaying()) {
            return getCurrentAudioId().equals(contentId);
        }
        return false;
    }

    public boolean isAudioStreamPaused(String contentId) {
        if (isPaused()) {
            return getCurrentAudioId().equals(contentId);
        }
        return false;
    }

    /**
     * Locally, paused means the player is READY without play-when-ready. A buffering or idle
     * player is not reported as paused.
     */
    public boolean isPaused() {
        if (!mCastConnected) {
            return mPlaybackState == Player.STATE_READY && !isPlaying();
        } else {
            if (mCastSession.getRemoteMediaClient() != null) {
                return mCastSession.getRemoteMediaClient().isPaused();
            }
        }
        return false;
    }

    public int getPlaybackState() {
        return mPlaybackState;
    }

    public boolean getCancelRequest() {
        return mCancelRequest;
    }

    public void setCancelRequest(boolean cancelRequest) {
        mCancelRequest = cancelRequest;
    }

    public PlaybackManager getPlaybackManager() {
        return mPlaybackManager;
    }

    /* Unbinding by media service */
    private void unbindMediaService() {
        ((CBCListenApplication) getApplication()).unbindMediaService();
    }

    public MediaMetadataCompat getMediaMetadata() {
        if (mPlaybackManager != null) {
            return mPlaybackManager.getMediaMetadata();
        }
        return null;
    }

    public MediaSessionCompat getMediaSession() {
        return mMediaSession;
    }

    /**
     * Each lock is released only if it is held, so this can be called repeatedly.
     */
    private void releaseLocks() {
        // Release the locks...
        if (mWifiLock != null && mWifiLock.isHeld()) {
            LogUtils.LOGD(TAG, "WifiLock is held, releasing...");
            mWifiLock.release();
        }

        if (mWakeLock != null && mWakeLock.isHeld()) {
            LogUtils.LOGD(TAG, "WakeLock is held, releasing...");
            mWakeLock.release();
        }
    }

    /**
     * The lock objects are created once and reused, so releaseLocks() sees every acquired lock.
     */
    private void acquireLocks() {
        // Lock objects are created lazily on the first start() and acquired only if they are not
        // already held.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);

        if (mWifiLock == null) {
            mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "RadioAudioWifiLock");
        }
        if (mWakeLock == null) {
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CBCListen:RadioAudioWakeLock");
        }
        // Lock the service...
        if (!mWifiLock.isHeld()) {
            LogUtils.LOGD(TAG, "No WifiLock is held, acquire one...");
            mWifiLock.acquire();
        }

        if (!mWakeLock.isHeld()) {
            LogUtils.LOGD(TAG, "No WakeLock is held, acquire one...");
            // The wake lock is taken with a 5000 ms timeout, so it releases itself 5 s later even
            // if releaseLocks never runs.
            mWakeLock.acquire(5000);
        }
    }

    /**
     * Returns "" rather than null when there is no manager, so callers can compare it with equals.
     */
    public String getCurrentAudioId() {
        if (mPlaybackManager != null) {
            return mPlaybackManager.getCurrentAudioId();
        }

        return "";
    }

    public String getCurrentStreamTitle() {
        if (mPlaybackManager == null) {
            return "";
        }

        return mPlaybackManager.getCurrentTitle();
    }

    private void setMetadata(MediaMetadataCompat metaData) {
        mMediaSession.setMetadata(metaData);
    }

    /**
     * The flags are written into the shared builder, so later setState calls keep these actions
     * for the rest of the session.
     */
    private void updateSessionForProgramAudio() {
        // Enables seeking and skip controls for program audio
        mStateBuilder.setActions(
                PlaybackStateCompat.ACTION_PLAY |
                        PlaybackStateCompat.ACTION_REWIND |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_FAST_FORWARD |
                        PlaybackStateCompat.ACTION_SEEK_TO |
                        PlaybackStateCompat.ACTION_PLAY_PAUSE);
        mMediaSession.setPlaybackState(mStateBuilder.build());

    }

    /**
     * No browsable content is offered, so every load returns a null list.
     */
    @Override
    public void onLoadChildren(String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(null);
    }

    /**
     * Program audio is ready: the session gains seek and skip actions, the metadata and stream go
     * to the player, live preferences are blanked, and playback starts locally or loads on the
     * cast device.
     */
    @Override
    public void onProgramAudioRetrieved() {
        LogUtils.LOGD(TAG, "onProgramAudioRetrieved");
        updateSessionForProgramAudio();
        setMetadata(mPlaybackManager.getMediaMetadata());

        StreamMetadata stream = mPlaybackManager.getStream();

        if (stream != null) {
            mAudioPlayer.setStream(stream);
        }

        if (mPlaybackManager instanceof ProgramAudioPlaybackManager) {
            String filename = ((ProgramAudioPlaybackManager) mPlaybackManager).getFilename();
            boolean isDownloaded = ((ProgramAudioPlaybackManager) mPlaybackManager).getIsDownloaded();
            mAudioPlayer.setIsDownloaded(filename, isDownloaded);
        }

        // Reset live preferences
        CBCListenApplication.getSharedPreferences().edit().putString("live_active_network_id", "").apply();
        // With the line above, this blanks the active live network and title, so that live is no
        // longer recorded as the current stream.
        CBCListenApplication.getSharedPreferences().edit().putString("live_active_stream_title", "").apply();

        // When casting, the media is loaded on the receiver and the local player is not started.
        if (mCastConnected) {
            mPlaybackManager.loadMedia(mCastSession, mPlaybackManager.getMediaInfo());
        } else {
            start();
        }

        // History is written only when the metadata carries a media id, with played type 113 and
        // network id "1".
        if (mPlaybackManager.getMediaMetadata() != null &&
                mPlaybackManager.getMediaMetadata().containsKey(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {

            String contentId = (String) mPlaybackManager.getMediaMetadata()
                    .getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            if (contentId != null) {
                LogUtils.LOGD(TAG, "onProgramAudioRetrieved...saveToHistory");
                saveToHistory(113, contentId, "1");
            }
        }
    }

    /**
     * Clips flagged as frequently updated are recorded under their show id with type 111, whatever
     * playedType and contentId are. Otherwise nothing is written for a null contentId. The manager
     * is read when the disk task is queued.
     */
    private void saveToHistory(int playedType, String contentId, String networkID) {
        // Both branches write on the disk executor. A frequently updated clip is checked first, so
        // it never reaches the contentId branch.
        PlaybackManager manager = getPlaybackManager();
        // Frequently updated clips are recorded against their show
        if (getPlaybackManager() instanceof ProgramAudioPlaybackManager && DataChecker.getInstance(CBCListenApplication.getContext()).checkIfClipIsFrequentlyUpdated(getPlaybackManager().getCurrentAudioId())) {
            AppExecutors.getInstance().diskIO().execute(() -> {
                playHistoryRepository.insertPlayHistory(
                        new PlayHistory(
                                ((ProgramAudioPlaybackManager) manager).getCurrentShowID(),
                                networkID,
                                111,
                                System.currentTimeMillis())
                );
                SuperUserHandler.INSTANCE.incrementPlayedCount();
                SuperUserHandler.INSTANCE.logListenedToContentType(111);
            });
        }
        else if (contentId != null) {
            AppExecutors.getInstance().diskIO().execute(() -> {
                // Also record program audio clips as recently played
                if (playedType == 113 && manager instanceof ProgramAudioPlaybackManager) {
                    // A recent-clip row is written only when the manager's stream is present. The
                    // play-history row below is written either way.
                    ProgramAudioStream stream = ((ProgramAudioPlaybackManager) manager).getStream();
                    if (stream != null) {
                        RecentlyPlayedClip recentClip = new RecentlyPlayedClip(stream);
                        recentClip.setLastPlayed(System.currentTimeMillis());
                        clipRepo.insertRecentClip(recentClip);
                    }
                }

                // Each write also increases the played count and logs the played type.
                playHistoryRepository.insertPlayHistory(
                        new PlayHistory(
                                contentId,
                                networkID,
                                playedType,
                                System.currentTimeMillis()));
                SuperUserHandler.INSTANCE.incrementPlayedCount();
                SuperUserHandler.INSTANCE.logListenedToContentType(playedType);
            });
        }
    }

    /**
     * The playlist id is kept for onSongRetrieved's check, and one history row of type 112 with an
     * empty network id is written per playlist, not per song.
     */
    @Override
    public void onMusicPlaylistRetrieved(String playlistId) {
        if (playlistId != null) {
            mCurrentPlaylistId = playlistId;
            // save to history as Playlist, not per song
            LogUtils.LOGD(TAG, "onMusicPlaylistRetrieved...saveToHistory");
            saveToHistory(112, playlistId, "");
        }
    }

    /**
     * A song's URL is ready. Cast loads it remotely. Locally it plays only if the manager's
     * current id matches the stored playlist id, and a pending cancel request turns the start into
     * a UI refresh.
     */
    @Override
    public void onSongRetrieved() {
        if (mCastConnected) {
            mPlaybackManager.loadMedia(mCastSession, mPlaybackManager.getMediaInfo());
        } else {
            // mCurrentPlaylistId must already have been set by onMusicPlaylistRetrieved when this
            // runs without cast.
            if (mCurrentPlaylistId.equalsIgnoreCase(mPlaybackManager.getCurrentAudioId())) {
                mPlaybackManager.cancelResumeFromLastPlayedPosition();

                if (mAudioPlayer == null) {
                    releaseMediaPlayer();
                }

                if (mPlaybackManager.getStream() != null) {
                    mAudioPlayer.setStream(mPlaybackManager.getStream());
                }

                // The cancel request is consumed here. The UI is refreshed only if the previous
                // track ended offline, and the new track is not started.
                if (getCancelRequest()) {
                    if (mStateEndedWithNoNetwork) {
                        updateUIForReadyTrack();
                    }
                    setCancelRequest(false);
                } else {
                    // On a normal start, the offline flag is cleared, live preferences are
                    // blanked, playback starts, and then the session metadata is updated.
                    mStateEndedWithNoNetwork = false;

                    // Reset live preferences
                    CBCListenApplication.getSharedPreferences().edit().putString("live_active_network_id", "").apply();
                    CBCListenApplication.getSharedPreferences().edit().putString("live_active_stream_title", "").apply();
                    start();

                    setMetadata(mPlaybackManager.getMediaMetadata());
                }
            }
        }
    }

    /**
     * Live stream is ready: the metadata and stream are set, playback starts or loads on the cast
     * device, and a history row of type 111 is written.
     */
    @Override
    public void onLiveRetrieved() {
        LogUtils.LOGD(TAG, "onLiveRetrieved");
        setMetadata(mPlaybackManager.getMediaMetadata());

        if(mAudioPlayer != null) {
            mAudioPlayer.setStream(mPlaybackManager.getStream());
        } else {
            releaseMediaPlayer();
            mAudioPlayer.setStream(mPlaybackManager.getStream());
        }

        if (mCastConnected) {
            mPlaybackManager.loadMedia(mCastSession, mPlaybackManager.getMediaInfo());
        } else {
            start();
        }

        // History needs a non-empty show id and a media id in the metadata. The network id is
        // taken from the same metadata.
        if (mPlaybackManager.getMediaMetadata() != null && mPlaybackManager.getMediaMetadata().getString("live_program_details_show_id") != null &&
                !mPlaybackManager.getMediaMetadata().getString("live_program_details_show_id").isEmpty() &&
                mPlaybackManager.getMediaMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            LogUtils.LOGD(TAG, "onLiveRetrieved...saveToHistory");
            saveToHistory(111,
                    mPlaybackManager.getMediaMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
                    mPlaybackManager.getMediaMetadata().getString("network_id"));

        }

    }

    /**
     * Shows the notification as paused if it exists, clears the offline flag, and pushes the
     * current player state to the UI.
     */
    private void updateUIForReadyTrack() {
        if (notificationExists()) {
            showNotification(false);
        }
        mStateEndedWithNoNetwork = false;
        mPlaybackManager.updateUIPlaybackState(getPlaybackState());
    }

    public boolean stateEndedWithNoNetwork() {
        return mStateEndedWithNoNetwork;
    }

    /**
     * Called when the live program changes. With the sleep timer set to end of program, playback
     * stops here and the timer is turned off. Otherwise the new program's metadata is published.
     */
    @Override
    public void onLiveProgramUpdated() {
        if (mCancelRequest) {
            return;
        }

        if (mPlaybackManager != null && mPlaybackManager.getMediaMetadata() != null) {
            if (SleepTimerService.Companion.getSelectedTimerLiveData().getValue() == SleepTimerValues.END_PROGRAM) {
                stop();
                SleepTimerService.Companion.getSelectedTimerLiveData().postValue(SleepTimerValues.OFF);
            } else {
                setMetadata(mPlaybackManager.getMediaMetadata());
            }
        }

        // The notification is refreshed whenever there is no cancel request, even without a
        // manager.
        showNotification(isPlaying());
    }

    /**
     * Arms the delayed timers, so the service still winds down after 10 min if nothing restarts
     * it. The player release goes through the main-thread executor. CUSTOM_STATE_ENDED is passed to
     * the UI rather than a Player state.
     */
    @Override
    public void stopAllPlayback() {
        // Timers are armed and locks dropped before the notification update, so the notification
        // reflects the stopped state.
        runDelayedHandlers();
        releaseLocks();
        showNotification(isPlaying());
        AppExecutors.getInstance().mainThread().execute(this::releaseMediaPlayer);
        if (mPlaybackManager != null) {
            mPlaybackManager.updateUIPlaybackState(ListenKeys.CUSTOM_STATE_ENDED);
        }
        // Forced to IDLE after the UI update, so isPaused reports false and start() prepares the
        // player again.
        mPlaybackState = Player.STATE_IDLE;
    }

    /**
     * Called each time the player reaches READY while playing. A live stream is reported at most
     * once per 10 min, and other content is reported on every call.
     */
    private void trackStreamEvent() {
        if (mPlaybackManager == null) {
            return;
        }

        if (mPlaybackManager instanceof LivePlaybackManager) {
            if (!mLiveStreamTracked) {
                // Example: a live stream reported at minute 0 is not reported again on rebuffers
                // until the handler clears the flag at 600000 ms.
                mLiveStreamTracked = true;
                mLiveStreamedHandler.removeCallbacksAndMessages(null);
                mLiveStreamedHandler.sendEmptyMessageDelayed(0, STOP_DELAY);

                // Not tracked here when video ads are enabled
                if(!AppSettings.getInstance().shouldShowVideoAd())
                    mPlaybackManager.trackStreamEvent();
            }
        } else {
            mPlaybackManager.trackStreamEvent();
        }
    }

    private void stopLiveStreamHandler() {
        mLiveStreamedHandler.removeCallbacksAndMessages(null);
    }

    void resetLiveStreamTracked() {
        mLiveStreamTracked = false;
    }

    /**
     * Clears the live-tracked flag when its delayed message arrives, so the next READY reports the
     * stream again.
     */
    private static class LiveStreamedAnalyticsHandler extends Handler {
        private final MediaService mMediaService;

        private LiveStreamedAnalyticsHandler(MediaService service) {
            mMediaService = service;
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtils.LOGD(TAG, "reset live timer ");
            if (mMediaService != null) {
                mMediaService.resetLiveStreamTracked();
            }
        }
    }

    /**
     * Fires 10 min after the last runDelayedHandlers call. It stops the service only when nothing
     * is playing and audio focus was not lost only for a moment.
     */
    private static class DelayedStopHandler extends Handler {
        private final MediaService mMediaService;

        private DelayedStopHandler(MediaService service) {
            mMediaService = service;
        }

        @Override
        public void handleMessage(Message msg) {
            if (!mMediaService.isPlaying() && (mMediaService.mAudioPlayer == null || !mMediaService.mAudioPlayer.getIsAudioLossTransient())) {
                LogUtils.LOGD(TAG, "Stopping service with delay handler");
                mMediaService.mMediaNotification.unregisterNotificationReceiver();

                // The service leaves the foreground and stops itself. Unbinding and cancelling the
                // program alarm happen only when the main activity is hidden.
                mMediaService.mMediaNotification.stopForegroundAndSelf();
                // Only unbind if the main activity isn't visible
                if (!CBCListenApplication.isMainActivityVisible()) {
                    LogUtils.LOGD(TAG, "Unbinding audio service...");
                    mMediaService.unbindMediaService();
                    ProgramInformationManager.Companion.getSInstance().cancelProgramUpdateAlarm();
                }
            } else {
                LogUtils.LOGD(TAG, "Ignoring delayed stop handler since the media player is in use...");
            }
        }
    }

    // Removes notification after a delayed time...instead of immediate time.
    private static class DelayedNotificationHandler extends Handler {
        /**
         * Fires 500 ms after the last runDelayedHandlers call. It leaves the service running but
         * ends its foreground state.
         */
        private final MediaService mMediaService;

        private DelayedNotificationHandler(MediaService service) {
            mMediaService = service;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mMediaService != null) {
                if (!mMediaService.isPlaying() && (mMediaService.mAudioPlayer == null || !mMediaService.mAudioPlayer.getIsAudioLossTransient())) {
                    LogUtils.LOGD(TAG, "DelayedNotificationHandler...stopping foreground..ux inactive");
                    // Reports to the analytics library that the experience is inactive, matching
                    // the notifyUxActive call on STATE_READY.
                    Analytics.notifyUxInactive();
                    // Only stop the foreground notification
                    mMediaService.mMediaNotification.stopForeground();
                    mMediaService.releaseLocks();
                } else {
                    LogUtils.LOGD(TAG, "Ignoring delayed notification handler since the media is in use...");
                }
            }
        }
    }

    /**
     * The remaining listener callbacks in this block are intentionally empty, because this service
     * reacts only to state changes and errors.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Each player state change is stored in mPlaybackState and mirrored into the session state.
     * Ended tracks advance, are released, or stop according to the manager type. The notification
     * and the manager's UI are then refreshed.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        LogUtils.LOGD(TAG, "onPlayerStateChanged...playWhenReady: " + playWhenReady+ ", playbackState: "+playbackState);
        mPlaybackState = playbackState;
        switch(playbackState) {
            // While buffering, the session shows position 0 and speed 0. Program audio also has
            // its buffer check turned on.
            case (Player.STATE_BUFFERING):
                LogUtils.LOGD(TAG, "STATE_BUFFERING...");
                mMediaTrackingManager.handleMediaEvent(CBCListenApplication.getContext().getString(R.string.heartbeat_event_buffered));
                mStateBuilder.setState(PlaybackStateCompat.STATE_BUFFERING, 0, 0);
                mMediaSession.setPlaybackState(mStateBuilder.build());
                if(mPlaybackManager instanceof ProgramAudioPlaybackManager) {
                    ((ProgramAudioPlaybackManager) mPlaybackManager).setBufferCheck(true);
                }
                break;
            case (Player.STATE_ENDED):
                LogUtils.LOGD(TAG, "STATE_ENDED");
                mStateBuilder.setState(PlaybackStateCompat.STATE_STOPPED, getCurrentPosition(), 0);
                mMediaSession.setPlaybackState(mStateBuilder.build());

                // Nothing happens on an ended track when there is no local player and no cast
                // session.
                if (mAudioPlayer != null || mCastConnected) {
                    if (mCastConnected) {
                        // On cast, music and playlist program audio mark continuation and skip to
                        // the next item. Other content just stays ended.
                        if (mPlaybackManager instanceof MusicPlaybackManager) {
                            mShouldContinue = true;
                            skipToNext();
                        } else if (mPlaybackManager instanceof ProgramAudioPlaybackManager &&
                                ((ProgramAudioPlaybackManager) mPlaybackManager).getIsForPlaylist()) {
                            mShouldContinue = true;
                            skipToNext();
                        }
                    } else {
                        // When a music track ends locally, the chapter is reported complete and
                        // the resume position cancelled. The offline, sleep-timer and normal cases
                        // are then handled separately.
                        if (mPlaybackManager instanceof MusicPlaybackManager) {
                            mMediaTrackingManager.mediaTrackingChapterComplete();
                            mPlaybackManager.cancelResumeFromLastPlayedPosition();
                            // With no network, the next track cannot be fetched, so the 15 s
                            // auto-resume window is opened and onNetworkConnectionChanged advances
                            // when the network returns.
                            if (!NetworkHelper.getInstance().isNetworkAvailable(this)) {
                                onMusicStreamingEndDisconnected();
                            } else if (SleepTimerService.Companion.getSelectedTimerLiveData().getValue() != SleepTimerValues.END_PROGRAM) {
                                // Example: when the track at index 2 finishes, index 3 is set and
                                // its URL fetched.
                                int updatedIndex = ((MusicPlaybackManager) mPlaybackManager).getCurrentTrackIndex() + 1;
                                ((MusicPlaybackManager) mPlaybackManager).setCurrentTrackIndex(updatedIndex);
                                ((MusicPlaybackManager) mPlaybackManager).getNextTrackUrl();
                            } else {
                                // With end-of-program sleep, playback stops after this track and
                                // the timer is turned off.
                                SleepTimerService.Companion.getSelectedTimerLiveData().postValue(SleepTimerValues.OFF);
                            }
                        } else if (mPlaybackManager instanceof ProgramAudioPlaybackManager) {
                            // The clip is reported complete and its tracked flags reset, so a
                            // replay is tracked again.
                            mMediaTrackingManager.sendCompleteForProgramAudio();
                            ((ProgramAudioPlaybackManager) mPlaybackManager).setAudioTracked(false);
                            ((ProgramAudioPlaybackManager) mPlaybackManager).setListenedTracked(false);

                            ((ProgramAudioPlaybackManager) mPlaybackManager).updateSavedPosition(
                                    mPlaybackManager.getCurrentAudioId(), getDuration());
                            // The saved position is the full duration, while the preferences store
                            // 0 for position and the duration separately.
                            CBCListenApplication.getSharedPreferences().edit().putInt("current_position", 0).apply();
                            CBCListenApplication.getSharedPreferences().edit().putInt("current_duration", getDuration()).apply();

                            // A playlist moves on to its next clip. A single clip releases the
                            // player.
                            if (((ProgramAudioPlaybackManager) mPlaybackManager).getIsForPlaylist()) {
                                skipToNext();
                            } else {
                                releaseMediaPlayer();
                            }
                        } else {
                            // Any other manager, such as live, just clears play-when-ready on end.
                            mAudioPlayer.setPlayWhenReady(false);
                        }
                    }
                }

                break;
            // An idle live stream with no network opens the auto-resume window, so a reconnect
            // within 15 s calls start().
            case (Player.STATE_IDLE):
                LogUtils.LOGD(TAG, "STATE_IDLE...");

                // Only live playback reacts to a network loss while idle
                if (!NetworkHelper.getInstance().isNetworkAvailable(this) && mPlaybackManager instanceof LivePlaybackManager) {
                    onLiveStreamingNetworkLoss();
                }
                break;
            // Reaching READY clears the error state, so skips count again.
            case (Player.STATE_READY):
                mPlayerInErrorState = false;
                LogUtils.LOGD(TAG, "STATE_READY...playWhenReady: " + playWhenReady);
                if (playWhenReady) {
                    Analytics.notifyUxActive();
                    // A successful play resets the retry budget and cancels both delayed timers.
                    // The session shows playing at speed 1, and the stream is tracked.
                    mPlayerErrorRetryCount = 0;
                    stopDelayedHandlers();
                    mStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, getCurrentPosition(), 1);
                    mMediaSession.setPlaybackState(mStateBuilder.build());
                    trackStreamEvent();
                    if(mPlaybackManager != null) {
                        mPlaybackManager.stopAppSessionPing();
                    }
                } else {
                    // A paused READY shows speed 0 in the session and restarts the app-session
                    // ping on the manager.
                    mStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, getCurrentPosition(), 0);
                    mMediaSession.setPlaybackState(mStateBuilder.build());
                    if(mPlaybackManager != null) {
                        mPlaybackManager.setAppSessionPing();
                    }
                }
                if(mPlaybackManager != null) {
                    // Lets the manager start or stop its progress updates to match playWhenReady.
                    mPlaybackManager.handleProgressHandler(playWhenReady);
                }
                break;
        }
        // The notification is shown as playing only when play is requested, the player reports
        // playing and the track has not ended.
        showNotification(playWhenReady && isPlaying() && playbackState != Player.STATE_ENDED);
        if (mPlaybackManager != null) {
            LogUtils.LOGD(TAG, "updateUIPlaybackState");
            // The manager receives the raw Player state, not the session state.
            mPlaybackManager.updateUIPlaybackState(mPlaybackState);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    public boolean getShouldContinue() {
        return mShouldContinue;
    }

    public void setShouldContinue(boolean shouldContinue) {
        mShouldContinue = shouldContinue;
    }

    /**
     * Sets up resumption for a music track that ended offline. The flags make the next reconnect
     * advance the track, and the 15 s window decides whether it also starts playing.
     */
    private void onMusicStreamingEndDisconnected() {
        mShouldAutoResume = true;
        mStateEndedWithNoNetwork = true;
        pause();
        releaseMediaPlayer();
        startAutoResumeTimer();

    }

    /**
     * Live only opens the window here. The player is left as it is, and start() runs on reconnect.
     */
    private void onLiveStreamingNetworkLoss() {
        mShouldAutoResume = true;
        startAutoResumeTimer();
    }

    /**
     * Stores position and duration in preferences, and for program audio also saves the position
     * through the manager.
     */
    public void setResumeFromLastPlayedPosition() {
        LogUtils.LOGD(TAG, "Saving position..." + getCurrentPosition() + ", duration: " + getDuration());
        // commit() writes synchronously, so the values are on disk before this method returns.
        CBCListenApplication.getSharedPreferences().edit().putInt("current_position", getCurrentPosition()).commit();
        CBCListenApplication.getSharedPreferences().edit().putInt("current_duration", getDuration()).commit();

        if (mPlaybackManager instanceof ProgramAudioPlaybackManager) {
            ((ProgramAudioPlaybackManager) mPlaybackManager).updateSavedPosition(
                    mPlaybackManager.getCurrentAudioId(), getCurrentPosition());
        }
    }

    /**
     * A missing key reads as -1, so any stored position of 0 or more means there is a place to
     * resume from.
     */
    public boolean shouldResumeFromLastPlayedPosition() {
        return CBCListenApplication.getSharedPreferences().getInt("current_position", -1) >= 0;
    }

    /**
     * Uses the looper of the calling thread. The handler is not kept, so a pending window cannot
     * be cancelled.
     */
    private void startAutoResumeTimer() {
        new Handler().postDelayed(() -> mShouldAutoResume = false, RESUME_ON_RECONNECT_WINDOW);
    }

    /**
     * If the player was playing, it is paused and auto-resume enabled. With a network, up to three
     * reconnect broadcasts are tried before giving up. Otherwise, or if nothing was playing, the
     * player is released in the error state.
     */
    @Override
    public void onPlayerError(PlaybackException e) {
        LogUtils.LOGE(TAG, "onPlayerError cause: " + e.getCause());
        LogUtils.LOGE(TAG, "onPlayerError cause.msg: " + (e.getCause() != null ? e.getCause().getLocalizedMessage() : null));
        LogUtils.LOGE(TAG, "onPlayerError msg: " + e.getMessage());
        LogUtils.LOGE(TAG, "onPlayerError locMsg: " + e.getLocalizedMessage());
        LogUtils.LOGE(TAG, "onPlayerError: playing? " + isPlaying());
        LogUtils.LOGE(TAG, "onPlayerError:  getCurrentPosition() " + getCurrentPosition());
        LogUtils.LOGE(TAG, "onPlayerError: isNetworkAvailable " + NetworkHelper.getInstance().isNetworkAvailable(this));
        LogUtils.LOGE(TAG, "mPlayerErrorRetryCount: " + mPlayerErrorRetryCount);

        // The state is forced to IDLE first, so start() from a reconnect prepares the player again
        // instead of resuming it.
        mPlaybackState = Player.STATE_IDLE;

        if (isPlaying()) {
            pause();
            mShouldAutoResume = true;
            if (mPlaybackManager instanceof MusicPlaybackManager) {
                setResumeFromLastPlayedPosition();
            }

            if (NetworkHelper.getInstance().isNetworkAvailable(this)) {
                // Try up to 3 times before stopping playback
                if (mPlayerErrorRetryCount < 3) {
                    LogUtils.LOGE(TAG, "onPlayerError, retrying with ACTION_RECONNECT_PLAYBACK");
                    // Example: with the count at 0, 1 and 2, a reconnect is sent, and each one is
                    // handled by mMessageReceiver. A fourth consecutive error finds 3, resets the
                    // count to 0 and releases the player.
                    mPlayerErrorRetryCount++;
                    sendBroadcast(new Intent("action_reconnect_playback"));
                } else {
                    mPlayerErrorRetryCount = 0;
                    releaseFromError();
                }
            } else {
                // Without a network, the player is released and the 15 s window opened, so a
                // reconnect inside it calls start().
                releaseFromError();
                startAutoResumeTimer();
            }
        } else {
            releaseFromError();
        }
    }

    public void setPlayerInErrorState(boolean isSet) {
        mPlayerInErrorState = isSet;
    }

    public boolean getPlayerInErrorState() {
        return mPlayerInErrorState;
    }

    /**
     * Program audio past position 0 has its position saved first. Playback is then stopped, and
     * the error flag blocks skip counting until start() or READY clears it.
     */
    @Override
    public void releaseFromError() {
        LogUtils.LOGE(TAG, "releaseFromError");

        if (mPlaybackManager instanceof ProgramAudioPlaybackManager && getCurrentPosition() > 0) {
            ((ProgramAudioPlaybackManager) mPlaybackManager).updateSavedPosition(
                    mPlaybackManager.getCurrentAudioId(), getCurrentPosition());
        }
        stopAllPlayback();
        setPlayerInErrorState(true);
    }

    /**
     * Any load error releases the player and sets the error state. The stream id and message are
     * only logged.
     */
    @Override
    public void onLoadError(int streamID, String error) {
        LogUtils.LOGE(TAG, "onLoadError: kind: " + streamID + ", msg: " + error);
        releaseFromError();
    }

    /**
     * Returning a null root means media browser clients are refused.
     */
    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return null;
    }

    /**
     * When the app's task is swiped away, the resume position is saved, the service is unbound,
     * and locks, notification and cast session are released before the process is ended.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        setResumeFromLastPosition();
        ((CBCListenApplication) getApplication()).unbindMediaService();
        releaseLocks();
        if (mMediaNotification != null && mMediaNotification.getIsReceiverRegistered()) {
            mMediaNotification.stopForegroundAndSelf();
            mMediaNotification.unregisterNotificationReceiver();
        }

        // A connected cast session has its remote playback stopped, and the session is ended with
        // the receiver told to stop.
        if (mCastConnected) {
            if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                mCastSession.getRemoteMediaClient().stop();
                CastContext
                        .getSharedInstance(CBCListenApplication.getContext())
                        .getSessionManager()
                        .endCurrentSession(true);
            }
        }

        ProgramInformationManager.Companion.getSInstance().cancelProgramUpdateAlarm();
        // Ends the whole app process, not only this service.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        // Both receivers are removed in one try block. If the first call throws, the second one is
        // not attempted.
        try {
            unregisterReceiver(mConnectivityReceiver);
            unregisterReceiver(mMessageReceiver);
        } catch (IllegalArgumentException ie) {
            LogUtils.LOGE(TAG, "Error unregistering receiver: " + ie.getLocalizedMessage());
        }

        // The session is deactivated and released last, so that media buttons stop reaching this
        // service.
        mMediaNotification.unregisterNotificationReceiver();
        mMediaSession.setActive(false);
        mMediaSession.release();
    }

    /**
     * Only music and program audio save a resume position when the task is removed. Live streams
     * do not.
     */
    private void setResumeFromLastPosition() {
        if (mPlaybackManager instanceof MusicPlaybackManager ||
                mPlaybackManager instanceof ProgramAudioPlaybackManager) {
            // Skipped when getPlaybackState() equals PlaybackStateCompat.STATE_STOPPED, or when
            // the track ended offline, since onMusicStreamingEndDisconnected already prepared the
            // resume state.
            if (getPlaybackState() != PlaybackStateCompat.STATE_STOPPED && !stateEndedWithNoNetwork()) {
                setResumeFromLastPlayedPosition();
            }
        }
    }
}
