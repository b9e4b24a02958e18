/*
 * Holds the views of the main details row, so they can be filled without repeated lookups: title,
 * program name, a square image card, description, and the play/pause, reminder, favourite,
 * schedule, subscribe and share controls. Each view is found once when the holder is constructed.
 * The init block then resizes the image card, so its size is set before any binding. onUnbind
 * resets only the image.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

class DetailsViewHolder(itemView: View) : DetailsBaseViewHolder(itemView) {

    val title: TextView = itemView.findViewById(R.id.tv_details_title)
    val programName: TextView = itemView.findViewById(R.id.tv_details_program_name)
    val programImage: ImageView = itemView.findViewById(R.id.iv_details_image)
    /**
     * Private because only adjustLayout uses it, to resize the card that frames the program image.
     */
    private val programImageContainer: CardView = itemView.findViewById(R.id.cv_details_image)
    val programDescription: TextView = itemView.findViewById(R.id.tv_details_program_description)
    val playPauseDividerTop: View = itemView.findViewById(R.id.v_button_divider_top)
    val playPauseContainer: RelativeLayout = itemView.findViewById(R.id.rl_play_control_container)
    val playPauseLabel: TextView = itemView.findViewById(R.id.tv_details_play_pause_label)
    val playPauseInfo: TextView = itemView.findViewById(R.id.tv_play_info)
    val playControlImage: ImageView = itemView.findViewById(R.id.iv_details_play_control)
    /**
     * Resolved through the com.nobexinc.torvonia.rc R class instead of this app's R, so the id
     * must exist in those resources or this non-null property fails at construction.
     */
    val playControlProgressBar: ProgressBar = itemView.findViewById(com.nobexinc.torvonia.rc.R.id.pb_stream_load)
    val reminderContainer: ConstraintLayout = itemView.findViewById(R.id.rl_program_reminders_container)
    val reminderDivider: View = itemView.findViewById(R.id.v_button_divider_reminder)
    val reminderLabel: TextView = itemView.findViewById(R.id.tv_program_reminders)
    val reminderImage: ImageView = itemView.findViewById(R.id.iv_program_reminders)
    val favoriteContainer: ConstraintLayout = itemView.findViewById(R.id.rl_program_favorite_container)
    val favoriteLabel: TextView = itemView.findViewById(R.id.tv_program_favourite)
    val favoriteImage: ImageView = itemView.findViewById(R.id.iv_program_favourite)
    val scheduledContainer: ConstraintLayout = itemView.findViewById(R.id.cl_details_schedule_container)
    val scheduledDetails: TextView = itemView.findViewById(R.id.tv_details_scheduled)
    val subscribeContainer: ConstraintLayout = itemView.findViewById(R.id.rl_program_subscribe_container)
    val subscribeDivider: View = itemView.findViewById(R.id.v_button_divider_subscribe)
    val shareContainer: ConstraintLayout = itemView.findViewById(R.id.rl_program_share_container)
    val shareLabel: TextView = itemView.findViewById(R.id.tv_program_share)

    /**
     * Runs after the property initializers above, so programImageContainer is already assigned
     * when adjustLayout reads its layout params.
     */
    init {
        adjustLayout()
    }

    /**
     * Clears the drawable so a recycled holder does not keep showing the previous item's image
     * until a new one is set.
     */
    override fun onUnbind() {
        programImage.setImageDrawable(null)
    }

    // Sizes the image card as a square whose side is a percentage of the screen width
    private fun adjustLayout(){
        // getValue with resolveRefs true follows resource references and leaves the raw float in
        // tv, which is read as a plain number rather than a pixel dimension.
        val tv = TypedValue()
        CBCListenApplication.getContext().resources.getValue(R.dimen.highlight_width_percentage, tv, true)
        val percentage = tv.float.toDouble()
        val layoutParams = programImageContainer.layoutParams
        // Width and height get the same result from getWidthFromPercentage, which keeps the card
        // square. Reassigning layoutParams afterwards makes the view lay out again with them.
        layoutParams.width = CBCListenApplication.getWidthFromPercentage(percentage)
        layoutParams.height = CBCListenApplication.getWidthFromPercentage(percentage)
        programImageContainer.layoutParams = layoutParams
    }
}
