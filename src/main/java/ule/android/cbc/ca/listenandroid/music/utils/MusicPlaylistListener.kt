/*
 * Callbacks for a playlist click or play/pause, passing its playlist ID and feature position.
 */
package ule.android.cbc.ca.listenandroid.music.utils

interface MusicPlaylistListener {
    fun onPlaylistItemClicked(playlistId: String, featurePosition: String)
    fun onPlaylistPlayPause(playlistId: String, featurePosition: String)
}
