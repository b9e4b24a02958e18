/*
 * Adds the clip to downloadedClipsRepo and calls onDownloaded only after that suspending call
 * returns; if it throws, onDownloaded is not called.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import torvonia.ca.listenandroid.data.database.entities.Clip

suspend fun ProfileViewModel.downloadClip(
    clip: Clip,
    onDownloaded: () -> Unit
) {
    downloadedClipsRepo.addDownloadedClip(clip)
    onDownloaded()
}
