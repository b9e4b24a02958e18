/*
 * Holds the breaking-news row's LinearLayout, found with requireViewById so a missing ID throws at
 * creation instead of yielding null.
 */
package ule.android.cbc.ca.listenandroid.live.ui.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import ule.android.cbc.ca.listenandroid.R

class BreakingNewsViewHolder(itemView: View) : LiveBaseViewHolder(itemView) {

    val breakingNews: LinearLayout = ViewCompat.requireViewById(itemView, R.id.breakingNews)

    init {
        breakingNews.setBackgroundResource(R.color.specialCoverageBackground)
    }

    override fun onUnbind() {
        // All children are dropped here, so each bind must add the content again.
        breakingNews.removeAllViews()
    }

}
