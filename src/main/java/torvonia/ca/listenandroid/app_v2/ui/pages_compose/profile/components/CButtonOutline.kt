/*
 * Draws a compact outlined button with a background-coloured fill, a 1 dp outline-coloured border,
 * tight padding and a bold label in the primary colour, optionally preceded by an icon.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme

@Composable
fun COutlineButton(
    modifier: Modifier = Modifier,
    iconRes: Int?,
    text: String,
    onClick: () -> Unit
) {
    // With the minimum height lowered, the button's height comes from its 4 dp vertical padding
    // plus the label or icon, whichever is taller.
    OutlinedButton(
        onClick = onClick,
        // Overrides the button's default minimum height
        modifier = modifier.defaultMinSize(minHeight = 1.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = MaterialTheme.colorScheme.background
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
    ) {
        // When iconRes is null, neither the icon nor its spacer is drawn, so the label sits
        // directly inside the left padding.
        iconRes?.let {
            // There is no content description because the label beside the icon carries the
            // meaning.
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(ButtonDefaults.IconSize)
            )
            // Uses the standard Material gap between a button's icon and its text.
            Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
        }
        CTextBodyBold(
            text = text,
            color = MaterialTheme.colorScheme.primary
        )
    }
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {

    }
}
