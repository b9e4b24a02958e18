/*
 * CItemSignIn shows a centred sign-in prompt: an icon overlay, a bold message, a sign-in button, a
 * short prompt and a text button for creating an account. It holds no state. The caller supplies
 * the message resource and both callbacks, which the two buttons call directly. The preview
 * renders it in the light theme with no-op callbacks.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.items

import androidx.annotation.StringRes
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
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CIconOverlay
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons.CButtonText
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.colorListenRed
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme

@Composable
fun CItemSignIn(
        modifier: Modifier = Modifier,
        @StringRes text: Int,
        onSignIn: () -> Unit,
        onCreateAccount: () -> Unit
) {
    Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally) {
        CIconOverlay(
                iconRes = R.drawable.ic_progress,
                overlayRes = R.drawable.ic_play,
                iconTint = MaterialTheme.colorScheme.onBackground)

        Spacer(modifier = Modifier.size(dimenPaddingSection))
        // The message joins two resolved strings with one space, fixed prefix first. If the prefix
        // resolves to "A" and text to "B", the result is "A B", and that word order stays the same
        // in every locale.
        CTextBodyBold(
                text = stringResource(R.string.signin_to) + " " + stringResource(text),
                textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.size(dimenPaddingApp))
        // The container colour is set to colorListenRed. onSignIn is passed through unchanged as
        // the click handler.
        Button(
                onClick = onSignIn,
                colors = ButtonDefaults.buttonColors(containerColor = colorListenRed),
                content = { Text(text = stringResource(R.string.signin))}
        )
        Spacer(modifier = Modifier.size(dimenPaddingApp))
        CTextBody(
                text = stringResource(R.string.new_to_cbc),
                textAlign = TextAlign.Center)
        // Tapping this text button calls onCreateAccount, the second callback from the caller.
        CButtonText(
                textRes = R.string.create_cbc_account,
                onClick = onCreateAccount)
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // The preview passes R.string.settings as the message resource.
    ListenTheme(darkTheme = false) {
        CItemSignIn(
                text = R.string.settings,
                onSignIn = {},
                onCreateAccount = {})
    }
}
