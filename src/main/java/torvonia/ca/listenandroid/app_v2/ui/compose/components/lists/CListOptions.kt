/*
 * Renders a list of ListOption entries as a lazy column inside a small-shaped surface. Header
 * entries draw a full-width banner in the primary color. Every other entry draws a clickable row
 * that gets a thin border and a trailing check icon when selected. A click reports the row's
 * position and text through onClick. No selection state is kept here, so a click changes nothing
 * on screen until the caller passes a new options list with updated isSelected values.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.lists

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextSubtitle
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenMinListItemHeight
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingSection

@Composable
fun CListOptions(
    options: List<ListOption>,
    onClick: (Int, String) -> Unit
) {
    Surface(
        shape = MaterialTheme.shapes.small
    ) {
        // itemsIndexed is given no key, so rows are identified by position; inserting or removing
        // entries shifts the identity of every later row.
        LazyColumn {
            // Header rows are not selectable; every other row reports its index and text on click
            itemsIndexed(options) { index, option ->
                if (option.isHeader) {
                    // isSelected is ignored for headers, so the preview's header marked selected
                    // still shows no border or check.
                    Header(text = option.text)
                } else {
                    // The id is the index in the full options list, with headers counted, so in
                    // the preview the first option under the header reports 1, not 0; callers must
                    // map it back against the same list they passed in.
                    Option(id = index, text = option.text, optionSelected = option.isSelected, onClick = onClick)
                }
            }
        }
    }
}

@Composable
private fun Header(text: String) {
    Row(modifier = Modifier.fillMaxWidth().background(
        color = MaterialTheme.colorScheme.primary
    )) {
        CTextSubtitle(modifier = Modifier.padding(dimenPaddingSection), text = text, color = MaterialTheme.colorScheme.onPrimary)
    }
}

@Composable
private fun Option(
    id: Int,
    text: String, optionSelected: Boolean, onClick: (Int, String) -> Unit
) {
    // clickable is the outermost modifier, so the click area covers the whole row, including the
    // extra height from defaultMinSize.
    Row(modifier = Modifier
        .clickable {
            // This only reports the click; the border and check appear only after the caller
            // recomposes with a changed isSelected.
            onClick(id, text)
        }
        .defaultMinSize(minHeight = dimenMinListItemHeight)
        .background(MaterialTheme.colorScheme.background)
        .border(
            if (optionSelected) {
                BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground)
            } else {
                // Unselected rows get a zero-width transparent stroke, so the border modifier
                // stays in place for both states but draws nothing.
                BorderStroke(0.dp, Color.Transparent)
            }
        ),
        verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the text take all width left over by the icon, which keeps the check
        // pinned to the end edge.
        CTextBody(modifier = Modifier.weight(1f).padding(dimenPaddingSection),
            text = text
        )
        if (optionSelected) {
            // contentDescription is null, so this icon adds no spoken label for the selected
            // state.
            Icon(
                modifier = Modifier.padding(end = dimenPaddingSection),
                painter = painterResource(id = R.drawable.ic_check),
                tint = MaterialTheme.colorScheme.onBackground,
                contentDescription = null
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {
        // Selected and unselected rows alternate here, and several are marked selected at once,
        // which shows that the component does not enforce a single selection.
        CListOptions(
            options = listOf(
                ListOption(text = "Genre list", isSelected = true, isHeader = true),
                ListOption(text = "All categories", isSelected = true, isHeader = false),
                ListOption(text = "All categories0", isSelected = false, isHeader = false),
                ListOption(text = "All categories1", isSelected = true, isHeader = false),
                ListOption(text = "All categories2", isSelected = false, isHeader = false),
                ListOption(text = "All categories3", isSelected = true, isHeader = false),
                ListOption(text = "All categories4", isSelected = false, isHeader = false),
                ListOption(text = "All categories5", isSelected = true, isHeader = false),
                ListOption(text = "All categories6", isSelected = false, isHeader = false),
                ListOption(text = "All categories7", isSelected = true, isHeader = false),
                ListOption(text = "All categories8", isSelected = false, isHeader = false),
                ListOption(text = "All categories9", isSelected = true, isHeader = false),
                ListOption(text = "All categories10", isSelected = false, isHeader = false),
                ListOption(text = "All categories11", isSelected = true, isHeader = false),
                ListOption(text = "All categories12", isSelected = false, isHeader = false),
            ),
            onClick = { _, _ -> }
        )
    }
}
