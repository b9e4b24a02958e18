/*
 * Renders one play-history entry as a card whose kind depends on PlayHistoryType. Clips become
 * playable cards with play and pause plus primary and secondary action callbacks, while shows and
 * playlists become plain CCardItem cards with a single action. Each branch builds its text from
 * the entry and its actions from cardData. Only the clip branch uses playerState and
 * isPlayerEngaged; every branch passes false for edit mode.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import torvonia.ca.listenandroid.media.util.PlayerState

@Composable
fun CCardPlayHistory(
    cardData: PlayHistoryCardData,
    playerState: PlayerState,
    isPlayerEngaged: Boolean,
    onClick: () -> Unit,
    onPlaybackClick: () -> Unit,
    onCardItemActionClick: (CardItemAction) -> Unit,
    onCardItemPlayablePrimaryActionClick: (CardItemPlayablePrimaryAction) -> Unit,
    onCardItemPlayableSecondaryActionClick: (CardItemPlayableSecondaryAction) -> Unit,
) {
    val playHistory = cardData.playHistory
    when (playHistory.type) {
        PlayHistoryType.CLIP -> {
            val subtitle = run {
                // Shows whichever of airDate and releaseDate is later, and airDate on a tie. For
                // example, airDate 100 and releaseDate 90 shows the date for 100.
                val pretty_date =
                    TimeUtil.getPrettyDate(if (playHistory.airDate >= playHistory.releaseDate) playHistory.airDate else playHistory.releaseDate)
                val pretty_duration =
                    TimeUtil.getPrettySecondsShort(playHistory.duration)
                "$pretty_date • $pretty_duration"
            }
            // Sponsored takes priority over exclusive, so an entry flagged both gets only
            // PaidContent, and an entry flagged neither gets no tag.
            val cardTags =
                if (playHistory.isSponsored) {
                    listOf(CardTag.PaidContent)
                } else if (playHistory.isExclusiveContent) {
                    listOf(CardTag.EarlyAccess)
                } else {
                    emptyList()
                }
            CCardItemPlayable(
                info = subtitle,
                description = playHistory.mediaDisplayTitle,
                footer = playHistory.mediaDisplaySubtitle,
                imageUrl = playHistory.imageUrl,
                tags = cardTags,
                isEditMode = false,
                primaryAction = cardData.cardItemPlayablePrimaryAction,
                secondaryAction = cardData.cardItemPlayableSecondaryAction,
                isActiveInPlayer = isPlayerEngaged,
                playerState = playerState,
                onClick = onClick,
                onPlaybackClick = onPlaybackClick,
                onPrimaryActionClick = onCardItemPlayablePrimaryActionClick,
                onSecondaryActionClick = onCardItemPlayableSecondaryActionClick,
            )
        }

        PlayHistoryType.SHOW -> {
            val subtitle = if (playHistory.isPodcast) {
                stringResource(R.string.subtitle_podcast)
            } else {
                stringResource(R.string.subtitle_genre)
            }
            // A blank category leaves only the podcast or genre label; otherwise the category is
            // appended after a bullet, giving the label followed by " • News" for a category of
            // News.
            val description = playHistory.category.let {
                if (it.isBlank()) {
                    subtitle
                } else {
                    "$subtitle • $it"
                }
            }
            // The host goes in the subtitle slot and the label-plus-category text goes in the
            // footer; the tag list is PaidContent only when sponsored.
            CCardItem(
                title = playHistory.title,
                subtitle = playHistory.host,
                footer = description,
                imageSource = ImageSource.Url(playHistory.imageUrl),
                action = cardData.cardItemAction,
                tags = if (playHistory.isSponsored) listOf(CardTag.PaidContent) else emptyList(),
                isEditMode = false,
                onClick = onClick,
                onActionClick = onCardItemActionClick,
            )
        }

        PlayHistoryType.PLAYLIST -> {
            val subtitle = stringResource(R.string.subtitle_radio_program)
            val category = playHistory.category
            // A blank category or the exact string "Other" is dropped, so the footer reads only
            // the radio-program label; any other category is appended after a bullet.
            val description =
                if (category.isBlank() || category == "Other") subtitle else "$subtitle • $category"
            // Playlist entries get an empty subtitle and never get tags, because the sponsored
            // flag is not checked in this branch.
            CCardItem(
                title = playHistory.mediaDisplayTitle,
                subtitle = "",
                footer = description,
                imageSource = ImageSource.Url(playHistory.imageUrl),
                action = cardData.cardItemAction,
                tags = emptyList(),
                isEditMode = false,
                onClick = onClick,
                onActionClick = onCardItemActionClick,
            )
        }
    }
}
