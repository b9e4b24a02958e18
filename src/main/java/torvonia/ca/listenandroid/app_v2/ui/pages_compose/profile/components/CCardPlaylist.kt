/*
 * Maps a Playlist onto CCardItem with its title and image URL, an empty subtitle and no tags, and
 * passes isPlayerEngaged as the edit-mode flag.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.data.database.entities.Playlist

@Composable
fun CCardPlaylist(
    playlist: Playlist,
    isPlayerEngaged: Boolean,
    action: CardItemAction,
    onClick: () -> Unit,
    onActionClick: (CardItemAction) -> Unit,
) {
    val description = stringResource(R.string.subtitle_music_playlist)
    val category = playlist.genreName
    // Follows the same rule as the play-history playlist card: a blank genre or exactly "Other"
    // leaves only the music-playlist label, and any other genre is appended after a bullet.
    val descriptionToAppend =
        if (category.isBlank() || category == "Other") description else "$description • $category"
    CCardItem(
        title = playlist.title,
        subtitle = "",
        footer = descriptionToAppend,
        imageSource = ImageSource.Url(playlist.imageURL),
        action = action,
        tags = emptyList(),
        isEditMode = isPlayerEngaged,
        onClick = onClick,
        onActionClick = onActionClick,
    )
}
