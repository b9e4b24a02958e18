/*
 * Shows a modal dialog that lets the user pick one of a show's reminder edit options. The caller's
 * ReminderEditOption list is turned into ListOption rows and shown under a line naming the show. A
 * tapped row is mapped back to its option and handed to onClick. CardDialog supplies the shared
 * chrome: a width-capped card, with a header holding the title and a close button. Both the close
 * button and a dismiss request from the dialog window call onDismiss, and the caller decides
 * whether the dialog goes away.
 */
@file:JvmName("CDialogReminderOptionsKt")

package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.CListOptions
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.ListOption
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.data.database.entities.ReminderEditOption

@Composable
fun CDialogReminderOptions(
    showName: String,
    editOptions: List<ReminderEditOption>,
    onDismiss: () -> Unit,
    onClick: (ReminderEditOption) -> Unit,
) {
    // Each row keeps its option's text, header flag and selected flag, in list order. Because a
    // tap is matched back by text, two options with the same text always resolve to the first one.
    // Text that matches no option calls nothing.
    val options = editOptions.map { ListOption(it.text, it.isHeader, it.isSelected) }
    CardDialog(onDismiss) {
        CTextBody(text = stringResource(R.string.reminder_change, showName))
        Spacer(Modifier.height(dimenPaddingItem))
        // The list reports the selected text; map it back to its edit option
        CListOptions(options) { _, text ->
            editOptions.firstOrNull { it.text == text }?.let { onClick(it) }
        }
    }
}

@Composable
private fun CardDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // In dark theme the card takes the surface colour; in light theme it takes the page background
    // colour.
    val color = if (isSystemInDarkTheme()) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.background
    Dialog(onDismissRequest = { onDismiss() }) {
        // The card has an empty onClick and enabled = false, so it takes no clicks itself. Only
        // the header button and the content's own controls respond. Its width is capped at 500dp,
        // so it does not stretch across wide screens.
        ElevatedCard(
            onClick = {},
            modifier = Modifier.widthIn(max = 500.dp),
            enabled = false,
            colors = CardDefaults.elevatedCardColors(containerColor = color)
        ) {
            Column(modifier = Modifier.padding(dimenPaddingApp)) {
                // The header is composed before the content, so the title and close button always
                // sit at the top of the card.
                Header { onDismiss() }
                content()
            }
        }
    }
}

@Composable
private fun Header(onDismiss: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CTextTitle(text = stringResource(R.string.add_edit_reminder))
        // The close button follows the title inside a centred row, so the two are centred as a
        // pair rather than the button being pinned to an edge. The icon is 16dp and has no content
        // description.
        IconButton({ onDismiss() }, content = {
            CIcon(resId = R.drawable.ic_close, contentDescription = null, modifier = Modifier.size(16.dp))
        })
    }
}

@Preview(showBackground = true, name = "Card Dialogue")
@Composable
private fun Preview() {
    // Previews only the dialog chrome, with a plain text body and a dismiss handler that does
    // nothing.
    ListenTheme {
        CardDialog({}) {
            CTextBody(text = "Horizontal Dialog")
        }
    }
}
