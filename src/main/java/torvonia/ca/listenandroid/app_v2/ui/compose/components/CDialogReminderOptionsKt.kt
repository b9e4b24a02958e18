/*
 * Shows a modal dialog that lists reminder edit choices for one show and reports the chosen entry
 * back to the caller. CDialogReminderOptions turns each ReminderEditOption into a display-only
 * ListOption and passes the body into CardDialog, which puts Header above it inside a
 * height-capped card. Dismissing the dialog or tapping the close icon in Header both end in the
 * same onDismiss callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CIcon
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.CListOptions
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.ListOption
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItem
import torvonia.ca.listenandroid.data.database.entities.ReminderEditOption

@Composable
fun CDialogReminderOptions(
    showName: String,
    editOptions: List<ReminderEditOption>,
    onDismiss: () -> Unit,
    onClick: (ReminderEditOption) -> Unit,
) {
    // The mapping keeps the same order and count as editOptions, and it carries header rows
    // through with their flag, so the displayed list mirrors the source entries one to one.
    val options = editOptions.map {
        ListOption(
            text = it.text,
            isHeader = it.isHeader,
            isSelected = it.isSelected,
        )
    }
    CardDialog(onDismiss = onDismiss) {

        // The show name is substituted into the formatted string resource, so the prompt names the
        // show being edited.
        CTextBody(
            text = stringResource(
                R.string.reminder_change,
                showName
            )
        )

        Spacer(modifier = Modifier.height(dimenPaddingItem))

        CListOptions(
            options = options,
            // Options are matched back to their source entry by their text
            onClick = { _, text ->
                editOptions.find { it.text == text }?.let {
                    // If several entries share the same text, find returns the first one in
                    // editOptions. If no entry has that text, onClick is not called and the dialog
                    // stays open.
                    onClick(it)
                }
            },
        )
    }
}

@Composable
private fun CardDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // The colour follows the system dark mode setting, not the theme: surface in dark mode and
    // surfaceVariant in light mode.
    val color = if (isSystemInDarkTheme()) {
        MaterialTheme.colorScheme.surface
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }
    Dialog(onDismissRequest = { onDismiss() }) {
        ElevatedCard(
            onClick = {},
            modifier = Modifier.heightIn(max = 500.dp),
            colors = CardDefaults.elevatedCardColors(containerColor = color)
        ) {
            Column(
                modifier = Modifier.padding(dimenPaddingApp)
            ) {
                // Header is placed first in the Column, so the title and close button always sit
                // above the supplied content.
                Header { onDismiss() }
                content()
            }
        }
    }
}

@Composable
internal fun Header(
    onDismiss: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CTextTitle(text = stringResource(R.string.radio_station))

        // The close button calls the same onDismiss as the dialog's own dismiss request, so both
        // paths behave alike.
        IconButton(onClick = { onDismiss() }) {
            CIcon(
                analyticsId = null,
                resId = R.drawable.ic_close_circle,
                contentDescription = stringResource(R.string.dismiss)
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun Preview() {
    ListenTheme(false) {
    }
}
