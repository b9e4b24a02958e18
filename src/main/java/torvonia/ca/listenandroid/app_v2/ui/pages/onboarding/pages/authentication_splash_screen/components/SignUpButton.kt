/*
 * Shows the sign-up counterpart to the sign-in button: an outlined, 300 dp wide button with 8 dp
 * corners, a 1 dp blue border and white content, labelled with the localized sign-up string. The
 * caller supplies the click handler. It defaults to a remembered no-op that the preview relies on.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.authentication_splash_screen.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.colorListenBlue
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.colorListenWhite

@Preview
@Composable
fun SingUpButtonPreview() {
    SignUpButton()
}

@Composable
fun SignUpButton(
    modifier: Modifier = Modifier,
    onSignUpClick: () -> Unit = remember { {} },
) {
    // heightIn sets only a 56 dp minimum, so larger text can make the button taller.
    // outlinedButtonColors keeps the default container and disabled colours and overrides only the
    // content colour.
    OutlinedButton(
        onClick = onSignUpClick,
        modifier = modifier
            .width(300.dp)
            .heightIn(min = 56.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = colorListenWhite
        ),
        border = BorderStroke(1.dp, colorListenBlue),
    ) {
        Text(
            text = stringResource(id = R.string.splash_signup_button),
            modifier = Modifier
        )
    }
}
