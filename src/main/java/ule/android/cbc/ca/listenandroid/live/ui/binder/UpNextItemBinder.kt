/*
 * Binds one program-guide entry into an UpNextItemViewHolder. It fills the title, host and
 * formatted start time, loads a circular program image through Glide with a placeholder thumbnail,
 * and passes taps to the ClickListener along with an analytics position string. View holders of
 * other types are ignored. setListener must be called before the item can be tapped, because the
 * listener is lateinit.
 */
package ule.android.cbc.ca.listenandroid.live.ui.binder

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.UpNextItemViewHolder
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

/**
 * Binder provides view state to the [UpNextItemViewHolder] to display a playable episode of [ProgramGuideInformation].
 */
class UpNextItemBinder(private val programInfo: ProgramGuideInformation,
                       private val itemPosition:Int): LiveBaseViewBinder {

    private lateinit var listener: ClickListener
    /**
     * The featured-position prefix followed by the item's index, so item 2 yields that prefix with
     * "2" appended.
     */
    private val FEATURED_POSITION = "${AnalyticsValues.FeaturedPositionItem.LIVE_UP_NEXT_N.value}$itemPosition"

    interface ClickListener {
        fun onUpNextItemClicked(programInfo: ProgramGuideInformation, featuredPosition:String)
    }

    override fun bindView(viewHolder: LiveBaseViewHolder) {
        if (viewHolder is UpNextItemViewHolder) {
            // epochStart is read as milliseconds for Date and printed as a 12-hour time with an
            // AM/PM marker, such as "7:05 PM", in the default time zone.
            val formattedStart = SimpleDateFormat("h:mm a", Locale.CANADA).format(Date(programInfo.epochStart))
            val circleImageSizePercentage = TypedValue()
            // Reads the dimension resource as a raw float value, which is then passed on as the
            // screen-width percentage.
            CBCListenApplication.getContext().resources.getValue(R.dimen.circle_image_width_percentage, circleImageSizePercentage, true)

            val glide: RequestManager = GlideApp.with(viewHolder.programTitle.context)

            val circleImageWidth = CBCListenApplication.getWidthFromPercentage(circleImageSizePercentage.float.toDouble())
            // Fills the literal ${width} and ${ratio} placeholders in the image URL template. With
            // a width of 300, the URL asks for a 300-wide image at ratio 1x1.
            val imageURI = Uri.parse(programInfo.programImage
                .replace("\${width}", circleImageWidth.toString())
                .replace("\${ratio}", "1x1")
            )
            // The bundled square default image, circle-cropped, shown while the real image loads
            // or if it is slow.
            val thumbnail: RequestBuilder<Drawable> = glide
                .load(R.drawable.default_image_square)
                .apply(RequestOptions.circleCropTransform())
            viewHolder.programTitle.text = programInfo.displayTitle
            viewHolder.programHost.text = programInfo.hostName
            viewHolder.scheduledTime.text = formattedStart

            // Load circular image
            glide
                .load(imageURI)
                .override(CBCListenApplication.getContext().resources.getDimension(R.dimen.circle_image_dimen).toInt(),
                        CBCListenApplication.getContext().resources.getDimension(R.dimen.circle_image_dimen).toInt())
                .fitCenter()
                .thumbnail(thumbnail)
                .apply(RequestOptions.circleCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.programImage)

            // Throws if setListener has not been called. UpNextListBinder sets it before creating
            // the adapter.
            viewHolder.itemView.setOnClickListener { listener.onUpNextItemClicked(programInfo, FEATURED_POSITION) }
        }
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

}
