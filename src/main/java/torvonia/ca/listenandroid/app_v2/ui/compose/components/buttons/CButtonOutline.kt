/*
 * Draws a compact outlined button: a 1dp border in the theme's outline color, a container in the
 * background color, and bold text in the primary color. An optional icon sits before the text.
 * Clicks go straight to the caller's onClick.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

import androidx.annotation.DrawableRes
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

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme

/**
 * Passing a null iconRes gives a text-only button. The caller's modifier is extended, not
 * replaced, so any size or padding it carries still applies.
 */
@Composable
fun COutlineButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    text: String,
    onClick: () -> Unit
) {
    OutlinedButton(
        // A small minimum height overrides the button's default minimum height
        modifier = modifier.defaultMinSize(minHeight = 1.dp),
        onClick = onClick,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = MaterialTheme.colorScheme.background,
        ),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
    ) {
        // The icon and its trailing spacer are added together, so text-only buttons get no leading
        // gap.
        if (iconRes != null) {
            // A null contentDescription leaves the icon decorative, so the text label alone
            // describes the button.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(ButtonDefaults.IconSize)
            )
            Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
        }
        // The label color is set explicitly to primary, so it doesn't take the button's own
        // content color.
        CTextBodyBold(
            text = text,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}

/**
 * The preview wraps the button in ListenTheme so that the MaterialTheme colors it reads resolve.
 */
@Preview
@Composable
private fun Preview() {
    ListenTheme {
        COutlineButton(
            iconRes = R.drawable.ic_pause,
            text = "Mark all as played",
            onClick = {}
        )
    }
}
