/*
 * Wraps one ExoPlayer instance in a process-wide singleton. It plays live and music streams over
 * HLS, any other stream type as a progressive source, and downloaded episodes from app storage,
 * with optional IMA pre-roll ads on HLS streams. Callers give it a stream with setStream (and
 * setIsDownloaded for offline files), call shouldShowAd to decide on ads, then call preparePlayer,
 * which builds the MediaSource, requests audio focus and prepares the player; play, pause, stop
 * and seekTo then act on it. Audio focus changes and the becoming-noisy broadcast pause playback,
 * and for live streams they also release the player. IMA ad events update the ad LiveData flags,
 * the notification-action flag and the summed ad duration, and drive ad-break heartbeat tracking.
 */
package ule.android.cbc.ca.listenandroid.player;

import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD;
import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;

import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.entity.StreamMetadata;
import ule.android.cbc.ca.listenandroid.data.entity.live.Live;
import ule.android.cbc.ca.listenandroid.data.entity.live.LiveStream;
import ule.android.cbc.ca.listenandroid.data.entity.music.MusicStream;
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.utils.AppSettings;
import ule.android.cbc.ca.listenandroid.utils.analytics.MediaTrackingManager;

public final class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    /**
     * Created lazily by getInstance; a later call returns the same object whatever context it
     * passes.
     */
    private static AudioPlayer sInstance = null;
    /**
     * Maximum audio bitrates in bits per second for the track selector; the low cap is used only
     * while the "stream_quality_low" preference is true.
     */
    private static final int LOW_BANDWIDTH_STREAM = 46_000;
    private static final int HIGH_BANDWIDTH_STREAM = 196_000;
    /**
     * Error codes passed to OnLoadErrorListener.onLoadError by preparePlayer: one when audio focus
     * is refused, one when the stream URL is null or empty.
     */
    private static final int AUDIO_REQUEST_ERROR = 43;
    private static final int MALFORMED_URL_ERROR = 44;
    /**
     * Always the application context, because the only constructor call is in getInstance, which
     * passes getApplicationContext().
     */
    private Context mContext;
    @Nullable
    private PlayerView mSimpleExoPlayerView;
    @Nullable
    private SimpleExoPlayer mPlayer;
    @Nullable
    private EventLogger mEventLogger;
    @Nullable
    private NetworkAudioManagerReceiver mNetworkAudioManagerReceiver;
    private DefaultTrackSelector mTrackSelector;
    private AudioManager mAudioManager;
    private OnLoadErrorListener mErrorListener;
    private StreamMetadata mStream;
    /**
     * Name of the downloaded file, resolved under the "offline" folder of the external files dir
     * when mIsDownloaded is true.
     */
    private String mFileName = "";
    /**
     * When true, focus loss and the noisy broadcast release the player instead of only pausing it,
     * and regaining focus rebuilds it.
     */
    private boolean mIsLiveStream = false;
    /**
     * Set only when a transient focus loss arrives during playback, so AUDIOFOCUS_GAIN resumes
     * only audio that was actually interrupted.
     */
    private boolean mAudioLossTransient = false;
    /**
     * Set true by preparePlayer, play and pause; set false by stop and release.
     */
    private boolean mIsPrepared = false;
    private boolean mIsDownloaded = false;
    /**
     * Cached result of the last shouldShowAd() call; preparePlayer and getMediaSource read it, so
     * shouldShowAd must run before preparePlayer for ads to be inserted.
     */
    private boolean mShouldShowAd = false;
    /**
     * When true, shouldShowAd returns true even if the ad interval has not passed, though the
     * screen-reader and settings checks still apply.
     */
    private boolean mAdCancelled = false;
    /**
     * True from an ad's STARTED event until ALL_ADS_COMPLETED, including while the ad is paused.
     */
    private boolean mDisableNotificationAction = false;
    /**
     * Ensures the ad-break start event and the ping timer fire only once per break; cleared when
     * the break completes or by setAdCancelled.
     */
    private boolean mAdsTrackingStarted = false;
    /**
     * Break completion is reported only while this is true, so a break with no started ad sends
     * just a per-ad completed event.
     */
    private boolean mAdStarted = false;
    /**
     * Grows by Ad.getDuration(), converted to milliseconds, on each COMPLETED ad and is reset to 0 on ALL_ADS_COMPLETED.
     * getCurrentLivePosition subtracts it. The += narrows the returned double to long, dropping
     * any fraction.
     */
    private long mTotalAdDuration = 0;
    /**
     * Exposed read-only through getIsAdFinished and getIsAdPlaying; setValue must run on the main
     * thread, as LiveData requires.
     */
    private MutableLiveData<Boolean> mIsAdFinished = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> mIsAdPlaying = new MutableLiveData<>(false);
    /**
     * Kept here so initializePlayer can attach it to every newly built player.
     */
    private Player.Listener mEventListener;
    /**
     * Rebuilt by preparePlayer whenever an ad is to be shown; getMediaSource hands this instance
     * to the ads media source.
     */
    private ImaAdsLoader mImaAdsLoader;
    private final MediaTrackingManager mMediaTrackingManager = MediaTrackingManager.INSTANCE;

    /**
     * Shared by preparePlayer and play for each focus request, so one callback handles every focus
     * change.
     */
    private final AudioManager.OnAudioFocusChangeListener mAFChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.d(TAG, "onAudioFocusChange...AUDIOFOCUS_GAIN");
                    if (mAudioLossTransient) {
                        // Resume playback
                        mAudioLossTransient = false;

                        if (mIsLiveStream) {
                            // For a live stream the earlier loss released the player and set
                            // mPlayer to null, so it is rebuilt and re-prepared first; without
                            // this, play() would do nothing.
                            initializePlayer();
                            preparePlayer(false);
                        }
                        play();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.d(TAG, "onAudioFocusChange...AUDIOFOCUS_LOSS");
                    if (mPlayer != null && mPlayer.getPlayWhenReady()) {
                        pause();
                        if (mIsLiveStream) {
                            release();
                        }
                    }
                    // After a permanent loss focus is given up; a later play or preparePlayer call
                    // requests it again.
                    mAudioManager.abandonAudioFocus(mAFChangeListener);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // A transient loss while paused sets no flag, so a later AUDIOFOCUS_GAIN does
                    // not start playback the user had stopped.
                    if (mPlayer != null && mPlayer.getPlayWhenReady()) {
                        Log.d(TAG, "onAudioFocusChange...AUDIOFOCUS_LOSS_TRANSIENT");
                        LOGD(TAG, "onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT position" + getCurrentPosition());
                        mAudioLossTransient = true;

                        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
                            pause();
                            if (mIsLiveStream) {
                                release();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private AudioPlayer(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Builds the player at once, so mPlayer is non-null after getInstance until the first
        // release().
        initializePlayer();
    }

    /**
     * Method to return singleton instance of AudioPlayer
     *
     * @param context - Context
     * @return instance of AudioPlayer
     */
    public static AudioPlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AudioPlayer(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Method to reset the player values
     */
    public void resetPlayerValues() {
        // Leaves the player, mStream, the ad flags other than mAdStarted, and mTotalAdDuration
        // unchanged.
        mFileName = "";
        mIsLiveStream = false;
        mAudioLossTransient = false;
        mIsPrepared = false;
        mIsDownloaded = false;
        mAdStarted = false;
    }

    /**
     * Method to remove the event listener from the player
     */
    public void removeListeners() {
        if (mPlayer != null) {
            // Only the listener from setEventListener is removed; a listener added through
            // setOnErrorListener stays attached.
            mPlayer.removeListener(mEventListener);
        }
    }

    /**
     * Method to start MediaAd component tracking
     *
     * @param adEvent - AdEvent to pull data from
     */
    private void startMediaAdTracking(AdEvent adEvent) {
        // The first ad of a break opens the break event and starts pinging; each ad then gets its
        // own started event, so a break of two ads sends one break start and two ad starts.
        if (!mAdsTrackingStarted) {
            mAdsTrackingStarted = true;
            // Call the start of the media ad break
            mMediaTrackingManager.handleMediaAdTracking(CBCListenApplication.getContext().getString(R.string.heartbeat_component_media_ad_break),
                    CBCListenApplication.getContext().getString(R.string.heartbeat_event_started), adEvent);

            // Set the timer for ping event
            mMediaTrackingManager.setTimerForPing();
            mMediaTrackingManager.startPing(true);
        }

        // Call the start of the media ad
        mMediaTrackingManager.handleMediaAdTracking(CBCListenApplication.getContext().getString(R.string.heartbeat_component_media_ad),
                CBCListenApplication.getContext().getString(R.string.heartbeat_event_started), adEvent);
    }

    /**
     * Method to complete Media Ad component tracking
     *
     * @param adEvent - AdEvent to pull data from
     */
    private void mediaAdTrackingComplete(boolean adBreakCompleted, AdEvent adEvent) {
        // When ALL_ADS_COMPLETED arrives but no ad has started, the else branch runs and a per-ad
        // completed event is sent instead of a break completion.
        if (adBreakCompleted && mAdStarted) {
            // Call the complete for the media ad break
            mMediaTrackingManager.handleMediaAdTracking(CBCListenApplication.getContext().getString(R.string.heartbeat_component_media_ad_break),
                    CBCListenApplication.getContext().getString(R.string.heartbeat_event_completed), adEvent);

            // Stop ping
            mMediaTrackingManager.stopPing();
            // Reset the ping timer
            mMediaTrackingManager.resetTimerForPing();
            mAdsTrackingStarted = false;
            mAdStarted = false;
        } else {
            // Call the completed for the media ad
            mMediaTrackingManager.handleMediaAdTracking(CBCListenApplication.getContext().getString(R.string.heartbeat_component_media_ad),
                    CBCListenApplication.getContext().getString(R.string.heartbeat_event_completed), adEvent);
        }
    }

    /**
     * Method to restart content tracking on ad completion
     */
    private void startContentTracking() {
        // Restarts content heartbeat tracking through the media service's playback manager once
        // the ads are over.
        CBCListenApplication.getMediaService().getPlaybackManager().trackStreamEvent();
    }

    /**
     * Method to handle IMA SDK ad events
     *
     * @param adEvent - AdEvent
     */
    private void handleAdEvent(AdEvent adEvent) {
        // Called by the IMA loader through the listener set in initializeImaAdLoader; event types
        // other than the five handled here are ignored.
        switch (adEvent.getType()) {
            case ALL_ADS_COMPLETED:
                LOGD(TAG, "ALL ADS COMPLETED");
                mIsAdPlaying.setValue(false);
                mIsAdFinished.setValue(true);
                mDisableNotificationAction = false;
                // Cleared so that ads from a finished break no longer offset
                // getCurrentLivePosition.
                mTotalAdDuration = 0;
                releaseAdLoader();
                mediaAdTrackingComplete(true, adEvent);
                startContentTracking();
                // Refreshes the notification so its actions follow mDisableNotificationAction,
                // which was just cleared.
                CBCListenApplication.getMediaService().showNotification(CBCListenApplication.getMediaService().isPlaying());
                break;
            case STARTED:
                LOGD(TAG, "AD STARTED");
                mIsAdPlaying.setValue(true);
                mIsAdFinished.setValue(false);
                mDisableNotificationAction = true;
                mAdStarted = true;
                startMediaAdTracking(adEvent);
                CBCListenApplication.getMediaService().showNotification(CBCListenApplication.getMediaService().isPlaying());
                break;
            case PAUSED:
                LOGD(TAG, "AD PAUSED");
                mIsAdPlaying.setValue(false);
                mIsAdFinished.setValue(false);
                mDisableNotificationAction = true;
                break;
            case RESUMED:
                LOGD(TAG, "AD RESUMED");
                mIsAdPlaying.setValue(true);
                mIsAdFinished.setValue(false);
                mDisableNotificationAction = true;
                break;
            case COMPLETED:
                LOGD(TAG, "AD COMPLETED");
                // Ad durations come in seconds and are converted to milliseconds; two 30 s ads
                // give 60000, and a 15.5 s ad adds 15500.
                mTotalAdDuration += adEvent.getAd().getDuration() * 1000;
                mediaAdTrackingComplete(false, adEvent);
                break;
            default:
                break;
        }
    }

    private String generateAdUrl() {

        // Fills the "{customValue}" placeholder of the ad URL template with a fixed default, used
        // unless a live station matches below.
        String adUrl = mContext.getString(R.string.url_ad).replace("{customValue}", "http%3A%2F%2FsampleURL.com");
        // Only a LivePlaybackManager exposes a current Live object, so other playback managers
        // keep the default value.
        if (CBCListenApplication.getMediaService().getPlaybackManager() != null
                && CBCListenApplication.getMediaService().getPlaybackManager() instanceof LivePlaybackManager) {
            final Live current = ((LivePlaybackManager) CBCListenApplication.getMediaService().getPlaybackManager()).getCurrentLiveObject();
            if (current != null) {
                // Network id "1" or "2", compared case-insensitively, selects a per-network custom
                // value built from the stream's location key; any other id keeps the default.
                if (current.getNetworkInfo().getNetworkId().equalsIgnoreCase("1")) {
                    adUrl = mContext.getString(R.string.url_ad).replace("{customValue}",
                            mContext.getString(R.string.ad_url_custom_value_radio_one, current.getLiveStream().getLocationKey()));
                } else if (current.getNetworkInfo().getNetworkId().equalsIgnoreCase("2")) {
                    adUrl = mContext.getString(R.string.url_ad).replace("{customValue}",
                            mContext.getString(R.string.ad_url_custom_value_cbc_music, current.getLiveStream().getLocationKey()));
                }
            }
        }

        LOGD(TAG, "ad: " + adUrl);
        return adUrl;
    }

    /**
     * Method to set the playerView used for live streaming
     *
     * @param playerView PlayerView
     */
    public void setPlayerView(PlayerView playerView) {
        mSimpleExoPlayerView = playerView;
        // SHOW_BUFFERING_ALWAYS shows the buffering indicator whenever the player buffers, whether
        // playing or paused.
        mSimpleExoPlayerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS);
    }

    public void releaseAdLoader() {
        mImaAdsLoader.release();
    }

    /**
     * Method to set the player event listener
     *
     * @param eventListener EventListener
     */
    public void setEventListener(MediaService eventListener) {
        mEventListener = eventListener;
    }


    /**
     * Method to set OnErrorListener for the player
     *
     * @param onErrorListener listener to implement in other classes
     */
    public void setOnErrorListener(MediaService onErrorListener) {
        // If the player does not exist yet, the call does nothing and no listener is stored; a
        // player created later by initializePlayer does not get this listener.
        if (mPlayer != null) {
            mErrorListener = onErrorListener;
            mPlayer.addListener(onErrorListener);
        }
    }

    /**
     * Method to set whether the ad was cancelled
     *
     * @param cancelled - boolean
     */
    public void setAdCancelled(boolean cancelled) {
        this.mAdCancelled = cancelled;
        // Clearing this makes the next ad open a new break in startMediaAdTracking.
        mAdsTrackingStarted = false;
    }

    /**
     * Method to return if ad started
     *
     * @return boolean value
     */
    public boolean getAdStarted() {
        return mAdStarted;
    }

    /**
     * Method to decide whether to show an ad
     *
     * @return boolean if ad needs to show
     */
    public boolean shouldShowAd() {
        // Ads need the screen reader off and the video-ad setting on. The elapsed time since the
        // saved "live_ad_timer" timestamp is compared directly with the remote "video_ad_timer"
        // limit, so the limit is read as milliseconds: with the last ad at T, now T+600000 and a
        // limit of 300000, the result is true. A missing timestamp defaults to 0, which makes the
        // elapsed time larger than any practical limit.
        if (!AppSettings.getInstance().isScreenReaderEnabled() && AppSettings.getInstance().shouldShowVideoAd()) {
            LOGD(TAG, "Time passed: " + (System.currentTimeMillis() - CBCListenApplication.getSharedPreferences().getLong("live_ad_timer", 0)));
            LOGD(TAG, "Ad time limit: " + FirebaseRemoteConfig.getInstance().getLong("video_ad_timer"));
            mShouldShowAd = (System.currentTimeMillis() - CBCListenApplication.getSharedPreferences().getLong("live_ad_timer", 0)
                    > FirebaseRemoteConfig.getInstance().getLong("video_ad_timer")) || mAdCancelled;
        } else {
            LOGD(TAG, "A screen reader is enabled, don't show ad");
            mShouldShowAd = false;
        }
        LOGD(TAG, "mShowShowAd: " + mShouldShowAd);
        return mShouldShowAd;
    }

    /**
     * Method to create an ExoPlayer MediaSource based on the stream type (HLS for live and music streams, progressive otherwise)
     *
     * @param uri               streaming url or file path
     * @param dataSourceFactory factory
     * @return MediaSource
     */
    private MediaSource getMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        // Ads need both a player view and mShouldShowAd. The ad path goes through
        // DefaultMediaSourceFactory with the IMA loader and sets the MIME type to M3U8 so the
        // content still resolves to HLS; without ads, HlsMediaSource is built directly.
        MediaSource mediaSource;
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        mediaItemBuilder.setUri(uri);

        // The source type depends only on mStream's class, not on the URI or the download flag, so
        // a downloaded file of another stream type gets a progressive source.
        if (mStream instanceof LiveStream || mStream instanceof MusicStream) {
            if (mSimpleExoPlayerView != null && mShouldShowAd) {
                LOGD(TAG, "Creating new ads source");

                final Uri adUri = Uri.parse(generateAdUrl());
                mediaItemBuilder.setAdsConfiguration(new MediaItem.AdsConfiguration.Builder(adUri).build());
                mediaItemBuilder.setMimeType(MimeTypes.APPLICATION_M3U8);
            }

            LOGD(TAG, "HLS Media Source...");
            HlsMediaSource.Factory mediaFactory = new HlsMediaSource.Factory(dataSourceFactory);
            if (mSimpleExoPlayerView != null && mShouldShowAd) {
                mediaSource = new DefaultMediaSourceFactory(dataSourceFactory)
                        .setAdsLoaderProvider(adsConfiguration -> mImaAdsLoader)
                        .setAdViewProvider(mSimpleExoPlayerView)
                        .createMediaSource(mediaItemBuilder.build());
            } else {
                mediaSource = mediaFactory.createMediaSource(mediaItemBuilder.build());
            }
        } else {
            LOGD(TAG, "Extractor Media Source...");
            ProgressiveMediaSource.Factory mediaFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            mediaSource = mediaFactory.createMediaSource(mediaItemBuilder.build());
        }
        return mediaSource;
    }

    public boolean getIsAudioLossTransient() {
        return mAudioLossTransient;
    }

    /**
     * Method to set the max audio bitrate from the stream quality preference
     */
    private void setStreamQuality() {
        // Only the current selector is updated; initializePlayer calls this, so a changed
        // preference applies when the player is next built.
        if (mTrackSelector != null) {
            DefaultTrackSelector.Parameters.Builder builder = mTrackSelector.buildUponParameters();

            if (CBCListenApplication.getSharedPreferences().getBoolean("stream_quality_low", false)) {
                builder.setMaxAudioBitrate(LOW_BANDWIDTH_STREAM);
            } else {
                builder.setMaxAudioBitrate(HIGH_BANDWIDTH_STREAM);
            }

            mTrackSelector.setParameters(builder);
        }
    }

    /**
     * Method to initialize the player
     */
    private void initializePlayer() {
        LOGD(TAG, "initializePlayer()...");
        mTrackSelector = new DefaultTrackSelector(mContext);
        setStreamQuality();
        mEventLogger = new EventLogger(mTrackSelector);

        // WAKE_MODE_NETWORK makes ExoPlayer hold a wake lock and a Wi-Fi lock during playback so
        // streaming continues with the screen off.
        mPlayer = new SimpleExoPlayer.Builder(mContext).setTrackSelector(mTrackSelector).build();
        mPlayer.setWakeMode(C.WAKE_MODE_NETWORK);
        mPlayer.addAnalyticsListener(mEventLogger);
        // mEventListener may be set only after construction, so it is attached here to each
        // rebuilt player.
        if (mEventListener != null) {
            mPlayer.addListener(mEventListener);
        }
    }

    private void initializeImaAdLoader() {
        ImaSdkSettings imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
        // Ads are requested with the app's PPID, a max media bitrate of 2500 and a 3000 ms media
        // load timeout.
        imaSdkSettings.setDebugMode(false);

        imaSdkSettings.setPpid(AppSettings.getInstance().getPPID());
        mImaAdsLoader = new ImaAdsLoader.Builder(mContext).setAdEventListener(this::handleAdEvent).setImaSdkSettings(imaSdkSettings).setMaxMediaBitrate(2500).setMediaLoadTimeoutMs(3000).build();

        // An ad error only marks the ad as finished so observers can continue; mIsAdPlaying and
        // the tracking state stay unchanged.
        mImaAdsLoader.getAdsLoader().addAdErrorListener(adErrorEvent -> {
            LOGD(TAG, "Ad Error");
            mIsAdFinished.setValue(true);
        });
    }

    public boolean getDisableNotificationAction() {
        return mDisableNotificationAction;
    }

    public LiveData<Boolean> getIsAdFinished() {
        return mIsAdFinished;
    }

    public LiveData<Boolean> getIsAdPlaying() {
        return mIsAdPlaying;
    }

    public void resumeAd() {
        LOGD(TAG, "resumeAd");
        // Plays only when a stream with a non-empty URL is set; an ad pauses and resumes through
        // the same player as content.
        if (mStream != null && mStream.getStreamUrl().length() > 0) {
            play();
        }
    }

    public void pauseAd() {
        pause();
    }

    /**
     * Method to set stream item
     *
     * @param streamMetadata metadata
     */
    public void setStream(StreamMetadata streamMetadata) {
        mStream = streamMetadata;
    }

    /**
     * The file name is combined with the offline folder in preparePlayer, so it must be set before
     * that call.
     */
    public void setIsDownloaded(final String fileName, final boolean isDownloaded) {
        mIsDownloaded = isDownloaded;
        mFileName = fileName;
    }

    /**
     * Method to set up the stream url
     *
     * @param playWhenReady Whether to immediately resume or start the player once prepared
     */
    public void preparePlayer(boolean playWhenReady) {
        // Preparation runs in this order: register the receivers, pick the URI and data source,
        // rebuild the ad loader if needed, build the source, then take audio focus before the
        // player is touched.
        LOGD(TAG, "preparePlayer()...isDownloaded: " + mIsDownloaded);

        // A null or empty stream URL, or no stream at all, is reported as MALFORMED_URL_ERROR and
        // nothing is prepared.
        if (mStream != null && mStream.getStreamUrl() != null && mStream.getStreamUrl().length() > 0) {
            // Reuses the existing receiver object if there is one, and registers it again on each
            // prepare.
            registerReceivers();
            Uri uri;
            DataSource.Factory dataSourceFactory;
            if (mIsDownloaded) {
                // For mFileName "ep1.mp3" this points to the external files dir plus
                // "offline/ep1.mp3".
                final File rootFile = new File(mContext.getExternalFilesDir(null), "offline" + File.separator + mFileName);
                uri = Uri.fromFile(rootFile);
                LOGD(TAG, "Playing from storage!: " + rootFile.getAbsolutePath());
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(mContext).build();
                dataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "ExoPlayerListen"), bandwidthMeter);
            } else {
                LOGD(TAG, "stream url with ad: " + mStream.getStreamUrlWithAd());
                LOGD(TAG, "stream url: " + mStream.getStreamUrl());
                // The ad-enabled URL is used whenever it is non-empty; otherwise the plain stream
                // URL is used.
                if (mStream.getStreamUrlWithAd() != null && mStream.getStreamUrlWithAd().length() > 0) {
                    uri = Uri.parse(mStream.getStreamUrlWithAd());
                } else {
                    uri = Uri.parse(mStream.getStreamUrl());
                }
                LOGD(TAG, "Playing from stream!");
                dataSourceFactory = new DefaultHttpDataSource.Factory();
            }

            if (mShouldShowAd) {
                // The previous loader is released first so each preparation uses a new loader
                // bound to the new source.
                if (mImaAdsLoader != null) {
                    mImaAdsLoader.release();
                }
                initializeImaAdLoader();
            }
            MediaSource mediaSource = getMediaSource(uri, dataSourceFactory);

            int focusRequest = mAudioManager.requestAudioFocus(mAFChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            if (focusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d(TAG, "Request granted...preparing player");
                // After release() mPlayer is null, so a fresh player is built here before the
                // source is set.
                if (mPlayer == null) {
                    initializePlayer();
                }
                mPlayer.setMediaSource(mediaSource);
                mPlayer.prepare();

                // A loader left over from an earlier preparation can also be bound here even when
                // no ad is wanted this time.
                if (mImaAdsLoader != null) {
                    mImaAdsLoader.setPlayer(mPlayer);
                }

                if (mSimpleExoPlayerView != null) {
                    mSimpleExoPlayerView.setPlayer(mPlayer);
                }

                if (playWhenReady) {
                    if (mPlayer != null) {
                        mPlayer.setPlayWhenReady(true);
                        // "current_position" holds a saved resume point in milliseconds, with -1
                        // meaning none. After the seek, the playback manager cancels the resume so
                        // the same point is not reused.
                        if (CBCListenApplication.getSharedPreferences().getInt("current_position", -1) >= 0) {
                            mPlayer.seekTo(CBCListenApplication.getSharedPreferences().getInt("current_position", 0));
                            CBCListenApplication.getMediaService().getPlaybackManager().cancelResumeFromLastPlayedPosition();
                        }
                    }
                }
                mIsPrepared = true;
            } else {
                String result = "Unknown...";
                // Any refused result other than AUDIOFOCUS_REQUEST_FAILED is reported as
                // "Unknown..." with the same error code.
                if (focusRequest == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                    result = "Request failed...";
                }

                String errorMessage = "Audio request denied...result: " + result;
                mErrorListener.onLoadError(AUDIO_REQUEST_ERROR, errorMessage);
            }
        } else {
            mErrorListener.onLoadError(MALFORMED_URL_ERROR, "Failed to prepare player...URL is incorrect");
        }
    }

    public boolean isPlayerPrepared() {
        return mIsPrepared;
    }

    /**
     * Does nothing when there is no player; otherwise it also detaches the view, releases the ad
     * loader and unregisters the receivers, and initializePlayer must run again before playback.
     */
    public void release() {
        if (mPlayer != null) {
            Log.d(TAG, "Releasing player...");
            mPlayer.release();
            mPlayer = null;
            if (mSimpleExoPlayerView != null) {
                mSimpleExoPlayerView.setPlayer(null);
            }

            mTrackSelector = null;
            mEventLogger = null;
            mIsPrepared = false;
            // Reset so observers do not see a finished ad left over from the previous player.
            mIsAdFinished.setValue(false);
            if (mImaAdsLoader != null) {
                mImaAdsLoader.release();
            }
            unregisterReceivers();
        }
    }

    public void play() {
        LOGD(TAG, "play");
        if (mPlayer != null) {
            // Requests focus on each call; if focus is refused the player stays paused, although
            // mIsPrepared is already true.
            mIsPrepared = true;
            int focusRequest = mAudioManager.requestAudioFocus(mAFChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (focusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mPlayer.setPlayWhenReady(true);
            }
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mIsPrepared = true;
            mPlayer.setPlayWhenReady(false);
        }
    }

    public void stop() {
        if (mPlayer != null) {
            // Also clears the media items, so preparePlayer must run again before the next play.
            mIsPrepared = false;
            mPlayer.setPlayWhenReady(false);
            mPlayer.stop();
            mPlayer.clearMediaItems();
        }
    }

    public boolean getPlayWhenReady() {
        boolean playWhenReady = false;
        if (mPlayer != null) {
            playWhenReady = mPlayer.getPlayWhenReady();
        }
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(playWhenReady);
        }
    }

    public int getDuration() {
        int duration = 0;
        if (mPlayer != null) {
            // An unknown duration (C.TIME_UNSET, as for live streams) is returned as 0 rather than
            // cast.
            if (mPlayer.getDuration() != C.TIME_UNSET) {
                duration = (int) mPlayer.getDuration();
            }
        }
        return duration;
    }

    /**
     * Returns the live progress in milliseconds: the window position, minus the period's offset in
     * the window, minus the ads played. For example, a position of 90000, an offset of -30000 and
     * 30000 of ads give 90000 + 30000 - 30000 = 90000.
     */
    public int getCurrentLivePosition() {
        int position = 0;
        if (mPlayer != null) {
            long currentWindowPosition = mPlayer.getCurrentPosition();
            Timeline.Period pos = new Timeline.Period();
            Timeline timeline = mPlayer.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                // Subtract current window position from window start to get progress for live videos
                currentWindowPosition -= timeline.getPeriod(mPlayer.getCurrentPeriodIndex(), pos).getPositionInWindowMs();
            }
            position = (int) (currentWindowPosition - mTotalAdDuration);
        }
        return position;
    }

    /**
     * Returns the raw position in the current window, cast to int milliseconds, or 0 when there is
     * no player.
     */
    public int getCurrentPosition() {
        int position = 0;
        if (mPlayer != null) {
            position = (int) mPlayer.getCurrentPosition();
        }
        return position;
    }

    public void seekTo(long pos) {
        if (mPlayer != null) {
            mPlayer.seekTo(pos);
        }
    }

    /**
     * Method to register and open the receivers to receive any broadcasts
     */
    private void registerReceivers() {
        // Registers for both actions, but onReceive acts only on the becoming-noisy broadcast;
        // connectivity changes fall through to default.
        Log.d(TAG, "registerNetworkAudioManagerReceiver()...");

        if (mNetworkAudioManagerReceiver == null) {
            mNetworkAudioManagerReceiver = new NetworkAudioManagerReceiver();
        }

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.media.AUDIO_BECOMING_NOISY");
        mIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.registerReceiver(mNetworkAudioManagerReceiver, mIntentFilter);
    }

    /**
     * Method to unregister any active receivers
     */
    private void unregisterReceivers() {
        if (mNetworkAudioManagerReceiver != null) {
            try {
                mContext.unregisterReceiver(mNetworkAudioManagerReceiver);
            } catch (IllegalArgumentException ex) {
                LOGE(TAG, "Error unregisterReceiver " + ex.getLocalizedMessage());
            }
        }
        mNetworkAudioManagerReceiver = null;
    }

    /**
     * Class to handle network and audio broadcasts
     */
    private class NetworkAudioManagerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "NetworkAudioManagerReceiver onReceive()");
            String action = intent.getAction();

            if ((action != null)) {
                LOGD(TAG, "action: " + action);

                switch (action) {
                    // Audio becoming noisy (for example, headphones unplugged) pauses only while
                    // playing, and a live stream is released as on focus loss.
                    case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                        Log.d(TAG, "Action...ACTION_AUDIO_BECOMING_NOISY");
                        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
                            pause();
                            if (mIsLiveStream) {
                                release();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Interfaces to implement in other classes for callback methods
     */

    public interface OnLoadErrorListener {
        /**
         * errorType is AUDIO_REQUEST_ERROR or MALFORMED_URL_ERROR, each with a readable message.
         */
        void onLoadError(int errorType, String message);
    }
}
