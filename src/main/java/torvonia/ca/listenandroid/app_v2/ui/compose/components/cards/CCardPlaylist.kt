/*
 * Shows a playlist as a plain card whose footer joins a string label with the genre, and forwards
 * clicks and the given action back to the caller.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.ImageSource
import torvonia.ca.listenandroid.data.database.entities.Playlist

@Composable
fun CCardPlaylist(
    playlist: Playlist,
    isSelected: Boolean,
    action: CardItemAction,
    onClick: () -> Unit,
    onActionClick: (CardItemAction) -> Unit
) {
    val cbcMusic = stringResource(R.string.cbc_music)
    // A genre of "Jazz" gives "<label> • Jazz". A blank genre or "Other" leaves the label alone.
    val category = if (!playlist.genreName.isBlank() && playlist.genreName != "Other") {
        "$cbcMusic • ${playlist.genreName}"
    } else {
        cbcMusic
    }

    // Here isSelected drives edit mode, unlike play-history cards, where edit mode stays false.
    CCardItem(
        title = playlist.title,
        subtitle = "",
        footer = category,
        imageSource = ImageSource.Url(playlist.imageURL),
        action = action,
        tags = emptyList(),
        isEditMode = isSelected,
        onClick = onClick,
        onActionClick = onActionClick
    )
}
