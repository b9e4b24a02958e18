/*
 * Binds one scheduled reminder into a RemindersItemViewHolder by showing the show's title, its
 * hosts, the alarm's date and time, and a square cover image. A click on the row sends the show
 * and stream identifiers to the ClickListener. setListener must be called before that click,
 * because the listener field is lateinit.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.LocalReminder
import ule.android.cbc.ca.listenandroid.personalization.reminders.data.Reminder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersBaseViewHolder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersItemViewHolder
import ule.android.cbc.ca.listenandroid.utils.GlideApp

class RemindersItemBinder(private val reminder: Reminder): RemindersBaseViewBinder {
    /**
     * Set only through setListener; a click before that reads an uninitialized lateinit and throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ClickListener
    /**
     * Built once when the binder is created from the show's program id; a program id of "42" gives
     * "reminder-show-42".
     */
    private val FEATURED_POSITION = "reminder-show-${reminder.show.programId}"

    override fun bindView(viewHolder: RemindersBaseViewHolder) {
        // Any other holder type is ignored, so this binder writes nothing to a mismatched row.
        if (viewHolder is RemindersItemViewHolder){
            (( SimpleDateFormat("E MMM dd", Locale.CANADA)).run {
                this.format(Date(reminder.localReminder.alarmTime))
            } to (SimpleDateFormat("h:mm a", Locale.CANADA)).run {
                this.format(Date(reminder.localReminder.alarmTime))
            }).let { dateTimePair ->
                viewHolder.apply {
                    title.text = reminder.show.title
                    // An empty hosts string hides the view with GONE, so the row takes no space
                    // for it.
                    if (reminder.show.hosts.isNotEmpty()){
                        host.visibility = View.VISIBLE
                        host.text = reminder.show.hosts
                    }else{
                        host.visibility = View.GONE
                    }
                    // A newline splits date and time onto two lines. The image URL template then
                    // has its literal ${width} filled with the value from
                    // getWidthFromPercentage(0.25) and its ${ratio} filled with 1x1. Glide
                    // center-crops the image to a square of circle_image_dimen pixels and shows
                    // default_image_square until it loads.
                    date.text = dateTimePair.first + "\n" + dateTimePair.second
                    (reminder.show.imageUrl.replace("\${width}",
                        CBCListenApplication.getWidthFromPercentage(0.25).toString())
                        .replace("\${ratio}", "1x1")).let { imageUrl ->
                            GlideApp.with(viewHolder.title.context)
                                .load(Uri.parse(imageUrl))
                                .centerCrop()
                                .override( CBCListenApplication.getContext()
                                    .resources.getDimension(R.dimen.circle_image_dimen).toInt(),
                                    CBCListenApplication.getContext()
                                        .resources.getDimension(R.dimen.circle_image_dimen).toInt())
                                .placeholder(ContextCompat.getDrawable( CBCListenApplication.getContext(),
                                    R.drawable.default_image_square))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(image)

                    }

                    // The handler is replaced on each bind, so a recycled holder always reports
                    // the reminder bound to it most recently.
                    container.setOnClickListener {
                        listener.onReminderClicked(
                            reminder.show.programId,
                            reminder.localReminder.streamId,
                            reminder.show.networkId,
                            reminder.show.originalPodcast,
                            FEATURED_POSITION)
                    }
                }
            }
        }
    }

    /**
     * Returns the reminder's stored entity, for example so that a caller can find the alarm this
     * row stands for.
     */
    fun getLocalReminder(): LocalReminder {
        return  reminder.localReminder
    }

    fun setListener(clickListener: ClickListener){
        listener = clickListener
    }

    /**
     * Receives the program, stream and network ids, the originalPodcast flag as isPodcast, and the
     * featured position string.
     */
    interface ClickListener{
        fun onReminderClicked(
                showId: String,
                streamId: String,
                networkId: String,
                isPodcast: Boolean,
                featurePosition: String)
    }
}
