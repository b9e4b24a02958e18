/*
 * Fills one schedule row with a program's title, host, start time and circular artwork, and
 * reports a tap to a listener along with a position tag built from the show id. The artwork URL is
 * a template whose width and ratio placeholders are filled in before Glide loads it. While it
 * loads, a circle-cropped default square image serves as the thumbnail. setScheduleItemListener
 * must be called before the row is tapped.
 */
package ule.android.cbc.ca.listenandroid.schedule.binder

import android.net.Uri
import android.util.TypedValue

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.schedule.viewholder.ScheduleBaseViewHolder
import ule.android.cbc.ca.listenandroid.schedule.viewholder.ScheduleItemViewHolder
import ule.android.cbc.ca.listenandroid.utils.GlideApp

class ScheduleItemViewBinder(private val programGuide: ProgramGuideInformation) : ScheduleBaseViewBinder {
    /**
     * This property is lateinit, so tapping the row before setScheduleItemListener runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener : ScheduleItemListener
    interface ScheduleItemListener {
        fun onScheduleItemClicked(programGuide: ProgramGuideInformation, featuredPosition: String?)
    }
    fun setScheduleItemListener(listener: ScheduleItemListener) {
        this.mListener = listener
    }
    override fun bindView(viewHolder: ScheduleBaseViewHolder) {
        if (viewHolder is ScheduleItemViewHolder) {

            val outSimpleDateFormat = SimpleDateFormat("h:mm a", Locale.CANADA)
            // Date takes epoch milliseconds, and the h:mm a pattern gives a 12-hour time such as
            // 2:05 followed by the Canadian locale's day-period marker.
            val scheduledTime: String = outSimpleDateFormat.format (Date(programGuide.epochStart))
            val value = TypedValue()
            val resources = CBCListenApplication.getContext().resources
            // With resolveRefs set to true, references are followed; value.float then reads the
            // dimen as a float, which getWidthFromPercentage turns into the width substituted
            // below.
            resources.getValue(R.dimen.circle_image_width_percentage, value, true)
            val requestManager = GlideApp.with(viewHolder.programTitle.context)
            val imageSquareRequestBuilder = requestManager.load(R.drawable.default_image_square).apply(RequestOptions.circleCropTransform())

            // fill in the width and ratio placeholders of the image url template
            val imageUrl = programGuide.programImage.replace("\${width}", CBCListenApplication.getWidthFromPercentage(value.float.toDouble()).toString()).replace("\${ratio}", "1x1")

            viewHolder.programTitle.text = programGuide.displayTitle
            viewHolder.programHost.text = programGuide.hostName
            viewHolder.scheduledTime.text = scheduledTime
            // The override call fixes the decoded size to circle_image_dimen on both sides. The
            // default image shows as a thumbnail until the real one loads, and the result then
            // cross-fades in.
            requestManager.load(Uri.parse(imageUrl))
                .override(
                    CBCListenApplication.getContext().resources.getDimension(R.dimen.circle_image_dimen)
                        .toInt(),
                    CBCListenApplication.getContext().resources.getDimension(R.dimen.circle_image_dimen)
                        .toInt()
                )
                .fitCenter()
                .thumbnail(imageSquareRequestBuilder)
                .apply(RequestOptions.circleCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.programImage)

            viewHolder.itemView.setOnClickListener {
                // For example, showId 42 gives live-schedule-42.
                val featuredPosition = "live-schedule-"+ programGuide.showId
                this.mListener.onScheduleItemClicked(programGuide, featuredPosition)
            }
        }
    }
}
