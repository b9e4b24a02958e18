/*
 * Shows a full-width card 90 dp tall through CCardBase, passing it an empty content block and a
 * click handler that does nothing.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.cards.CCardBase

@Composable
fun CNextProgram() {
    CCardBase(
        modifier = Modifier.fillMaxWidth().height(90.dp),
        onClick = {}) {

    }
}

/**
 * Renders the card with no arguments in the Compose tooling under the given name and group.
 */
@Preview("CNextProgram component", "CIT-45")
@Composable
private fun CNextProgramPreview() {
    CNextProgram()
}
