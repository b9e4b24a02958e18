/*
 * Draws the full-screen sign-in splash over a dark sweep gradient. It stacks a logo, a title,
 * three feature rows and a fixed-height block of sign-in, sign-up and skip controls. Each control
 * only forwards its click to the matching callback, so all navigation is left to the caller.
 * Weighted spacers soak up the leftover height, so the content adapts to different screen sizes.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBigHeader
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen.components.AuthenticationFeature
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen.components.SignInButton
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen.components.SignUpButton

@Composable
fun AuthenticationSplashPage(onSignIn: () -> Unit, onSignUp: () -> Unit, onSkip: () -> Unit) {
    // These values are whole dp, not pixels. On a 411x891 dp screen at density 2.625, the gradient
    // center becomes Offset(1078.875, 2338.875) in pixels.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // Sweep gradient centered on the screen's bottom-right corner (dp converted to pixels)
    val gradient = Brush.sweepGradient(
        colors = listOf(Color(0xFF12647F), Color(0xFF000000)),
        center = with(LocalDensity.current) { Offset(screenWidth.dp.toPx(), screenHeight.dp.toPx()) }
    )
    // Padding comes after background, so the gradient also fills the 32dp margin. spacedBy adds
    // 16dp between every child, spacers included.
    Column(modifier = Modifier.fillMaxSize().background(gradient).padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Together with the weight 3 spacer below, this splits the leftover height 1:3. For
        // example, 400dp of free space gives 100dp here and 300dp above the buttons.
        Spacer(modifier = Modifier.weight(1f))
        Image(painter = painterResource(R.drawable.cbc_logo_vector), contentDescription = stringResource(R.string.logo), modifier = Modifier.fillMaxWidth())
        // With the 16dp spacing on both sides, the logo and the header end up 56dp apart.
        Spacer(modifier = Modifier.height(24.dp))
        CTextBigHeader(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.auth_splash_screen_title), color = Color.White, maxLines = 2, textAlign = TextAlign.Center)
        // Likewise, the gap between the header and the feature rows totals 40dp.
        Spacer(modifier = Modifier.height(8.dp))
        Column(modifier = Modifier.padding(horizontal = 24.dp), verticalArrangement = Arrangement.spacedBy(24.dp)) {
            // Arguments are positional: icon, then description, then title.
            AuthenticationFeature(R.drawable.microphone, stringResource(R.string.auth_splash_screen_listen_description), stringResource(R.string.auth_splash_screen_listen_title))
            AuthenticationFeature(R.drawable.live_tv, stringResource(R.string.auth_splash_screen_connect_description), stringResource(R.string.auth_splash_screen_connect_title))
            AuthenticationFeature(R.drawable.tablet, stringResource(R.string.auth_splash_screen_devices_description), stringResource(R.string.sync_across_all_your_devices))
        }
        Spacer(modifier = Modifier.weight(3f))
        // The two 16dp gaps leave 138dp of the 170dp, split 2:2:1. That gives each button 55.2dp
        // and the skip text 27.6dp.
        Column(modifier = Modifier.height(170.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            SignInButton(modifier = Modifier.weight(2f)) {
                onSignIn()
            }
            SignUpButton(modifier = Modifier.weight(2f)) {
                onSignUp()
            }
            // clickable comes after weight, so the whole 27.6dp slot around the skip text responds
            // to taps.
            CTextBody(modifier = Modifier.weight(1f).clickable { onSkip() }, text = stringResource(R.string.skip), color = Color.White, underline = true)
        }
    }
}

/**
 * No-op callbacks let the layout render without any navigation wired in.
 */
@Preview
@Composable
fun AuthenticationSplashPagePreview() {
    AuthenticationSplashPage(onSignIn = {}, onSignUp = {}, onSkip = {})
}
