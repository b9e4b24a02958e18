/*
 * Holds a label and a ChipGroup inside a HorizontalScrollView for a list row, all of them required
 * at construction. Because onUnbind removes every child of the group, the chips must be added
 * again each time the row is bound. Otherwise a recycled row could show chips left over from
 * earlier use.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.viewholder

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.google.android.material.chip.ChipGroup

import ule.android.cbc.ca.listenandroid.R

class LabelWithChipsViewHolder(view: View) : PodcastBaseViewHolder(view) {
    val label: TextView = ViewCompat.requireViewById(view, R.id.labelText)
    val chipGroup: ChipGroup = ViewCompat.requireViewById(view, R.id.chip_group)
    val chipScrollView: HorizontalScrollView = ViewCompat.requireViewById(view, R.id.chip_scroll_view)

    override fun onUnbind() {
        chipGroup.removeAllViews()
    }
}
