/*
 * Maps a LiveProgram onto the generic CCardItem. The stream title heads the card, the subtitle
 * comes from the program's display title and host, and the footer, placeholder image and Live tag
 * are fixed. isPlayerEngaged is passed as the card's edit-mode flag, and both click callbacks pass
 * straight through.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.data.database.entities.LiveProgram

@Composable
fun CCardLiveProgram(
    liveProgram: LiveProgram,
    isPlayerEngaged: Boolean,
    action: CardItemAction,
    onClick: () -> Unit,
    onActionClick: (CardItemAction) -> Unit,
) {
    // A host name made only of whitespace counts as no host, so the subtitle falls back to the
    // bare display title instead of formatting an empty host into subtitle_hosted.
    val hasHost = !liveProgram.program.hostName.isBlank()
    val subtitle =
        if (hasHost) stringResource(
            R.string.subtitle_hosted,
            liveProgram.program.displayTitle,
            liveProgram.program.hostName,
        ) else liveProgram.program.displayTitle
    CCardItem(
        title = liveProgram.streamNetwork.stream.title,
        subtitle = subtitle,
        footer = stringResource(R.string.desc_on),
        action = action,
        // Network id 2 gets the music placeholder, every other network the radio one
        imageSource =
        ImageSource.Resource(if (liveProgram.streamNetwork.networkId == 2) R.drawable.ic_cbc_music_placeholder else R.drawable.ic_cbc_radio_placeholder),
        tags = listOf(CardTag.Live),
        isEditMode = isPlayerEngaged,
        onClick = onClick,
        onActionClick = onActionClick,
    )
}
