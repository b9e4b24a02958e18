/*
 * Shows a three-page swipeable onboarding screen on a teal-to-black gradient, with page dots above
 * the pager and a button below. The pager state drives both the highlighted dot and which
 * OnboardingItem is shown, so the page count passed to each must stay equal. Completion is
 * reported once on entry, before any swipe or button press; the button itself only calls onSkip.
 * isTablet enlarges the button and is passed on to every item.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.onboarding_screen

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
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
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.colorListenBlue
import torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.onboarding_screen.components.Indicators
import torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.onboarding_screen.components.OnboardingItem

@Composable
internal fun OnboardingPage(
    onSkip: () -> Unit,
    isTablet: Boolean = false,
    setOnboardingCompleted: () -> Unit = {}
) {
    // The count lambda returns 3, which must match the count given to Indicators, or the dots and
    // pages fall out of step.
    val pagerState = rememberPagerState(pageCount = { 3 })
    // Marks onboarding as completed as soon as the page is shown
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the screen enters composition, not on recomposition
        // or page changes.
        setOnboardingCompleted()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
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
        // Reading currentPage here recomposes the indicator as the pager settles; it is a 0-based
        // index from 0 to 2.
        Indicators(count = 3, selected = pagerState.currentPage)
        // weight(1f) gives the pager all height left after the indicator, the button, the 60dp
        // padding and the 40dp gaps.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) { index ->
            OnboardingItem(page = index, tabbed = isTablet)
        }
        // Padding comes before widthIn, so the width cap applies inside the 32dp side margins: on
        // a 400dp phone, 400 - 64 = 336, capped to a 300dp button.
        Button(
            onClick = onSkip,
            modifier = Modifier
                .height(if (isTablet) 70.dp else 56.dp)
                .padding(horizontal = 32.dp)
                .widthIn(max = if (isTablet) 450.dp else 300.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonColors(
                containerColor = colorListenBlue,
                contentColor = Color.Unspecified,
                disabledContainerColor = colorListenBlue,
                disabledContentColor = Color.Unspecified
            )
        ) {
            Text(
                text = stringResource(id = R.string.onboarding_button)
            )
        }
    }
}

@Preview
@Composable
fun OnboardingPagePreview() {
    // isTablet is left at its default, so the preview shows phone sizing.
    OnboardingPage(onSkip = {}, setOnboardingCompleted = {})
}
