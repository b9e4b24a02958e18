/*
 * Binds a Podcast to a PodcastTileViewHolder as a square tile. The image frame is sized from a
 * share of the width reported by CBCListenApplication, and the artwork is loaded through Glide
 * with the podcast title as its content description. A tap on the image hands the podcast and an
 * analytics position, built from its category and position, to the ClickListener set by
 * setListener; that listener must be set before any tap. getPodcast gives callers the bound
 * podcast.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.binder

import android.net.Uri

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastBaseViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastTileViewHolder
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

class PodcastTileBinder(private val podcast: Podcast) :
        PodcastBaseBinder {

    interface ClickListener {
        fun onPodcastTileClicked(podcast: Podcast, featuredPosition: String)
    }

    private lateinit var listener: ClickListener

    fun getPodcast(): Podcast {
        return podcast
    }

    override fun onBind(viewHolder: PodcastBaseViewHolder) {
        // Any other holder type is left untouched.
        if (viewHolder !is PodcastTileViewHolder) return

        viewHolder.apply {
            val isTablet = imageFrame.context.resources.getBoolean(R.bool.is_tablet)
            imageFrame.layoutParams.height = getCardSize(isTablet)
            imageFrame.layoutParams.width = getCardSize(isTablet)
            bindImage(this)
        }

        // Only the image is clickable here, not the whole item view.
        viewHolder.image.setOnClickListener {
            val featurePosition = AnalyticsValues.FeaturedPositionItem.PODCAST_CATEGORY_NN.value +
                    "${podcast.podcastCategory}-${podcast.podcastPositionInCategory}"
            listener.onPodcastTileClicked(podcast, featurePosition)
        }
    }

    private fun getCardSize(isTablet: Boolean): Int{
        // Tablets use 80 percent and phones 85. If 800 comes back on a tablet, integer division
        // gives a side of 266.
        return if (isTablet) CBCListenApplication.getWidthFromPercentage(0.8) / 3 //tablet
        else CBCListenApplication.getWidthFromPercentage(0.85) / 2 //phones
    }

    private fun bindImage(viewHolder: PodcastTileViewHolder) {
        val glide = GlideApp.with(viewHolder.image.context)
        val imageUrlText = podcast.imageUrl
                .replace("\${width}", "120")
                .replace("\${ratio}", "1x1")

        val default = glide.load(R.drawable.default_image_square_small)

        // Sets the title as the image's content description, so accessibility services can read
        // it.
        viewHolder.image.contentDescription = podcast.title
        glide.load(Uri.parse(imageUrlText))
                .thumbnail(default)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.image)
    }

    fun setListener(clickListener: ClickListener) {
        this.listener = clickListener
    }
}
