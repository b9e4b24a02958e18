/*
 * Holds one up-next card with a title, host, time and image. At creation it spaces the card using
 * a single padding value from CBCListenApplication, and unbinding drops only the image.
 */
package ule.android.cbc.ca.listenandroid.live.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

class UpNextItemViewHolder(itemView: View) : LiveBaseViewHolder(itemView) {
    val container: CardView = itemView.findViewById(R.id.up_next_card_view)
    val programTitle: TextView = itemView.findViewById(R.id.tv_up_next_program_title)
    val programHost: TextView = itemView.findViewById(R.id.tv_up_next_program_host)
    val scheduledTime: TextView = itemView.findViewById(R.id.tv_up_next_scheduled_time)
    val programImage: ImageView = itemView.findViewById(R.id.iv_up_next_image)

    init {
        // The same value pads all four sides of the image.
        programImage.setPadding(
            CBCListenApplication.getFiveHalvesPercentPadding(),
            CBCListenApplication.getFiveHalvesPercentPadding(),
            CBCListenApplication.getFiveHalvesPercentPadding(),
            CBCListenApplication.getFiveHalvesPercentPadding()
        )
        // Only the right side of the time text gets padding; its left, top and bottom are zero.
        scheduledTime.setPadding(0, 0, CBCListenApplication.getFiveHalvesPercentPadding(), 0)

        // New WRAP_CONTENT params replace whatever the layout file gave the card, so any margins
        // set in XML are lost.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // Horizontal margins are twice the vertical ones: a value of 10 px gives 20 left and right
        // and 10 top and bottom.
        params.setMargins(
            CBCListenApplication.getFiveHalvesPercentPadding() * 2,
            CBCListenApplication.getFiveHalvesPercentPadding(),
            CBCListenApplication.getFiveHalvesPercentPadding() * 2,
            CBCListenApplication.getFiveHalvesPercentPadding()
        )
        container.layoutParams = params
    }

    override fun onUnbind() {
        programImage.setImageDrawable(null)
    }


}
