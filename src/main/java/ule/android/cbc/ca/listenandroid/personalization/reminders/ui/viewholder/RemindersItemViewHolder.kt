/*
 * Holds the views of one reminder card (container, title, host, date label, date and image), looks
 * each one up once when the holder is built, tints them with the personalization colors and clears
 * the image on unbind.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import ule.android.cbc.ca.listenandroid.R

class RemindersItemViewHolder(itemView: View) : RemindersBaseViewHolder(itemView) {
    val container: CardView = itemView.findViewById(R.id.cvContainer)
    val title: TextView = itemView.findViewById(R.id.tvTitle)
    val host: TextView = itemView.findViewById(R.id.tvHost)
    val dateLabel: TextView = itemView.findViewById(R.id.tv_reminder_time_title)
    val date: TextView = itemView.findViewById(R.id.tvDate)
    val image: ImageView = itemView.findViewById(R.id.ivImage)

    /**
     * Colors are set once per holder, not on each bind, so a color a binder changes stays on the
     * recycled view; all four text colors resolve through the title's context.
     */
    init {
        container.setBackgroundResource(R.color.personalizationColorCards)
        title.setTextColor(ContextCompat.getColor(title.context, R.color.personalizationColorPrimary))
        host.setTextColor(ContextCompat.getColor(title.context, R.color.personalizationColorSecondary))
        date.setTextColor(ContextCompat.getColor(title.context, R.color.personalizationColorSecondary))
        dateLabel.setTextColor(ContextCompat.getColor(title.context, R.color.personalizationColorSecondary))
    }

    /**
     * Dropping the drawable stops a recycled row from showing the previous item's image.
     */
    override fun onUnbind() {
        image.setImageDrawable(null)
    }

}
