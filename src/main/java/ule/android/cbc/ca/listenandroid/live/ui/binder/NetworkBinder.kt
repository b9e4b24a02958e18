/*
 * Binds a live network card: the favourite heart and label, the region and program titles with an
 * optional host line, a full-size image and a tiny copy for the blurred view, and the play control
 * inherited from PlayableImageForLiveBinder, keyed by the stream id. Taps on the heart, region
 * title, card body and play button become calls on a ClickListener. setListener must run before
 * bindView, because bindView ends by calling liveCardFinishedLoading. The holder from the last
 * bind is kept so isFocusable can change its accessibility later.
 */
package ule.android.cbc.ca.listenandroid.live.ui.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.NetworkViewHolder
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

/**
 * Binds a live network card and forwards its click events to a [ClickListener].
 *
 */
class NetworkBinder(private val data: LiveAndProgramInformation) : PlayableImageForLiveBinder(
    data.live?.liveStream?.streamId.toString()),
    LiveBaseViewBinder, PlayableImageForLiveBinder.PlayListener {

    /**
     * This is a lateinit field, so reading it before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ClickListener
    private var mViewHolder: NetworkViewHolder? = null
    /**
     * Built once at construction as the LIVE_HERO_N prefix plus the network id. If live or
     * networkInfo is null, the template yields the text "null" instead.
     */
    private val FEATURED_POSITION = "${AnalyticsValues.FeaturedPositionItem.LIVE_HERO_N.value}${data.live?.networkInfo?.networkId}"

    override fun bindView(viewHolder: LiveBaseViewHolder) {
        if (viewHolder is NetworkViewHolder) {
            mViewHolder = viewHolder
            setFavoriteIcon(viewHolder.favoriteIcon, viewHolder.favoriteLabel)
            setTextLabels(viewHolder)
            setImage(viewHolder.heroImage, viewHolder.blurImage)
            setPlayControl(viewHolder)
            listener.liveCardFinishedLoading()
        }
    }

    /**
     * Set the labels on the page.
     */
    private fun setTextLabels(viewHolder: NetworkViewHolder) {
        viewHolder.regionTitle.text = data.live?.liveStream?.title
        viewHolder.programTitle.text = data.programInformation?.displayTitle

        // A missing or blank host name uses INVISIBLE rather than GONE, so the line still keeps
        // its space in the layout.
        if (!data.programInformation?.hostName.isNullOrBlank()) {
            viewHolder.hostName.visibility = View.VISIBLE
            viewHolder.hostName.text = viewHolder.hostName.context.getString(
                R.string.with_host_name,
                data.programInformation?.hostName
            )
        } else {
            viewHolder.hostName.visibility = View.INVISIBLE
        }
    }

    /**
     * Set the favorite button.
     */
    private fun setFavoriteIcon(icon: ImageView, label: TextView) {
        // Only an explicit true counts as favourited; a null live shows the hollow heart.
        if (data.live?.isFavorited == true) {
            icon.setImageResource(R.drawable.ic_heart_solid)
            label.setText(R.string.is_favourited_label)
        } else {
            icon.setImageResource(R.drawable.ic_heart_hollow)
            label.setText(R.string.add_to_favourites_label)
        }
        icon.contentDescription = icon.context.getString(
            R.string.content_description_add_live_stream, data.live?.liveStream?.fullTitle)
       // The click reports the current isFavorited value without changing it. The data changes
       // only through updateIsFavorite, and the icon is redrawn only on the next bind.
       icon.setOnClickListener {
            data.live?.let {
               listener.onFavoriteClicked(it, it.isFavorited)
           }
        }
    }

    private fun setImage(imageView: ImageView, blurView: ImageView) {
        GlideApp.with(imageView.context)
            .load(this.imageUrl)
            .placeholder(R.drawable.default_image_card)
            .error(R.drawable.default_image_card)
            .into(imageView)

        // override(4,7) asks Glide for a 4 by 7 pixel decode of the same URL for blurView.
        GlideApp.with(imageView.context)
            .load(this.imageUrl)
            .override(4,7)
            .into(blurView)
    }

    private val imageUrl : String
        get() {
            // Fills the ${width} and ${ratio} placeholders in the program image template, using
            // 90% of the width and a fixed 16x9 ratio. A missing image yields an empty string.
            return data.programInformation?.programImage
                ?.replace("\${width}", CBCListenApplication.getWidthFromPercentage(.9).toString())
                ?.replace("\${ratio}", "16x9") ?: ""
    }

    private fun setPlayControl(viewHolder: NetworkViewHolder) {

        // When live is null, no play control, region click or card click is set up.
        if (data.live != null) {
            // Set up the play button.
            val contentDescription =
                "Play live ${data.programInformation?.displayTitle.orEmpty()}" +
                    (data.programInformation?.hostName?.takeIf { it.isNotBlank() }?.let { " with $it" } ?: "")

            setPlayImageButton(viewHolder.playPause, contentDescription, label = viewHolder.playLabel)
            // Registers this binder as the play callback, so play taps arrive at
            // onPlayButtonClicked below.
            setPlayListener(this)
            setProgressBar(viewHolder.networkSpinnerLoader)

            // Notify the listener when the region title is tapped.
            viewHolder.regionTitle.setOnClickListener {
                val networkId = data.live!!.networkInfo.networkId
                listener.onLiveRegionClicked(networkId)
            }

            // If program information is available...
            if (data.programInformation != null) {
                // Report taps on the card together with its program information
                viewHolder.itemView.setOnClickListener {
                    listener.onLiveItemClicked(data.programInformation!!, data.live!!, FEATURED_POSITION)
                }
            }
        }
    }

    fun isFocusable(isFocusable: Boolean) {
        mViewHolder?.let {
            // true exposes the container; false hides it and all its descendants from
            // accessibility services. This does nothing if bindView has not run yet.
            it.container.importantForAccessibility = when(isFocusable) {
                 true -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
                else -> View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
        }
    }

    fun updateIsFavorite(isFavorite: Boolean) {
        LogUtils.LOGD("NetworkBinder", "updateIsFavorite")
        data.live?.apply {
                this.isFavorited = isFavorite
        }
    }

    interface ClickListener {
        fun onLivePlayClicked(live: Live, featuredPosition: String)
        fun onLiveItemClicked(
            programInfo: ProgramGuideInformation,
            live: Live,
            featuredPosition: String
        )

        fun onLiveRegionClicked(networkId: String)
        fun onFavoriteClicked(live: Live, isFavorited: Boolean)
        fun liveCardFinishedLoading()
        fun onRegionChanged(live: Live)
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    /**
     * streamId and isPlaying are ignored: the listener gets the live entry and FEATURED_POSITION,
     * and nothing is sent when live is null.
     */
    override fun onPlayButtonClicked(streamId: String, isPlaying: Boolean) {
        if (data.live != null) {
            listener.onLivePlayClicked(data.live!!, FEATURED_POSITION)
        }
    }
}
