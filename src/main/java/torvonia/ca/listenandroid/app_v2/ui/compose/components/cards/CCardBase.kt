/*
 * Draws an outlined, always-enabled clickable card around caller-supplied content, optionally
 * overlaid with a tags row pinned to its top-end corner. The card and the tags row share one Box,
 * so the row is drawn over the card. When tags are present, the card is pushed down by
 * dimenPaddingItem so the row can sit across its upper edge.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTagsRow
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItem

@Composable
fun CCardBase(
    modifier: Modifier = Modifier,
    tags: List<CardTag> = emptyList(),
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Box {
        // The click lambda is remembered with onClick as its key, so a new wrapper is built only
        // when a different onClick is passed in.
        OutlinedCard(
            onClick = remember(onClick) { { onClick() } },
            // Leave room above the card for the tags row
            modifier = modifier.padding(
                top = if (tags.isNotEmpty()) dimenPaddingItem else 0.dp
            ),
            enabled = true,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
        ) {
            content()
        }
        // Drawn after the card inside the Box, so the row lies on top of it. An empty list adds no
        // row and no top padding.
        if (tags.isNotEmpty()) {
            CTagsRow(
                Modifier.align(Alignment.TopEnd),
                tags
            )
        }
    }
}

@Composable
@Preview
private fun Preview() {
    ListenTheme(darkTheme = false) {
    }
}
