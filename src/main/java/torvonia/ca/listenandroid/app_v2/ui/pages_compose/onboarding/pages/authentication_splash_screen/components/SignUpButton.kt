/*
 * Renders an outlined sign-up button that pairs with the sign-in button: the same 300 dp width and
 * 8 dp corners, plus a fixed 56 dp height. It has a 1 dp blue border and a white label, and it
 * keeps the default container colour. The click handler defaults to doing nothing, which is what
 * the preview relies on.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenBlue
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenWhite

@Composable
fun SignUpButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .width(300.dp)
            .height(56.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = colorListenWhite,
        ),
        border = BorderStroke(1.dp, colorListenBlue)
    ) {
        Text(text = stringResource(R.string.sign_up), modifier = Modifier)
    }
}

@Preview
@Composable
fun SingUpButtonPreview() {
    SignUpButton()
}
