/*
 * Drives playback of one live radio stream and keeps its metadata, Cast info and analytics in step
 * with the program on air. The constructor starts a chain of hand-offs between threads: the stream
 * is loaded on the network executor, applied on the main thread, and then the current program is
 * looked up on the network executor before updateMediaMetadata builds the metadata back on the
 * main thread. mCurrentStream and mCurrentProgram are shared by these steps and stay null until
 * each lookup finishes. Depending on the SAS flag, metadata updates either query SAS, which ends
 * in sasRetrieved, or start program tracking directly.
 */
package ule.android.cbc.ca.listenandroid.player.manager;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.images.WebImage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository;
import ule.android.cbc.ca.listenandroid.data.entity.live.Live;
import ule.android.cbc.ca.listenandroid.data.entity.live.LiveStream;
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation;
import ule.android.cbc.ca.listenandroid.program.utils.ProgramInformationManager;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues;
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics;
import ule.android.cbc.ca.listenandroid.utils.analytics.MediaTrackingManager;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsFeature;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsMedia;

public class LivePlaybackManager extends PlaybackManager {
    private static final String TAG = "LivePlaybackManager";

    /**
     * True once content tracking has started for this stream; seeding it true from the constructor
     * skips the first-time branch in trackStreamEvent.
     */
    private boolean mLiveStreamTracked;

    private Live mCurrentStream;
    private ProgramGuideInformation mCurrentProgram;
    /**
     * Epoch start of the program whose chapter is being tracked; 0 means no chapter has started
     * yet.
     */
    private long mProgramStartTimeInTracking;
    /**
     * Carousel position passed to analytics in logEvent.
     */
    private String mFeaturePosition;

    public LivePlaybackManager(PlaybackServiceCallback serviceCallback,
                               String streamId, boolean isLiveStreamTracked, String position) {
        super(serviceCallback);

        mFeaturePosition = position;
        mLiveStreamTracked = isLiveStreamTracked;
        mProgramStartTimeInTracking = 0;

        // The fetch runs asynchronously, so mCurrentStream is still null when the constructor
        // returns and the getters below return their fallbacks until it lands.
        fetchLiveStream(streamId);
        updatePlayer();
    }
    private void updatePlayer(){
        // Tells receivers that the player now holds live content.
        Intent intent = new Intent("action_update_player_type");
        intent.putExtra("listen_media_type", "listen_media_type_live");
        CBCListenApplication.getApplication().sendBroadcast(intent);
    }

    private void fetchLiveStream(final String streamId) {
        AppExecutors.getInstance()
                .networkIO()
                .execute(
                        () -> {
                            LiveRepository repository = new LiveRepository(
                                    CBCListenApplication.getApplication());
                             // Assigned on the network thread before setLiveData posts to the main
                             // thread, so the main-thread task sees the loaded stream.
                             mCurrentStream = repository.getStreamByStreamID(streamId);

                            if (mCurrentStream != null) {
                                LogUtils.LOGD(TAG, "Stream Title: " + mCurrentStream.getLiveStream().getFullTitle());
                                setLiveData();
                            } else {
                                // With no stream for the id, the service is told to release, and
                                // no further steps in the chain run.
                                mServiceCallback.releaseFromError();
                            }
                        });
    }

    private void setLiveData() {
        AppExecutors.getInstance()
                .mainThread()
                .execute(
                        () -> {
                            // Stream and base metadata are applied first so playback can begin
                            // before the program lookup below finishes.
                            setStream(mCurrentStream.getLiveStream());
                            setStreamMetadata(mCurrentStream.getLiveStream());
                            retrieveCurrentProgram();
                        });
    }

    /**
     * Public so the current program can be refreshed again later; it needs mCurrentStream to be
     * loaded, because it reads the stream id from it. The lookup runs off the main thread, and its
     * result, possibly null, goes to updateMediaMetadata.
     */
    public void retrieveCurrentProgram() {
        AppExecutors.getInstance().networkIO().execute(() ->
            updateMediaMetadata(ProgramInformationManager.Companion.getSInstance().getCurrentProgram(mCurrentStream.getLiveStream().getStreamId())));
    }

    public ProgramGuideInformation getCurrentProgram() {
        return mCurrentProgram;
    }

