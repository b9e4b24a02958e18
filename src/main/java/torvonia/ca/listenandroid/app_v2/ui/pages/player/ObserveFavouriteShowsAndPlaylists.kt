/*
 * For shows and music playlists, suspends while collecting favourite ids. Each latest set updates
 * the fragment's favourite flag and rebuilds its menu buttons; other types return at once.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player

import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaType
import kotlinx.coroutines.flow.collectLatest

suspend fun observeFavouriteShowsAndPlaylists(playerFragment: PlayerFragment, mediaItem: ListenMediaItem) {
    // Show is matched with a type check, so any Show subtype counts; MusicPlaylist is matched by
    // equality.
    if (mediaItem.type is ListenMediaType.Show || mediaItem.type == ListenMediaType.MusicPlaylist) {
        playerFragment.playerViewModel.favouriteShowsAndPlaylistsIds.collectLatest {
            // Matched by parentId, not the item's own id.
            playerFragment.isFavourite = it.contains(mediaItem.parentId)
            playerFragment.loadMainMenuButtons(
                mediaItem
            )
        }
    }
}
