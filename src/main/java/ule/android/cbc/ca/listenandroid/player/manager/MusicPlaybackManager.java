/*
 * Plays a music playlist track by track and keeps the media session, Cast info, analytics and
 * saved state in step with it. A playlist comes either from last-played JSON in shared preferences
 * or from a lineup record in the local Room database plus a downloaded track list. For the track
 * at the current index, a network-IO task fetches a validation response to get its stream URL. The
 * main thread then builds media-session metadata, a Cast MediaInfo and a JSON snapshot for
 * preferences, and hands off to the service callback. When the index runs past the list, the
 * manager either refetches the same playlist or stops playback; the playlist, stream and index
 * fields are read and written from both main-thread and network-IO tasks.
 */
package ule.android.cbc.ca.listenandroid.player.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.widget.Toast;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.api.converter.MusicJSONHandler;
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository;
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist;
import ule.android.cbc.ca.listenandroid.data.entity.music.MusicPlaylist;
import ule.android.cbc.ca.listenandroid.data.entity.music.MusicStream;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.ListenKeys;
import ule.android.cbc.ca.listenandroid.utils.LocationProvider;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues;
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics;
import ule.android.cbc.ca.listenandroid.utils.analytics.MediaTrackingManager;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsFeature;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsMedia;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsMusicRoyalty;

/**
 * Relies on mServiceCallback and mMediaInfo, which are not declared here and so come from
 * PlaybackManager.
 */
public class MusicPlaybackManager extends PlaybackManager {

    private static final String TAG = "MusicPlaybackManager";

    /**
     * Relative path filled, in order, with the playlist id, the user id and the platform id
     * string, then appended to the base URL resource in createMusicPlaylist and
     * queryForNewPlaylist.
     */
    private static final String DJ_MODULE_ENDPOINT = "playlists/%s?userId=%s&platformId=%s";
    /**
     * Begins with '?' because it is appended straight onto the base URL as a query string; only
     * the app code and media asset id vary, and the remaining parameters are fixed.
     */
    private static final String VALIDATION_ENDPOINT = "?appCode=%s&idMedia=%s&deviceType=ipad&connectionType=wifi&multibitrate=false&output=json";

    private Context mContext;
    /**
     * Position in mMusicPlaylist's stream list, starting at Java's default of 0; it changes only
     * through setCurrentTrackIndex or the reset to 0 after a refetch, and getNextTrackUrl treats 0
     * to size-1 as playable.
     */
    private int mCurrentTrackIndex;
    /**
     * Passed unchanged into the analytics feature object the first time trackStreamEvent reports
     * this playlist.
     */
    private String mFeaturePosition;

    /**
     * Set from the playlist at the current index in getStreamData; the network task then fills in
     * its stream URL, and buildMediaInfo reads its title and artist.
     */
    private MusicStream mCurrentStream;
    /**
     * Stays null until setMusicPlaylist runs on the main thread, which is why the UI, id and title
     * accessors check for null.
     */
    private MusicPlaylist mMusicPlaylist;

    /**
     * Set once the streamed analytics event has been sent; it is not reset in this class, so the
     * full event is reported once per manager instance.
     */
    private boolean mPlaylistTracked;
    private boolean mContinuePlaylist;
    /**
     * Reset to false for each new track in getStreamData, so at most one delayed royalty report is
     * scheduled per track.
     */
    private boolean mRoyaltyLogged;

    /**
     * Only announces the player type; no playlist is loaded until a caller invokes
     * fetchMusicPlaylistFromPrefs or fetchLineupPlaylist.
     */
    public MusicPlaybackManager(PlaybackServiceCallback serviceCallback, boolean continuePlaylist, String featurePosition) {
        super(serviceCallback);
        mContext = CBCListenApplication.getContext();
        mContinuePlaylist = continuePlaylist;
        mPlaylistTracked = false;
        mRoyaltyLogged = false;
        mFeaturePosition = featurePosition;

        updatePlayer();
    }

    /**
     * Broadcasts the playlist media type so receivers can switch the player UI before any track is
     * ready.
     */
    private void updatePlayer() {
        //Set player type
        Intent intent = new Intent("action_update_player_type");
        intent.putExtra("listen_media_type", "listen_media_type_playlist");
        CBCListenApplication.getApplication().sendBroadcast(intent);
    }


