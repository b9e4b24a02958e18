/*
 * Requests metadata for the first playlog's episode of the current show, skips when there are no
 * playlogs, and logs the outcome.
 */
package ule.android.cbc.ca.listenandroid.player.view

import ule.android.cbc.ca.listenandroid.utils.LogUtils

internal suspend fun LivePlayerFragment.fetchPlaylogMetadataIfNeeded() {
    // Nothing to fetch without a playlog
    if (mClipViewModel.getPlaylogsList().isEmpty()) {
        return
    }
    // The logged flag is the negation of the view model's result.
    val fetchImmediately = !mClipViewModel.fetchPlaylogMetadata(
        mShowId!!,
        mClipViewModel.getPlaylogsList().get(0).episodeDateId
    )
    LogUtils.LOGD(LivePlayerFragment.TAG, "PLAYLOG_FETCHED fetching META  -  immediate fail: $fetchImmediately")
}
