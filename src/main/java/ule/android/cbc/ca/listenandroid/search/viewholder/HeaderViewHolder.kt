/*
 * Holds a section header's title, result count and chevron views, looked up with requireViewById,
 * so a missing id fails at construction.
 */
package ule.android.cbc.ca.listenandroid.search.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat

import ule.android.cbc.ca.listenandroid.R

class HeaderViewHolder(val itemView: View) : GlobalSearchViewHolder(itemView) {
    val headerTitle = ViewCompat.requireViewById<TextView>(itemView, R.id.tv_header_title)
    val headerResultCount = ViewCompat.requireViewById<TextView>(itemView, R.id.tv_result_count)
    val chevronIndicator = ViewCompat.requireViewById<ImageView>(itemView, R.id.iv_chevron_indicator)

    /**
     * The header has nothing to reset on unbind.
     */
    override fun onUnbind() = Unit
}
