/*
 * Shows the sign-in button for the authentication splash screen: a filled, 300 dp wide button with
 * 8 dp rounded corners and the localized sign-in label. The caller supplies the click action. It
 * defaults to a remembered no-op, which is what the preview uses.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.authentication_splash_screen.components

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.colorListenBlue

@Preview
@Composable
fun SingInButtonPreview() {
    SignInButton()
}

@Composable
fun SignInButton(
    modifier: Modifier = Modifier,
    onSignInClick: () -> Unit = remember { {} },
) {
    // The width is chained after the caller's modifier, so a width the caller already set wins
    // over 300 dp. The disabled colours match the enabled ones, so a disabled button looks
    // unchanged.
    Button(
        onClick = onSignInClick,
        modifier = modifier.width(300.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonColors(
            containerColor = colorListenBlue,
            contentColor = Color.White,
            disabledContainerColor = colorListenBlue,
            disabledContentColor = Color.White
        )
    ) {
        Text(
            text = stringResource(id = R.string.splash_sign_in),
            modifier = Modifier
        )
    }
}
