/*
 * Builds a centered sign-in prompt: an icon overlay, a bold label, a sign-in button, an
 * explanatory line and a create-profile text button. Both callbacks are handed straight to their
 * buttons, so any sign-in or account handling lives with the caller. Only the label, the modifier
 * and the callbacks change between uses.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CIconOverlay
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.CButtonText
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenRed
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingSection

@Composable
@Preview
private fun Preview() {
    // Uses no-op callbacks and sign_in_label as the label.
    ListenTheme(false) {
        CItemSignIn(onSignIn = {}, onCreateAccount = {}, labelRes = R.string.sign_in_label)
    }
}

@Composable
fun CItemSignIn(modifier: Modifier = Modifier, @StringRes labelRes: Int, onSignIn: () -> Unit, onCreateAccount: () -> Unit) {
    // Arrangement.Center only shifts the children vertically when the modifier gives the column
    // more height than they need.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CIconOverlay(icon = R.drawable.ic_persona, secondaryIcon = R.drawable.img_listen_waveform, iconTint = MaterialTheme.colorScheme.onBackground)
        Spacer(modifier = Modifier.size(dimenPaddingSection))
        // Joins the text_my string, a space and the caller's labelRes string, in that order.
        CTextBodyBold(text = stringResource(id = R.string.text_my) + " " + stringResource(id = labelRes), textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.size(dimenPaddingApp))
        // Only the container color is overridden with colorListenRed; the other button colors keep
        // the ButtonDefaults values.
        Button(
            onClick = onSignIn,
            colors = ButtonDefaults.buttonColors(containerColor = colorListenRed),
        ) {
            Text(text = stringResource(id = R.string.sign_in))
        }
        Spacer(modifier = Modifier.size(dimenPaddingApp))
        CTextBody(text = stringResource(id = R.string.text_sign_in_listen_user), textAlign = TextAlign.Center)
        // Sits directly under the explanatory text with no spacer between them.
        CButtonText(textRes = R.string.create_a_listen_profile, onClick = onCreateAccount)
    }
}
