/*
 * Fetches the playlists for the given IDs by delegating directly to getPlaylists.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import torvonia.ca.listenandroid.data.database.entities.Playlist

internal suspend fun ProfileViewModel.loadPlaylistsDeferred(
    playlistIds: List<String>
): List<Playlist> =
    getPlaylists(playlistIds)
