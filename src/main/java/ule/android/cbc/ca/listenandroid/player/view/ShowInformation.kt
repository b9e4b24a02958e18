/*
 * Downloads and parses show JSON from url into mShowInfo; an IOException is logged and leaves
 * mShowInfo unchanged.
 */
package ule.android.cbc.ca.listenandroid.player.view

import java.io.IOException

import ule.android.cbc.ca.listenandroid.data.api.converter.ShowJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.utils.LogUtils

internal fun LivePlayerFragment.fetchShowInformation(url: String) {
    // Only IOException is caught; other exceptions from the download or parser reach the caller.
    try {
        val inputStream = NetworkHelper.getInstance().downloadStream(url)
        mShowInfo = ShowJSONHandler.parseSingleShowInformation(inputStream)
    } catch (ioe: IOException) {
        LogUtils.LOGE(
            LivePlayerFragment.TAG,
            "Error retrieving show information: $ioe"
        )
    }
}
