/*
 * Turns a Clip entity into display strings and tags for the generic playable card. It builds the
 * date-and-duration line, the show and host line, and at most one tag. Everything else, including
 * player state, the optional actions and the click callbacks, is passed through to
 * CCardItemPlayable unchanged.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CardTag
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState

@Composable
fun CCardClip(
    clip: Clip,
    isDraggable: Boolean,
    primaryAction: CardItemPlayablePrimaryAction?,
    secondaryAction: CardItemPlayableSecondaryAction?,
    showDownloadButton: Boolean,
    playerState: PlayerState,
    onClick: () -> Unit,
    onPlaybackClick: () -> Unit,
    onPrimaryActionClick: (CardItemPlayablePrimaryAction) -> Unit,
    onSecondaryActionClick: (CardItemPlayableSecondaryAction) -> Unit,
) {
    // The timestamp is airdate unless the clip is frequently updated or airdate is 0L, in which
    // case releasedAt is used. For example, a non-frequently-updated clip with airdate 0L shows
    // its releasedAt date. The result reads "<date> • <short duration>".
    val time =
        (if (!clip.isFrequentlyUpdated && clip.airdate != 0L) clip.airdate else clip.releasedAt).let { timestamp ->
            "${TimeUtil.getPrettyDate(timestamp)} • ${
                TimeUtil.getPrettySecondsShort(clip.duration)
            }"
        }


    // isNotBlank treats a whitespace-only hostName as absent, so a name like "  " shows the show
    // name alone.
    val host = if(clip.hostName.isNotBlank()) {
        stringResource(R.string.show_with_host, clip.showName, clip.hostName)
    } else {
        clip.showName
    }

    // when stops at the first match, so a clip that is both sponsored and exclusive gets only
    // PaidContent.
    val tags = when {
        clip.isSponsored -> listOf(CardTag.PaidContent)
        clip.isExclusiveContent() -> listOf(CardTag.EarlyAccess)
        else -> emptyList()
    }

    CCardItemPlayable(
        info = time,
        description = clip.title,
        footer = host,
        imageUrl = clip.imageURL,
        tags = tags,
        isEditMode = isDraggable,
        primaryAction = primaryAction,
        secondaryAction = secondaryAction,
        isActiveInPlayer = showDownloadButton,
        playerState = playerState,
        onClick = onClick,
        onPlaybackClick = onPlaybackClick,
        onPrimaryActionClick = onPrimaryActionClick,
        onSecondaryActionClick = onSecondaryActionClick,
    )
}
