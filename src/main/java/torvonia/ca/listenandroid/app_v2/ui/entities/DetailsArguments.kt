/*
 * Parcelable arguments for opening a details screen. type says which of showId, playlistId, clipId
 * or clip is filled in, and featurePosition is always required.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

import android.os.Parcelable

import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.DetailsType

import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailsArguments(
    val type: DetailsType,
    val networkId: Int = 1,
    val showId: String? = null,
    val playlistId: String? = null,
    val clipId: String? = null,
    val clip: Clip? = null,
    val featurePosition: String
) : Parcelable
