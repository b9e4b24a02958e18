/*
 * Builds a full-screen onboarding screen: a gradient column holding a page indicator, a three-page
 * swipeable pager and an enter button. One pager state is shared: the pager updates it as the user
 * swipes, and the indicator reads its current page to highlight the matching dot. The tablet flag
 * enlarges the button and gives each page its alternate layout.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.onboarding_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenBlue
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.onboarding_screen.components.Indicators
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.onboarding_screen.components.OnboardingItem
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun OnboardingPage(
    onSkip: () -> Unit,
    isTablet: Boolean = false,
    setOnboardingCompleted: () -> Unit = {}
) {
    // The page count is fixed at three, and the indicator below is given its own literal 3, so
    // both must be changed together.
    val pagerState = rememberPagerState(pageCount = { 3 })

    // Mark onboarding as completed once, when the page is first shown
    LaunchedEffect(Unit) {
        // Because this runs on first display and not on the button press, leaving the screen
        // without tapping the button still counts as completed.
        setOnboardingCompleted()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF12647F),
                        Color(0xFF000000)
                    )
                )
            )
            .padding(vertical = 60.dp),
        verticalArrangement = Arrangement.spacedBy(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Reads the shared pager state, so the indicator recomposes as the page changes.
        Indicators(3, pagerState.currentPage)

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            )
        { index ->
            OnboardingItem(
                page = index,
                isAlternate = isTablet
            )
        }
        // Padding comes before the width cap, so the cap applies inside it: on a 400dp-wide phone,
        // 400 − 64 = 336dp is available, then capped to 300dp.
        Button(
            onClick = onSkip,
            modifier = Modifier
                .height(if (isTablet) 70.dp else 56.dp)
                .padding(horizontal = 32.dp)
                .widthIn(max = if (isTablet) 450.dp else 300.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorListenBlue,
                contentColor = Color.White,
                disabledContainerColor = colorListenBlue,
                disabledContentColor = Color.White
            )
        ) {
            Text(text = stringResource(R.string.landing_enter_app_button))
        }
    }
}

@Preview
@Composable
fun OnboardingPagePreview() {
    // Leaves isTablet at its default, so this previews only the phone layout.
    OnboardingPage( onSkip = {}, setOnboardingCompleted = {})
}
