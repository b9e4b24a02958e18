/*
 * Holds the views of the episode navigation row: previous and next clip containers with their
 * titles, a "more from program" link and its text, and a separate full-width layout with previous
 * and next icons, a label and a title. Each view is found once at construction. Choosing which of
 * these layouts to show is left to whatever binds the holder.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ule.android.cbc.ca.listenandroid.R

class EpisodesNavigationViewHolder(itemView: View) : DetailsBaseViewHolder(itemView) {

    val navigationDivider: View = itemView.findViewById(R.id.v_navigation_divider_top)
    val navigationContainer: LinearLayout = itemView.findViewById(R.id.episode_navigation_container)
    val previousContainer: RelativeLayout = itemView.findViewById(R.id.cl_previous_clip)
    val nextContainer: RelativeLayout = itemView.findViewById(R.id.cl_next_clip)
    val moreFromProgramContainer: RelativeLayout = itemView.findViewById(R.id.rl_clip_details_view_all)
    val moreFromProgramText: TextView = itemView.findViewById(R.id.tv_details_more_from)
    val previousEpisodeTitle: TextView = itemView.findViewById(R.id.tv_clip_previous_clip_title)
    val nextEpisodeTitle: TextView = itemView.findViewById(R.id.tv_clip_next_clip_title)
    val fullWidthContainer: ConstraintLayout = itemView.findViewById(R.id.full_width_navigation)
    val ivFullWidthPrevious: ImageView = itemView.findViewById(R.id.iv_full_width_previous)
    val ivFullWidthNext: ImageView = itemView.findViewById(R.id.iv_full_width_next)
    val fullWidthLabel: TextView = itemView.findViewById(R.id.tv_full_width_label)
    val fullWidthTitle: TextView = itemView.findViewById(R.id.tv_full_width_title)

    /**
     * Left empty, so no view state is cleared when this holder is unbound.
     */
    override fun onUnbind() {

    }
}