    /**
     * Posts to the main thread so the metadata, preferences, Cast info and tracking calls all
     * happen there. A null program or a stream not yet loaded skips all of that, but it still
     * calls onLiveRetrieved so the service can go on.
     */
    public void updateMediaMetadata(ProgramGuideInformation currentProgram) {
        AppExecutors.getInstance()
                .mainThread()
                .execute(
                        () -> {
                            if (currentProgram != null && mCurrentStream != null) {
                                mCurrentProgram = currentProgram;

                                // Both the media URI and the default artwork come from the stream,
                                // while the title, host, image and ids come from the program, so
                                // each program change rebuilds the whole set.
                                MediaMetadataCompat mediaMetadataCompat = new MediaMetadataCompat.Builder()
                                        .putString(
                                                MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                                                mCurrentProgram.getShowId())
                                        .putString(
                                                MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                                                mCurrentStream.getLiveStream().getStreamUrl())
                                        .putString(
                                                MediaMetadataCompat.METADATA_KEY_TITLE,
                                                mCurrentProgram.getDisplayTitle())
                                        .putString(
                                                MediaMetadataCompat.METADATA_KEY_ARTIST,
                                                mCurrentProgram.getHostName())
                                        .putString(
                                                MediaMetadataCompat.METADATA_KEY_ALBUM,
                                                mCurrentStream.getNetworkInfo().getNetworkName())
                                        .putString(
                                                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                                mCurrentProgram.getProgramImage())
                                        .putString(
                                                "default_artwork",
                                                mCurrentStream.getLiveStream().getArtwork())
                                        .putString(
                                                "listen_media_type",
                                                "listen_media_type_live")
                                        .putString(
                                                "cbc_music_content",
                                                Boolean.toString(mCurrentProgram.isCbcMusic()))
                                        .putString(
                                                "live_program_details_show_id",
                                                mCurrentProgram.getShowId())
                                        .putString(
                                                "network_id",
                                                mCurrentProgram.getNetworkId())
                                        .putString("live_program_details_stream_id",
                                                mCurrentProgram.getStreamId())
                                        .build();

                                LogUtils.LOGD(
                                        TAG,
                                        "updateMediaMetadata - title "
                                                + currentProgram.getDisplayTitle()
                                                + ", programId "
                                                + currentProgram.getShowId()
                                                + ",  MediaType"
                                                + mediaMetadataCompat.getString(
                                                "listen_media_type")
                                                + " network ID: " + mediaMetadataCompat.getString(
                                                "network_id"));
                                // The metadata is persisted as the last-played item before the
                                // session gets it.
                                writeMetadataToPreferences(mediaMetadataCompat);

                                setMediaMetadata(mediaMetadataCompat);
                                // Cast info is rebuilt from the same metadata so a Cast session
                                // shows the program that is now on air.
                                buildMediaInfo(mediaMetadataCompat);
                                // SAS content JSON is prepared before any query so the query uses
                                // the current program.
                                MediaTrackingManager.INSTANCE.createContentJsonForSas();
                                if(MediaTrackingManager.INSTANCE.getShouldQueryForSas()){
                                    LogUtils.LOGD(TAG, "query SAS for ID");
                                    // The flag is cleared before querying so one set flag yields
                                    // one query; that path ends in sasRetrieved rather than
                                    // starting program tracking here.
                                    MediaTrackingManager.INSTANCE.setShouldQueryForSas(false);
                                    MediaTrackingManager.INSTANCE.querySASForID();
                                } else {
                                    startProgramTracking();
                                }
                            } else {
                               mServiceCallback.onLiveRetrieved();
                            }
                        });
    }

    /**
     * Returns the program length in whole seconds, or 0 with no program. For example, epochs
     * 1,000,000 and 4,600,000 give 3,600,000 ms, which becomes 3600.
     */
    private int getProgramDuration() {
        // Live stream's duration will be in milliseconds
        long liveDuration =
                mCurrentProgram != null
                        ? mCurrentProgram.getEpochEnd() - mCurrentProgram.getEpochStart()
                        : 0;

        return (int) liveDuration / 1000;
    }

