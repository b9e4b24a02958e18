/*
 * Keeps direct references to the views of a clip details row, looked up once when the holder is
 * created. Binders can then set text, visibility and click handlers without searching the view
 * tree again. Each lookup is assigned to a non-null property, so a layout that lacks any of these
 * ids fails with a NullPointerException as soon as the holder is built. onUnbind clears the
 * program artwork so a recycled row does not briefly show the previous clip's image.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import ule.android.cbc.ca.listenandroid.R

class ClipDetailsViewHolder(itemView: View): DetailsBaseViewHolder(itemView) {

    /**
     * This id, and tv_download and cl_share_container below, resolve through
     * com.nobexinc.torvonia.rc.R rather than this app's R.
     */
    val programTitle: TextView = itemView.findViewById(com.nobexinc.torvonia.rc.R.id.tv_title)
    val programName: TextView = itemView.findViewById(R.id.tv_program_name)
    val programImage: ImageView = itemView.findViewById(R.id.iv_image)
    val clipTitle: TextView = itemView.findViewById(R.id.tv_clip__title)
    val description: TextView = itemView.findViewById(R.id.tv_description)
    val aired: TextView = itemView.findViewById(R.id.tv_aired)
    /**
     * Private, unlike the other views, so binders can reach the image inside the card but not the
     * card itself.
     */
    private val programImageContainer: CardView = itemView.findViewById(R.id.cv_image)
    val playControlDivider: View = itemView.findViewById(R.id.v_play_top_divider)
    val playControlContainer: RelativeLayout = itemView.findViewById(R.id.rl_play_control_container)
    val playControlLabel: TextView = itemView.findViewById(R.id.tv_play_label)
    val playControlInfo: TextView = itemView.findViewById(R.id.tv_play_info)
    val restrictedPlayControl: LinearLayout = itemView.findViewById(R.id.llRestrictPlayControl)
    val downloadContainer: ConstraintLayout = itemView.findViewById(R.id.cl_clip_download_container)
    val downloadLabel: TextView = itemView.findViewById(com.nobexinc.torvonia.rc.R.id.tv_download)
    val downloadDivider: View = itemView.findViewById(R.id.v_download_top_divider)
    val restrictedDownloadControl: LinearLayout = itemView.findViewById(R.id.llRestrictDownloadControl)
    val bookmarkContainer: ConstraintLayout = itemView.findViewById(R.id.cl_bookmarks_container)
    val bookmarkLabel: TextView = itemView.findViewById(R.id.tv_bookmark_label)
    val bookmarkDivider: View = itemView.findViewById(R.id.v_bookmark_top_divider)
    val bookmarkImage: ImageView = itemView.findViewById(R.id.iv_bookmark)
    val shareContainer: ConstraintLayout = itemView.findViewById(com.nobexinc.torvonia.rc.R.id.cl_share_container)
    val shareLabel: TextView = itemView.findViewById(R.id.tv_share_label)

    override fun onUnbind() {
        // Dropping the drawable lets a reused row start blank until its new image loads.
        programImage.setImageDrawable(null)
    }
}
