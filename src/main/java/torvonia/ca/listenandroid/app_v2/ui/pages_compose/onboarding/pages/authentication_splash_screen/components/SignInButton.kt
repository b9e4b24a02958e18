/*
 * Renders a filled sign-in button in the app's blue, 300 dp wide with 8 dp rounded corners,
 * labelled from a string resource. The caller's modifier is extended rather than replaced, and the
 * click handler defaults to doing nothing.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen.components

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenBlue

@Composable
fun SignInButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Button(
        onClick = onClick,
        modifier = modifier.width(300.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonColors(
            containerColor = colorListenBlue,
            contentColor = Color.White,
            disabledContainerColor = colorListenBlue,
            disabledContentColor = Color.White
        ),
    ) {
        Text(text = stringResource(R.string.sign_in), modifier = Modifier)
    }
}

@Preview
@Composable
fun SingInButtonPreview() {
    SignInButton()
}
