/*
 * Renders card tags as small rounded pill labels and lays several of them out in a horizontal row.
 * CTagsRow walks the tag list in order and draws one CTag for each entry. CTag takes its
 * background colour, text colour and string resource straight from the CardTag it receives.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItemDouble
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItemHalf

@Composable
fun CTag(tag: CardTag) {
    // The height is fixed to the doubled item padding and only start and end padding are added, so
    // the label is centred vertically inside a pill of that fixed height.
    Box(
        modifier = Modifier
            .background(tag.backgroundColor, shape = MaterialTheme.shapes.extraSmall)
            .height(dimenPaddingItemDouble)
            .padding(start = dimenPaddingItem, end = dimenPaddingItem),
        contentAlignment = Alignment.Center,
    ) {
        // The resolved string is uppercased before display, so the casing used in the resource
        // itself does not change what is shown.
        Text(
            text = stringResource(tag.stringRes).uppercase(),
            color = tag.textColor,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

@Composable
fun CTagsRow(
    modifier: Modifier,
    tags: List<CardTag>,
) {
    Row(
        modifier = modifier.padding(end = dimenPaddingItem),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Spacers go only between tags and never before the first, so three tags get two gaps and
        // an empty list draws nothing.
        tags.forEachIndexed { index, tag ->
            if (index > 0) {
                Spacer(Modifier.width(dimenPaddingItemHalf))
            }
            CTag(tag)
        }
    }
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {
        CTagsRow(
            modifier = Modifier,
            tags = listOf(
                CardTag.Engagement,
                CardTag.MultiAuthor,
                CardTag.NewReleases,
            ),
        )
    }
}
