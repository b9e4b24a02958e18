/*
 * Drives the podcast page list from (view type, binder) pairs. The view type picks which layout
 * and holder are created. At bind time the matching click listener is handed to the binder before
 * the binder fills the holder. The current user state is kept and pushed to every new-release
 * binder, both when it changes and when new data arrives.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.membership.UserState
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.FeaturedPodcastBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.HorizontalPodcastsListBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.LabelBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.LabelWithChipsBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.PodcastBaseBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.PodcastNewReleaseBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.PodcastTileBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.FeaturedPodcastViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.HorizontalPodcastListViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.LabelViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.LabelWithChipsViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.LabelWithInfoViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastAdViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastBaseViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastNewReleaseViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastTileViewHolder
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class PodcastPageAdapter : RecyclerView.Adapter<PodcastBaseViewHolder>() {

    // Each element pairs a view type (0 label, 1 label with info, 2 chips, 3 featured podcast,
    // 4 new release clip, 5 horizontal podcasts list, 6 podcast tile, 7 ad container) with its binder
    private var elements: List<Pair<Int, PodcastBaseBinder>> = emptyList()

    /**
     * Starts as SignedOut until updateState is called; updateData re-applies whatever value is
     * stored here to new binders.
     */
    private var userState: UserState = UserState.SignedOut

    /**
     * These listeners are lateinit: binding a row of the matching type before its setter was
     * called throws UninitializedPropertyAccessException.
     */
    private lateinit var labelWithChipsListener: LabelWithChipsBinder.ClickListener
    private lateinit var featuredPodcastListener: FeaturedPodcastBinder.ClickListener
    private lateinit var horizontalListListener: HorizontalPodcastsListBinder.ClickListener
    private lateinit var tileListener: PodcastTileBinder.ClickListener
    private lateinit var clipListener: PodcastNewReleaseBinder.ClickListener

    fun updateData(listOfElements: List<Pair<Int, PodcastBaseBinder>>) {
        // List and Pair equality compare element by element, so the binders' own equals decides
        // whether an incoming list counts as new; an equal list causes no redraw.
        if (listOfElements != this.elements) {
            LogUtils.LOGD("PodcastPageAdapter", "updateData")
            this.elements = listOfElements
            // New new-release binders get the current state before they are bound, so they don't
            // start from their own defaults.
            updateState(userState)
            notifyDataSetChanged()
        }
    }

    fun updateState(state: UserState) {
        userState = state
        elements.forEach {
            // The cast assumes this view type is always paired with a PodcastNewReleaseBinder; any
            // other binder here throws ClassCastException.
            if (it.first == PodcastBaseBinder.PLAYABLE_EPISODE_WITH_TEXT) {
                (it.second as PodcastNewReleaseBinder).onStateChanged(state)
            }
        }
    }

    // Find position by label
    fun getLabelPosition(text: String): Int? {
        // Only LABEL rows are checked, and the first match wins: for [chips, label "A", tile,
        // label "A"], searching "A" gives 1.
        val position = elements.indexOfFirst { element ->
            element.first == PodcastBaseBinder.LABEL &&
                    (element.second as LabelBinder).text == text
        }
        // indexOfFirst signals no match with -1, which becomes null here.
        return if (position != -1) position else null
    }

    /**
     * Returns the stored list itself, so callers see the same object the adapter binds from.
     */
    fun getListOfElements(): List<Pair<Int, PodcastBaseBinder>> {
        return elements
    }

    fun setLabelWithChipsClickListener(clickListener: LabelWithChipsBinder.ClickListener) {
        this.labelWithChipsListener = clickListener
    }

    fun setFeaturedPodcastClickListener(clickListener: FeaturedPodcastBinder.ClickListener) {
        this.featuredPodcastListener = clickListener
    }

    fun setHoriontalListClickListener(clickListener: HorizontalPodcastsListBinder.ClickListener) {
        this.horizontalListListener = clickListener
    }

    fun setPodcastTileClickListener(clickListener: PodcastTileBinder.ClickListener) {
        this.tileListener = clickListener
    }

    fun setClipClickListener(clickListener: PodcastNewReleaseBinder.ClickListener) {
        this.clipListener = clickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PodcastBaseViewHolder {
        // The view type comes from getItemViewType, that is, the first value of the pair at that
        // position.
        return when (viewType) {
            PodcastBaseBinder.LABEL -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_podcast_page_label, parent, false)
                LabelViewHolder(itemView)
            }

            PodcastBaseBinder.LABEL_WITH_TEXT -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_podcast_page_information_label, parent, false)
                LabelWithInfoViewHolder(itemView)
            }

            PodcastBaseBinder.LABEL_WITH_CATEGORIES -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_podcast_page_chips, parent, false)
                LabelWithChipsViewHolder(itemView)
            }

            PodcastBaseBinder.TEXT_WITH_IMAGE -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_podcast_page_featured_podcast_v2, parent, false)
                FeaturedPodcastViewHolder(itemView)
            }

            // Inflates the horizontal clip layout for a single new-release episode, the only row
            // type that also receives user state.
            PodcastBaseBinder.PLAYABLE_EPISODE_WITH_TEXT -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_podcast_page_horizontal_clip, parent, false)
                PodcastNewReleaseViewHolder(itemView)
            }

            PodcastBaseBinder.LIST_OF_TILES_WITH_TEXT -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_podcast_horizontal_list_of_tiles, parent, false)
                HorizontalPodcastListViewHolder(itemView)
            }

            PodcastBaseBinder.TILE_ONLY -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_podcast_page_tile, parent, false)
                PodcastTileViewHolder(itemView)
            }

            // Ad rows get a container holder, and onBindViewHolder gives them no click listener.
            PodcastBaseBinder.AD -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ad_container, parent, false)
                PodcastAdViewHolder(itemView)
            }

            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }

    override fun onBindViewHolder(
        holder: PodcastBaseViewHolder,
        position: Int
    ) {
        // The listener is set on every bind, before onBind, so the binder already holds it when it
        // fills the holder. LABEL, LABEL_WITH_TEXT and AD rows take no listener and fall through.
        when (getItemViewType(position)) {
            PodcastBaseBinder.LABEL_WITH_CATEGORIES -> {
                (elements[position].second as LabelWithChipsBinder).setListener(
                    labelWithChipsListener
                )
            }

            PodcastBaseBinder.TEXT_WITH_IMAGE -> {
                (elements[position].second as FeaturedPodcastBinder).setListener(
                    featuredPodcastListener
                )
            }

            PodcastBaseBinder.PLAYABLE_EPISODE_WITH_TEXT -> {
                (elements[position].second as PodcastNewReleaseBinder).setListener(
                    clipListener
                )
            }

            PodcastBaseBinder.LIST_OF_TILES_WITH_TEXT -> {
                (elements[position].second as HorizontalPodcastsListBinder).setListener(
                    horizontalListListener
                )
            }

            PodcastBaseBinder.TILE_ONLY -> {
                (elements[position].second as PodcastTileBinder).setListener(
                    tileListener
                )
            }
        }

        // The binder at this position fills the holder after any listener has been attached above.
        elements[position].second.onBind(holder)
    }

    override fun getItemViewType(position: Int): Int {
        // Each row's view type is the first value of its pair.
        return elements[position].first
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    override fun onViewRecycled(holder: PodcastBaseViewHolder) {
        // Unbinds before the superclass recycles the holder, so it keeps nothing from its previous
        // binder when reused.
        holder.onUnbind()
        super.onViewRecycled(holder)
    }
}
