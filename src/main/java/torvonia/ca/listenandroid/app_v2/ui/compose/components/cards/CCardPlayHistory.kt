/*
 * Renders one play-history entry as a card, picking the layout from the entry's type. Clips get
 * the playable card, which carries the date, duration and playback controls. Shows and playlists
 * get the plain card with a single action. Each branch builds its text and tags from the entry and
 * passes the caller's callbacks through unchanged, so all click handling stays with the caller.
 * Edit mode is fixed to false in every branch.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.compose.components.ImageSource
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import torvonia.ca.listenandroid.media.util.PlayerState

@Composable
fun CCardPlayHistory(
    cardData: PlayHistoryCardData,
    playerState: PlayerState,
    isSelected: Boolean,
    onClick: () -> Unit,
    onPlaybackClick: () -> Unit,
    onCardItemActionClick: (CardItemAction) -> Unit,
    onCardItemPlayablePrimaryActionClick: (CardItemPlayablePrimaryAction) -> Unit,
    onCardItemPlayableSecondaryActionClick: (CardItemPlayableSecondaryAction) -> Unit
) {
    val item: PlayHistory = cardData.playHistory

    when (item.type) {
        PlayHistoryType.CLIP -> {
            // The shown date is the later of the air and release dates. For example, a clip
            // released after it aired shows its release date.
            val airDate = maxOf(item.airDate, item.releaseDate)
            val subtitle = "${TimeUtil.getPrettyDate(airDate)} • ${TimeUtil.getPrettySecondsShort(item.duration)}"
            // Sponsorship is checked first, so an item that is both sponsored and exclusive shows
            // only the paid-content tag. An item that is neither gets no tags.
            val tags = when {
                item.isSponsored -> listOf(CardTag.PaidContent)
                item.isExclusiveContent -> listOf(CardTag.EarlyAccess)
                else -> emptyList()
            }
            // Here isSelected marks the card as active in the player, not as being in edit mode.
            CCardItemPlayable(
                info = subtitle,
                description = item.mediaDisplayTitle,
                footer = item.mediaDisplaySubtitle,
                imageUrl = item.imageUrl,
                tags = tags,
                isEditMode = false,
                primaryAction = cardData.cardItemPlayablePrimaryAction,
                secondaryAction = cardData.cardItemPlayableSecondaryAction,
                isActiveInPlayer = isSelected,
                playerState = playerState,
                onClick = onClick,
                onPlaybackClick = onPlaybackClick,
                onPrimaryActionClick = onCardItemPlayablePrimaryActionClick,
                onSecondaryActionClick = onCardItemPlayableSecondaryActionClick
            )
        }

        PlayHistoryType.SHOW -> {
            // The podcast flag alone chooses which of the two string labels starts the footer.
            val descriptionTag = if (item.isPodcast) {
                stringResource(R.string.podcast)
            } else {
                stringResource(R.string.radio_one)
            }
            // A category of "News" gives "<label> • News". A blank or whitespace-only category
            // leaves just the label.
            val category = if (!item.category.isBlank()) {
                "$descriptionTag • ${item.category}"
            } else {
                descriptionTag
            }
            // Shows can only get the paid-content tag, never the early-access tag that clips can
            // get.
            val tags = if (item.isSponsored) listOf(CardTag.PaidContent) else emptyList()
            CCardItem(
                title = item.title,
                subtitle = item.host,
                footer = category,
                imageSource = ImageSource.Url(item.imageUrl),
                action = cardData.cardItemAction,
                tags = tags,
                isEditMode = false,
                onClick = onClick,
                onActionClick = onCardItemActionClick
            )
        }

        PlayHistoryType.PLAYLIST -> {
            val roomName = stringResource(R.string.cbc_music)
            // A category of "Other" is handled like a blank one, so the footer falls back to the
            // label alone.
            val category = if (!item.category.isBlank() && item.category != "Other") {
                "$roomName • ${item.category}"
            } else {
                roomName
            }
            // Playlist entries have no subtitle and never carry tags.
            CCardItem(
                title = item.mediaDisplayTitle,
                subtitle = "",
                footer = category,
                imageSource = ImageSource.Url(item.imageUrl),
                action = cardData.cardItemAction,
                tags = emptyList(),
                isEditMode = false,
                onClick = onClick,
                onActionClick = onCardItemActionClick
            )
        }
    }
}
