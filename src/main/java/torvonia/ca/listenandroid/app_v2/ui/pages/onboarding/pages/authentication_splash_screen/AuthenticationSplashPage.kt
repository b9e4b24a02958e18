/*
 * Draws the full-screen sign-in splash page: a diagonal gradient background, the logo and title, a
 * subtitle with three feature rows, and a bottom block with sign-in, sign-up and skip actions. The
 * page holds no state of its own. Each of the three callbacks is only wired to its control and
 * runs when that control is tapped, so the caller decides what happens next. The layout is one
 * vertical Column whose weighted spacers share out the spare height, with a nested column for the
 * features and a fixed-height column for the actions.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.authentication_splash_screen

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
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBigHeader
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextTitle
import torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.authentication_splash_screen.components.AuthenticationFeature
import torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.authentication_splash_screen.components.SignInButton
import torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.authentication_splash_screen.components.SignUpButton

@Composable
fun AuthenticationSplashPage(onSignIn: () -> Unit, onSignUp: () -> Unit, onSkip: () -> Unit) {
    // The screen size in dp comes from the current configuration. The gradient end below uses it,
    // so the blend runs from the top-left corner to the bottom-right corner of the screen.
    val config = LocalConfiguration.current

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    // Gradient spans the screen size, its dp converted to pixels
                    brush =
                        Brush.linearGradient(
                            colors =
                                listOf(
                                    Color(0xFF12647F),
                                    Color(0xFF000000),
                                ),
                            end = with(LocalDensity.current) { Offset(config.screenWidthDp.dp.toPx(), config.screenHeightDp.dp.toPx()) },
                        )
                )
                .padding(vertical = 32.dp, horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Together with the weight 3 spacer further down, this splits the column's leftover height
        // 1:3, so the content sits high on the screen. With 400dp spare, 100dp goes above the logo
        // and 300dp goes below the feature list.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            painter = painterResource(id = R.drawable.ic_cbc_listen_logo_white),
            contentDescription = stringResource(id = R.string.cd_splash_cbc_listen_icon),
        )
        // This height adds to the 16dp spacedBy gap, so the logo and title end up 40dp apart. The
        // 16dp spacer after the title likewise gives 32dp.
        Spacer(modifier = Modifier.height(24.dp))
        CTextBigHeader(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.splash_title),
            color = Color.White,
            maxLines = 2,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The features are left-aligned within this inner column, while the outer column centres
        // the block as a whole. The 24dp spacing separates the subtitle and each feature row.
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            CTextTitle(text = stringResource(R.string.splash_subtitle), color = Color.White)
            AuthenticationFeature(
                icon = R.drawable.ic_ob_download,
                feature = stringResource(R.string.splash_feature_1),
                iconContentDescription = stringResource(R.string.cd_splash_download_icon),
            )
            AuthenticationFeature(
                icon = R.drawable.ic_ob_heart,
                feature = stringResource(R.string.splash_feature_2),
                iconContentDescription = stringResource(R.string.cd_splash_favourite_icon),
            )
            AuthenticationFeature(
                icon = R.drawable.ic_ob_bookmark,
                feature = stringResource(R.string.splash_feature_3),
                iconContentDescription = stringResource(R.string.cd_splash_bookmark_icon),
            )
        }
        Spacer(modifier = Modifier.weight(3f))
        // The fixed 170dp height gives the weights below a known space to divide. The two 16dp
        // gaps take 32dp, and the remaining 138dp splits 2:2:1, about 55.2dp for each button and
        // 27.6dp for the skip text.
        Column(
            modifier = Modifier.height(170.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SignInButton(modifier = Modifier.weight(2f), onSignInClick = onSignIn)
            SignUpButton(modifier = Modifier.weight(2f), onSignUpClick = onSignUp)
            // The skip link is plain underlined text made tappable with clickable, which calls
            // onSkip.
            CTextBody(
                modifier = Modifier.weight(1f).clickable { onSkip() },
                text = stringResource(R.string.splash_skip),
                color = Color.White,
                underline = true,
            )
        }
    }
}

/**
 * The preview renders the page with no-op callbacks, so taps do nothing in the design tool.
 */
@Composable
@Preview(showBackground = true)
fun AuthenticationSplashPagePreview() {
    AuthenticationSplashPage(onSignIn = {}, onSignUp = {}, onSkip = {})
}
