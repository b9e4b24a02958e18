/*
 * A stateless filter button that hands the filter icon and filter-by label resources to
 * CButtonText.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme

@Composable
fun CButtonFilter(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Named arguments keep this call correct even if CButtonText reorders its parameters.
    CButtonText(iconRes = R.drawable.ic_filter, textRes = R.string.filter_by, onClick = onClick, modifier = modifier)
}

@Composable
@Preview
private fun Preview() {
    ListenTheme {
        CButtonFilter(onClick = {})
    }
}
