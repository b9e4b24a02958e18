/*
 * Binds one on-air program card: title, stream location, host, a program image and a tiny copy of
 * the same image. The play button and progress bar are handed to the parent
 * PlayableImageForLiveBinder, which is created with the stream id. Taps on the card and on the
 * play button are sent to a ClickListener that setListener must supply first, because listener is
 * lateinit. Both taps report the same featured-position string, built once from a fixed prefix
 * plus the show id.
 */
package ule.android.cbc.ca.listenandroid.live.ui.binder

import android.util.TypedValue
import android.view.View
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.OnAirViewHolder
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

/**
 * When the stream id is missing, toString() on the null value gives the text "null".
 */
class OnAirBinder(
    private val data: LiveAndProgramInformation
) :
    PlayableImageForLiveBinder(data.live?.liveStream?.streamId.toString()),
    LiveBaseViewBinder,
    PlayableImageForLiveBinder.PlayListener {

    private lateinit var listener: ClickListener

    /**
     * A missing show id is appended as the text "null".
     */
    private val FEATURED_POSITION =
        AnalyticsValues.FeaturedPositionItem.LIVE_ONAIR_N.value + data.programInformation?.showId

    override fun bindView(viewHolder: LiveBaseViewHolder) {
        if (viewHolder is OnAirViewHolder) {
            val title = viewHolder.title

            title.text = data.programInformation?.displayTitle

            val location = viewHolder.location
            location.visibility = View.VISIBLE
            location.text = data.live?.liveStream?.title

            val host = viewHolder.host
            host.text = data.programInformation?.hostName

            GlideApp.with(viewHolder.title.context)
                .load(getImageUrl())
                .placeholder(
                    viewHolder.image.context.getDrawable(
                        R.drawable.default_image_card
                    )
                )
                .into(viewHolder.image)

            // The image is decoded at only 3 by 6 pixels, so scaling it up to fill the view gives
            // a heavily blurred background.
            GlideApp.with(viewHolder.title.context)
                .load(getImageUrl())
                .override(3, 6)
                .into(viewHolder.blurImage)

            // Passed with the play button as its description.
            val description = "Live now in ${data.live?.liveStream?.title}"
            setPlayImageButton(viewHolder.ivPlayControl, description, label = viewHolder.playLabel)

            // Play taps are routed back to onPlayButtonClicked.
            setPlayListener(this)
            setProgressBar(viewHolder.progressBar)

            // A tap is reported only when both the live data and the program information are
            // present.
            viewHolder.itemView.setOnClickListener {
                data.live?.let { liveData ->
                    data.programInformation?.let { programInfo ->
                        listener.onOnAirItemClicked(
                            programInfo,
                            liveData,
                            FEATURED_POSITION
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the dimen as a float through TypedValue and turns it into a pixel width with
     * getWidthFromPercentage. That width and the fixed ratio then fill the URL template, so
     * ".../${width}/${ratio}" with a width of 300 becomes ".../300/2x3". A missing image gives the
     * text "null".
     */
    private fun getImageUrl(): String {
        val value = TypedValue()
        val resources = CBCListenApplication.getContext().resources
        resources.getValue(R.dimen.circle_image_width_percentage, value, true)

        return data
            .programInformation
            ?.programImage
            ?.replace(
                "\${width}",
                CBCListenApplication.getWidthFromPercentage(value.float.toDouble()).toString()
            )
            ?.replace("\${ratio}", "2x3")
            .toString()
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    /**
     * The stream id and play state are ignored, and a tap is forwarded only when live data is
     * present.
     */
    override fun onPlayButtonClicked(streamId: String, isPlaying: Boolean) {
        data.live?.let {
            listener.onOnAirPlayClicked(it, FEATURED_POSITION)
        }
    }

    interface ClickListener {
        fun onOnAirItemClicked(
            programInfo: ProgramGuideInformation,
            live: Live,
            featuredPosition: String
        )
        fun onOnAirPlayClicked(live: Live, featuredPosition: String)
    }
}
