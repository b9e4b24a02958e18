/*
 * Binds podcast program search results from a fixed list. Each row shows the hosts, the title, a
 * pluralised episode count and the artwork, and the play controls are hidden. The preview logic
 * matches the music binder: in preview mode only the first previewSize items bind. Tapping a row
 * calls onProgramClicked on the SearchShowListener with the program and network ids, a position
 * string and true. That field is lateinit, so setGlobalSearchShowListener must run before any tap.
 */
package ule.android.cbc.ca.listenandroid.search.binder

import android.view.View
import com.bumptech.glide.Glide
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.search.SearchShowListener
import ule.android.cbc.ca.listenandroid.search.viewholder.GlobalSearchItemViewHolder
import ule.android.cbc.ca.listenandroid.search.viewholder.GlobalSearchViewHolder
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

class PodcastViewBinder(private val podcastList: List<Program>) : GlobalSearchViewBinder {
    private var previewMode = true
    private lateinit var globalSearchShowListener: SearchShowListener

    override val count: Int
        get() = podcastList.size

    fun setGlobalSearchShowListener(listener: SearchShowListener) {
        globalSearchShowListener = listener
    }

    override fun onBind(view: GlobalSearchViewHolder, position: Int) {
        view as GlobalSearchItemViewHolder
        if (podcastList.isNotEmpty()) {
            // In preview mode the list is cut to the first previewSize items. For example, 4
            // programs with previewSize 3 bind only positions 0 to 2.
            val previewList = if (previewMode) {
                if (podcastList.size < GlobalSearchViewBinder.previewSize) {
                    podcastList
                } else {
                    podcastList.subList(0, GlobalSearchViewBinder.previewSize)
                }
            } else {
                podcastList
            }
            // A position outside the visible list leaves the holder unchanged.
            if (position < previewList.size) {
                val item = previewList[position]
                view.itemSubtitle.text = item.hosts
                view.itemTitle.text = item.title

                // clipCount both picks the plural form and fills in the number. For example, 1
                // gives the singular form and 12 gives the plural form with 12.
                val episodeCount = view.itemView.context.resources.getQuantityString(R.plurals.program_details_episode_count, item.clipCount, item.clipCount)
                view.countContainer.visibility = View.VISIBLE
                view.countDisplay.text = episodeCount
                view.playControl.visibility = View.GONE
                view.playControlWord.visibility = View.GONE
                view.itemView.setOnClickListener {
                    // The position is appended directly, so position 1 gives the PODCAST_SEARCH_N
                    // value followed by 1.
                    globalSearchShowListener.onProgramClicked(
                            item.programId,
                            item.networkId,
                            AnalyticsValues.FeaturedPositionItem.PODCAST_SEARCH_N.value + position,
                            true
                    )
                }
                // Prefer the square artwork, falling back to the regular image
                val imgUrl = if (item.squareImageUrl.isEmpty()) {
                    item.imageUrl
                } else {
                    item.squareImageUrl
                }
                populateImage(imgUrl, view.itemImage, Glide.with(view.itemView.context))
            }
        }
    }

    override val previewCount: Int
        get() = if (podcastList.size < GlobalSearchViewBinder.previewSize) {
            podcastList.size
        } else {
            GlobalSearchViewBinder.previewSize
        }

    /**
     * Each call flips the mode, so two calls return the binder to its previous state.
     */
    override fun setPreviewMode() {
        previewMode = !previewMode
    }

    override fun getPreviewMode(): Boolean {
        return previewMode
    }
}
