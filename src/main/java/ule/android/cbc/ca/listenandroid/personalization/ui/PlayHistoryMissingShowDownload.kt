/*
 * Fetches an input stream from the given URL, then hands it with the history entry's content id to
 * the show JSON parser, in that order.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import ule.android.cbc.ca.listenandroid.data.api.converter.ShowJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PlayHistory

internal fun PlayHistoryFragment.downloadMissingHistoryShow(url: String, history: PlayHistory) {
    val inputStream = NetworkHelper.getInstance().downloadStream(url)
    ShowJSONHandler.parseMissingHistoryShow(inputStream, history.contentId)
}
