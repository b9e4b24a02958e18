/*
 * Renders a profile card for a saved reminder, with artwork, a one-line title, an optional
 * subtitle, a delete icon, a divider and a footer with a change link. The public overload turns a
 * ReminderViewData into display strings and hands them to the internal overload, which only lays
 * them out. The subtitle folds in the hosts, and the footer carries the formatted timestamp inside
 * a recurring message. Three callbacks pass straight through to separate targets: the whole card,
 * the delete icon and the footer link. Private helpers split the layout into title block, delete
 * button, footer and image, and none of them holds state.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSmall
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSmallBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.CButtonTextLinkSmall
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.cards.CCardBase
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItemHalf
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.fromSnakeCase
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData

/**
 * Resolves every string here, so the internal overload takes only plain values, which is also how
 * the preview calls it.
 */
@Composable
fun CCardReminder(
    data: ReminderViewData,
    onClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onChangeClick: () -> Unit,
) {
    // The location is shown as the title, the show (with its hosts) as the subtitle
    val subtitle = data.show.title.let {
        // Hosts are checked with isNotBlank, so whitespace-only hosts fall back to the bare show
        // title instead of the with_hosts format.
        if (data.show.hosts.isNotBlank()) {
            stringResource(R.string.with_hosts, it, data.show.hosts)
        } else {
            it
        }
    }
    // The reminder's timestampMs goes through TimeUtil.getPrettyWeekDateAndTime and into the
    // recurring_message resource. The Footer later uppercases the whole result.
    val footer = stringResource(
        R.string.recurring_message,
        TimeUtil.getPrettyWeekDateAndTime(data.reminder.timestampMs)
    )
    // The title is the reminder's locationKey passed through fromSnakeCase. The image comes from
    // the show.
    CCardReminder(
        title = data.reminder.locationKey.fromSnakeCase(),
        subtitle = subtitle,
        footer = footer,
        imageUrl = data.show.image,
        onClick = onClick,
        onDeleteClick = onDeleteClick,
        onChangeClick = onChangeClick
    )
}

@Composable
internal fun CCardReminder(
    title: String,
    subtitle: String,
    footer: String,
    imageUrl: String,
    onClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onChangeClick: () -> Unit,
) {
    // Tapping the card body calls onClick. The delete icon and the change link are wired to their
    // own callbacks instead.
    CCardBase(
        modifier = Modifier.fillMaxWidth(),
        onClick = { onClick() }
    ) {
        Row(
            modifier = Modifier.padding(dimenPaddingItem),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives this column the row's width left after the row's padding.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(imageUrl)
                    Spacer(modifier = Modifier.size(dimenPaddingItem))
                    // Weight 1f makes the text block take the width left after the fixed 55dp
                    // image, the spacer and the icon button. Long text is then cut by maxLines
                    // instead of pushing the delete button out of the row.
                    TitleAndSubtitle(
                        modifier = Modifier.weight(1f),
                        title = title,
                        subtitle = subtitle
                    )
                    DeleteButton(
                        onClick = onDeleteClick
                    )
                }
                // These spacers put a full item padding above the divider and half of one below
                // it, separating the header row from the footer.
                Spacer(modifier = Modifier.size(dimenPaddingItem))
                HorizontalDivider(color = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(modifier = Modifier.size(dimenPaddingItemHalf))
                Footer(
                    text = footer,
                    onClick = onChangeClick
                )
            }
        }
    }
}

@Composable
private fun TitleAndSubtitle(
    modifier: Modifier,
    title: String,
    subtitle: String,
) {
    Column(
        modifier = modifier
    ) {
        // The title is capped at one line and the subtitle at two. A blank subtitle is left out
        // entirely, so the block shrinks to the title line alone.
        CTextSmall(text = title, maxLines = 1)
        if (subtitle.isNotBlank()) {
            CTextBodyBold(text = subtitle, maxLines = 2)
        }
    }
}

@Composable
private fun DeleteButton(
    onClick: () -> Unit,
) {
    IconButton(
        onClick = { onClick() }
    ) {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = null
        )
    }
}

@Composable
private fun Footer(
    text: String,
    onClick: () -> Unit,
) {
    // The end padding insets the change link 6dp from the end of the footer row.
    Row(
        modifier = Modifier
            .padding(end = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The footer text takes the weighted width and is cut to one line, so the change link
        // keeps its natural size at the row's end.
        CTextSmallBold(text = text.uppercase(), modifier = Modifier.weight(1f), maxLines = 1)
        CButtonTextLinkSmall(
            text = stringResource(R.string.change).uppercase(),
            onClick = onClick
        )
    }
}

@Composable
private fun Image(
    url: String
) {
    // The image loads from the URL into a fixed 55dp square, asking CImage for the MEDIUM width
    // set at a 1:1 ratio with padding on.
    CImage(
        imageSource = ImageSource.Url(url),
        modifier = Modifier.size(55.dp),
        widths = Dimens.ImageWidths.MEDIUM,
        ratios = Dimens.ImageRatios.Ratio1x1,
        padded = true
    )
}

@Preview
@Composable
private fun Preview() {
    // Placeholder strings and no-op callbacks inside ListenTheme are enough to check the card's
    // layout in the preview.
    ListenTheme {
        CCardReminder(
            title = "",
            subtitle = "",
            footer = "",
            imageUrl = "",
            onClick = {},
            onDeleteClick = {},
            onChangeClick = {}
        )
    }
}
