/*
 * Read-only view of a current media item, which is null when none is set.
 */
package torvonia.ca.listenandroid.media.util

import torvonia.ca.listenandroid.media.data.ListenMediaItem

interface IPlayerState {
    val currentMedia: ListenMediaItem?
}
