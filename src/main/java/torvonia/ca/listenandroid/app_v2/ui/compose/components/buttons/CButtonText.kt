/*
 * Provides two text-styled buttons drawn in the theme's primary color. CButtonText puts a bold
 * body label, read from a string resource and optionally uppercased or underlined, inside a
 * Material3 TextButton, with an optional trailing icon. CButtonTextLinkSmall takes a ready string
 * and draws an always-underlined small bold label in a clickable Box, passing line limits and
 * overflow on to the text.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextSmallBold
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import java.util.Locale

@Composable
fun CButtonText(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int? = null,
    isUnderlined: Boolean = false,
    isUpperCase: Boolean = false,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier
    ) {

        // Uppercasing with Locale.ROOT gives the same result on every device language, so letters
        // such as 'i' are not changed by locale-specific casing rules.
        val text = if (isUpperCase) {
            stringResource(id = textRes).uppercase(Locale.ROOT)
        } else {
            stringResource(id = textRes)
        }

        CTextBodyBold(
            text = text,
            color = MaterialTheme.colorScheme.primary,
            underline = isUnderlined
        )

        // Icon
        iconRes?.let {

            // The spacer is only added along with an icon, leaving a 4 dp gap after the label.
            Spacer(modifier = Modifier.size(4.dp))

            // A null contentDescription leaves the icon out of accessibility, so the label alone
            // describes the button.
            Icon(
                modifier = Modifier.size(ButtonDefaults.IconSize),
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = ButtonDefaults.textButtonColors().contentColor
            )
        }

    }
}

@Composable
fun CButtonTextLinkSmall(
    modifier: Modifier = Modifier,
    text: String,
    minLines: Int = 1,
    maxLines: Int = Integer.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onClick: () -> Unit
) {
    // The click handler sits on the Box, while the caller's modifier and the 6 dp padding go on
    // the text inside it, so the padding is part of the tappable area.
    Box(
        modifier = Modifier.clickable {
            onClick()
        }
    ) {
        CTextSmallBold(
            modifier = modifier
                .padding(6.dp),
            text = text,
            color = MaterialTheme.colorScheme.primary,
            minLines = minLines,
            maxLines = maxLines,
            overflow = overflow,
            underline = true,
        )
    }
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {

    }
}
