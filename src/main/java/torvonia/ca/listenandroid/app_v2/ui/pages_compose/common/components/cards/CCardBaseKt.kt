/*
 * Wraps caller content in a clickable outlined card with a 1dp outline border and a 16dp rounded
 * shadow, and can lay a row of tags over its top-end corner. The tags list controls both the
 * card's top padding and whether the tag row is drawn, so the two always agree. An empty list
 * gives a plain card with no offset.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTagsRow
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem

/**
 * The caller's modifier goes on the card, not the enclosing Box, so sizing such as fillMaxWidth
 * applies to the card while the Box wraps around it.
 */
@Composable
fun CCardBase(
    modifier: Modifier,
    tags: List<CardTag> = listOf(),
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Box {
        // When there are tags, push the card down so the tags row,
        // aligned to the top end of the box, sits over its top edge.
        OutlinedCard(
            onClick = { onClick() },
            modifier = modifier
                .padding(top = if (tags.isNotEmpty()) dimenPaddingItem else 0.dp)
                .shadow(elevation = 2.dp, shape = RoundedCornerShape(16.dp)),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
        ) {
            content()
        }
        // The tag row comes after the card in the Box, so it is drawn on top of the card's edge.
        // It is left out when there are no tags, which matches the zero top padding.
        if (tags.isNotEmpty()) {
            CTagsRow(modifier = Modifier.align(Alignment.TopEnd), tags = tags)
        }
    }
}

/**
 * Shows two tags in ListenTheme so the tag row can be seen overlapping the card's top edge.
 */
@Composable
@Preview
private fun Preview() {
    ListenTheme {
        CCardBase(
            modifier = Modifier.fillMaxWidth(),
            tags = listOf(CardTag.Live, CardTag.PaidContent),
            onClick = { }
        ) {
            Row(
                modifier = Modifier
                    .height(50.dp)
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Card Content")
            }
        }
    }
}
