/*
 * Drives a details-page RecyclerView whose rows are (view type, binder) pairs: the view type picks
 * the layout and view holder in onCreateViewHolder, and onBindViewHolder gives that row's binder
 * its click listener and then asks it to bind the holder. Callers push state changes (user state,
 * downloaded clip ids, download progress, favourite and reminder flags, playback state) through
 * public methods. Most of these find the first row of a given type, update its binder and often
 * notify that position so it is rebound. The last user state and downloaded ids are kept and
 * replayed whenever updateData installs a different list, so they may be pushed before or after
 * the data arrives. Each click listener is lateinit, so its setter must run before any row of that
 * type is bound, or reading it throws UninitializedPropertyAccessException.
 */
package ule.android.cbc.ca.listenandroid.details.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsFragment
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsFragment
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsFragment
import ule.android.cbc.ca.listenandroid.details.ui.binder.ClipDetailsBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.ClipsListBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.DetailsBaseBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.EpisodesNavigationBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.PlaylistDetailsBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.PlaylogsListBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.ProgramDetailsBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.RecommendedClipsListBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.RelatedContentListBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.TabBinder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.ClipDetailsViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsAdViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.EpisodesNavigationViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.HorizontalListViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.TabViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.VerticalListViewHolder
import ule.android.cbc.ca.listenandroid.membership.UserState
import ule.android.cbc.ca.listenandroid.utils.LogUtils

/**
 * Holds no view state of its own; every row's content lives in its binder, and the adapter only
 * routes listeners, updates and notifications to the right binder.
 */
