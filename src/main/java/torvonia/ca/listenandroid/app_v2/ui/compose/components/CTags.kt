/*
 * Draws CardTag values as small labels stacked vertically. CTag paints the tag's background colour
 * behind uppercased text from its string resource, in a box of fixed height. CTagsRow puts the
 * tags in a column with a half-item spacer between neighbours and end padding on the whole column.
 * An empty list gives an empty column, as the preview shows.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItemDouble
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItemHalf

@Composable
fun CTag(
  tag: CardTag
) {
  Box(
    modifier = Modifier
      .background(tag.backgroundColor, MaterialTheme.shapes.extraSmall)
      .height(dimenPaddingItemDouble)
      .padding(
        start = dimenPaddingItem,
        end = dimenPaddingItem,
      ),
    contentAlignment = Alignment.Center
  ) {
    Text(
      text = stringResource(tag.stringRes).uppercase(),
      color = tag.textColor,
      fontWeight = FontWeight.Medium,
      style = MaterialTheme.typography.labelSmall
    )
  }
}

@Composable
fun CTagsRow(
  modifier: Modifier,
  tags: List<CardTag>
) {
  Column(
    modifier = modifier.padding(end = dimenPaddingItem),
  ) {
    tags.forEachIndexed { index, tag ->
      if (index > 0) {
        Spacer(Modifier.size(dimenPaddingItemHalf))
      }
      CTag(tag = tag)
    }
  }
}

@Preview
@Composable
private fun Preview() {
  ListenTheme {
    CTagsRow(
      modifier = Modifier,
      tags = emptyList()
    )
  }
}
