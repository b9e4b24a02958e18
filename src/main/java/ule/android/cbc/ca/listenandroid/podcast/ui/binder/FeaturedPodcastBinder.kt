/*
 * Fills a featured podcast card with the podcast's title, description and cover image, and
 * forwards taps on the card to a registered ClickListener. onBind sizes the image container from
 * the screen width before Glide starts loading the cover, so the card already has its final shape
 * while the placeholder shows. setListener must be called before the card is tapped, because the
 * click handler reads the lateinit listener.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.binder

import android.net.Uri
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.FeaturedPodcastViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastBaseViewHolder
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

/**
 * As a data class, its equality and hash code come only from podcast, so the listener is not part
 * of them.
 */
data class FeaturedPodcastBinder(private val podcast: Podcast) :
    PodcastBaseBinder {

    companion object {
        private const val TAG = "FeaturedPodcastBinder"
    }

    private lateinit var listener: ClickListener

    override fun onBind(viewHolder: PodcastBaseViewHolder) {
        LogUtils.LOGD(TAG, "onBind")
        // Any other view holder type is left untouched.
        if (viewHolder is FeaturedPodcastViewHolder) {
            viewHolder.showTitle.text = podcast.title
            viewHolder.showDescription.text = podcast.description
            bindImage(viewHolder)
            viewHolder.itemView.setOnClickListener {
                // The position string is the featured-position analytics prefix followed by the
                // podcast's position in its category, so position 3 appends "3".
                listener.onFeaturedPodcastClicked(
                    podcast,
                    AnalyticsValues.FeaturedPositionItem.PODCAST_FEATURED_N.value +
                        "${podcast.podcastPositionInCategory}"
                )
            }
        }
    }

    private fun bindImage(viewHolder: FeaturedPodcastViewHolder) {
        val context = GlideApp.with(viewHolder.showTitle.context)
        val isTablet: Boolean =
            viewHolder.showImage.context.resources.getBoolean(R.bool.is_tablet)
        val param = viewHolder.imageContainer.layoutParams
        param.width = getCardSize(isTablet)
        // The height is half the width by integer division, which gives a 2:1 box: a width of 973
        // gives a height of 486.
        param.height = param.width / 2
        viewHolder.imageContainer.layoutParams = param
        context.load(Uri.parse(podcast.coverImage))
            .placeholder(R.drawable.default_podcast_16_9)
            .error(R.drawable.default_podcast_16_9)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(viewHolder.showImage)
    }

    /**
     * Tablets ask CBCListenApplication for 40 percent of the width and all other devices ask for
     * 90 percent.
     */
    private fun getCardSize(isTablet: Boolean): Int {
        val width = when {
            isTablet -> {
                CBCListenApplication.getWidthFromPercentage(0.4)
            }
            else -> {
                CBCListenApplication.getWidthFromPercentage(0.9)
            }
        }
        return width
    }

    fun setListener(clickListener: FeaturedPodcastBinder.ClickListener) {
        listener = clickListener
    }

    interface ClickListener {
        fun onFeaturedPodcastClicked(podcast: Podcast, featuredPosition: String)
    }
}