class DetailsPageParentAdapter :
    RecyclerView.Adapter<DetailsBaseViewHolder>() {

    private val TAG = DetailsPageParentAdapter::class.java.simpleName
    private lateinit var programDetailsListener: ProgramDetailsBinder.ClickListener
    private lateinit var playlistDetailsListener: PlaylistDetailsBinder.ClickListener
    private lateinit var clipDetailsListener: ClipDetailsBinder.ClickListener
    private lateinit var relatedContentListener: RelatedContentListBinder.ClickListener
    private lateinit var recommendedClipsListener: RecommendedClipsListBinder.ClickListener
    private lateinit var tabListener: TabBinder.ClickListener
    private lateinit var clipsListener: ClipsListBinder.ClickListener
    private lateinit var playlogsListener: PlaylogsListBinder.ClickListener
    private lateinit var episodesNavigationListener: EpisodesNavigationBinder.ClickListener
    /**
     * Adapter position equals the index in this list, and each Int is a DetailsBaseBinder
     * view-type constant that must match the binder's class, since the casts below rely on it.
     * Lookups by type return only the first matching pair, so with duplicate types only the first
     * row gets targeted updates.
     */
    private var elementsList: List<Pair<Int, DetailsBaseBinder>> = listOf()
    /**
     * Starts as SignedOut until updateUserState is called, and is replayed onto each new list by
     * updateData.
     */
    private var userState: UserState = UserState.SignedOut
    /**
     * Empty until updateDownloadedClipsIcons is first called, and is replayed onto each new list
     * by updateData.
     */
    private var downloadedClipsIds: List<String> = listOf()

    /**
     * The != check compares the lists element by element, and each Pair compares by its type and
     * binder equals. An equal list is ignored entirely, with no replay and no notify. For a new
     * list, the stored state and downloaded ids are pushed into the new binders before
     * notifyDataSetChanged, so the first bind already shows them.
     */
    fun updateData(elementsList: List<Pair<Int, DetailsBaseBinder>>) {
        if(this.elementsList != elementsList) {
            LogUtils.LOGD(TAG, "updateData")
            this.elementsList = elementsList
            updateUserState(userState)
            updateDownloadedClipsIcons(downloadedClipsIds)
            notifyDataSetChanged()
        }

    }

    /**
     * Only CLIPS and CLIP_DETAILS rows react; every other type is skipped. This method notifies no
     * row itself, so the change reaches the screen when a rebind happens, for example from
     * updateData's notifyDataSetChanged.
     */
    fun updateUserState(state: UserState) {
        userState = state
        elementsList.forEach {
            when (it.first) {
                DetailsBaseBinder.CLIPS -> {
                    // Throws ClassCastException if a CLIPS pair carries a binder of another class.
                    val clipsListBinder = it.second as ClipsListBinder
                    clipsListBinder.updateUserState(state)
                }
                DetailsBaseBinder.CLIP_DETAILS -> {
                    val clipDetailsBinder = it.second as ClipDetailsBinder
                    clipDetailsBinder.onStateChanged(state)
                }
            }
        }
    }

    /**
     * Unlike the first-match lookups, this loop reaches every CLIPS and CLIP_DETAILS row. A CLIPS
     * binder gets the clip id with the progress, while a CLIP_DETAILS binder gets only the
     * progress. No row is notified here.
     */
    fun updateDownloadProgress(clipId: String, progress: Int) {
        elementsList.forEach {
            when (it.first) {
                DetailsBaseBinder.CLIPS -> {
                    val clipsListBinder = it.second as ClipsListBinder
                    clipsListBinder.updateDownloadProgress(clipId, progress)
                }
                DetailsBaseBinder.CLIP_DETAILS -> {
                    val clipDetailsBinder = it.second as ClipDetailsBinder
                    clipDetailsBinder.onDownloadProgressChanged(progress)
                }
            }
        }
    }

    /**
     * Example: for the list [PROGRAM_DETAILS, TABS, CLIPS], the CLIPS binder at index 2 gets the
     * ids and notifyItemChanged(2) is called. The CLIP_DETAILS block finds nothing and does
     * nothing. The ids are saved even when no such row exists yet, so updateData can apply them
     * later.
     */
    fun updateDownloadedClipsIcons(listDownloadedClipsIds: List<String>) {
        downloadedClipsIds = listDownloadedClipsIds
        LogUtils.LOGD(TAG, "updateDownloadedClipsIcons. List Downloaded Clips Size: " + listDownloadedClipsIds.size)
        
        // getBinder and getBinderIndex each scan the list from the start with the same match rule,
        // so the binder and the index point to the same row.
        getBinder(DetailsBaseBinder.CLIPS)?.let { clipsListBinder ->
            getBinderIndex(DetailsBaseBinder.CLIPS)?.let { binderIndex ->
                clipsListBinder as ClipsListBinder
                clipsListBinder.updateClipsIsDownloaded(listDownloadedClipsIds)
                notifyItemChanged(binderIndex)
            }
        }
        
        getBinder(DetailsBaseBinder.CLIP_DETAILS)?.let { clipDetailsBinder ->
            getBinderIndex(DetailsBaseBinder.CLIP_DETAILS)?.let { binderIndex ->
                clipDetailsBinder as ClipDetailsBinder
                clipDetailsBinder.updateClipsIsDownloaded(listDownloadedClipsIds)
                notifyItemChanged(binderIndex)
            }
        }


    }


    /**
     * Several types share one layout and holder class, so RecyclerView still pools them by view
     * type. Any type not listed, such as a pair built with a new constant, throws
     * IllegalArgumentException when its row is first created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {

            // program details
            DetailsBaseBinder.PROGRAM_DETAILS -> {
                // PLAYLIST_DETAILS below reuses this same layout and DetailsViewHolder, so layout
                // changes affect both pages.
                val view = inflater.inflate(R.layout.item_program_details, parent, false)
                DetailsViewHolder(view)
            }

            // playlist details
            DetailsBaseBinder.PLAYLIST_DETAILS -> {
                val view = inflater.inflate(R.layout.item_program_details, parent, false)
                DetailsViewHolder(view)
            }

            // clip details
            DetailsBaseBinder.CLIP_DETAILS -> {
                val view = inflater.inflate(R.layout.item_clip_details, parent, false)
                ClipDetailsViewHolder(view)
            }

            // related content
            DetailsBaseBinder.RELATED_CONTENT -> {
                // RELATED_CONTENT is the only row using the horizontal list layout.
                val view = inflater.inflate(R.layout.item_horizontal_recyclerview, parent, false)
                HorizontalListViewHolder(view)
            }

            // recommended clips
            DetailsBaseBinder.RECOMMENDED_CLIPS -> {
                // RECOMMENDED_CLIPS, CLIPS, PLAYLOGS and PLAYLOG_METADATA all inflate this same
                // vertical list layout into a VerticalListViewHolder.
                val view = inflater.inflate(R.layout.item_vertical_recyclerview, parent, false)
                VerticalListViewHolder(view)
            }

            // ad
            DetailsBaseBinder.AD -> {
                val view = inflater.inflate(R.layout.item_program_ad, parent, false)
                DetailsAdViewHolder(view)
            }

            // clips tabs
            DetailsBaseBinder.TABS -> {
                val view = inflater.inflate(R.layout.item_tab_clips, parent, false)
                TabViewHolder(view)
            }

            // clips list
            DetailsBaseBinder.CLIPS -> {
                val view = inflater.inflate(R.layout.item_vertical_recyclerview, parent, false)
                VerticalListViewHolder(view)
            }

            // playlogs list
            DetailsBaseBinder.PLAYLOGS -> {
                val view = inflater.inflate(R.layout.item_vertical_recyclerview, parent, false)
                VerticalListViewHolder(view)
            }

            // episodes navigation
            DetailsBaseBinder.EPISODES_NAVIGATION -> {
                val view = inflater.inflate(R.layout.item_episodes_navigation, parent, false)
                EpisodesNavigationViewHolder(view)
            }

            // Playlog metadata also uses the vertical list layout, and onBindViewHolder gives it
            // no listener.
            DetailsBaseBinder.PLAYLOG_METADATA -> {
                val view = inflater.inflate(R.layout.item_vertical_recyclerview, parent, false)
                VerticalListViewHolder(view)
            }

            else -> {
                throw IllegalArgumentException("Unsupported view type")
            }
        }

    }

    /**
     * Listeners are handed to binders on every bind, so a listener replaced with a setter only
     * reaches a binder the next time its row is bound. AD and PLAYLOG_METADATA rows get no
     * listener and go straight to bindView.
     */
    override fun onBindViewHolder(holder: DetailsBaseViewHolder, position: Int) {
        when (getItemViewType(position)) {

            DetailsBaseBinder.PROGRAM_DETAILS -> {
                val programDetailsBinder = elementsList[position].second as ProgramDetailsBinder
                programDetailsBinder.setListener(programDetailsListener)
            }
            DetailsBaseBinder.PLAYLIST_DETAILS -> {
                val playlistDetailsBinder = elementsList[position].second as PlaylistDetailsBinder
                playlistDetailsBinder.setListener(playlistDetailsListener)
            }

            DetailsBaseBinder.CLIP_DETAILS -> {
                val clipDetailsBinder = elementsList[position].second as ClipDetailsBinder
                clipDetailsBinder.setListener(clipDetailsListener)
            }

            DetailsBaseBinder.RELATED_CONTENT -> {
                val relatedClipsBinder =
                    elementsList[position].second as RelatedContentListBinder
                relatedClipsBinder.setListener(relatedContentListener)
            }

            DetailsBaseBinder.RECOMMENDED_CLIPS -> {
                val recommendedClipsBinder =
                    elementsList[position].second as RecommendedClipsListBinder
                recommendedClipsBinder.setListener(recommendedClipsListener)
            }

            DetailsBaseBinder.TABS -> {
                val tabBinder =
                    elementsList[position].second as TabBinder
                tabBinder.setListener(tabListener)
            }

            DetailsBaseBinder.CLIPS -> {
                val clipListBinder =
                    elementsList[position].second as ClipsListBinder
                clipListBinder.setListener(clipsListener)
            }

            DetailsBaseBinder.PLAYLOGS -> {
                val playlogListBinder =
                    elementsList[position].second as PlaylogsListBinder
                playlogListBinder.setListener(playlogsListener)
            }

            DetailsBaseBinder.EPISODES_NAVIGATION -> {
                val navigationBinder =
                    elementsList[position].second as EpisodesNavigationBinder
                navigationBinder.setListener(episodesNavigationListener)
            }


        }
        // Runs for every row type after any listener is set, so the binder fills the holder with
        // its current state, including flags updated earlier through this adapter.
        elementsList[position].second.bindView(holder)
    }

    /**
     * Taken straight from the pair, so onCreateViewHolder and onBindViewHolder always agree with
     * the list contents.
     */
    override fun getItemViewType(position: Int): Int {
        return elementsList[position].first
    }

    override fun getItemCount() = elementsList.size

    /**
     * Lets the holder release what it holds before RecyclerView puts it back in the pool.
     */
    override fun onViewRecycled(holder: DetailsBaseViewHolder) {
        holder.onUnbind()
        super.onViewRecycled(holder)
    }

    /**
     * listPosition is a position inside the clips list, not an adapter position. Returns null when
     * there is no CLIPS row; what happens with an out-of-range position depends on
     * ClipsListBinder.
     */
    fun getClipAtPosition(listPosition: Int):ProgramAudioStream? {
        val clipListBinder = getBinder(DetailsBaseBinder.CLIPS)

        if (clipListBinder != null){
            clipListBinder as ClipsListBinder
            return clipListBinder.getClipAtPosition(listPosition)
        }
        return null
    }

    /**
     * Only the first PROGRAM_DETAILS row is updated and rebound; without such a row the flag is
     * dropped and not stored for later lists.
     */
    fun updateReminderIsSet(isReminderSet: Boolean) {
        LogUtils.LOGD(TAG,"updateReminderIsSet. isReminderSet: $isReminderSet")

        getBinder(DetailsBaseBinder.PROGRAM_DETAILS)?.let { programDetailsBinder ->
            getBinderIndex(DetailsBaseBinder.PROGRAM_DETAILS)?.let { binderIndex ->
                programDetailsBinder as ProgramDetailsBinder
                programDetailsBinder.updateIsReminderSet(isReminderSet)
                notifyItemChanged(binderIndex)
            }
        }
    }
    /**
     * The fragment's class picks which details row gets the flag. Any other fragment type leaves
     * every row as it is, and the flag is not kept for later lists.
     */
    fun updateIsFavorite(isFavorite: Boolean, fragment: Fragment) {
        LogUtils.LOGD(TAG,"updateIsFavorite")
        when (fragment) {
            is ProgramDetailsFragment -> {
                updateProgramFavoriteIcon(isFavorite)
            }
            is PlaylistDetailsFragment -> {
                updatePlaylistFavoriteIcon(isFavorite)
            }
            is ClipDetailsFragment -> {
                updateClipFavoriteIcon(isFavorite)
            }
        }

    }

    /**
     * Changes the CLIPS binder only and notifies no row, so no rebind is requested from here.
     */
    fun showClipsLoadingProgressBar(isLoading: Boolean) {
        LogUtils.LOGD(TAG,"updateClipsLoadingProgressBar. isLoading: $isLoading")
        getBinder(DetailsBaseBinder.CLIPS)?.let { clipListBinder ->
            clipListBinder as ClipsListBinder
            clipListBinder.showProgressBar(isLoading)
        }
    }

    /**
     * indexOfFirst returns -1 when the list has no TABS row, and then the request is dropped. No
     * row is notified.
     */
    fun focusTab(tabId: Int) {
        LogUtils.LOGD(TAG, "focusTab: $tabId")
        val tabsListBinderIndex = elementsList.indexOfFirst { it.first == DetailsBaseBinder.TABS }
        if (tabsListBinderIndex != -1) {
            val tabBinder = elementsList[tabsListBinderIndex].second as TabBinder
            tabBinder.focusTab(tabId)
        }
    }

    /**
     * Each refresh method only rebinds the first row of its type. That reruns onBindViewHolder,
     * setting the listener again and calling bindView with the binder's current state, and it does
     * nothing when the type is absent.
     */
    fun refreshClipsListUi() {
        LogUtils.LOGD(TAG, "refreshClipsListUi")
        getBinderIndex(DetailsBaseBinder.CLIPS)?.let { binderIndex ->
            notifyItemChanged(binderIndex)
        }
    }

    fun refreshProgramDetailsUi() {
        LogUtils.LOGD(TAG, "refreshProgramDetailsUi")
        getBinderIndex(DetailsBaseBinder.PROGRAM_DETAILS)?.let { binderIndex ->
            notifyItemChanged(binderIndex)
        }
    }

    fun refreshPlaylistDetailsUi() {
        LogUtils.LOGD(TAG, "refreshPlaylistDetailsUi")
        getBinderIndex(DetailsBaseBinder.PLAYLIST_DETAILS)?.let { binderIndex ->
            notifyItemChanged(binderIndex)
        }
    }

    fun refreshRelatedContentUi() {
        LogUtils.LOGD(TAG, "refreshRelatedListUi")
        getBinderIndex(DetailsBaseBinder.RELATED_CONTENT)?.let { binderIndex ->
            notifyItemChanged(binderIndex)
        }
    }

    fun refreshRecommendedClipsUi() {
        LogUtils.LOGD(TAG, "refreshRecommendedClipsUi")
        getBinderIndex(DetailsBaseBinder.RECOMMENDED_CLIPS)?.let { binderIndex ->
            notifyItemChanged(binderIndex)
        }
    }

    /**
     * The playback state goes to the first CLIP_DETAILS binder and to every child binder of the
     * first RECOMMENDED_CLIPS row. No row is notified here.
     */
    fun refreshClipDetailsPlayControls(playbackState: Int) {
        getBinderIndex(DetailsBaseBinder.CLIP_DETAILS)?.let { binderIndex ->
            val clipDetailsBinder = elementsList[binderIndex].second as ClipDetailsBinder
            clipDetailsBinder.onPlayerEvent(playbackState)
        }

        getBinderIndex(DetailsBaseBinder.RECOMMENDED_CLIPS)?.let { binderIndex ->
            val recommendedClipsBinder = elementsList[binderIndex].second as RecommendedClipsListBinder

            recommendedClipsBinder.getBinders().forEach {
                it.onPlayerEvent(playbackState)
            }
        }
    }

    /**
     * Despite its name, this method only forwards the state to the first CLIPS binder; the
     * PROGRAM_DETAILS row is not touched.
     */
    fun refreshProgramDetailsPlayControls(playbackState: Int) {
        getBinderIndex(DetailsBaseBinder.CLIPS)?.let { binderIndex ->
            val clipsListBinder = elementsList[binderIndex].second as ClipsListBinder
            clipsListBinder.updatePlayerState(playbackState)
        }
    }

    /**
     * Returns null when there is no row of the type; otherwise the binder of the first matching
     * row.
     */
    private fun getBinder(viewType: Int): DetailsBaseBinder? {
        val binderIndex = getBinderIndex(viewType)
        if (binderIndex != null) return elementsList[binderIndex].second
        return null
    }

    /**
     * A linear scan that returns at the first match, and null (not -1) when there is none. Callers
     * that use both getBinder and getBinderIndex scan the list twice.
     */
    private fun getBinderIndex(viewType: Int): Int? {
        elementsList.forEachIndexed { index, binder ->
            if (binder.first == viewType) {
                return index
            }
        }
        return null
    }

    /**
     * Example: with PROGRAM_DETAILS at index 0, the binder gets the flag and notifyItemChanged(0)
     * redraws the icon. Without that row, -1 skips both steps.
     */
    private fun updateProgramFavoriteIcon(isFavorite: Boolean) {
        val binderIndex = elementsList.indexOfFirst { it.first == DetailsBaseBinder.PROGRAM_DETAILS }
        if (binderIndex != -1) {
            val programDetailsBinder = elementsList[binderIndex].second as ProgramDetailsBinder
            programDetailsBinder.updateIsFavorite(isFavorite)
            notifyItemChanged(binderIndex)
        }
    }

    /**
     * Same first-match rule as the program version, applied to the PLAYLIST_DETAILS row.
     */
    private fun updatePlaylistFavoriteIcon(isFavorite: Boolean) {
        val binderIndex = elementsList.indexOfFirst { it.first == DetailsBaseBinder.PLAYLIST_DETAILS }
        if (binderIndex != -1) {
            val playlistDetailsBinder = elementsList[binderIndex].second as PlaylistDetailsBinder
            playlistDetailsBinder.updateIsFavorite(isFavorite)
            notifyItemChanged(binderIndex)
        }
    }

    /**
     * Same first-match rule, applied to the CLIP_DETAILS row.
     */
    private fun updateClipFavoriteIcon(isFavorite: Boolean) {
        val binderIndex = elementsList.indexOfFirst { it.first == DetailsBaseBinder.CLIP_DETAILS }
        if (binderIndex != -1) {
            val clipDetailsBinder = elementsList[binderIndex].second as ClipDetailsBinder
            clipDetailsBinder.updateIsFavorite(isFavorite)
            notifyItemChanged(binderIndex)
        }
    }

    /**
     * Each setter only stores the listener. It must be called before the first bind of a row of
     * that type, because onBindViewHolder reads the lateinit field.
     */
    fun setProgramDetailsListener(clickListener: ProgramDetailsBinder.ClickListener) {
        this.programDetailsListener = clickListener
    }

    fun setPlaylistDetailsListener(clickListener: PlaylistDetailsBinder.ClickListener) {
        this.playlistDetailsListener = clickListener
    }

    fun setClipDetailsListener(clickListener: ClipDetailsBinder.ClickListener) {
        this.clipDetailsListener = clickListener
    }

    fun setRecommendedClipsListener(clickListener: RecommendedClipsListBinder.ClickListener) {
        this.recommendedClipsListener = clickListener
    }

    fun setTabsListener(clickListener: TabBinder.ClickListener) {
        this.tabListener = clickListener
    }

    fun setClipsListener(clickListener: ClipsListBinder.ClickListener) {
        this.clipsListener = clickListener
    }

    fun setPlaylogsListener(clickListener: PlaylogsListBinder.ClickListener) {
        this.playlogsListener = clickListener
    }

    fun setEpisodesNavigationListener(clickListener: EpisodesNavigationBinder.ClickListener) {
        this.episodesNavigationListener = clickListener
    }

    /**
     * Must be set before any RELATED_CONTENT row is bound, as with the other setters.
     */
    fun setRelatedContentListener(clickListener: RelatedContentListBinder.ClickListener) {
        this.relatedContentListener = clickListener
    }



}
