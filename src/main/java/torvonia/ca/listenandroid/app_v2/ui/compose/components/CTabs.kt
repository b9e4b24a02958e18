/*
 * Renders a row of text tabs, one per title, and highlights the tab whose position equals
 * selectedTabIndex. The caller controls the selection: a click reports the tab's index through
 * onSelected, and the highlight moves only after the caller passes a new selectedTabIndex.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme

@Composable
fun CTabsRow(
  modifier: Modifier = Modifier,
  selectedTabIndex: Int,
  tabTitles: List<String>,
  onSelected: (Int) -> Unit,
) {
  TabRow(
    modifier = modifier,
    selectedTabIndex = selectedTabIndex,
    containerColor = MaterialTheme.colorScheme.background
  ) {
    // Indexes come from list position, so duplicate titles still give distinct tabs with their own
    // index.
    tabTitles.forEachIndexed { index, title ->
      Tab(
        selected = index == selectedTabIndex,
        onClick = { onSelected.invoke(index) },
        selectedContentColor = MaterialTheme.colorScheme.onBackground,
        text = { CTextBodyBold(text = title) }
      )
    }
  }
}

@Preview
@Composable
private fun Preview() {
  ListenTheme {
    CTabsRow(
      modifier = Modifier,
      selectedTabIndex = 0,
      tabTitles = listOf("Tab"),
      onSelected = {}
    )
  }
}
