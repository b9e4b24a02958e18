/*
 * Builds a breaking-news section from an ordered list of (type, BreakingNewsViewBinder) pairs,
 * making one child view of the holder's breakingNews container per pair. bindView clears the
 * container, then inflates a layout and view holder chosen by each pair's integer type and lets
 * that pair's binder fill it. While it builds views, this object registers itself as the click
 * listener on show, highlight, podcast and music binders. Their callbacks all arrive here and are
 * passed unchanged to the single listener given to setListener. refreshPlayIcon hands a playback
 * state to every binder that can receive one.
 */
package ule.android.cbc.ca.listenandroid.live.ui.binder

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.breaking.PlayableEventReceiver
import ule.android.cbc.ca.listenandroid.breaking.binder.BreakingNewsViewBinder
import ule.android.cbc.ca.listenandroid.breaking.binder.HighlightsViewBinder
import ule.android.cbc.ca.listenandroid.breaking.binder.LandingPagePodcastAdapter
import ule.android.cbc.ca.listenandroid.breaking.binder.MusicViewBinder
import ule.android.cbc.ca.listenandroid.breaking.binder.PodcastViewBinder
import ule.android.cbc.ca.listenandroid.breaking.binder.ShowViewBinder
import ule.android.cbc.ca.listenandroid.breaking.viewholder.ClipsViewHolder
import ule.android.cbc.ca.listenandroid.breaking.viewholder.LabelViewHolder
import ule.android.cbc.ca.listenandroid.breaking.viewholder.ShowViewHolder
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.BreakingNewsViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder
import ule.android.cbc.ca.listenandroid.music.utils.MusicPlaylistListener
import ule.android.cbc.ca.listenandroid.program.ui.HighlightsListRecyclerAdapter

