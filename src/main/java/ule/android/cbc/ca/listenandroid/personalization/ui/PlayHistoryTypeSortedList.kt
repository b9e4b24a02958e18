/*
 * Installs a freshly built adapter for the type-sorted history rows into the history list, starts
 * the user-state and downloaded-clip observers, then hides the loading spinner.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ule.android.cbc.ca.listenandroid.R

internal fun PlayHistoryFragment.showTypeSortedList(
    typeSortedHistoryList: MutableList<PlayHistoryAdapter.HistoryRow>
) {
    // view!! throws once the fragment view is destroyed, and a missing list skips all adapter
    // setup.
    val rv = view!!.findViewById<RecyclerView?>(R.id.rv_history)
    if (rv != null) {
        rv.setLayoutManager(LinearLayoutManager(rv.context))
        mPlayHistoryAdapter = PlayHistoryAdapter(
            rv.context,
            typeSortedHistoryList,
            this,
            lifecycleScope
        )
        mPlayHistoryAdapter.setClipClickListener(this)
        rv.setAdapter(mPlayHistoryAdapter)
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        observeUserState()
        observeDownloadedCLips()
    }
    // The spinner is hidden even when the list view was not found.
    val pbLoadList = view!!.findViewById<ProgressBar?>(R.id.pb_history)
    if (pbLoadList != null) pbLoadList.visibility = View.GONE
}
