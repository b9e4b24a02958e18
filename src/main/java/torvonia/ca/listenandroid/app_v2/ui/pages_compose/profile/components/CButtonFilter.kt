/*
 * Wraps the shared text button with a fixed label string and filter icon, passing the caller's
 * modifier and click handler straight through.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.CButtonText
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme

/**
 * Callers choose only the click action and layout; the label and icon are fixed resources.
 */
@Composable
fun CButtonFilter(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CButtonText(
        modifier = modifier,
        textRes = R.string.featured,
        iconRes = R.drawable.cbc_icon_filter_card_16,
        onClick = onClick,
    )
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {
    }
}
