/*
 * For clips only, suspends while collecting bookmark ids. Each latest list sets the fragment's
 * bookmark flag and rebuilds its menu buttons; other items return at once.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.media.data.ListenMediaItem
import kotlinx.coroutines.flow.collectLatest

suspend fun observeBookmarks(playerFragment: PlayerFragment, mediaItem: ListenMediaItem) {
    if (mediaItem.isClip) {
        playerFragment.playerViewModel.bookmarksIds.collectLatest {
            playerFragment.isBookmark = it.contains(mediaItem.id.toInt())
            playerFragment.loadMainMenuButtons(mediaItem)
        }
    }
}