    /**
     * Rebuilds a one-track playlist from the JSON snapshot that writeMediaMetadataToPreferences
     * stores under the same preference key and field names. Every field is read with getString or
     * getLong, so a missing or malformed value throws JSONException and ends in the error branch
     * rather than starting playback.
     */
    public void fetchMusicPlaylistFromPrefs() {
        String lastPlayedMetaDataJson = CBCListenApplication.getSharedPreferences().getString("last_played_json_metadata", "");
        MusicPlaylist playlist;
        try {
            JSONObject jsonObject = new JSONObject(lastPlayedMetaDataJson);
            ArrayList<MusicStream> streams = new ArrayList<>();

            MusicStream stream = new MusicStream(jsonObject.getString("media_metadata_wam_id"),
                    jsonObject.getString("media_metadata_album_art_id"),
                    jsonObject.getString("media_metadata_track_type_id"),
                    jsonObject.getString(MediaMetadataCompat.METADATA_KEY_ALBUM),
                    jsonObject.getString(MediaMetadataCompat.METADATA_KEY_ARTIST),
                    jsonObject.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER),
                    jsonObject.getLong("clip_duration"));

            // The snapshot does not hold an app code, so a fixed one is set here; getStreamData
            // puts it into the validation URL.
            stream.setAppCode("wamen");
            stream.setTitle(jsonObject.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            streams.add(stream);

            // The lineup id comes back from "music_active_lineup_id", which only the preferences
            // snapshot writes; the metadata builder does not carry it.
            playlist = new MusicPlaylist(jsonObject.getString("music_active_playlist_title"),
                    jsonObject.getString("music_active_playlist_id"),
                    jsonObject.getString(MediaMetadataCompat.METADATA_KEY_GENRE),
                    streams, jsonObject.getString("music_active_lineup_id"));

            // The callback learns the playlist id first; playback then starts asynchronously,
            // because setAndPlayMusicData posts to the main thread.
            mServiceCallback.onMusicPlaylistRetrieved(playlist.getPlaylistId());
            setAndPlayMusicData(playlist);

        } catch (JSONException e) {
            LogUtils.LOGE(TAG, "Error...: " + e.getMessage());
            // On a bad snapshot the UI is pushed the service's current playback state before the
            // service is released.
            updateUIPlaybackState(CBCListenApplication.getMediaService().getPlaybackState());
            mServiceCallback.releaseFromError();
        }
    }

