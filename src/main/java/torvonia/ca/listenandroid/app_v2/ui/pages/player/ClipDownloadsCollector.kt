/*
 * Wraps a fragment and a media item as a suspending function, so it can be passed wherever a
 * collector of List<Int> values is expected.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.media.data.ListenMediaItem

class ClipDownloadsCollector(
    private val fragment: PlayerFragment,
    private val mediaItem: ListenMediaItem
) : suspend (List<Int>) -> Unit {
    override suspend operator fun invoke(downloads: List<Int>) {
        // Each emitted list is handed to observeDownloads together with the fragment and the media
        // item.
        observeDownloads(fragment, mediaItem, downloads)
    }
}
