/*
 * Shows a list of podcasts as square tiles in a RecyclerView. Each tile is sized from a percentage
 * dimension, its artwork is loaded with Glide, and a tap passes the podcast and a position tag to
 * a listener. onCreateViewHolder reads the percentage and sizes the tile root, and the view holder
 * sizes the image and starts the Glide load in bind. onViewRecycled cancels that load.
 * setGlideManager must be called before the first view holder is created or recycled, because the
 * RequestManager is a lateinit field handed to each holder.
 */
package ule.android.cbc.ca.listenandroid.breaking.binder

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast

class LandingPagePodcastAdapter(
    context: Context?,
    podcastList: List<Podcast>?,
    private val mPodcastListener: PodcastTileClickListener,
    private val feature: String = "podcast-hero-"
) :
    RecyclerView.Adapter<LandingPagePodcastAdapter.PodcastHeroViewHolder>() {
    companion object {
        private val TAG = LandingPagePodcastAdapter::class.simpleName
    }

    private var mPodcastList: List<Podcast>? = podcastList
    private val mContext: Context? = context
    /**
     * Set only through setGlideManager, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mGlide: RequestManager

    override fun onCreateViewHolder(viewGroup: ViewGroup, pos: Int): PodcastHeroViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val listItem = inflater.inflate(R.layout.item_podcast_hero_no_description, viewGroup, false)

        // Stays 0 when the context is null, so the tile is then sized from a zero percentage.
        var imageDimen = 0f
        val value = TypedValue()
        mContext?.let {
            // With resolveRefs true the resource is read as a raw float percentage, not as a pixel
            // size.
            it.resources?.getValue(R.dimen.podcast_width_percentage, value, true)
            imageDimen = value.float
        }

        // Width and height both come from the same percentage, which makes the tile square.
        val layoutParams = listItem.layoutParams as RecyclerView.LayoutParams
        layoutParams.width = CBCListenApplication.getWidthFromPercentage(imageDimen.toDouble())
        layoutParams.height = CBCListenApplication.getWidthFromPercentage(imageDimen.toDouble())

        return PodcastHeroViewHolder(listItem, mGlide, imageDimen.toDouble())
    }

    override fun onBindViewHolder(holder: PodcastHeroViewHolder, pos: Int) {
        val podcast = mPodcastList?.get(pos)
        // This tag goes out with each click. For example, feature "podcast-hero-" and pos 2 give
        // "podcast-hero-2".
        val featurePos="$feature$pos"

        // A null list or a null entry skips both the click listener and bind.
        podcast?.let { currentPodcast ->
            holder.itemView.setOnClickListener {
                mPodcastListener.onClick(
                    currentPodcast,
                    featurePos
                )
            }
            holder.bind(podcast)
        }
    }

    fun setGlideManager(glide: RequestManager) {
        mGlide = glide
    }

    override fun getItemCount(): Int {
        return mPodcastList?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        if (mPodcastList != null) {
            // The podcast's programId is the item id, and a null entry or a null programId gives
            // -1.
            return mPodcastList!![position]?.programId?.toLong() ?: -1L
        }
        return -1L
    }

    override fun onViewRecycled(holder: PodcastHeroViewHolder) {
        // Cancels the holder's pending Glide load so a reused tile does not show the previous
        // podcast's artwork.
        mGlide.clear(holder.image)
    }

    interface PodcastTileClickListener {
        fun onClick(currentPodcast: Podcast, featurePosition: String)
    }

    class PodcastHeroViewHolder(itemView: View, glide: RequestManager, imageDimen: Double) :
        RecyclerView.ViewHolder(itemView) {
        private val mGlide: RequestManager = glide
        private val mImageDimen: Double = imageDimen
        val image = ViewCompat.requireViewById<ImageView>(itemView, R.id.iv_podcast_image)

        fun bind(podcast: Podcast) {
            // Fills the URL template case-insensitively. Each ${width} becomes the value for 0.5,
            // and ${ratio} becomes 1x1, so square artwork is requested.
            var uri: Uri = Uri.parse(
                podcast.imageUrl
                    .replace("\${width}", CBCListenApplication.getWidthFromPercentage(0.5).toString(), true)
                    .replace("\${ratio}", "1x1", true)
            )

            image.layoutParams.width = CBCListenApplication.getWidthFromPercentage(mImageDimen)
            image.layoutParams.height = CBCListenApplication.getWidthFromPercentage(mImageDimen)

            // Decodes at the podcast_featured_image size on both sides and center-crops the
            // result. A square placeholder shows while loading, and the image cross-fades in when
            // it arrives.
            mGlide
                .load(uri)
                .override(
                    CBCListenApplication.getContext().resources.getDimension(R.dimen.podcast_featured_image).toInt(),
                    CBCListenApplication.getContext().resources.getDimension(R.dimen.podcast_featured_image).toInt()
                )
                .centerCrop()
                .placeholder(
                    ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.default_image_square)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image)


            // Set podcast title to content description
            val incompleteContentDescription =
                itemView.context.getString(R.string.podcast_tile_content_description)
            // The title goes into the string resource's format placeholder, so accessibility
            // services announce which podcast the tile shows.
            val description = String.format(incompleteContentDescription, podcast.title)
            image.contentDescription = description
        }

    }
}