    /**
     * The database lookup and download run on the network-IO executor, off the main thread. If no
     * lineup record matches the id, nothing else happens: no callback, no error state.
     */
    public void fetchLineupPlaylist(final String lineupPlaylistId) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            LogUtils.LOGD(TAG, "fetching lineup playlist: " + lineupPlaylistId);
            ListenRoomDatabase db = ListenRoomDatabase.getDatabase(CBCListenApplication.getApplication());
            MusicRepository musicRepository = new MusicRepository(db.lineupDao(), db.lineupPlaylistDao(), db.favouritePlaylistDao(), new SharedPreferencesHelper(CBCListenApplication.getContext()));
            LineupPlaylist lineupPlaylist = musicRepository.getPlaylistByPlaylistID(lineupPlaylistId);
            if(lineupPlaylist != null){
                LogUtils.LOGD(TAG, "lineup playist not null...creating music playlist");
                createMusicPlaylist(lineupPlaylist);
            }
        });
    }

    /**
     * Runs on the network-IO thread that fetchLineupPlaylist started. platformID holds a string
     * resource id, which getString resolves to the platform id text placed in the URL.
     */
    private void createMusicPlaylist(LineupPlaylist lineupPlaylist){
        int platformID = R.string.config_platform_id;
        try {
            LogUtils.LOGD(TAG, "creating music playlist");
            String playlistResponseUrl = CBCListenApplication.getContext().getString(R.string.url_base_dj_module)
                    + String.format(DJ_MODULE_ENDPOINT, lineupPlaylist.getPlaylistId(), CBCListenApplication.sUserId, CBCListenApplication.getContext().getString(platformID));
            LogUtils.LOGD(TAG, "creating music playlist  " + playlistResponseUrl);
            InputStream jsonData = NetworkHelper.getInstance().downloadStream(playlistResponseUrl);
            ArrayList<MusicStream> streams =  MusicJSONHandler.parsePlaylistJsonData(jsonData);

            // Title, id, genre and lineup id come from the database record; only the track list
            // comes from the download.
            MusicPlaylist musicPlaylist = new MusicPlaylist(lineupPlaylist.getTitle(), lineupPlaylist.getPlaylistId(), lineupPlaylist.getGenreName(), streams, lineupPlaylist.getLineupId());
            mServiceCallback.onMusicPlaylistRetrieved(musicPlaylist.getPlaylistId());
            setAndPlayMusicData(musicPlaylist);
        } catch (IOException e) {
            LogUtils.LOGE(TAG, "Error retrieving data...: " + e.getMessage()+"\nupdating UI");
            // A failed download marks the UI as ended before the service is released.
            updateUIPlaybackState(ListenKeys.CUSTOM_STATE_ENDED);
            // The toast is shown only when the exception message is exactly this text, and it is
            // posted to the main thread because it is raised from the network thread.
            if("Connection closed by peer".equals(e.getMessage())){
                AppExecutors.getInstance().mainThread().execute(() ->
                        Toast.makeText(mContext, e.getMessage() , Toast.LENGTH_SHORT).show());
            }
            mServiceCallback.releaseFromError();
        }
    }

    /**
     * Posting to the main thread makes the playlist assignment and the first getNextTrackUrl call
     * happen there. The track index is not reset, so playback starts at whatever
     * mCurrentTrackIndex holds, which is 0 for a new instance.
     */
    private void setAndPlayMusicData(final MusicPlaylist musicPlaylist){
        AppExecutors.getInstance().mainThread().execute(() -> {
            setMusicPlaylist(musicPlaylist);
            getNextTrackUrl();
        });
    }

    private void setMusicPlaylist(MusicPlaylist musicPlaylist){
        mMusicPlaylist = musicPlaylist;
    }

    /**
     * Plays the next track in the playlist or start querying for a new list
     */
    public void getNextTrackUrl() {

        LogUtils.LOGD(TAG, " get next track");
        // mMusicPlaylist must already be set; it is dereferenced here before any check.
        LogUtils.LOGD(TAG, "currentTrackIndex: "+mCurrentTrackIndex+", streams size: "+mMusicPlaylist.getStreams().size());
        // With 10 streams, indexes 0 to 9 go to getStreamData; index 10 or a negative index takes
        // the end-of-list branch.
        if (mCurrentTrackIndex >= 0 && mCurrentTrackIndex < mMusicPlaylist.getStreams().size()) {
            LogUtils.LOGD(TAG, "get stream data...");
            getStreamData();
        } else {
            LogUtils.LOGD(TAG, "else...continue? "+mContinuePlaylist);
            // When continuing, the same playlist is fetched again only if the location check
            // allows music content; otherwise a toast is shown and all playback stops.
            if(mContinuePlaylist) {
                LogUtils.LOGD(TAG, "Getting new playlist...");
                if (LocationProvider.INSTANCE.isMusicContentAllowed().getValue()) {
                    queryForNewPlaylist();
                }else {
                    Toast.makeText(CBCListenApplication.getContext(), "You're not in Canada!  No Playback...", Toast.LENGTH_SHORT).show();
                    mServiceCallback.stopAllPlayback();
                }
            }else{
                //Send broadcast showing we are no longer in a playlist
                Intent intent = new Intent("action_update_playlist_inactive");
                intent.setPackage("com.nobexinc.torvonia.rc");
                CBCListenApplication.getApplication().sendBroadcast(intent);
                mServiceCallback.stopAllPlayback();
            }
        }
    }

    /**
     * Looks up the current playlist id in the database and refetches only if it is a lineup
     * playlist; any other playlist id leaves playback as it is. The refetched list replaces the
     * playlist but keeps its title, id, genre and lineup id, and playback restarts at index 0.
     */
    private void queryForNewPlaylist() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            try {
                //check if it's a lineup playlist
                ListenRoomDatabase db = ListenRoomDatabase.getDatabase(CBCListenApplication.getApplication());
                MusicRepository musicRepository = new MusicRepository(db.lineupDao(), db.lineupPlaylistDao(), db.favouritePlaylistDao(), new SharedPreferencesHelper(CBCListenApplication.getContext()));
                LineupPlaylist lineupPlaylist = musicRepository.getPlaylistByPlaylistID(mMusicPlaylist.getPlaylistId());
                if(lineupPlaylist != null) {
                    String playlistResponseUrl = mContext.getString(R.string.url_base_dj_module)
                            + String.format(DJ_MODULE_ENDPOINT, mMusicPlaylist.getPlaylistId(), CBCListenApplication.sUserId, mContext.getString(R.string.config_platform_id));
                    InputStream jsonData = NetworkHelper.getInstance().downloadStream(playlistResponseUrl);
                    ArrayList<MusicStream> streams = MusicJSONHandler.parsePlaylistJsonData(jsonData);

                    mMusicPlaylist = new MusicPlaylist(mMusicPlaylist.getTitle(), mMusicPlaylist.getPlaylistId(), mMusicPlaylist.getGenre(), streams, mMusicPlaylist.getLineupId());
                    setCurrentTrackIndex(0);
                    // An empty downloaded list makes getStreamData's get(0) throw
                    // IndexOutOfBoundsException on this thread, and that exception is handled by
                    // the second catch below.
                    getStreamData();
                }
            } catch (IOException e) {
                LogUtils.LOGE(TAG, "Error retrieving data...: " + e.getMessage());
                mServiceCallback.releaseFromError();
            } catch (IndexOutOfBoundsException e){
                LogUtils.LOGE(TAG, "Error parsing data...: " + e.getMessage());
                mServiceCallback.releaseFromError();
            }
        });
    }

    /**
     * The caller must have checked that mCurrentTrackIndex is in range, because the stream is read
     * here synchronously before any network work.
     */
    private void getStreamData() {
        LogUtils.LOGD(TAG, "validate media...");
        mCurrentStream = mMusicPlaylist.getStreams().get(mCurrentTrackIndex);

        final String assetId = mCurrentStream.getWamId();
        // Clears the royalty flag so trackStreamEvent can schedule one report for this new track.
        mRoyaltyLogged = false;
        LogUtils.LOGD(TAG, "Getting next track... " +mCurrentStream.getTitle());


        AppExecutors.getInstance().networkIO().execute(() -> {
            try {
                String playlistResponseUrl = mContext.getString(R.string.url_base_medianet)
                        + String.format(Locale.CANADA, VALIDATION_ENDPOINT, mCurrentStream.getAppCode(), assetId);

                LogUtils.LOGD(TAG, "playlistResponseUrl: " + playlistResponseUrl);
                InputStream jsonData = NetworkHelper.getInstance().downloadStreamForMusic(playlistResponseUrl);
                String streamUrl = MusicJSONHandler.parseMusicStreamUrl(jsonData);
                // The URL is stored on the shared stream object before setStream and
                // setStreamMetaData, so the metadata and Cast info built later both see it.
                mCurrentStream.setStreamUrl(streamUrl);
                LogUtils.LOGD(TAG, "Successfully grabbed next track...will play: "+streamUrl);
                setStream(mCurrentStream);

                setStreamMetaData(mCurrentStream);
            } catch (IOException e) {
                LogUtils.LOGE(TAG, "Error retrieving data...getStreamData: " + e.getMessage());
                // Both failure paths release the service on the main thread rather than on this
                // network thread.
                AppExecutors.getInstance().mainThread().execute(() ->{
                    mServiceCallback.releaseFromError();
                });
            } catch (IndexOutOfBoundsException e) {
                LogUtils.LOGE(TAG, "Error parsing data: " + e.getMessage());
                AppExecutors.getInstance().mainThread().execute(() ->{
                    mServiceCallback.releaseFromError();
                });
            }
        });
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    @Override
    public void buildMediaInfo(final MediaMetadataCompat mediaMetadataCompat) {

        LogUtils.LOGD(TAG, "buildMEdiaInfo...");

        LogUtils.LOGD(TAG, "artwork? : "+mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).replace("${width}", String.valueOf(CBCListenApplication.getWidthFromPercentage(.5))));
        String artwork = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).replace("${width}", String.valueOf(CBCListenApplication.getWidthFromPercentage(.5)));
        MediaMetadata movieMetadata = new MediaMetadata();
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, mCurrentStream.getArtist());
        movieMetadata.putString(MediaMetadata.KEY_TITLE, mCurrentStream.getTitle());
        movieMetadata.addImage(new WebImage(Uri.parse(artwork)));

        // A stream URL that has not been fetched yet becomes an empty string, so the builder still
        // gets a non-null content id.
        String streamUrl = "";
        if(mCurrentStream.getStreamUrl() != null) {
            streamUrl = mCurrentStream.getStreamUrl();
        }
        // The stream duration is set to 0 and the stream type to buffered; the content type is the
        // HLS playlist MIME type.
        mMediaInfo = new MediaInfo.Builder(streamUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("audio/x-mpegURL")
                .setMetadata(movieMetadata)
                .setStreamDuration(0)
                .build();
    }

    @Override
    public void updateUIPlaybackState(final int playerPlaybackState){
        AppExecutors.getInstance().mainThread().execute(() -> {

            try {
                Intent intent = new Intent("action_update_ui");
                if (mMusicPlaylist != null && mMusicPlaylist.getLineupId() != null){
                    intent.putExtra("lineup_id",mMusicPlaylist.getLineupId());
                }
                intent.putExtra("player_playback_state", playerPlaybackState);
                CBCListenApplication.getApplication().sendBroadcast(intent);
            } catch (Exception e) {
                LogUtils.LOGE(TAG, "Error updateUIPlaybackState " + e.getLocalizedMessage());
            }
        });
    }

    @Override
    public void handleProgressHandler(boolean b) {
    }

    @Override
    public void sasRetrieved(){
        // Forwards a completed SAS lookup to the service callback, the same callback that
        // setStreamMetaData calls when no SAS query is needed.
        mServiceCallback.onSongRetrieved();
    }

    @Override
    public String getCurrentAudioId(){
        // Returns an empty string instead of null while no playlist is loaded; getCurrentTitle
        // does the same.
        if(mMusicPlaylist != null){
            return mMusicPlaylist.getPlaylistId();
        } else {
            return "";
        }
    }

    @Override
    public String getCurrentTitle(){
        if(mMusicPlaylist != null){
            return mMusicPlaylist.getTitle();
        } else {
            return "";
        }
    }

    @Override
    public void trackStreamEvent(){
        //On Demand
        if(!mPlaylistTracked && mMusicPlaylist != null) {
            mPlaylistTracked = true;
            // Builds a genre slug: "Hip Hop" becomes "music-hip hop", and each non-alphanumeric
            // character then becomes "-", giving "music-hip-hop"; an empty genre gives plain
            // "music".
            String genre = mMusicPlaylist.getGenre().isEmpty() ? "music" : ("music-" + mMusicPlaylist.getGenre().toLowerCase()).replaceAll("[^a-zA-Z0-9]", "-").replace(" ", "");
            LogUtils.LOGD(TAG, "genre: "+genre);
            ListenAnalyticsFeature feature = new ListenAnalyticsFeature(AnalyticsValues.FeatureName.CAROUSEL.getValue(), mFeaturePosition);
            ListenAnalyticsMedia media = new ListenAnalyticsMedia(AnalyticsValues.ContentMediaAudioVideo.AUDIO.getValue(), AnalyticsValues.ContentMediaStreamType.ON_DEMAND.getValue(), AnalyticsValues.ContentMediaType.FULL_PROGRAM.getValue());
            media.setShow(mMusicPlaylist.getTitle());
            media.setGenre(genre);
            media.setDuration((long) CBCListenApplication.getMediaService().getDuration());

            ListenAnalyticsContent content = new ListenAnalyticsContent();
            content.setTitle(mMusicPlaylist.getTitle());
            content.setId(mMusicPlaylist.getPlaylistId());
            content.setCms(AnalyticsValues.ContentCms.WEB_RADIO_ID.getValue());
            content.setArea(AnalyticsValues.ContentArea.MUSIC.getValue());
            content.setTier(AnalyticsValues.ContentTier.FREE.getValue());
            content.setMedia(media);

            ListenAnalytics.INSTANCE.trackStreamedEventMoshi(content, feature);
            ListenAnalytics.INSTANCE.sendEssEngage(mMusicPlaylist.getPlaylistId(), AnalyticsValues.EssEngageEntityType.PLAYLIST, false);
            LogUtils.LOGD(TAG, "Track stream event for music");

            //start ping and tracking
            MediaTrackingManager.INSTANCE.startMediaContentTracking();
            MediaTrackingManager.INSTANCE.startMediaChapterTracking();
            MediaTrackingManager.INSTANCE.startPing(false);
        } else if (CBCListenApplication.getMediaService().isPlaying()) {
            if (MediaTrackingManager.INSTANCE.getShouldQueryForSas()) {
                MediaTrackingManager.INSTANCE.querySASForID();
            }
            MediaTrackingManager.INSTANCE.startMediaContentTracking();
            MediaTrackingManager.INSTANCE.startPing(false);
        }

        // The index bound check keeps get() from throwing once the index is past the list.
        if (!mRoyaltyLogged && mMusicPlaylist != null && mCurrentTrackIndex < mMusicPlaylist.getStreams().size() && !mMusicPlaylist.getStreams().get(mCurrentTrackIndex).getTypeId().equalsIgnoreCase("2")){//Don't log promos
            mRoyaltyLogged = true;
            //Need to use a delayed handler to make sure that we're truly playing a track before we log the royalty info
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                // When the 5000 ms delay ends, the report is sent only if the service still exists
                // and is playing. The stream is looked up by the index at that moment, not by the
                // index when the report was scheduled.
                if(CBCListenApplication.getMediaService() != null && CBCListenApplication.getMediaService().isPlaying()){
                    LogUtils.LOGD(TAG, "Music stream is still playing, send royalty logging...");
                    MusicStream stream = mMusicPlaylist.getStreams().get(mCurrentTrackIndex);
                    LogUtils.LOGD(TAG, "title: "+stream.getTitle()+" wamID: "+stream.getWamId());
                    ListenAnalyticsMusicRoyalty musicRoyalty = new ListenAnalyticsMusicRoyalty(stream.getWamId(), mMusicPlaylist.getPlaylistId());
                    musicRoyalty.setUserId(CBCListenApplication.sUserId);
                    // The source id is a fixed value for every royalty report sent from this
                    // class.
                    musicRoyalty.setSourceId("2");
                    ListenAnalytics.INSTANCE.trackMusicRoyaltyMoshi(musicRoyalty);
                }
            }, 5000);
        }
    }

    public int getCurrentTrackIndex() {
        return mCurrentTrackIndex;
    }

    public void setCurrentTrackIndex(int currentTrackIndex) {
        mCurrentTrackIndex = currentTrackIndex;
    }

    /**
     * Returns true only when the current metadata carries a track type id of "1"; missing metadata
     * or a missing key gives false.
     */
    public boolean isTrackTypeSong(){
        return getMediaMetadata() != null && getMediaMetadata().containsKey("media_metadata_track_type_id")
                && getMediaMetadata().getString("media_metadata_track_type_id").equals("1");
    }

    /**
     * Runs on the main thread after the network task has set the stream URL. Track type "2" gets a
     * fixed artwork URL; every other type gets an album-art template built from the album art id
     * that still contains "${width}", which buildMediaInfo later fills in.
     */
    private void setStreamMetaData(final MusicStream musicStream) {
        AppExecutors.getInstance().mainThread().execute(() -> {

                String artURL;
                if (musicStream.getTypeId().equals("2")){
                    artURL = "https://images.stream.example/v1/tunes/music-streams/1x1/asset-id-art.png";
                } else {
                     artURL = String.format("http://images.albumart.example/c_scale,w_${width},q_auto/v1/albums/1x1/%s.png", musicStream.getAlbumArtId());
                }

                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mMusicPlaylist.getPlaylistId())
                            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, musicStream.getStreamUrl())
                            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, musicStream.getTitle())
                            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, musicStream.getArtist())
                            .putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, musicStream.getComposer())
                            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, musicStream.getAlbumTitle())
                            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, artURL)
                            .putString(MediaMetadataCompat.METADATA_KEY_GENRE, mMusicPlaylist.getGenre())
                            .putString("default_artwork", artURL)
                            .putString("media_metadata_track_type_id", musicStream.getTypeId())
                            .putString("media_metadata_wam_id", musicStream.getWamId())
                            .putString("media_metadata_album_art_id", musicStream.getAlbumArtId())
                            .putString("music_active_playlist_id", mMusicPlaylist.getPlaylistId())
                            .putString("cbc_music_content" , "true")
                            .putLong("clip_duration", musicStream.getDuration()/1000)
                            .putString("listen_media_type", "listen_media_type_playlist");

                    LogUtils.LOGD(TAG, "mMusicPlaylist.getLineupId() "+mMusicPlaylist.getPlaylistId());
                    // The builder is built three times, so the session, the preferences snapshot
                    // and the Cast info each get their own metadata object.
                    setMediaMetadata(builder.build());

                    writeMediaMetadataToPreferences(builder.build());
                    buildMediaInfo(builder.build());

                    // When a SAS query is pending, the flag is cleared before querying so the next
                    // track does not query again. Otherwise chapter tracking starts and the song
                    // is reported as ready straight away.
                    if(MediaTrackingManager.INSTANCE.getShouldQueryForSas()){
                        LogUtils.LOGD(TAG, "Querying for SAS...");
                        MediaTrackingManager.INSTANCE.createContentJsonForSas();
                        MediaTrackingManager.INSTANCE.setShouldQueryForSas(false);
                        MediaTrackingManager.INSTANCE.querySASForID();
                    } else {
                        LogUtils.LOGD(TAG, "New track in Playlist");
                        MediaTrackingManager.INSTANCE.startMediaChapterTracking();
                        mServiceCallback.onSongRetrieved();
                    }

        });
    }

    /**
     * Writes the fields fetchMusicPlaylistFromPrefs reads back, plus fixed "-1", false and
     * on-demand values for fields that belong to other media types.
     */
    private void writeMediaMetadataToPreferences(MediaMetadataCompat mediaMetadataCompat) {
        LogUtils.LOGD(TAG, "writeMetadataToPreferences...");

        // Slugs the genre in a different order from trackStreamEvent: spaces are removed first and
        // "&" is kept. For example, "Rock & Roll" gives "music-rock&roll" here but
        // "music-rock---roll" in trackStreamEvent.
        String genre = mMusicPlaylist.getGenre().isEmpty() ? "music" : ("music-" + mMusicPlaylist.getGenre().toLowerCase()).replace(" ", "").replaceAll("[^a-zA-Z0-9&]", "-");
        Map<String, String> metadataMap = new HashMap<>();

        metadataMap.put(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        metadataMap.put(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
        metadataMap.put(MediaMetadataCompat.METADATA_KEY_TITLE, mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        metadataMap.put(MediaMetadataCompat.METADATA_KEY_ARTIST, mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        metadataMap.put(MediaMetadataCompat.METADATA_KEY_COMPOSER, mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER));
        metadataMap.put(MediaMetadataCompat.METADATA_KEY_ALBUM, mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        metadataMap.put(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI));
        metadataMap.put(MediaMetadataCompat.METADATA_KEY_GENRE, mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_GENRE));
        metadataMap.put("music_active_playlist_id", mMusicPlaylist.getPlaylistId());
        metadataMap.put("music_active_lineup_id", mMusicPlaylist.getLineupId());
        metadataMap.put("music_active_playlist_title", mMusicPlaylist.getTitle());
        metadataMap.put("program_clip_clip_type", "episode");
        metadataMap.put("audio_stream_type", "on-demand");
        metadataMap.put("audio_clip_type", "on-demand");
        metadataMap.put("live_program_details_show_id", "-1");
        metadataMap.put("live_active_stream_id", "-1");
        metadataMap.put("program_clip_show_id", "-1");
        // Stores the seconds value put into the metadata, as a string; fetchMusicPlaylistFromPrefs
        // reads it back with getLong.
        metadataMap.put("clip_duration", String.valueOf(mediaMetadataCompat.getLong("clip_duration")));
        metadataMap.put("clip_from_podcast", Boolean.toString(false));
        metadataMap.put("podcast_clip_list_reversed", Boolean.toString(false));
        metadataMap.put("playlist_clip_position", Integer.toString(-1));
        metadataMap.put("media_metadata_track_type_id", mediaMetadataCompat.getString("media_metadata_track_type_id"));
        metadataMap.put("media_metadata_wam_id", mediaMetadataCompat.getString("media_metadata_wam_id"));
        metadataMap.put("media_metadata_album_art_id", mediaMetadataCompat.getString("media_metadata_album_art_id"));
        metadataMap.put("clip_podcastable", String.valueOf(false));
        metadataMap.put("listen_media_type", "listen_media_type_playlist");
        metadataMap.put("cbc_music_content", mediaMetadataCompat.getString("cbc_music_content"));
        metadataMap.put("music_analytics_genre", genre);

        JSONObject json = new JSONObject(metadataMap);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so this main-thread call does not block on storage.
        CBCListenApplication.getSharedPreferences()
                .edit()
                .putString("last_played_json_metadata", json.toString())
                .apply();

    }

}