    /**
     * Saves a flat string map as JSON under last_played_json_metadata, using the asynchronous
     * apply. Podcast, clip and music keys get fixed placeholder values ("-1", false, empty) so the
     * record always describes live broadcast content; the clip duration comes from
     * getProgramDuration. It reads mCurrentStream directly, so the stream must already be loaded.
     */
    private void writeMetadataToPreferences(MediaMetadataCompat metadata) {
        LogUtils.LOGD(TAG, "writeMetadataToPreferences...");

        Map<String, String> mMetadata = new HashMap<>();
        mMetadata.put(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        mMetadata.put(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
        mMetadata.put(MediaMetadataCompat.METADATA_KEY_TITLE, metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        mMetadata.put(MediaMetadataCompat.METADATA_KEY_ARTIST, metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        mMetadata.put(MediaMetadataCompat.METADATA_KEY_ALBUM, metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        mMetadata.put(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI));
        mMetadata.put("live_active_stream_id", String.valueOf(mCurrentStream.getLiveStream().getStreamId()));
        mMetadata.put("live_active_network", mCurrentStream.getLiveStream().getFullTitle());
        mMetadata.put("live_active_network_title", mCurrentStream.getNetworkInfo().getNetworkName());
        mMetadata.put("live_active_network_location", mCurrentStream.getLiveStream().getTitle());
        mMetadata.put("clip_from_podcast", Boolean.toString(false));
        mMetadata.put("podcast_clip_list_reversed", Boolean.toString(false));
        mMetadata.put("playlist_clip_position", Integer.toString(-1));
        mMetadata.put("music_active_playlist_id", "-1");
        mMetadata.put("music_active_lineup_id", "-1");
        mMetadata.put("music_active_playlist_title", "");
        mMetadata.put("program_clip_show_id",  "-1");
        mMetadata.put("clip_duration", String.valueOf(getProgramDuration())); // duration in secs
        mMetadata.put("program_clip_clip_type", "broadcast");
        mMetadata.put("live_program_details_show_id", metadata.getString("live_program_details_show_id"));
        mMetadata.put("network_id", metadata.getString("network_id"));
        mMetadata.put("clip_podcastable", String.valueOf(false));
        mMetadata.put("listen_media_type", metadata.getString("listen_media_type"));
        mMetadata.put("cbc_music_content", metadata.getString("cbc_music_content"));
        mMetadata.put("live_program_details_stream_id", metadata.getString("live_program_details_stream_id"));
        mMetadata.put("audio_clip_type", "broadcast");
        mMetadata.put("audio_stream_type", "linear");

        // write json string to preferences
        JSONObject json = new JSONObject(mMetadata);
        CBCListenApplication.getSharedPreferences().edit().putString("last_played_json_metadata",json.toString()).apply();
    }

    @Override
    public void sasRetrieved() {
        mServiceCallback.onLiveRetrieved();
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    @Override
    public void buildMediaInfo(MediaMetadataCompat metadata) {
        String imageUrl = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
        String updatedUrl = imageUrl.replace("${width}", String.valueOf(CBCListenApplication.getWidthFromPercentage(0.5))).replace("${ratio}","1x1");
        com.google.android.gms.cast.MediaMetadata castMetadata =
                new com.google.android.gms.cast.MediaMetadata();
        castMetadata.putString(
                com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE,
                mCurrentStream.getLiveStream().getFullTitle());
        castMetadata.putString(
                com.google.android.gms.cast.MediaMetadata.KEY_TITLE,
                metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        castMetadata.addImage(
                new WebImage(
                        Uri.parse(updatedUrl)));

        mMediaInfo =
                new MediaInfo.Builder(
                        mCurrentStream.getLiveStream().getStreamUrl())
                        .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                        .setContentType("audio/x-mpegURL")
                        .setHlsSegmentFormat("aac")
                        .setMetadata(castMetadata)
                        .setStreamDuration(-1)
                        .build();
    }

    @Override
    public void trackStreamEvent() {
        LogUtils.LOGD(TAG, "trackStreamedEvent");
        // When the stream is still null, this branch is skipped and the playing check below
        // decides.
        if (!mLiveStreamTracked && mCurrentStream != null) {
            mLiveStreamTracked = true;
            MediaTrackingManager.INSTANCE.startMediaContentTracking();
            startProgramTracking();
            MediaTrackingManager.INSTANCE.startPing(false);
        } else if(CBCListenApplication.getMediaService().isPlaying()) {
            if (MediaTrackingManager.INSTANCE.getShouldQueryForSas()) {
                MediaTrackingManager.INSTANCE.setShouldQueryForSas(false);
                MediaTrackingManager.INSTANCE.querySASForID();
            }
            MediaTrackingManager.INSTANCE.startMediaContentTracking();
            startProgramTracking();
            MediaTrackingManager.INSTANCE.startPing(false);
        }
    }

    @Override
    public void handleProgressHandler(boolean isPlaying) {

    }

    /**
     * Sends the streamed analytics event for the current stream and, for a show with a numeric id,
     * an engagement event. Network id "2" is tagged as the music area, and every other network as
     * radio.
     */
    private void logEvent(Boolean isEndOfProgram) {
        // Setup Analytics variables

        // Content Area
        String area =
                (mCurrentStream.getNetworkInfo().getNetworkId().equals("2"))
                        ? AnalyticsValues.ContentArea.MUSIC.getValue()
                        : AnalyticsValues.ContentArea.RADIO.getValue();

        ListenAnalyticsContent listenAnalyticsContent = new ListenAnalyticsContent();
        ListenAnalyticsMedia listenAnalyticsMedia = new ListenAnalyticsMedia(AnalyticsValues.ContentMediaAudioVideo.AUDIO.getValue(),
                AnalyticsValues.ContentMediaStreamType.LINEAR.getValue(),
                AnalyticsValues.ContentMediaType.BROADCAST.getValue());
        ListenAnalyticsFeature listenAnalyticsFeature = new ListenAnalyticsFeature(AnalyticsValues.FeatureName.CAROUSEL.getValue(),
                                                        mFeaturePosition);

        listenAnalyticsContent.setTitle(mCurrentStream.getLiveStream().getFullTitle());
        listenAnalyticsContent.setId(mCurrentStream.getLiveStream().getStreamId());
        listenAnalyticsContent.setCms(AnalyticsValues.ContentCms.AUDIO_DB.getValue());
        listenAnalyticsContent.setArea(area);
        listenAnalyticsContent.setTier(AnalyticsValues.ContentTier.FREE.getValue());
        listenAnalyticsContent.setMedia(listenAnalyticsMedia);

        // Send Analytics event
        ListenAnalytics.INSTANCE.trackStreamedEventMoshi(listenAnalyticsContent, listenAnalyticsFeature);

        // Only ids made entirely of digits qualify: "1234" matches, while "abc" or an empty id do
        // not.
        if (mCurrentProgram != null && mCurrentProgram.getShowId().matches("[0-9]+")) {
            AnalyticsValues.EssEngageEntityType type = AnalyticsValues.EssEngageEntityType.SHOW;
            ListenAnalytics.INSTANCE.sendEssEngage(mCurrentProgram.getShowId(), type, isEndOfProgram);
        }
    }

    /**
     * Acts only when the current program started later than the one being tracked, so repeated
     * calls for the same program do nothing, and with no program the start of 0 never qualifies.
     * For example, with 0 tracked, a program starting at 1000 opens a chapter with isEndOfProgram
     * false; a later program starting at 5000 first completes the previous chapter and logs with
     * true.
     */
    private void startProgramTracking() {
        long programStartTime =
                mCurrentProgram != null ? mCurrentProgram.getEpochStart() : 0;
        if (programStartTime > mProgramStartTimeInTracking) {
            LogUtils.LOGD(TAG, "startProgramTracking");
            Boolean isEndOfProgram = false;
            if (mProgramStartTimeInTracking > 0) {
                MediaTrackingManager.INSTANCE.mediaTrackingChapterComplete();
                isEndOfProgram = true;
            }
            // The new start time is recorded before the callbacks so a call made from within them
            // for the same program cannot open a second chapter.
            mProgramStartTimeInTracking = programStartTime;
            mServiceCallback.onLiveProgramUpdated();
            MediaTrackingManager.INSTANCE.startMediaChapterTracking();
            logEvent(isEndOfProgram);
        }
    }

    @Override
    public void updateUIPlaybackState(final int playbackState) {
        AppExecutors.getInstance()
                .mainThread()
                .execute(
                        () -> {
                            try {
                                 Intent intent = new Intent("action_update_ui");
                                 intent.putExtra(
                                         "player_playback_state",
                                         playbackState);
                                 CBCListenApplication
                                         .getApplication()
                                         .sendBroadcast(intent);
                             } catch (Exception e) {
                                 LogUtils.LOGE(TAG, "Error updateUIPlaybackState " + e.getLocalizedMessage());
                             }
                        });
    }

    @Override
    public String getCurrentAudioId() {
        if(mCurrentStream != null && mCurrentStream.getLiveStream() != null) {
            return mCurrentStream.getLiveStream().getStreamId();
        }
        return "-1";
    }

    /**
     * Returns null before the stream fetch has completed, or if it found nothing.
     */
    public Live getCurrentLiveObject() {
        if (mCurrentStream != null) {
            return mCurrentStream;
        }
        return null;
    }

    public LiveStream getCurrentStream() {
        if (mCurrentStream != null) {
            return mCurrentStream.getLiveStream();
        }
        return null;
    }

    @Override
    public String getCurrentTitle() {
        if(mCurrentStream != null) {
            return mCurrentStream.getLiveStream().getTitle();
        }

        return "";
    }
}