class BreakingNewsBinder(
    private val data: List<Pair<Int, BreakingNewsViewBinder>>
) : LiveBaseViewBinder,
    HighlightsListRecyclerAdapter.OnHighlightItemClickListener,
    LandingPagePodcastAdapter.PodcastTileClickListener,
    MusicPlaylistListener,
    ShowViewBinder.ClickListener {

    /**
     * This is lateinit, so setListener must run before any click arrives. Otherwise the first
     * forwarded callback throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ClickListener

    override fun bindView(viewHolder: LiveBaseViewHolder) {
        // Holders of any other type are skipped silently.
        if (viewHolder is BreakingNewsViewHolder) {
            // The container is cleared first so that binding the same holder again does not stack
            // rows. Without it, binding a 3-pair list twice would leave 6 children.
            viewHolder.breakingNews.removeAllViews()
            addViews(data, viewHolder.breakingNews as ViewGroup)
        }
    }

    private fun addViews(data: List<Pair<Int, BreakingNewsViewBinder>>, parent: ViewGroup) {
        // Views are added in list order, so child index i in the container matches data index i.
        for (item in data) {
            parent.addView(createView(item, parent))
        }
    }

    private fun createView(item: Pair<Int, BreakingNewsViewBinder>,
                           parent: ViewGroup
    ): View {
        val inflater = LayoutInflater.from(parent.context)
        // Each layout is inflated with attachToRoot false and attached later by addViews. Each
        // branch builds its own holder and calls onBind on the new view immediately.
        val view = when(item.first) {
            // Label
            BreakingNewsViewBinder.LABEL -> {
                // We want LABEL view to be of type "sub header"
                inflater.inflate(R.layout.item_urgent_news_sub_header, parent, false).also { view ->
                    val holder = LabelViewHolder(view)
                    item.second.onBind(holder)
                }

            }
            // Show
            BreakingNewsViewBinder.TEXT_WITH_IMAGE -> {
                inflater.inflate(R.layout.item_urgent_news_show, parent, false)
                    .also { view ->
                        val holder = ShowViewHolder(view)
                        (item.second as ShowViewBinder).setListener(this)
                        item.second.onBind(holder)
                    }
            }
            // Horizontal list
            BreakingNewsViewBinder.LIST_OF_CLIPS -> {

                inflater.inflate(R.layout.item_horizontal_recyclerview, parent, false)
                    .also { view ->
                        val holder = ClipsViewHolder(view)
                        // Highlights and podcast binders are matched by type. Every other binder
                        // in this branch is cast to MusicViewBinder, so a different type throws
                        // ClassCastException here.
                        when (item.second) {
                            is HighlightsViewBinder -> (item.second as HighlightsViewBinder).setListener(
                                this
                            )
                            is PodcastViewBinder -> (item.second as PodcastViewBinder).setListener(
                                this
                            )
                            else -> (item.second as MusicViewBinder).setListener(this)
                        }

                        item.second.onBind(holder)
                    }
            }
            else -> {
                // Any type value other than LABEL, TEXT_WITH_IMAGE or LIST_OF_CLIPS fails the
                // whole bind, and no views are added after the bad pair.
                throw IllegalArgumentException()
            }
        }

        return view
    }

    /**
     * The state value is passed through unchanged. Binders that do not implement
     * PlayableEventReceiver are skipped, and no view is touched here directly.
     */
    fun refreshPlayIcon(playbackState: Int) {
        for (i in 0 until data.size) {
            if (data[i].second is PlayableEventReceiver) {
                (data[i].second as PlayableEventReceiver).onPlayerEvent(playbackState)
            }
        }
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    /**
     * Gathers the callbacks of all the binder kinds this class listens to into one interface.
     * featurePosition defaults to null where the callers give none.
     */
    interface ClickListener {
        fun onHighlightItemClicked(clipId: String?, showId: String?, clickedItem: ProgramAudioStream, featurePosition: String? = null)
        fun onHighlightItemShowClicked(showId: String?, networkId: String?, featurePosition: String? = null, isPodcast: Boolean? = false)
        fun onHighlightItemPlayClicked(clip: ProgramAudioStream, clipPlaying: Boolean, featurePosition: String? = null)
        fun onPodcastClicked(currentPodcast: Podcast?, featurePosition: String)
        fun onShowClicked(clickedShowViewBinder: ShowViewBinder)
        fun onShowPlayClick(clipID: String, showID: String, isPlaying: Boolean)
        fun onPlaylistItemClicked(playlistId: String, featurePosition: String)
        fun onPlaylistPlayPause(playlistId: String, featurePosition: String)
    }

    override fun onHighlightItemClicked(
        clipId: String?,
        showId: String?,
        clickedItem: ProgramAudioStream,
        featurePosition: String?
    ) {
        // The highlight callbacks are forwarded with their arguments unchanged, including a null
        // featurePosition.
        listener.onHighlightItemClicked(clipId, showId, clickedItem, featurePosition)
    }

    override fun onHighlightItemPlayClicked(
        clip: ProgramAudioStream,
        clipPlaying: Boolean,
        featurePosition: String?
    ) {
        listener.onHighlightItemPlayClicked(clip, clipPlaying, featurePosition)
    }

    override fun onHighlightItemShowClicked(
        showId: String?,
        networkId: String?,
        featurePosition: String?,
        isPodcast: Boolean?
    ) {
        listener.onHighlightItemShowClicked(showId, networkId, featurePosition, isPodcast)
    }

    override fun onClick(currentPodcast: Podcast, featurePosition: String) {
        // The non-null podcast from the tile click is passed on to onPodcastClicked, which also
        // accepts null.
        listener.onPodcastClicked(currentPodcast, featurePosition)
    }

    override fun onClick(clickedShowViewBinder: ShowViewBinder) {
        // The clicked ShowViewBinder itself is forwarded, so the receiver can read the show's data
        // from it.
        listener.onShowClicked(clickedShowViewBinder)
    }

    override fun onShowPlayClick(clipID: String, showID: String, isPlaying: Boolean) {
        listener.onShowPlayClick(clipID, showID, isPlaying)
    }

    override fun onPlaylistPlayPause(playlistId: String, featurePosition: String) {
        listener.onPlaylistPlayPause(playlistId, featurePosition)
    }

    override fun onPlaylistItemClicked(playlistId: String, featurePosition: String) {
        listener.onPlaylistItemClicked(playlistId, featurePosition)
    }

}
