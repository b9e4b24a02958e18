/*
 * Plays one on-demand audio clip, or steps through a list of clips, for a playback service, and
 * keeps analytics and saved state in step with what is playing. Each secondary constructor sets
 * the clip and show ids and an AudioType, broadcasts the player type, then has setupAudioType
 * start a loader on an IO coroutine scope: podcast episodes, downloads, favourites, a single clip,
 * or a remembered on-demand playlist. The loaders end in setSavePositionAndStreamData, which fixes
 * the start position, hands the clip to setStream, and builds media-session metadata, a cast
 * MediaInfo and a JSON copy in shared preferences before the service is signalled.
 * getNextProgramAudio and getPreviousProgramAudio move mClipPosition and re-run the loader for the
 * type. The progress runnable and trackStreamEvent send the listened and streamed events, guarded
 * by flags that are reset when the manager moves to another clip.
 */
package ule.android.cbc.ca.listenandroid.player.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.personalization.DownloadedClip
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.SavedPosition
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.MediaTrackingManager
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContentKeywords
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsFeature
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsMedia
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsSponsor
import java.util.concurrent.TimeUnit

/**
 * featurePosition is passed unchanged into the ListenAnalyticsFeature of the streamed and listened
 * events. The primary constructor only sets up fields; loading starts from the secondary
 * constructors.
 */
