/*
 * Removes a downloaded clip by calling updatePlayHistoryClipMediaUrl with its clipID, then
 * removing it from downloadedClipsRepo.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import torvonia.ca.listenandroid.data.database.entities.Clip

suspend fun ProfileViewModel.deleteDownloadedClip(downloadedClip: Clip) {
    updatePlayHistoryClipMediaUrl(downloadedClip.clipID)
    downloadedClipsRepo.removeDownloadedClip(downloadedClip.clipID)
}
