/*
 * Shows an outlined button whose icon and label switch on isEditing. While editing it shows the
 * update icon with the update-permissions label; otherwise it shows the edit icon and the edit
 * label.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme

@Composable
fun CButtonEdit(
    isEditing: Boolean = false,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    val icon = when (isEditing) {
        true -> R.drawable.ic_update
        false -> R.drawable.ic_edit
    }
    val text = when (isEditing) {
        true -> R.string.update_permissions
        false -> R.string.edit
    }
    // Every parameter has a default, so CButtonEdit() draws the edit state with a click that does
    // nothing.
    COutlineButton(
        modifier = modifier,
        iconRes = icon,
        text = stringResource(text),
        onClick = onClick
    )
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {

    }
}
