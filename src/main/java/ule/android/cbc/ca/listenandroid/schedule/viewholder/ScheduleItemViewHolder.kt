/*
 * Holds the views of one show row and sets their spacing once, when the holder is created. All
 * spacing is derived from one app-wide value, CBCListenApplication.getFiveHalvesPercentPadding.
 * When the row is recycled, onUnbind clears the image so the previous picture is not left in
 * place.
 */
package ule.android.cbc.ca.listenandroid.schedule.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

/**
 * View holder for schedule item in RecyclerView for Full Schedule screen
 *
 * Param: itemView - an item view in recycler view
 */
class ScheduleItemViewHolder(itemView: View) : ScheduleBaseViewHolder(itemView) {

    val container: CardView = itemView.findViewById(R.id.up_next_card_view)

    val programTitle: TextView = itemView.findViewById(R.id.tv_up_next_program_title)

    val programHost: TextView = itemView.findViewById(R.id.tv_up_next_program_host)

    val scheduledTime: TextView = itemView.findViewById(R.id.tv_up_next_scheduled_time)

    val programImage: ImageView = itemView.findViewById(R.id.iv_up_next_image)

    init {
        // The image is inset by the same value on all four sides.
        programImage.setPadding(
            CBCListenApplication.getFiveHalvesPercentPadding(),
            CBCListenApplication.getFiveHalvesPercentPadding(),
            CBCListenApplication.getFiveHalvesPercentPadding(),
            CBCListenApplication.getFiveHalvesPercentPadding()
        )

        //end padding is applied to the scheduled time
        scheduledTime.setPadding(
            0, 0, CBCListenApplication.getFiveHalvesPercentPadding(), 0
        )

        // New WRAP_CONTENT params replace whatever layout params the card had from its XML. For
        // example, if the value were 10 px, the side margins would be 20 px and the top and bottom
        // margins 10 px.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            CBCListenApplication.getFiveHalvesPercentPadding() * 2,
            CBCListenApplication.getFiveHalvesPercentPadding(),
            CBCListenApplication.getFiveHalvesPercentPadding() * 2,
            CBCListenApplication.getFiveHalvesPercentPadding()
        )
        container.layoutParams = params
    }

    override fun onUnbind() {
        // Removes the drawable so a recycled row does not show the previous show's image until it
        // is bound again.
        programImage.setImageDrawable(null)
    }
}
