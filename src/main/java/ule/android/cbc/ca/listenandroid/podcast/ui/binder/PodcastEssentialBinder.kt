/*
 * Fills a PodcastEssentialViewHolder with one podcast: its title, a description formatted from the
 * category string, a square card sized from a share of the width reported by CBCListenApplication,
 * and the podcast artwork loaded through Glide. onBind ignores any other view holder type. A tap
 * on the whole item hands the podcast and an analytics position string to the ClickListener, which
 * setListener must supply before any tap.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.binder

import android.net.Uri

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastBaseViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastEssentialViewHolder
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

class PodcastEssentialBinder(
    private val podcast: Podcast,
    private val category: String
) :
    PodcastBaseBinder {

    interface ClickListener {
        fun onClick(podcast: Podcast, featurePosition: String)
    }

    /**
     * This is lateinit, so a tap before setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ClickListener

    override fun onBind(viewHolder: PodcastBaseViewHolder) {
        if (viewHolder is PodcastEssentialViewHolder) {

            val context = viewHolder.itemView.context
            viewHolder.apply {
                titleText.text = podcast.title
                descriptionText.text =
                    context.getString(R.string.podcast_page_essentials_tile_description, category)
                bindImage(this@apply)
            }

            viewHolder.itemView.setOnClickListener {
                // Appends the podcast's position in its category to the essentials prefix, so
                // position 3 gives the prefix followed by "3".
                val featurePosition = AnalyticsValues.FeaturedPositionItem.PODCAST_ESSENTIALS_N.value + podcast.podcastPositionInCategory
                listener.onClick(podcast, featurePosition)
            }
        }
    }

    private fun bindImage(viewHolder: PodcastEssentialViewHolder) {
        val isTablet = viewHolder.imageFrame.context.resources.getBoolean(R.bool.is_tablet)
        // The item width and the frame's width and height all get the same value, which keeps the
        // card square.
        viewHolder.itemView.layoutParams.width = getCardSize(isTablet)
        viewHolder.imageFrame.layoutParams.height = getCardSize(isTablet)
        viewHolder.imageFrame.layoutParams.width = getCardSize(isTablet)

        val glide = GlideApp.with(viewHolder.image.context)

        // Fills the literal width and ratio placeholders of the URL template, so a 120-wide square
        // image is requested.
        val imageUrlText = podcast.imageUrl
            .replace("\${width}", "120")
            .replace("\${ratio}", "1x1")

        // The bundled square drawable is shown as the thumbnail until the remote image arrives,
        // and then the image cross-fades in.
        val default = glide.load(R.drawable.default_image_square_small)

        glide.load(Uri.parse(imageUrlText))
            .thumbnail(default)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(viewHolder.image)
    }

    private fun getCardSize(isTablet: Boolean): Int {
        // Uses integer division: if getWidthFromPercentage(0.85) returns 900, tablets get 300 and
        // phones get 450.
        return if (isTablet) CBCListenApplication.getWidthFromPercentage(0.85) / 3 //tablet
        else CBCListenApplication.getWidthFromPercentage(0.85) / 2 //phones
    }

    fun setListener(clickListener: ClickListener) {
        this.listener = clickListener
    }
}
