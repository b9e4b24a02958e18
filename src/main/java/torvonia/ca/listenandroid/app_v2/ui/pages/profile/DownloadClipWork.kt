/*
 * Adds the clip through the downloaded-clips repository, then runs onDownloaded only after that
 * suspending call returns.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.data.database.entities.Clip

internal suspend fun ProfileViewModel.downloadClipWork(clip: Clip, onDownloaded: () -> Unit) {
    downloadedClipsRepo.addDownloadedClip(clip)
    onDownloaded()
}
