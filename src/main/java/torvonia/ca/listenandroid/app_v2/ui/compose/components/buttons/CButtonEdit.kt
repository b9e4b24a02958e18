/*
 * Shows an outlined button that reads edit with an edit icon, or done with a check icon while
 * isDone is true, and leaves drawing to COutlineButton.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme

@Composable
fun CButtonEdit(isDone: Boolean = false, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val iconId = if (isDone) R.drawable.ic_check else R.drawable.ic_edit
    val text = if (isDone) stringResource(id = R.string.done) else stringResource(id = R.string.edit)
    // The arguments are positional, so their order must match COutlineButton's parameters:
    // modifier, icon, text, click.
    COutlineButton(
        modifier,
        iconId,
        text,
        onClick,
    )
}

@Composable
@Preview
private fun Preview() {
    ListenTheme {
        CButtonEdit(onClick = { /* Fake */ })
    }
}
