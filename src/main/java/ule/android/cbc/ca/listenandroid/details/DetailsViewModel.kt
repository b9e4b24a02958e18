/*
 * Builds the ordered list of section binders that the program, playlist and clip detail screens
 * render, with each binder paired with a DetailsBaseBinder view-type constant. Each public
 * get...Details call runs its repository lookups on Dispatchers.IO inside viewModelScope, waits
 * for the list, and stores the item it was given in a lateinit field. getIsFavorite,
 * getIsReminderSet and getIsClipDownloaded later read those fields, so they answer only after the
 * matching get...Details call has run, and return false before that. Related media ids are split
 * into shows and playlists, looked up, and merged into one optional binder.
 */
package ule.android.cbc.ca.listenandroid.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsFragment
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsFragment
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsFragment
import ule.android.cbc.ca.listenandroid.details.ui.binder.ClipDetailsBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.DetailsAdBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.DetailsBaseBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.PlaylistDetailsBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.ProgramDetailsBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.RelatedContentListBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.RelatedPlaylistBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.RelatedShowBinder
import ule.android.cbc.ca.listenandroid.program.utils.ProgramInformationManager
import ule.android.cbc.ca.listenandroid.utils.LocationProvider
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.RelatedMediaHandler
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider

/**
 * Hilt injects every dependency; resourceProvider is used only to read the title string of the
 * related-content section.
 */
