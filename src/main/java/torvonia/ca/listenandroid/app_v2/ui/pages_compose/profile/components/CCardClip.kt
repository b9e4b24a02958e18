/*
 * Turns a Clip into the plain strings, tag list and callbacks that CCardItemPlayable draws. It
 * picks a display date, joins it with the formatted duration, builds a title from show and host,
 * and chooses at most one tag. Everything else passes through unchanged.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CardTag
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState

@Composable
fun CCardClip(
    clip: Clip,
    showDownload: Boolean,
    primaryAction: CardItemPlayablePrimaryAction?,
    secondaryAction: CardItemPlayableSecondaryAction?,
    isPlayable: Boolean,
    playerState: PlayerState,
    onClick: () -> Unit,
    onPlaybackClick: () -> Unit,
    onPrimaryActionClick: (actionType: CardItemPlayablePrimaryAction) -> Unit,
    onSecondaryActionClick: (actionType: CardItemPlayableSecondaryAction) -> Unit,
) {
    val clipAirDate = when {
        // Frequently updated clips, and clips whose airdate is 0L (unset), show releasedAt
        // instead. So a clip with airdate 0L and any releasedAt gets releasedAt.
        clip.isFrequentlyUpdated || clip.airdate == 0L -> clip.releasedAt
        else -> clip.airdate
    }
    val datePretty = TimeUtil.getPrettyDate(clipAirDate)

    val durationPretty = TimeUtil.getPrettySecondsShort(clip.duration)

    // The date comes first, then the duration, joined by a bullet.
    val dateAndDuration = "$datePretty • $durationPretty"

    val title =
        if (clip.hostName.isNotBlank()) {
            // A host name made only of spaces counts as blank, so the title falls back to showName
            // alone.
            stringResource(R.string.util_time_show_name_host, clip.showName, clip.hostName)
        } else {
            clip.showName
        }

    // Sponsored is checked first, so a clip that is both sponsored and exclusive gets only
    // PaidContent.
    val tags = when {
        clip.isSponsored -> listOf(CardTag.PaidContent)
        clip.isExclusiveContent() -> listOf(CardTag.EarlyAccess)
        else -> listOf()
    }

    // The arguments are positional, so their order must match CCardItemPlayable: clip.title is the
    // second argument and the built show/host title is the third.
    CCardItemPlayable(
        dateAndDuration,
        clip.title,
        title,
        clip.imageURL,
        tags,
        showDownload,
        primaryAction,
        secondaryAction,
        isPlayable,
        playerState,
        onClick,
        onPlaybackClick,
        onPrimaryActionClick,
        onSecondaryActionClick
    )
}
