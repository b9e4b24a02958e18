/*
 * Builds the list of view binders for a clip details screen and handles bookmarking and continuous
 * play for that clip. A caller first passes the base binders, the clip and its place in an episode
 * list to setClipDetailsPage. Their arrival in the mediator starts background fetches of
 * recommended clips and playlog metadata, and each non-empty, changed result rebuilds the whole
 * page through bindPage. The page is exposed as LiveData through getClipDetailsPage.
 * handleContinuousPlay reuses cached recommendations, and shared preferences decide whether a
 * one-time dialog appears before they are queued.
 */
package ule.android.cbc.ca.listenandroid.details.clip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew
import ule.android.cbc.ca.listenandroid.data.entity.program.PlaylogMeta
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.details.ui.binder.DetailsAdBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.DetailsBaseBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.EpisodesNavigationBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.PlaylogMetadataBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.PlaylogMetadataListBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.RecommendedClipBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.RecommendedClipsListBinder
import ule.android.cbc.ca.listenandroid.utils.DialogHelper
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper
import ule.android.cbc.ca.listenandroid.utils.TimeUtils
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider

/**
 * Dependencies arrive by constructor injection; the repository does all data access, and the
 * methods below move those calls onto the IO dispatcher or into viewModelScope.
 */
class ClipDetailsViewModel @Inject constructor(
    private val clipRepository: ClipRepositoryNew,
    private val resourceProvider: ResourceProvider,
    private val sharedPrefs: SharedPreferencesHelper,
    private val dialogHelper: DialogHelper
) : ViewModel() {
    /**
     * Raw inputs for the mediator below: details come from setClipDetailsPage, and the other two
     * come from background fetches.
     */
    private val clipDetailsLiveData = MutableLiveData<List<Pair<Int, DetailsBaseBinder>>>()
    private val recommendedClipsLivaData = MutableLiveData<List<ProgramAudioStream>>()
    private val playlogMetadataLivaData = MutableLiveData<List<PlaylogMeta>>()
    /**
     * Must be assigned by setClipDetailsPage before bindPage runs, because bindPage reads it for
     * the ad and navigation entries.
     */
    private lateinit var clip: ProgramAudioStream
    /**
     * One-shot flag: a read returns the stored value and resets it to false, so only the first
     * read after it is set to true sees true, and any later read gets false.
     */
    var shouldBePlayedInitially: Boolean = false
        get() {
            val value = field
            field = false
            return value
        }

    /**
     * Index of clip within episodesList; together they decide the previous and next buttons built
     * in bindEpisodeNavigation.
     */
    private var clipPosition: Int = 0
    private var episodesList: List<ProgramAudioStream>? = null

    private val TAG = ClipDetailsViewModel::class.simpleName

    /**
     * Load views data from binding classes
     */
    private val clipDetailsPage = object : MediatorLiveData<List<Pair<Int, DetailsBaseBinder>>>() {
        // Last accepted value from each source; every rebuild combines all three, so a late
        // recommended or playlog result is merged with the details already shown rather than
        // replacing them.
        private var clipDetails: List<Pair<Int, DetailsBaseBinder>> = listOf()
        private var recommendedClips: List<ProgramAudioStream> = listOf()
        private var playlogMetadata: List<PlaylogMeta> = listOf()

        init {
            // Sources are observed only while the page has an active observer. An empty or
            // identical list is ignored, so reposting the same binders neither rebuilds nor
            // refetches; a new list rebuilds at once with whatever extras are cached, then starts
            // both fetches, which post to the other two sources later.
            addSource(clipDetailsLiveData) { newClipDetails ->
                if (newClipDetails.isNotEmpty() && newClipDetails != clipDetails) {
                    this.clipDetails = newClipDetails
                    LOGD(TAG, "Clip Details Updated")
                    updateViewsData(
                        clipDetails = clipDetails,
                        recommendedClips = recommendedClips,
                        playlogMetadata = playlogMetadata
                    )

                    viewModelScope.launch {
                        // Uses the clip property, which setClipDetailsPage assigns before posting,
                        // so the fetch matches the details just received.
                        fetchRecommendedClips(clip.clipId)
                    }
                    fetchPlaylogMetadata(clip)
                }
            }

            // Fed by fetchRecommendedClips, either from the fetch above or from
            // getRecommendedClips during continuous play; while no non-empty list has arrived, the
            // page has no recommended section.
            addSource(recommendedClipsLivaData) { newRecommendedClips ->
                if (newRecommendedClips.isNotEmpty() && newRecommendedClips != recommendedClips) {
                    this.recommendedClips = newRecommendedClips
                    LOGD(TAG, "Recommended Clips Updated")
                    updateViewsData(
                        clipDetails = clipDetails,
                        recommendedClips = recommendedClips,
                        playlogMetadata = playlogMetadata
                    )
                }
            }

            // Fed by updateProgramMetadataLiveData; an empty response is ignored here, just as a
            // null one is ignored there.
            addSource(playlogMetadataLivaData) { newPlaylogMetadata ->
                if (newPlaylogMetadata.isNotEmpty() && newPlaylogMetadata != playlogMetadata) {
                    this.playlogMetadata = newPlaylogMetadata
                    LOGD(TAG, "Playlog Medatada Updated")
                    updateViewsData(
                        clipDetails = clipDetails,
                        recommendedClips = recommendedClips,
                        playlogMetadata = playlogMetadata
                    )
                }
            }
        }

        /**
         * Bind data to views
         */
        private fun updateViewsData(
            clipDetails: List<Pair<Int, DetailsBaseBinder>>,
            recommendedClips: List<ProgramAudioStream>,
            playlogMetadata: List<PlaylogMeta>
        ) {
            LOGD(TAG, "updateViewsData")
            // postValue lets a rebuild start from any thread; several posts made before the main
            // thread runs are delivered as the last one only.
            postValue(
                bindPage(
                    clipDetails = clipDetails,
                    recommendedClips = recommendedClips,
                    playlogMetadata = playlogMetadata
                )
            )
        }
    }

    fun setClipDetailsPage(
        clipDetailsBinders: List<Pair<Int, DetailsBaseBinder>>,
        clip: ProgramAudioStream,
        clipPosition: Int,
        episodesList: List<ProgramAudioStream>?
    ) {
        // Fields are assigned before posting so that the mediator callback and bindPage, which
        // read clip, clipPosition and episodesList, see the new values.
        this.clip = clip
        this.clipPosition = clipPosition
        this.episodesList = episodesList
        clipDetailsLiveData.postValue(clipDetailsBinders)
    }

    fun getClipDetailsPage(): LiveData<List<Pair<Int, DetailsBaseBinder>>> {
        return clipDetailsPage
    }

    /**
     * Runs the lookup on the IO dispatcher within viewModelScope and suspends the caller until it
     * finishes; a null result from the repository is passed straight back.
     */
    suspend fun getClipByClipId(clipId: String): ProgramAudioStream? {
        return viewModelScope.async(Dispatchers.IO) {
            clipRepository.getClipByClipId(clipId)
        }.await()
    }

    /**
     * Add clip to favourites or remove it from them
     */
    fun bookmarkClip(clip: ProgramAudioStream, isBookmarked: Boolean, context: Context) {
        // Everything below runs on IO in order, so the accessibility announcement and the
        // broadcast follow the repository write.
        viewModelScope.launch(Dispatchers.IO) {
            // isBookmarked is the state before the tap: true removes the clip by its id, false
            // saves the whole clip.
            if (isBookmarked) {
                clipRepository.removeClipFromFavourites(clipIds = arrayListOf(clip.clipId))
            } else {
                clipRepository.addClipToFavourites(audioStream = clip)
            }

            // accessibility
            val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // The announcement is sent only while accessibility is enabled.
            if (accessibilityManager.isEnabled) {
                val event = AccessibilityEvent.obtain()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                event.text.add(
                    when (isBookmarked) {
                        false -> context.getString(R.string.clip_details_remove_save_for_later)
                        true -> context.getString(R.string.save_later_label)
                    }
                )
                accessibilityManager.sendAccessibilityEvent(event)
            }

            // setPackage limits delivery of this broadcast to the one named package.
            val intent =
                Intent("favourite_clip_status_change").setPackage("com.nobexinc.torvonia.rc")
            CBCListenApplication.getApplication().sendBroadcast(intent)
        }
    }

    /**
     * Determines how clip playing should behave based on Settings selection
     * @param [clip] that should/may be played + Recommended clips
     * @param [addMainClip] puts [clip] at the start of the list
     */
    fun handleContinuousPlay(
        clip: ProgramAudioStream,
        addMainClip: Boolean,
        activity: Activity,
        onCompleted: (List<ProgramAudioStream>) -> Unit,
        onOpenSettings: () -> Unit
    ) {
        // Starts with the main clip only when addMainClip is true; recommendations are appended
        // after it.
        val clipsList: MutableList<ProgramAudioStream> = ArrayList()
        if (addMainClip)
            clipsList.add(clip)

        // Checks if user is in model with Continuous Play Feature option turned on in Settings
        val isModelWithFeatureOn = sharedPrefs.getBoolean("continuous_play_on", true)
        val isDialogSeen = sharedPrefs.getBoolean("continuous_play_message_seen", false)

        viewModelScope.launch {
            // Cached recommendations are reused when present; otherwise this suspends on a network
            // fetch.
            val recommendedClips: List<ProgramAudioStream> = getRecommendedClips(clip.clipId)
            if (recommendedClips.isNotEmpty()) {
                // First-time path: onCompleted is called only from the dialog's positive callback,
                // which also stores the feature as on.
                if (!isDialogSeen) {
                    dialogHelper.showContinuousPlayDialog(
                        activity = activity,
                        onPositiveCallback = {
                            sharedPrefs.put("continuous_play_on", true)
                            clipsList.addAll(recommendedClips)
                            onCompleted(clipsList)
                        },
                        onOpenSettingsCallback = {
                            CBCListenApplication.getApplication()
                                .sendBroadcast(Intent("action_update_ui"))
                            onOpenSettings.invoke()
                        }
                    )
                    // Stored as seen as soon as the dialog is shown, not when the user answers, so
                    // later calls take the else branch even if the dialog was dismissed.
                    sharedPrefs.put("continuous_play_message_seen", true)
                } else {  // Dialog is seen
                    // Example: with addMainClip true, two recommendations and the feature on,
                    // onCompleted gets [clip, r1, r2]; with the feature off it gets an empty list,
                    // which drops the main clip too.
                    if (isModelWithFeatureOn && isDialogSeen) {
                        clipsList.addAll(recommendedClips)
                        onCompleted(clipsList)
                    } else {
                        onCompleted(emptyList())
                    }
                }
            } else {
                // With no recommendations the result is empty whatever addMainClip says.
                onCompleted(emptyList())
            }
        }
    }

    /**
     * Fetch recommended clips from API
     */
    private suspend fun fetchRecommendedClips(clipId: String): List<ProgramAudioStream> {
        LOGD(TAG, "fetchRecommendedClips")
        var recommendedClips: List<ProgramAudioStream> = listOf()
        // Without a network the fetch is skipped and an empty list is returned.
        if (NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext())) {
            recommendedClips = viewModelScope.async(Dispatchers.IO) {
                clipRepository.getRecommendedClips(clipId = clipId)
            }.await()
        }
        // Only a non-empty result is posted, so the page's recommended section and the cache read
        // by getRecommendedClips change only when there is something to show.
        return if (recommendedClips.isNotEmpty()) {
            LOGD(TAG, "Clip Has Recommended Clips!")
            recommendedClipsLivaData.postValue(recommendedClips)
            recommendedClips
        } else {
            LOGD(TAG, "Clip Does Not Have Recommended Clips!")
            recommendedClips
        }
    }

    /**
     * Fetch data for clips that was recorded by playlog or belongs to the accepted program
     */
    private fun fetchPlaylogMetadata(clip: ProgramAudioStream) {
        val networkAvailable =
            NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext())
        // Playlog clips are checked first and keyed by program id and the raw air date; episodes
        // of a Show with a neuroId use that id and the air date converted by
        // TimeUtils.getPlaylogDateId. Other clips, or any clip while offline, fetch nothing, so
        // the page has no playlog section.
        if (isPlaylog(clip) && networkAvailable) {
            LOGD(TAG, "fetchPlaylogMetadata. isPlaylog")
            updateProgramMetadataLiveData(
                programOrNeuroId = clip.program!!.programId,
                networkId = clip.program!!.networkId,
                date = clip.airDate
            )
        } else if (isEpisodesAndPlaylogsProgram(clip) && networkAvailable) {
            LOGD(TAG, "fetchPlaylogMetadata. isEpisodesAndPlaylogsProgram")
            updateProgramMetadataLiveData(
                programOrNeuroId = (clip.program as Show).neuroId!!,
                networkId = clip.program!!.networkId,
                date = TimeUtils.getPlaylogDateId(clip.airDate)
            )
        }
    }

    /**
     * Combine data from all sources, that should be part of clip details paged
     */
    private fun bindPage(
        clipDetails: List<Pair<Int, DetailsBaseBinder>>,
        recommendedClips: List<ProgramAudioStream>,
        playlogMetadata: List<PlaylogMeta>
    ): List<Pair<Int, DetailsBaseBinder>> {
        // Order is details, recommended clips if any, ad, playlog metadata if any, then
        // navigation; the ad and navigation entries are always added, the ad with the clip's
        // shareUrl or an empty string when that is null. Example: three detail binders, two
        // recommendations and no playlog data give six entries.
        val clipDetailsList: MutableList<Pair<Int, DetailsBaseBinder>> = mutableListOf()

        // Add regular clip_details
        clipDetailsList.addAll(clipDetails)

        // Add Recommended Clips
        val binderRecommendedClip = bindRecommendedClips(recommendedClips = recommendedClips)
        if (binderRecommendedClip != null) clipDetailsList.add(
            Pair(
                DetailsBaseBinder.RECOMMENDED_CLIPS,
                binderRecommendedClip
            )
        )

        // Ad
        clipDetailsList.add(Pair(DetailsBaseBinder.AD, DetailsAdBinder(clip.shareUrl ?: "")))

        // Add Playlog
        val binderPlaylogMetadata = bindPlaylogMetadata(playlogMetadataList = playlogMetadata)
        if (binderPlaylogMetadata != null)
            clipDetailsList.add(Pair(DetailsBaseBinder.PLAYLOG_METADATA, binderPlaylogMetadata))

        // Added navigation buttons
        val binderEpisodesNavigation = bindEpisodeNavigation(clip, episodesList, clipPosition)
        clipDetailsList.add(Pair(DetailsBaseBinder.EPISODES_NAVIGATION, binderEpisodesNavigation))

        return clipDetailsList
    }

    // Recommended Clips
    private fun bindRecommendedClips(recommendedClips: List<ProgramAudioStream>): RecommendedClipsListBinder? {
        if (recommendedClips.isNotEmpty()){
            val clipBinderList: MutableList<RecommendedClipBinder> = ArrayList()
            // Each binder keeps its index in the list, starting at 0.
            recommendedClips.forEachIndexed { index, clip: ProgramAudioStream ->
                clipBinderList.add(RecommendedClipBinder(clip, index))
            }
            // Titled with the more_like_this string resource.
            return RecommendedClipsListBinder(
                resourceProvider.getString(R.string.more_like_this),
                clipBinderList
            )
        } else
            return null
    }
    
    // Playlog metadata
    private fun bindPlaylogMetadata(playlogMetadataList: List<PlaylogMeta>): PlaylogMetadataListBinder? {
        if (playlogMetadataList.isNotEmpty()){
            val playlogBinder: MutableList<PlaylogMetadataBinder> = ArrayList()

            // One binder per entry, kept in the list's order.
            playlogMetadataList.forEach { meta: PlaylogMeta ->
                playlogBinder.add(PlaylogMetadataBinder(meta))
            }
            return PlaylogMetadataListBinder(dataList = playlogBinder)
        } else
            return null
    }

    // Episodes navigation
    private fun bindEpisodeNavigation(clip: ProgramAudioStream, episodesList: List<ProgramAudioStream>?, clipPosition: Int): EpisodesNavigationBinder {
        var navigationBinder: EpisodesNavigationBinder
        // When navigation is not shown, the binder gets no neighbours and position -1.
        if (hasPreviousNextButton(clip, episodesList)) {
            if (clipPosition == 0) {
                // hasPreviousNextButton requires at least two episodes, so index 1 exists.
                val nextClip = episodesList!![clipPosition + 1]
                navigationBinder =
                    EpisodesNavigationBinder(clip, null, nextClip, clipPosition)
            } else if (clipPosition < episodesList!!.size - 1) {
                // Example with three episodes: position 0 has only a next button (index 1),
                // position 1 gets neighbours 0 and 2, and position 2, the last, has only a
                // previous button (index 1).
                val prevClip = episodesList[clipPosition - 1]
                val nextClip = episodesList[clipPosition + 1]
                navigationBinder =
                    EpisodesNavigationBinder(clip, prevClip, nextClip, clipPosition)
            } else {
                val prevClip = episodesList[clipPosition - 1]
                navigationBinder =
                    EpisodesNavigationBinder(clip, prevClip, null, clipPosition)
            }
        } else navigationBinder = EpisodesNavigationBinder(clip, null, null, -1)
        return navigationBinder
    }

    private fun hasPreviousNextButton(
        clip: ProgramAudioStream,
        episodesList: List<ProgramAudioStream>?
    ): Boolean {
        // Navigation needs an Episode clip whose program is an original podcast and an episode
        // list of at least two items.
        return clip.clipType == "Episode" && clip.program != null && clip.program!!.originalPodcast && episodesList != null && episodesList.size > 1
    }

    private fun isPlaylog(clip: ProgramAudioStream): Boolean {
        // clipType is compared as an exact, case-sensitive string.
        return clip.clipType == "Playlog"
    }

    private fun isEpisodesAndPlaylogsProgram(clip: ProgramAudioStream): Boolean {
        // The Show cast and the neuroId check guard the non-null neuroId read in
        // fetchPlaylogMetadata.
        return clip.clipType == "Episode" &&
                clip.program != null &&
                clip.program is Show &&
                !(clip.program as Show).neuroId.isNullOrEmpty()
    }

    /**
     * Fetch Playlog or Fixed Program metadata from API
     */
    private fun updateProgramMetadataLiveData(
        programOrNeuroId: String,
        networkId: String,
        date: Long
    ) {
        // Runs on IO; a null response posts nothing, so any earlier metadata stays on the page.
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                clipRepository.getPlaylogMetadata(programOrNeuroId, networkId, date)
            if (response != null) {
                playlogMetadataLivaData.postValue(response)
            }
        }
    }

    /**
     * Get recommended clips. Fetch from API if not yet available
     */
    private suspend fun getRecommendedClips(clipId: String): List<ProgramAudioStream> {
        LOGD(TAG, "getRecommendedClips")
        // Fetches when no non-empty recommendations are cached or when setClipDetailsPage has not
        // yet run; otherwise it returns the cached list without a network call.
        return if (recommendedClipsLivaData.value.isNullOrEmpty() || !this::clip.isInitialized)
            fetchRecommendedClips(clipId) //api call
        else
            recommendedClipsLivaData.value ?: listOf()
    }
}