@HiltViewModel
class DetailsViewModel @Inject constructor(
    private val showRepository: ShowRepository,
    private val musicRepository: MusicRepository,
    private val programGuideRepository: ProgramGuideRepository,
    private val clipRepository: ClipRepositoryNew,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    private val TAG: String = DetailsViewModel::class.java.simpleName

    /**
     * Set by getProgramDetails and read by getIsReminderSet and getIsFavorite, whose isInitialized
     * checks stop a read before the first assignment from throwing.
     */
    private lateinit var mProgram: Program
    /**
     * Set by getPlaylistDetails and read only by getIsFavorite.
     */
    private lateinit var mPlaylist: LineupPlaylist
    /**
     * Set by getClipDetails and read by getIsFavorite and getIsClipDownloaded.
     */
    private lateinit var mClip: ProgramAudioStream

    /**
     * Queries the favourite, live and reminder flags one after another, picks the source of the
     * live data, fetches related content and returns program details, then related content if
     * present, then an ad.
     */
    suspend fun getProgramDetails(program: Program): List<Pair<Int, DetailsBaseBinder>> {
        LogUtils.LOGD(TAG, "getDetails")
        return viewModelScope.async(Dispatchers.IO) {
            val relatedContentList: RelatedContentListBinder?
            mProgram = program

            // Each of these helpers starts its own IO async and awaits it, so the three lookups
            // run in sequence, not in parallel.
            val isProgramFavorite = isProgramFavorite(program.programId)
            val isLiveProgram = isLive(program.programId)
            val isReminderSet = isReminderSet(program.programId)

            // A live show takes its Live from the program information manager, and any other show
            // takes it from the show repository by program id; either path may give null.
            val live = if (isLiveProgram) {
                getLiveObject(program)
            } else {
                showRepository.getShowAndStreamInformationByShowId(program.programId)
            }

            LogUtils.LOGD(TAG, "Program isLive: $isLiveProgram. Program isFavorite: $isProgramFavorite")

            // mProgram was assigned above to the same program, so this reads the related media of
            // the argument.
            relatedContentList = fetchRelatedContent(mProgram.relatedMedia)
            bindProgramDetails(
                program, live, isLiveProgram, isProgramFavorite, isReminderSet,
                relatedContentList
            )
        }.await()
    }

    /**
     * Same flow as getProgramDetails without the live and reminder lookups: favourite flag,
     * related content, then binders.
     */
    suspend fun getPlaylistDetails(playlist: LineupPlaylist): List<Pair<Int, DetailsBaseBinder>> {
        LogUtils.LOGD(TAG, "getPlaylistDetails")
        return viewModelScope.async(Dispatchers.IO) {
            mPlaylist = playlist
            val isPlaylistFavorite = isPlaylistFavorite(playlist.playlistId)
            val relatedContentList = fetchRelatedContent(playlist.relatedMedia)

            bindPlaylistDetails(playlist, isPlaylistFavorite, relatedContentList)
        }.await()
    }

    /**
     * listPosition is passed through unchanged to the clip binder.
     */
    suspend fun getClipDetails(clip: ProgramAudioStream, listPosition: Int): List<Pair<Int, DetailsBaseBinder>> {
        LogUtils.LOGD(TAG, "getClipDetails")
        return viewModelScope.async(Dispatchers.IO) {
            mClip = clip
            // Clips of type "Playlog" skip the favourite lookup and are bound with isFavorite at
            // its default of false.
            if (clip.clipType == "Playlog") {
                bindClipDetails(clip, listPosition)
            } else {
                val isClipFavorite = clipRepository.isClipFavorited(clip.clipId)
                bindClipDetails(clip, listPosition, isClipFavorite)
            }
        }.await()
    }

    /**
     * Logs an error and returns false unless the fragment is a ProgramDetailsFragment and a
     * program has already been loaded.
     */
    suspend fun getIsReminderSet(fragment: Fragment): Boolean {
        LogUtils.LOGD(TAG, "getIsReminderSet")
        return if (fragment is ProgramDetailsFragment && ::mProgram.isInitialized) {
            isReminderSet(mProgram.programId)
        } else {
            LogUtils.LOGE(TAG, "Invalid Fragment")
            false
        }
    }

    /**
     * The fragment type chooses which stored item and repository to query, and a fragment whose
     * item was never loaded falls through to false; a Playlog clip is still checked against the
     * clip repository here.
     */
    suspend fun getIsFavorite(fragment: Fragment): Boolean {
        LogUtils.LOGD(TAG, "getIsFavorite")
        return when {
            fragment is ProgramDetailsFragment && ::mProgram.isInitialized -> isProgramFavorite(mProgram.programId)
            fragment is PlaylistDetailsFragment && ::mPlaylist.isInitialized -> isPlaylistFavorite(mPlaylist.playlistId)
            fragment is ClipDetailsFragment && ::mClip.isInitialized -> isClipFavorite(mClip.clipId)
            else -> {
                LogUtils.LOGD(TAG, "Invalid Fragment!")
                false
            }
        }
    }

    /**
     * Only a ClipDetailsFragment with a loaded clip is checked; every other case returns false.
     */
    suspend fun getIsClipDownloaded(fragment: Fragment): Boolean {
        LogUtils.LOGD(TAG, "getIsClipDownloaded")
        return when {
            fragment is ClipDetailsFragment && ::mClip.isInitialized -> isClipDownloaded(mClip.clipId)
            else -> {
                LogUtils.LOGD(TAG, "Invalid Fragment!")
                false
            }
        }
    }

    /**
     * An empty id list returns null before any logging or query. Otherwise the ids are split by
     * kind, each kind is fetched, and the result is still null when both lookups come back empty.
     */
    private suspend fun fetchRelatedContent(relatedMedia: List<String>): RelatedContentListBinder? {
        if (relatedMedia.isEmpty())
            return null

        LogUtils.LOGD(TAG, "fetchRelatedContent: $relatedMedia")

        // Querying the Database
        val relatedShowsIds: List<String> = RelatedMediaHandler.getRelatedShowsIds(relatedMedia)
        val relatedPlaylistsIds: List<String> = RelatedMediaHandler.getRelatedPlaylistsIds(relatedMedia)
        val relatedShows: List<Show> = fetchRelatedShows(relatedShowsIds)
        val relatedPlaylists: List<LineupPlaylist> = fetchRelatedPlaylists(relatedPlaylistsIds)

        return bindRelatedContent(relatedShows, relatedPlaylists)
    }

    private suspend fun fetchRelatedPlaylists(playlistsIds: List<String>): List<LineupPlaylist> {
        // Playlists are looked up only while LocationProvider.isMusicContentAllowed is true;
        // otherwise the list is empty, so the section may hold only shows or be dropped entirely.
        return if (LocationProvider.isMusicContentAllowed.value) {
            LogUtils.LOGD(TAG, "fetchRelatedPlaylists")
            musicRepository.getPlaylistsByIds(playlistsIds)
        }
        else {
            LogUtils.LOGD(TAG, "Not in Canada. Don't fetch related playlists!")
            emptyList()
        }
    }

    private suspend fun fetchRelatedShows(showsIds: List<String>): List<Show> {
        LogUtils.LOGD(TAG, "fetchRelatedShows")
        return showRepository.getShowsByShowIds(showsIds)
    }

    /**
     * Always returns two or three entries. With relatedContentList null the result is
     * [PROGRAM_DETAILS, AD]; with it present it is [PROGRAM_DETAILS, RELATED_CONTENT, AD].
     */
    private fun bindProgramDetails(
        program: Program,
        live: Live?,
        isLive: Boolean,
        isFavorite: Boolean,
        isReminderSet: Boolean,
        relatedContentList: RelatedContentListBinder?
    ): List<Pair<Int, DetailsBaseBinder>> {
        val binderList = mutableListOf<Pair<Int, DetailsBaseBinder>>()
        val binder = ProgramDetailsBinder(
            program = program,
            liveObject = live,
            isLive = isLive,
            isFavorite = isFavorite,
            isReminderSet = isReminderSet
        )

        // Program section
        binderList.add(Pair(DetailsBaseBinder.PROGRAM_DETAILS, binder))

        // Related Content Section (OPTIONAL)
        relatedContentList?.let { relatedContent ->
            binderList.add(Pair(DetailsBaseBinder.RELATED_CONTENT, relatedContent))
        }

        // Dynamic Ads
        binderList.add(Pair(DetailsBaseBinder.AD, DetailsAdBinder(program.shareUrl)))
        // The ad binder takes the program's shareUrl as its content url.
        return binderList
    }

    /**
     * Same layout as the program list: playlist section, optional related content, then an ad
     * built from playlist.shareUrl.
     */
    private fun bindPlaylistDetails(
        playlist: LineupPlaylist,
        isFavorite: Boolean,
        relatedContentList: RelatedContentListBinder?
    ): List<Pair<Int, DetailsBaseBinder>> {
        val binderList = mutableListOf<Pair<Int, DetailsBaseBinder>>()
        val binder = PlaylistDetailsBinder(
            playlist = playlist,
            isFavorite = isFavorite
        )

        // Playlist section
        binderList.add(Pair(DetailsBaseBinder.PLAYLIST_DETAILS, binder))

        // Related Content Section (OPTIONAL)
        relatedContentList?.let { relatedContent ->
            binderList.add(Pair(DetailsBaseBinder.RELATED_CONTENT, relatedContent))
        }

        // Dynamic Ads
        val adBinder = DetailsAdBinder(
            contentUrl = playlist.shareUrl
        )
        binderList.add(Pair(DetailsBaseBinder.AD, adBinder))
        return binderList
    }

    /**
     * Clip screens get exactly one entry, with no related content or ad section.
     */
    private fun bindClipDetails(
        clip: ProgramAudioStream,
        listPosition: Int,
        isFavorite: Boolean = false
    ): List<Pair<Int, DetailsBaseBinder>> {
        val binderList = mutableListOf<Pair<Int, DetailsBaseBinder>>()
        val binder = ClipDetailsBinder(
            clipDetails = clip,
            listPosition = listPosition,
            isBookmarked = isFavorite
        )

        // Clip section
        binderList.add(Pair(DetailsBaseBinder.CLIP_DETAILS, binder))

        return binderList
    }

    /**
     * Returns null when both lists are empty, which lets the callers omit the section. Each
     * playlist binder records its position in the list the repository returned: with three
     * playlists they get playlistIndex 0, 1 and 2 in that order, while show binders carry no
     * index.
     */
    private fun bindRelatedContent(
        relatedShows: List<Show>,
        relatedPlaylists: List<LineupPlaylist>
    ): RelatedContentListBinder? {
        if (relatedShows.isEmpty() && relatedPlaylists.isEmpty())
            return null

        val relatedShowsBinder = arrayListOf<RelatedShowBinder>()
        val relatedPlaylistsBinder = arrayListOf<RelatedPlaylistBinder>()

        relatedShows.forEach { show ->
            relatedShowsBinder.add(RelatedShowBinder(show))
        }

        relatedPlaylists.forEachIndexed { index, playlist ->
            relatedPlaylistsBinder.add(RelatedPlaylistBinder(
                playlist = playlist,
                playlistIndex = index
            ))
        }

        // The title comes from the R.string.recommended resource through resourceProvider.
        return RelatedContentListBinder(
            title = resourceProvider.getString(R.string.recommended),
            relatedShows = relatedShowsBinder,
            relatedPlaylists = relatedPlaylistsBinder
        )
    }

    /**
     * This and the following helpers wrap one repository call in an IO async and await it, so the
     * caller suspends until the lookup completes and then receives its plain value.
     */
    private suspend fun isProgramFavorite(showId: String): Boolean {
        val isFavorite = viewModelScope.async(Dispatchers.IO) {
            showRepository.isProgramFavorite(showId)
        }.await()

        return isFavorite
    }

    private suspend fun isPlaylistFavorite(playlistId: String): Boolean {
        val isFavorite = viewModelScope.async(Dispatchers.IO) {
            musicRepository.isPlaylistFavourited(playlistId)
        }.await()

        return isFavorite
    }

    private suspend fun isClipFavorite(clipId: String): Boolean {
        val isFavorite = viewModelScope.async(Dispatchers.IO) {
            clipRepository.isClipFavorited(clipId)
        }.await()

        return isFavorite
    }

    private suspend fun isClipDownloaded(clipId: String): Boolean {
        val isDownloaded = viewModelScope.async(Dispatchers.IO) {
            clipRepository.isClipDownloaded(clipId)
        }.await()

        return isDownloaded
    }

    private suspend fun isLive(showId: String): Boolean {
        val isLive = viewModelScope.async(Dispatchers.IO) {
            programGuideRepository.getIsShowLive(showId)
        }.await()

        return isLive
    }

    /**
     * A null result from isLocalReminderSet counts as no reminder.
     */
    private suspend fun isReminderSet(showId: String): Boolean {
        return viewModelScope.async(Dispatchers.IO) {
            programGuideRepository.isLocalReminderSet(showId)
        }.await() ?: false
    }

    /**
     * Returns null when no live stream is found for the program or the found stream holds no live
     * object.
     */
    private suspend fun getLiveObject(program: Program): Live? {
        LogUtils.LOGD(TAG, "getLiveObject")
        return viewModelScope.async(Dispatchers.IO) {
            val liveStreamInformation = ProgramInformationManager.sInstance.findLiveStreamFromShow(program)
            liveStreamInformation?.live
        }.await()
    }

    /**
     * Podcast originals always return false. Any other program returns true when its networkId is
     * "2", or failing that when its neuroId, read through a cast to Show, is non-empty.
     */
    private fun isProgramMusicShow(program: Program): Boolean {
        if (!program.originalPodcast) {
            return when {
                program.networkId == "2" -> true
                !(program as Show).neuroId.isNullOrEmpty() -> true
                else -> false
            }
        }

        return false
    }
}
