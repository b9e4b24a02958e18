/*
 * Holds the search filter row's results text and filter chip group, both looked up with
 * requireViewById.
 */
package ule.android.cbc.ca.listenandroid.search.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.google.android.material.chip.ChipGroup

import ule.android.cbc.ca.listenandroid.R

class FilterViewHolder(val itemView: View) : GlobalSearchViewHolder(itemView) {
    val resulstsText = ViewCompat.requireViewById<TextView>(itemView, R.id.tv_search_results)
    val filterChipGroup = ViewCompat.requireViewById<ChipGroup>(itemView, R.id.search_filter_chip_group)

    /**
     * Removes all chips so the next bind starts with an empty group.
     */
    override fun onUnbind() {
        filterChipGroup.removeAllViews()
    }
}
