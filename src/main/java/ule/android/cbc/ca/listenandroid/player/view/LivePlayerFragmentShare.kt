/*
 * Shares the live program named in the metadata through ShareHelper, using the given network ID.
 */
package ule.android.cbc.ca.listenandroid.player.view

import org.json.JSONObject

import ule.android.cbc.ca.listenandroid.utils.ShareHelper

internal suspend fun LivePlayerFragment.shareLiveProgram(
    jsonMetadata: JSONObject,
    networkId: String
) {
    // requireActivity throws IllegalStateException when the fragment is not attached to an
    // activity.
    val shareHelper = ShareHelper(requireActivity())
    // getString throws JSONException when the show ID key is absent, so shareProgram is never
    // reached.
    val id = jsonMetadata.getString("live_program_details_show_id")
    shareHelper.shareProgram(id, networkId)
}
