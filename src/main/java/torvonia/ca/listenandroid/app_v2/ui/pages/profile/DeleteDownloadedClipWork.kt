/*
 * Passes the clip's ID first to updatePlayHistoryClipMediaUrl, then to the downloaded-clips
 * repository's removal, always in that order.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.data.database.entities.Clip

internal suspend fun ProfileViewModel.deleteDownloadedClipWork(downloadedClip: Clip) {
    val clipID = downloadedClip.clipID
    updatePlayHistoryClipMediaUrl(clipID)
    downloadedClipsRepo.removeDownloadedClip(downloadedClip.clipID)
}
