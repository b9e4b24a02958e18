/*
 * Turns a LiveProgram into a CCardItem that is always tagged Live. The stream title becomes the
 * card title, the program title (with the host when one is set) becomes the subtitle, and the
 * footer is a fixed radio-station string. Click callbacks, the action and edit mode pass through
 * unchanged.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.compose.components.ImageSource
import torvonia.ca.listenandroid.data.database.entities.LiveProgram

@Composable
fun CCardLiveProgram(
    liveProgram: LiveProgram,
    isEditMode: Boolean,
    action: CardItemAction?,
    onClick: () -> Unit,
    onActionClick: (action: CardItemAction) -> Unit
) {
    // Format the title based on whether the hostName is blank
    val hostName = liveProgram.program.hostName
    // A host name made only of whitespace counts as blank, so the plain display title is used.
    val title = if (!hostName.isBlank()) {
        stringResource(R.string.show_with_host, liveProgram.program.displayTitle, hostName)
    } else {
        liveProgram.program.displayTitle
    }

    // Set the image based on the network id, which is distinct for the different channels
    val resource = if (liveProgram.streamNetwork.networkId == 2) {
        // Only networkId 2 gets this icon, and every other id, including unknown ones, falls back
        // to the radio one icon.
        R.drawable.ic_cbc_music
    } else {
        R.drawable.ic_cbc_radio_one
    }
    val imageSource = ImageSource.Resource(resId = resource)


    // The stream title and the program title swap roles here: the stream title takes CCardItem's
    // title slot and the program title takes its subtitle slot.
    CCardItem(
        title = liveProgram.streamNetwork.stream.title,
        subtitle = title,
        footer = stringResource(id = R.string.radio_station),
        imageSource = imageSource,
        action = action,
        isEditMode = isEditMode,
        tags = listOf(CardTag.Live),
        onClick = onClick,
        onActionClick = onActionClick
    )
}
