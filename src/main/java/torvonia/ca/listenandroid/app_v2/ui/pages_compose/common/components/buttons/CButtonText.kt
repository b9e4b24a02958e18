/*
 * Provides two text-style clickable controls and a preview of them. CButtonText wraps a Material3
 * TextButton and shows a bold, primary-colored label from a string resource, which can be
 * uppercased or underlined, with an optional trailing icon. CButtonTextLinkSmall draws small,
 * bold, underlined text inside a clickable Box. The preview shows each variant in a centered
 * column under ListenTheme.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSmallBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme

@Composable
fun CButtonText(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int? = null,
    isUnderlined: Boolean = false,
    isUpperCase: Boolean = false,
    onClick: () -> Unit
) {
    // TextButton's content is a row, so the label, the spacer and the icon are laid out left to
    // right.
    TextButton(onClick = onClick, modifier = modifier) {
        // Kotlin's uppercase() does not depend on the device locale, so every language converts
        // the same way.
        val text = if (isUpperCase) stringResource(textRes).uppercase()
        else stringResource(textRes)
        CTextBodyBold(
            text = text,
            color = MaterialTheme.colorScheme.primary,
            underline = isUnderlined
        )

        if (iconRes != null) {
            // The 4dp gap only shows when an icon follows the label; when iconRes is null, nothing
            // is added after the text.
            Spacer(modifier = Modifier.size(4.dp))
            // A null contentDescription makes accessibility services skip the icon, so the label
            // alone describes the button.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(ButtonDefaults.IconSize),
                tint = ButtonDefaults.textButtonColors().contentColor,
            )
        }
    }
}

@Composable
fun CButtonTextLinkSmall(
    modifier: Modifier = Modifier,
    text: String,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    overflowLines: TextOverflow = TextOverflow.Clip,
    onClick: () -> Unit,
) {
   // The caller's modifier goes to the inner text, not to the Box, so the 6dp padding lies inside
   // the clickable area and makes the touch target larger.
   Box(
       modifier = Modifier.clickable { onClick() }
   ) {
       CTextSmallBold(
           modifier = modifier.padding(6.dp),
           text = text,
           color = MaterialTheme.colorScheme.primary,
           maxLines = maxLines,
           minLines = minLines,
           overflow = overflowLines,
           underline = true
       )
   }
}

@Preview
@Composable
private fun Preview() {
    // Each preview call differs from the others in one option, so each variant can be compared
    // directly against the plain one.
    ListenTheme {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CButtonText(textRes = R.string.label_submit, onClick = {})
            CButtonText(textRes = R.string.label_submit, isUnderlined = true, onClick = {})
            CButtonText(textRes = R.string.label_submit, isUpperCase = true, onClick = {})
            CButtonText(textRes = R.string.label_submit, iconRes = R.drawable.ic_arrow_forward, onClick = {})
            CButtonTextLinkSmall(text = "Button Text Link Small", onClick = {})
        }
    }
}
