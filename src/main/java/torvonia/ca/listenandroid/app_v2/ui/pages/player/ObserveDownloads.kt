/*
 * Sets the fragment's downloaded flag when the item's id, as an Int, is in the list, then rebuilds
 * the menu buttons.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.media.data.ListenMediaItem

fun observeDownloads(
    playerFragment: PlayerFragment,
    mediaItem: ListenMediaItem,
    downloads: List<Int>
) {
    playerFragment.isDownloaded = downloads.contains(mediaItem.id.toInt())
    playerFragment.loadMainMenuButtons(mediaItem)
}
