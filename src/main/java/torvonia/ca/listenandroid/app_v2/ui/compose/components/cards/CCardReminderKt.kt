/*
 * Renders a reminder as a clickable card. The public CCardReminder reads a ReminderViewData,
 * builds its display strings from string resources, and passes them with the show image and three
 * callbacks to the internal overload, which lays them out. That layout is a top row of image, text
 * and a close icon, then a divider and a footer row with an edit link. A card tap calls onClick,
 * the close icon calls onDeleteClick and the edit link calls onChangeClick. No state is kept, so
 * the strings are rebuilt from the data on each recomposition.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextSmall
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextSmallBold
import torvonia.ca.listenandroid.app_v2.ui.compose.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons.CButtonTextLinkSmall
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItemHalf
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.fromSnakeCase
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData

@Suppress("InvokeComposable")
@Composable
fun CCardReminder(
    data: ReminderViewData,
    onClick:  () -> Unit,
    onDeleteClick:  () -> Unit,
    onChangeClick:  () -> Unit
) {
    val subtitle = data.show.title
    // A blank hosts string leaves just the show title; otherwise the title and the hosts are both
    // formatted into the show_with_host resource.
    val footer = data.show.hosts.let { host ->
        if (host.isBlank().not()) {
            stringResource(id = R.string.show_with_host, subtitle, host)
        } else {
            subtitle
        }
    }
    // The reminder's millisecond timestamp is formatted by TimeUtil and inserted into the
    // next_date resource.
    val header = stringResource(R.string.next_date, TimeUtil.getPrettyWeekDateAndTime(data.reminder.timestampMs))
    // The arguments are positional. The location key, after fromSnakeCase, becomes the title, the
    // value named footer fills the subtitle slot, and the value named header fills the footer
    // slot, so the date text appears in the bottom row beside the edit link.
    CCardReminder(
        data.reminder.locationKey.fromSnakeCase(),
        footer,
        header,
        data.show.image,
        onClick,
        onDeleteClick,
        onChangeClick
    )
}

@Suppress("InvokeComposable")
@Composable
internal fun CCardReminder(
    title: String,
    subtitle: String,
    footer: String,
    imageUrl: String,
    onClick:  () -> Unit,
    onDeleteClick:  () -> Unit,
    onChangeClick:  () -> Unit
) {
    CCardBase(Modifier.fillMaxWidth(), onClick = { onClick() }) {
        Row(
            modifier = Modifier.padding(dimenPaddingItem),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(imageUrl)
                    Spacer(modifier = Modifier.size(dimenPaddingItem))
                    // Weight 1 gives the text the width between the fixed 55 dp image and the
                    // delete button, so long text is cut by its line limits rather than pushing
                    // the button out.
                    TitleAndSubtitle(modifier = Modifier.weight(1f), title = title, subtitle = subtitle)
                    DeleteButton(onClick = onDeleteClick)
                }
                Spacer(modifier = Modifier.size(dimenPaddingItem))
                HorizontalDivider(color = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(modifier = Modifier.size(dimenPaddingItemHalf))
                Footer(text = footer, onClick = onChangeClick)
            }
        }
    }
}

@Composable
private fun Footer(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.padding(end = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 leaves room at the end of the row for the edit link, and the upper-cased text
        // is kept to one line.
        CTextSmallBold(modifier = Modifier.weight(1f), text = text.uppercase(), maxLines = 1)
        CButtonTextLinkSmall(text = stringResource(R.string.edit).uppercase(), onClick = onClick)
    }
}


@Composable
private fun TitleAndSubtitle(
    modifier: Modifier,
    title: String,
    subtitle: String,
) {
    Column(modifier = modifier) {
        CTextSmall(text = title, maxLines = 1)
        // A blank subtitle is left out completely instead of producing an empty line.
        if (subtitle.isBlank().not()) {
            CTextBodyBold(text = subtitle, maxLines = 2)
        }
    }
}

@Composable
private fun Image(imageUrl: String) {
    // The image loads from the URL into a fixed 55 dp square, with a 1:1 ratio and a background.
    CImage(
        ImageSource.Url(imageUrl),
        Modifier.size(55.dp),
        Dimens.ImageWidths.MEDIUM,
        Dimens.ImageRatios.Ratio1x1,
        withBackground = true
    )
}

@Composable
private fun DeleteButton(onClick: () -> Unit) {
    IconButton(onClick = { onClick() }, content = {
        Icon(
            painter = painterResource(R.drawable.baseline_close_24),
            contentDescription = stringResource(R.string.delete)
        )
    })
}

/**
 * Passes literal strings straight to the internal overload, so the preview skips the
 * ReminderViewData mapping.
 */
@Suppress("InvokeComposable")
@Composable
@Preview(device = Devices.TV_720p)
private fun Preview() {
    ListenTheme {
        CCardReminder(
            title = "The Next Chapter",
            subtitle = "The next chapter, with Sample Host",
            footer = "TUESDAY, DEC 19 AT 6:00 PM",
            imageUrl = "https://images.example/the-next-chapter.jpg",
            onClick = { },
            onDeleteClick = {},
            onChangeClick = {}
        )
    }
}
