/*
 * Holds the tab strip and the alternate header of a clip list row.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.view.View
import android.widget.TextView

import com.google.android.material.tabs.TabLayout

import ule.android.cbc.ca.listenandroid.R

class TabViewHolder(itemView: View) : DetailsBaseViewHolder(itemView) {
    val tabLayout: TabLayout = itemView.findViewById(R.id.clips_tab_layout)
    val header: TextView = itemView.findViewById(R.id.tv_clip_list_alt_header)

    /**
     * Nothing is released here; the tab layout and header keep their state across rebinds.
     */
    override fun onUnbind() {

    }

}