class ProgramAudioPlaybackManager(
    private val serviceCallback: PlaybackManager.PlaybackServiceCallback,
    val featurePosition: String
) : PlaybackManager(serviceCallback) {

    /**
     * Id of the clip to load. The loaders overwrite it with the id of the clip that the playlist
     * position points at, and it is the key for the download and saved-position lookups.
     */
    private var mClipID = ""
    /**
     * Used in the metadata as program_clip_show_id when the loaded clip has no program.
     */
    private var mShowID = ""

    /**
     * Selects which loader setupAudioType and handleClipRetrieval run, and which list
     * updateMediaMetadata measures for the next-button flag. Its name is stored in the last-played
     * JSON, and the intent constructor reads it back as a Serializable extra.
     */
    enum class AudioType {
        PODCAST,
        SAVED_FOR_LATER,
        DOWNLOAD,
        ON_DEMAND,
        ON_DEMAND_PLAYLIST,
        OTHER
    }

    /**
     * OTHER stays only when the primary constructor is used alone; the secondary constructors set
     * ON_DEMAND or the type from the intent.
     */
    private var mType: AudioType = AudioType.OTHER
    /**
     * Clip list for PODCAST and ON_DEMAND_PLAYLIST, indexed by mClipPosition. It is filled from
     * the constructor argument, from the repository's last saved playlist, or from the episode
     * fetch.
     */
    private var onDemandPlaylist: List<ProgramAudioStream> = mutableListOf()

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this manager, so the
     * progress runnable runs on that thread.
     */
    private val mProgressHandler: Handler = Handler()

    /**
     * Polls the media service once a second and, once three quarters of the clip have played,
     * sends the listened event and stops polling. For example, 225000 of 300000 gives 0.75 and
     * fires; 224000 gives about 0.747 and the runnable posts itself again.
     */
    private val mProgressRunnable: Runnable = object: Runnable {
        override fun run() {

            val currentTime: Int = CBCListenApplication.getMediaService().currentPosition
            val duration: Int = CBCListenApplication.getMediaService().duration
            // A zero duration gives a rate of 0, which avoids dividing by zero and keeps the poll
            // going until a duration is known.
            var completionRate = if (duration == 0) 0.0 else currentTime / duration.toDouble()

            if (completionRate >= 0.75) {

                // Set before the event is sent, so that handleProgressHandler does not start the
                // poll again for this clip.
                mListenTracked = true

                ListenAnalytics.trackListenedEventMoshi(
                    createAnalyticsContentObject(),
                    ListenAnalyticsFeature(AnalyticsValues.FeatureName.CAROUSEL.value, featurePosition),
                    createAnalyticsSponsorObject()
                )

                cancelRunnable()

            } else {
                mProgressHandler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * All repository and network work runs on Dispatchers.IO here. The loaders therefore return
     * before the clip is ready, and fields such as mCurrentClip and mIsDownloaded are written from
     * background threads.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Unset until a loader finishes. getCurrentAudioId, getStream and getCurrentShowID check
     * isInitialized first, while getClipType, buildMediaInfo and the analytics builders read it
     * directly, so they need a loaded clip.
     */
    private lateinit var mCurrentClip: ProgramAudioStream

    /**
     * Copied from the clip in setSavePositionAndStreamData and returned by getFilename.
     */
    private var mFilename: String = ""

    /**
     * True when the repository holds a download for mClipID. When it is set, the loaders stop,
     * because checkAndSetIfClipIsDownloaded has already built and streamed the local copy.
     */
    private var mIsDownloaded = false

    /**
     * Set from outside through setBufferCheck. handleProgressHandler uses it up by clearing it
     * when it decides to start the listened poll.
     */
    private var mBufferCheck = false

    /**
     * Lets trackStreamEvent send the streamed event once per clip. It is reset when the manager
     * steps to the previous or next clip.
     */
    private var mAudioTracked = false

    /**
     * Keeps the listened event to once per clip; it is reset along with mAudioTracked.
     */
    private var mListenTracked = false

    /**
     * For DOWNLOAD and SAVED_FOR_LATER, the clip-and-show pairs read from the repository, indexed
     * by mClipPosition.
     */
    private var mPlaylistClipList: List<PersonalizationClipAndShowData> = mutableListOf()
    /**
     * Only when this is true do getNextProgramAudio and getPreviousProgramAudio move through a
     * list; otherwise they stop all playback.
     */
    private var mIsForPlaylist = false
    /**
     * When true, the fetched episode list is reversed before mClipPosition indexes it, so the
     * position refers to the reversed order.
     */
    private var mIsListReversed = false
    /**
     * -1 when the intent gives no position.
     */
    private var mClipPosition: Int = -1
    /**
     * The position the player opened on. isAutomated compares against it to tell the clip the user
     * picked from one reached by stepping.
     */
    private var initialPosition = 0

    /**
     * Obtained through the Hilt entry point because this class is built with plain constructors.
     * Property initializers run before a secondary constructor's body, so the repository is ready
     * when the constructors call it.
     */
    internal val mClipRepo: ClipRepositoryNew = getClipRepo(CBCListenApplication.getContext())

    /**
     * Used only to look up the program of a downloaded clip.
     */
    private val mShowRepo: ShowRepository = ShowRepository(CBCListenApplication.getApplication())

    /**
     * Opens one known clip as ON_DEMAND. The player-type broadcast goes out before the fetch is
     * started.
     */
    constructor(
        serviceCallback: PlaybackManager.PlaybackServiceCallback,
        clipID: String,
        showID: String,
        featurePosition: String
    ): this(serviceCallback, featurePosition) {

        mClipID = clipID
        mShowID = showID

        mType = AudioType.ON_DEMAND

        updatePlayer()

        setupAudioType()
    }

    /**
     * Reads the ids and playlist fields from the intent extras. A non-empty onDemandPlaylist is
     * also saved to the repository, so a later ON_DEMAND_PLAYLIST manager built without a list can
     * reload it with getLastPlayedOnDemandPlaylist.
     */
    constructor(
        serviceCallback: PlaybackManager.PlaybackServiceCallback,
        intent: Intent,
        onDemandPlaylist: List<ProgramAudioStream> = listOf(),
        featurePosition: String
    ): this(serviceCallback, featurePosition) {

        mClipID = intent.getStringExtra("program_clip_clip_id") ?: ""

        mShowID = intent.getStringExtra("program_clip_show_id") ?: ""

        mIsForPlaylist = intent.getBooleanExtra("clip_from_playlist", false)
        mIsListReversed = intent.getBooleanExtra("podcast_clip_list_reversed", false)
        mClipPosition = intent.getIntExtra("playlist_clip_position", -1)
        // Keeps the starting position for isAutomated, because mClipPosition changes as the user
        // steps through the list.
        initialPosition = mClipPosition

        // A missing or null extra gives ON_DEMAND. A Serializable of another type would make the
        // cast throw a ClassCastException.
        mType = intent.getSerializableExtra("audio_clip_type") as AudioType? ?: AudioType.ON_DEMAND

        if (onDemandPlaylist.isNotEmpty()) {
            mClipRepo.saveLastPlayedOnDemandPlaylist(onDemandPlaylist)
            this.onDemandPlaylist = onDemandPlaylist
        }

        updatePlayer()

        setupAudioType()
    }

    /**
     * Broadcasts action_update_player_type with the on-demand media type, so that receivers learn
     * the player now holds on-demand audio.
     */
    private fun updatePlayer() {

        val broadcastIntent = Intent("action_update_player_type").apply {
            putExtra("listen_media_type", "listen_media_type_on_demand")
        }

        CBCListenApplication.getApplication().sendBroadcast(broadcastIntent)
    }

    /**
     * Dispatches to the loader for mType. OTHER does nothing, so no clip is loaded for it.
     */
    private fun setupAudioType() {

        when (mType) {

            AudioType.PODCAST -> {
                // A PODCAST without a show id loads nothing.
                if (mShowID.isNotEmpty()) {
                    fetchClipList()
                }
            }

            AudioType.DOWNLOAD -> {
                fetchDownloadList()
            }

            AudioType.SAVED_FOR_LATER -> {
                fetchSavedForLaterList()
            }

            AudioType.ON_DEMAND -> {
                fetchClip()
            }

            AudioType.ON_DEMAND_PLAYLIST -> {
                // With no list from the constructor, the list saved by an earlier manager is used.
                if (onDemandPlaylist.isEmpty()) {
                    onDemandPlaylist = mClipRepo.getLastPlayedOnDemandPlaylist()
                }

                // A position past the end of the list leaves the clip unloaded.
                if (mClipPosition <= onDemandPlaylist.lastIndex) {

                    mCurrentClip = onDemandPlaylist[mClipPosition]
                    mClipID = mCurrentClip.clipId

                    // The download check runs on IO. A downloaded clip has already been streamed
                    // by checkAndSetIfClipIsDownloaded, so only the streamed path goes on to write
                    // the position and stream data.
                    scope.launch {
                        checkAndSetIfClipIsDownloaded()

                        if (!mIsDownloaded) {
                            val savedPosition = mCurrentClip.savedPosition?.position ?: -1
                            // Stores the raw saved position, -1 when there is none.
                            // setSavePositionAndStreamData rewrites it after a possible reset to
                            // the start.
                            CBCListenApplication.getSharedPreferences().edit().putInt("current_position", savedPosition).apply()

                            setSavePositionAndStreamData()
                        }
                    }

                }
            }

            else -> {

            }
        }
    }

    /**
     * Asks the repository for the show's episode clips, reverses them when the list was shown
     * reversed, and then loads the entry at mClipPosition the same way the playlist path does. A
     * null result loads nothing.
     */
    private fun fetchClipList() {
        scope.launch {

            mClipRepo.getEpisodesClips(1, "1", mShowID, true)?.let {
                // For example, the list [a, b, c] with the reversed flag and position 0 yields c.
                onDemandPlaylist = if (mIsListReversed) it.reversed() else it

                if (onDemandPlaylist.isNotEmpty()) {

                    mCurrentClip = onDemandPlaylist[mClipPosition]
                    mClipID = mCurrentClip.clipId

                    checkAndSetIfClipIsDownloaded()

                    if (!mIsDownloaded) {
                        val savedPosition = mCurrentClip.savedPosition?.position ?: -1
                        CBCListenApplication.getSharedPreferences().edit().putInt("current_position", savedPosition).apply()

                        setSavePositionAndStreamData()
                    }
                }
            }

        }

    }

    /**
     * Reads the downloaded clips and, when the list is non-empty and the position is below its
     * size, takes that entry's clip id and program id. fetchClip runs either way, so an empty list
     * falls back on the ids from the intent.
     */
    private fun fetchDownloadList() {
        scope.launch {
            mPlaylistClipList = mClipRepo.getDownloadedClips()

            if (mPlaylistClipList.isNotEmpty() && mClipPosition < mPlaylistClipList.size) {
                mPlaylistClipList[mClipPosition].clip?.let {
                    mClipID = it.clipID
                    mShowID = it.programID
                }
            }

            // fetchClip launches its own coroutine on the same scope.
            fetchClip()
        }

    }

    private fun fetchSavedForLaterList() {
        scope.launch {
            mPlaylistClipList = mClipRepo.getFavouritedClips()

            // A clip is fetched only when the entry at this position holds a clip. If the position
            // is past the end, as after clips were unfavourited, the ids from the intent are
            // fetched, as in the download path.
            if (mPlaylistClipList.isNotEmpty() && mClipPosition >= 0 && mClipPosition < mPlaylistClipList.size) {
                mPlaylistClipList[mClipPosition].clip?.let {
                    mClipID = it.clipID
                    mShowID = it.programID
                    fetchClip()
                }
            } else if (mClipPosition >= mPlaylistClipList.size) {
                fetchClip()
            }
        }
    }

    /**
     * Offline, it only checks for a download, so a clip that was not downloaded loads nothing and
     * playback is not stopped. Online, a downloaded copy is used before any network fetch. A clip
     * the repository cannot find stops all playback.
     */
    private fun fetchClip() {
        scope.launch {

            if (!NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext())) {
                checkAndSetIfClipIsDownloaded()
                return@launch
            }

            checkAndSetIfClipIsDownloaded()

            if (mIsDownloaded) {
                return@launch
            }

            mClipRepo.getClipByClipId(mClipID)?.let {
                mCurrentClip = it

                setSavePositionAndStreamData()
            } ?: serviceCallback.stopAllPlayback()
        }

    }

    /**
     * Sets mIsDownloaded and, when it is true, builds and streams the clip from the download
     * record through generateProgramAudioFromDownloadedClip. Callers read mIsDownloaded afterwards
     * so that they do not stream the clip a second time. The !! requires a record whenever
     * isClipDownloaded reports true.
     */
    private suspend fun checkAndSetIfClipIsDownloaded() {
        mIsDownloaded = mClipRepo.isClipDownloaded(mClipID)

        if (mIsDownloaded) {
            generateProgramAudioFromDownloadedClip(mClipRepo.getDownloadedClip(mClipID)!!)
        }
    }

    /**
     * Rebuilds a ProgramAudioStream from the download record, with the record's stream URL filling
     * two constructor arguments. It then attaches the podcast or show found for the program id,
     * and the saved position from the repository, before streaming. It runs on the caller's IO
     * coroutine.
     */
    private fun generateProgramAudioFromDownloadedClip(downloadedClip: DownloadedClip) {

        mCurrentClip = ProgramAudioStream(
            downloadedClip.clipID,
            downloadedClip.programID,
            downloadedClip.title,
            downloadedClip.duration,
            downloadedClip.streamURL,
            downloadedClip.streamURL,
            downloadedClip.releasedAt,
            downloadedClip.airDate
        )

        mCurrentClip.setIsRestricted(downloadedClip.isRestricted)
        mCurrentClip.filename = downloadedClip.downloadFileName
        // Marks the clip as downloaded so that setSavePositionAndStreamData reads mIsDownloaded
        // back as true.
        mCurrentClip.setIsDownloaded(true)

        var program: Program?

        if (mShowRepo.isPodcast(downloadedClip.programID)) {
            program = mShowRepo.getPodcastById(downloadedClip.programID)
        }
        else {
            program = mShowRepo.getShowByShowId(downloadedClip.programID)
        }

        program?.let {
            mCurrentClip.program = it
        }

        mCurrentClip.savedPosition = mClipRepo.getSavedPositionByClipID(downloadedClip.clipID)

        setSavePositionAndStreamData()
    }

    /**
     * The common last step of every loader. The saved position is stored in milliseconds and the
     * duration in seconds, so the position is converted before the two are compared.
     */
    private fun setSavePositionAndStreamData() {
        mFilename = mCurrentClip.filename
        mIsDownloaded = mCurrentClip.getIsDownloaded()

        val savedPosition = mCurrentClip.savedPosition?.position

        if (savedPosition != null) {
            // For example, with a duration of 300 s, a saved 299500 ms becomes 299 s, which equals
            // duration minus one, so the clip restarts at 0. A saved 150000 ms becomes 150 s and
            // is kept.
            val position = TimeUnit.MILLISECONDS.toSeconds(savedPosition.toLong())

            // A position at or past the end restarts the clip from the beginning
            if (position == mCurrentClip.duration - 1L || position >= mCurrentClip.duration || position == mCurrentClip.duration) {
                mCurrentClip.savedPosition = SavedPosition(mCurrentClip.clipId, 0)
            }
        }

        val sharedPreferences = CBCListenApplication.getSharedPreferences()
        val editor = sharedPreferences.edit()
        // Written after any reset, with -1 when the clip has no saved position.
        editor.putInt("current_position", mCurrentClip.savedPosition?.position ?: -1)
        editor.apply()

        // The stream is handed over before the metadata, cast info and SAS step are built.
        setStream(mCurrentClip)

        updateMediaMetadata(mCurrentClip)
    }

    /**
     * Builds metadata for the clip and sets player_enable_next from the list for the type. For
     * example, in a list of 5 at position 4, lastIndex is 4, so next is disabled. ON_DEMAND and
     * OTHER always enable it. The method then publishes the metadata, saves it as JSON, builds the
     * cast MediaInfo and runs the SAS step.
     */
    private fun updateMediaMetadata(stream: ProgramAudioStream) {

        var isLastClipInPlaylist = true

        var clipBuilder: MediaMetadataCompat.Builder

        when(mType) {

            AudioType.PODCAST -> {

                // PODCAST always passes true for isPodcast, so createMetadata prefers the
                // ad-inserted URL; the other types use the program's originalPodcast flag.
                isLastClipInPlaylist = mClipPosition == onDemandPlaylist.lastIndex

                val enableNext = !isLastClipInPlaylist

                clipBuilder = createMetadata(stream, true)
                clipBuilder.putString("player_enable_next", enableNext.toString())
            }

            AudioType.DOWNLOAD, AudioType.SAVED_FOR_LATER -> {

                isLastClipInPlaylist = mClipPosition == mPlaylistClipList.lastIndex

                val enableNext = !isLastClipInPlaylist

                clipBuilder = createMetadata(stream, stream.program?.originalPodcast ?: false)
                clipBuilder.putString("player_enable_next", enableNext.toString())
            }

            AudioType.ON_DEMAND_PLAYLIST -> {

                isLastClipInPlaylist = mClipPosition == onDemandPlaylist.lastIndex

                val enableNext = !isLastClipInPlaylist

                clipBuilder = createMetadata(stream, stream.program?.originalPodcast ?: false)
                clipBuilder.putString("player_enable_next", enableNext.toString())

            }

            AudioType.ON_DEMAND, AudioType.OTHER -> {

                clipBuilder = createMetadata(stream, stream.program?.originalPodcast ?: false)
                clipBuilder.putString("player_enable_next", true.toString())

            }
        }

        // Each build() call on the builder returns its own MediaMetadataCompat instance.
        setMediaMetadata(clipBuilder.build())

        val metadata = clipBuilder.build()

        writeMediaMetadataToPreferences(metadata)

        buildMediaInfo(clipBuilder.build())

        // When shouldQueryForSas is set, it is cleared and a query is started. Otherwise
        // sasRetrieved is called on the main thread, which tells the service the clip is ready.
        MediaTrackingManager.createContentJsonForSas()

        if (MediaTrackingManager.shouldQueryForSas) {
            MediaTrackingManager.shouldQueryForSas = false
            MediaTrackingManager.querySASForID()
        } else {
            scope.launch(Dispatchers.Main) {
                sasRetrieved()
            }
        }

    }

    /**
     * Turns the clip into media-session metadata. The URI is empty when the clip has no program. A
     * podcast uses streamUrlWithAd unless it is null or empty. The music flag and neuro id come
     * only from a non-podcast Show, and the sponsored flag only from a podcast Podcast; all other
     * cases get false or an empty string.
     */
    private fun createMetadata(stream: ProgramAudioStream, isPodcast: Boolean): MediaMetadataCompat.Builder {

        val streamUrl: String? = stream.program?.let {
            if (isPodcast) {
                stream.streamUrlWithAd?.let {
                    if (it.isEmpty()) {
                        stream.streamUrl
                    }
                    else {
                        it
                    }
                } ?: stream.streamUrl
            }
            else {
                stream.streamUrl
            }
        }

        val isMusicContent = if (!isPodcast) {
            stream.program?.let {
                if (it is Show) {
                    it.isCbcMusic
                } else {
                    false
                }
            } ?: false
        } else {
            false
        }

        val showNeuroID = if (!isPodcast) {
            stream.program?.let {
                if (it is Show) {
                    it.neuroId
                } else {
                    ""
                }
            } ?: ""
        } else {
            ""
        }

        val isSponsored = if (isPodcast) {
            stream.program?.let {
                if (it is Podcast) {
                    it.isSponsored
                } else {
                    false
                }
            } ?: false
        } else {
            false
        }

        // Stored in the keywords collection's toString form, or as an empty string when there are
        // none.
        val listClipKeywords = if (stream.keywords.isNotEmpty()) {
            stream.keywords.toString()
        } else ""

        // Booleans and the release time are stored as strings, so writeMediaMetadataToPreferences
        // can copy them directly. With no program, original_podcast becomes the string "null",
        // because toString on a null value gives that.
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, stream.clipId)
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, streamUrl ?: "")
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, stream.title)

            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, stream.program?.hosts ?: "")
            .putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, "...")

            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, stream.program?.title ?: "")
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, stream.program?.imageUrl ?: "")
            .putString(MediaMetadataCompat.METADATA_KEY_GENRE, "Genre...")
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, TimeUnit.SECONDS.toMillis(stream.duration))
            .putString("default_artwork", stream.program?.imageUrl ?: "")
            .putString("program_clip_clip_type", stream.clipType)
            .putString("program_clip_show_id", stream.program?.programId ?: mShowID)
            .putString("program_clip_clip_id", stream.clipId)
            .putString("is_clip_restricted", stream.getIsRestricted().toString())
            .putString("program_clip_released_at", stream.releasedAt.toString())
            .putString("clip_podcastable", stream.podcastable.toString())
            .putString("cbc_music_content", isMusicContent.toString())
            .putString("original_podcast", stream.program?.originalPodcast.toString())
            .putString("clip_from_playlist", mIsForPlaylist.toString())
            .putString("live_program_details_show_id", stream.program?.programId ?: "")
            .putLong("clip_air_date", stream.airDate)
            .putLong("clip_releaesd_at", stream.releasedAt)
            .putString("listen_media_type", "listen_media_type_on_demand")
            .putString("clip_share_url", stream.shareUrl)
            .putLong("clip_duration", stream.duration)
            .putString("show_neuro_id", showNeuroID)
            .putString("is_sponsored", isSponsored.toString())
            .putString("clip_keywords", listClipKeywords)

        return metadata
    }

    /**
     * Saves a flat JSON object of strings under last_played_json_metadata. It combines metadata
     * keys with state that only this manager holds: the playlist flag, the reversed flag, the
     * position and the AudioType name. The live and music keys are written with fixed values.
     */
    private fun writeMediaMetadataToPreferences(metadata: MediaMetadataCompat) {

        val map = hashMapOf<String, String>()

        val id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        map[MediaMetadataCompat.METADATA_KEY_MEDIA_ID] = id

        val mediaURI = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
        map[MediaMetadataCompat.METADATA_KEY_MEDIA_URI] = mediaURI

        val title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        map[MediaMetadataCompat.METADATA_KEY_TITLE] = title

        val artist = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        map[MediaMetadataCompat.METADATA_KEY_ARTIST] = artist

        val album = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)
        map[MediaMetadataCompat.METADATA_KEY_ALBUM] = album

        val albumArtURI = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
        map[MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI] = albumArtURI

        val clipType = metadata.getString("program_clip_clip_type")
        map["program_clip_clip_type"] = clipType

        val showID = metadata.getString("program_clip_show_id")
        map["program_clip_show_id"] = showID

        val clipID = metadata.getString("program_clip_clip_id")
        map["program_clip_clip_id"] = clipID

        val isClipRestricted = metadata.getString(
            "is_clip_restricted")
        map["is_clip_restricted"] = isClipRestricted

        val progClipReleasedAt = metadata.getString(
            "program_clip_released_at")
        map["program_clip_released_at"] = progClipReleasedAt

        // createMetadata does not set this key, so it is stored as "0".
        val clipIndex = metadata.getString("program_clip_index") ?: "0"
        map["program_clip_index"] = clipIndex

        val isPlaylist = mIsForPlaylist.toString()
        map["clip_from_playlist"] = isPlaylist

        val isListReversed = mIsListReversed.toString()
        map["podcast_clip_list_reversed"] = isListReversed

        val clipPosition = mClipPosition.toString()
        map["playlist_clip_position"] = clipPosition

        val clipPodcastable = metadata.getString("clip_podcastable")
        map["clip_podcastable"] = clipPodcastable

        map["live_active_stream_id"] = "-1"

        map["music_active_playlist_id"] = "-1"

        map["music_active_lineup_id"] = "-1"

        map["music_active_playlist_title"] = ""

        val clipDuration = metadata.getLong("clip_duration").toString()
        map["clip_duration"] = clipDuration

        val isCbcMusicContent = metadata.getString("cbc_music_content")
        map["cbc_music_content"] = isCbcMusicContent

        val isOriginalPodcast = metadata.getString("original_podcast")
        map["original_podcast"] = isOriginalPodcast

        val liveProgramDetailsShowId = metadata.getString("live_program_details_show_id")
        map["live_program_details_show_id"] = liveProgramDetailsShowId

        val listenMediaType = metadata.getString("listen_media_type")
        map["listen_media_type"] = listenMediaType

        val clipAirDate = metadata.getLong("clip_air_date").toString()
        map["clip_air_date"] = clipAirDate

        val clipReleasedAt = metadata.getLong("clip_releaesd_at").toString()
        map["clip_releaesd_at"] = clipReleasedAt

        val clipShareUrl = metadata.getString("clip_share_url")
        map["clip_share_url"] = clipShareUrl

        val showNeuroID = metadata.getString("show_neuro_id")
        map["show_neuro_id"] = showNeuroID

        val clipType2 = mType.name
        map["audio_clip_type"] = clipType2

        // The stream type is always on-demand for this manager.
        val streamType = "on-demand"
        map["audio_stream_type"] = streamType

        val streamPlayerEnableNext = metadata.getString("player_enable_next")
        map["player_enable_next"] = streamPlayerEnableNext

        val metaDataIsSponsored = metadata.getString("is_sponsored")
        map["is_sponsored"] = metaDataIsSponsored

        val clipKeywords = metadata.getString("clip_keywords")
        map["clip_keywords"] = clipKeywords

        val json = JSONObject(map as Map<String, String>)

        CBCListenApplication.getSharedPreferences()
            .edit()
            .putString("last_played_json_metadata", json.toString()).apply()
    }

    /**
     * Broadcasts action_update_ui with the playback state so that listeners can refresh.
     */
    override fun updateUIPlaybackState(playbackState: Int) {

        val intent = Intent("action_update_ui").apply {
            putExtra("player_playback_state", playbackState)
        }
        CBCListenApplication.getApplication().sendBroadcast(intent)
    }

    /**
     * Returns "-1" until a loader has set a clip.
     */
    override fun getCurrentAudioId(): String {

        return if (!::mCurrentClip.isInitialized) {
            "-1"
        } else {
            mCurrentClip.clipId
        }
    }

    fun getFilename(): String {
        return mFilename
    }

    /**
     * The first call for a clip sends the streamed event and the ESS engage event, with the
     * automated flag, and starts content, chapter and ping tracking. Later calls only restart that
     * tracking while media is playing and shouldQueryForSas is set, and they clear the flag.
     */
    override fun trackStreamEvent() {

        if (!mAudioTracked) {
            mAudioTracked = true

            ListenAnalytics.trackStreamedEventMoshi(
                createAnalyticsContentObject(),
                ListenAnalyticsFeature(AnalyticsValues.FeatureName.CAROUSEL.value, featurePosition),
                createAnalyticsSponsorObject()
            )

            ListenAnalytics.sendEssEngage(getCurrentAudioId(), AnalyticsValues.EssEngageEntityType.CLIP, isAutomated())

            MediaTrackingManager.startMediaContentTracking()
            MediaTrackingManager.startMediaChapterTracking()
            MediaTrackingManager.startPing(false)
        } else {
           if (CBCListenApplication.getMediaService().isPlaying && MediaTrackingManager.shouldQueryForSas) {
               MediaTrackingManager.shouldQueryForSas = false

               MediaTrackingManager.startMediaContentTracking()
               MediaTrackingManager.startMediaChapterTracking()
               MediaTrackingManager.startPing(false)
           }
        }

    }

    /**
     * Removes any pending post of the progress runnable from the handler.
     */
    private fun cancelRunnable() {
        mProgressHandler.removeCallbacks(mProgressRunnable)
    }

    /**
     * Builds the analytics content for the current clip. The area is PODCASTS for an original
     * podcast, MUSIC for a music Show, and RADIO otherwise. Without a program, the area and show
     * name stay empty. A segment clip is an excerpt, and anything else is a full program. The
     * duration comes from the media service, not from the clip.
     */
    private fun createAnalyticsContentObject(): ListenAnalyticsContent {

        var programName = ""

        var contentArea = ""

        mCurrentClip.program?.let {
            programName = it.title

            if (it.originalPodcast) {
                contentArea = AnalyticsValues.ContentArea.PODCASTS.value
            } else if ((it as? Show)?.isCbcMusic == true) {
                contentArea = AnalyticsValues.ContentArea.MUSIC.value
            } else {
                contentArea = AnalyticsValues.ContentArea.RADIO.value
            }
        }

        var episodeName = mCurrentClip.title

        val contentMediaType: String = if (getClipType() == "segment") {
            AnalyticsValues.ContentMediaType.EXCERPT.value
        } else {
            AnalyticsValues.ContentMediaType.FULL_PROGRAM.value
        }

        val contentCMS = AnalyticsValues.ContentCms.AUDIO_DB.value
        val contentTier = AnalyticsValues.ContentTier.FREE.value
        val mediaDuration = CBCListenApplication.getMediaService().duration.toLong()

        val contentAudioVideo = AnalyticsValues.ContentMediaAudioVideo.AUDIO.value
        val contentMediaStreamType = AnalyticsValues.ContentMediaStreamType.ON_DEMAND.value

        val media = ListenAnalyticsMedia(
            contentAudioVideo,
            contentMediaStreamType,
            contentMediaType
        ).apply {
            show = programName
            duration = mediaDuration
        }

        val content = ListenAnalyticsContent().apply {
            title = episodeName
            id = getCurrentAudioId()
            cms = contentCMS
            area = contentArea
            tier = contentTier
            this.media = media
        }

        if (mCurrentClip.keywords.isNotEmpty()) {
            content.keywords = ListenAnalyticsContentKeywords(mCurrentClip.keywords)
        }

        return content
    }

    /**
     * Returns a sponsor only for an original podcast that is a sponsored Podcast; otherwise it
     * returns null.
     */
    private fun createAnalyticsSponsorObject(): ListenAnalyticsSponsor? {
        var sponsor: ListenAnalyticsSponsor? = null

        mCurrentClip.program?.let {
            if (it.originalPodcast) {
                if (it is Podcast) {
                    if (it.isSponsored) {
                        sponsor = ListenAnalyticsSponsor(it.sponsorName)
                    }
                }
            }
        }

        return sponsor
    }

    /**
     * Starts the once-a-second listened poll only when a buffer check is pending, under three
     * quarters has played, playback is wanted and the listened event has not been sent. Every
     * other call removes a pending poll. Because the check flag is cleared, a second call without
     * a new setBufferCheck(true) cancels the poll. At 0.75 or more, the flag stays set.
     */
    override fun handleProgressHandler(playWhenReady: Boolean) {

        var isBufferEvent = false

        val currentTime: Int = CBCListenApplication.getMediaService().currentPosition
        val duration: Int = CBCListenApplication.getMediaService().duration
        val completionRate: Double = if (duration == 0) 0.0 else currentTime / duration.toDouble()

        if (mBufferCheck) {
            if (completionRate < 0.75) {
                mBufferCheck = false
                isBufferEvent = true
            }
        }

        if (isBufferEvent && playWhenReady && !mListenTracked) {
            mProgressHandler.postDelayed(mProgressRunnable, 1000)
        } else {
            mProgressHandler.removeCallbacks(mProgressRunnable)
        }

    }

    override fun getMediaInfo(): MediaInfo {
        return mMediaInfo
    }

    /**
     * Builds the cast MediaInfo. The program image URL has its width and ratio fields filled in,
     * the show name is the title and the clip title is the subtitle. The clip's plain streamUrl is
     * used, and the duration is converted from seconds to milliseconds.
     */
    override fun buildMediaInfo(mediaMetadata: MediaMetadataCompat) {

        var imageURL = ""
        var showName = ""

        mCurrentClip.program?.let {
            // Build new image URL

            imageURL = it.imageUrl.replace("\${width}", CBCListenApplication.getWidthFromPercentage(0.5).toString())
            imageURL = imageURL.replace("\${ratio}", "1x1")
            showName = it.title
        }

        // Build Metadata
        val metadata = MediaMetadata().apply {
            putString(MediaMetadata.KEY_SUBTITLE, mCurrentClip.title)
            putString(MediaMetadata.KEY_TITLE, showName)
            addImage(WebImage(Uri.parse(imageURL)))
        }

        // Build MediaInfo
        val streamUrl = mCurrentClip.streamUrl
        val mediaInfoBuilder = MediaInfo.Builder(streamUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("audio/mp3")
            .setMetadata(metadata)


        mMediaInfo = mediaInfoBuilder.setStreamDuration(TimeUnit.SECONDS.toMillis(mCurrentClip.duration)).build()
    }

    /**
     * Tells the service that the clip's audio is ready.
     */
    override fun sasRetrieved() {
        mServiceCallback.onProgramAudioRetrieved()
    }

    /**
     * Clears both tracking flags so the new clip can send its own events, then moves back one
     * position and reloads. Outside a playlist, playback stops.
     */
    fun getPreviousProgramAudio() {

        if (mIsForPlaylist) {

            mAudioTracked = false
            mListenTracked = false

            mClipPosition--
            handleClipRetrieval()
        } else {
            mServiceCallback.stopAllPlayback()
        }
    }

    /**
     * The same as the previous step, moving one position forward.
     */
    fun getNextProgramAudio() {

        if (mIsForPlaylist) {
            mAudioTracked = false
            mListenTracked = false

            mClipPosition++
            handleClipRetrieval()
        } else {
            mServiceCallback.stopAllPlayback()
        }

    }

    /**
     * PODCAST and ON_DEMAND_PLAYLIST both index onDemandPlaylist. DOWNLOAD and SAVED_FOR_LATER use
     * the cached mPlaylistClipList. Any other type stops playback.
     */
    private fun handleClipRetrieval() {
        when (mType) {
            AudioType.PODCAST -> {
                getNextOnDemandEpisode()
            }

            AudioType.DOWNLOAD -> {
                getNextDownloadClip()
            }

            AudioType.SAVED_FOR_LATER -> {
                getNextSavedForLaterClip()
            }

            AudioType.ON_DEMAND_PLAYLIST -> {
                getNextOnDemandEpisode()
            }

            else -> {
                mServiceCallback.stopAllPlayback()
            }
        }
    }

    /**
     * A position outside the list releases the service with an error instead of loading. Otherwise
     * the entry is loaded like the first clip.
     */
    private fun getNextOnDemandEpisode() {
        scope.launch {
            if (mClipPosition < 0 || mClipPosition >= onDemandPlaylist.size) {
                mServiceCallback.releaseFromError()
                return@launch
            }

            mCurrentClip = onDemandPlaylist[mClipPosition]
            mClipID = mCurrentClip.clipId

            checkAndSetIfClipIsDownloaded()

            if (!mIsDownloaded) {
                val savedPosition = mCurrentClip.savedPosition?.position ?: -1
                CBCListenApplication.getSharedPreferences().edit().putInt("current_position", savedPosition).apply()

                setSavePositionAndStreamData()
            }
        }
    }

    /**
     * Uses the list cached by fetchDownloadList without reading it again. Unlike
     * fetchDownloadList, it takes the show id from the pair's show. A position out of range does
     * nothing, and a missing clip gives an empty id.
     */
    private fun getNextDownloadClip() {
        if (mClipPosition >= 0 && mClipPosition < mPlaylistClipList.size) {
            mClipID = mPlaylistClipList[mClipPosition].clip?.clipID ?: ""
            mShowID = mPlaylistClipList[mClipPosition].show?.programId ?: ""

            fetchClip()
        }
    }

    /**
     * Follows the same steps as getNextDownloadClip, over the favourites list.
     */
    private fun getNextSavedForLaterClip() {
        if (mClipPosition >= 0 && mClipPosition < mPlaylistClipList.size) {

            mClipID = mPlaylistClipList[mClipPosition].clip?.clipID ?: ""
            mShowID = mPlaylistClipList[mClipPosition].show?.programId ?: ""

            fetchClip()
        }
    }

    /**
     * Returns null until a loader has set a clip.
     */
    override fun getStream() : ProgramAudioStream? {
        return if (::mCurrentClip.isInitialized) { mCurrentClip } else { null }
    }

    fun getClipType(): String {
        return mCurrentClip.clipType
    }

    /**
     * Returns "-1" when no clip is loaded or the clip has no program.
     */
    fun getCurrentShowID() : String {

         return if (!::mCurrentClip.isInitialized) {
            "-1"
        } else {
            mCurrentClip.program?.programId ?: "-1"
        }
    }

    fun getIsDownloaded(): Boolean {
        return mIsDownloaded
    }

    fun getAudioType(): AudioType {
        return mType
    }

    fun getIsForPlaylist(): Boolean {
        return mIsForPlaylist
    }

    fun getClipPosition(): Int {
        return mClipPosition
    }

    /**
     * Blocks the calling thread until the repository returns the clip's saved position, giving 0
     * when there is none. The IntRef carries the result out of the coroutine.
     */
    fun getSavedPosition(clipID: String): Int {
        val savedPosition = Ref.IntRef()

        runBlocking {
            val resultDeferred = async {
                mClipRepo.getSavedPositionByClipID(clipID)?.position ?: 0
            }

            runBlocking {
                savedPosition.element = resultDeferred.await()
            }
        }

        return savedPosition.element
    }

    fun setBufferCheck(bufferCheck: Boolean) {
        this.mBufferCheck = bufferCheck
    }

    fun setListenedTracked(listenTracked: Boolean) {
        this.mListenTracked = listenTracked
    }

    fun setAudioTracked(audioTracked: Boolean) {
        this.mAudioTracked = audioTracked
    }

    @Synchronized
    fun updateSavedPosition(clipId: String, position: Int) {
        scope.launch {
            updateSavedPositionClip(clipId, this@ProgramAudioPlaybackManager, position)
        }
    }

    /**
     * Is true only for a playlist clip that the player reached by stepping. For example, opening
     * at 2 and stepping to 3 gives true, while stepping back to 2 gives false. Position 0 always
     * gives false.
     */
    private fun isAutomated(): Boolean {
        return mIsForPlaylist && mClipPosition > 0 && mClipPosition != initialPosition
    }

    companion object {
        const val TAG = "ProgramAudioPlaybackManagerUpdated"
    }

    /**
     * Lets code that Hilt does not inject fetch the ClipRepositoryNew from the singleton
     * component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ClipRepositoryEntryPoint {
        fun clipRepo(): ClipRepositoryNew
    }

    /**
     * Looks up the entry point from the application context and returns its repository.
     */
    private fun getClipRepo(appContext: Context): ClipRepositoryNew {
        val hiltEntryPoint =
            EntryPointAccessors.fromApplication(appContext, ClipRepositoryEntryPoint::class.java)

        return hiltEntryPoint.clipRepo()
    }
}
