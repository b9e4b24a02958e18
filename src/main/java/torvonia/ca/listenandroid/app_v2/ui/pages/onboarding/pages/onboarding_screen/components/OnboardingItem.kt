/*
 * Builds one onboarding page as a centred column: a header title, body subtitle and image, all
 * chosen from the page index. The private helpers map page 0, 1 or 2 to that page's resources and
 * give empty text or null for any other value. `tabbed` switches to the "_tab" drawables, tighter
 * line limits and a height-capped image.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.onboarding_screen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextHeader

@Composable
fun OnboardingItem(
    page: Int? = null,
    tabbed: Boolean = false
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 32.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        val title = getTitle(page)
        // Title and subtitle allow 3 lines when tabbed and 5 otherwise.
        CTextHeader(modifier = Modifier.fillMaxWidth(), text = title, color = Color.White, size = 3, maxLines = if(tabbed) 3 else 5)
        CTextBody(modifier = Modifier.fillMaxWidth(), text = getSubTitle(page), color = Color.White, size = 3, maxLines = if(tabbed) 3 else 5)
        val drawable = getDrawable(page, tabbed)
        // A null page or one outside 0..2 has no drawable, so the placeholder image is shown
        // instead.
        Image(
            painter = painterResource(drawable ?: R.drawable.img_placeholder_2x3),
            contentDescription = getImageContentDescription(page),
            modifier = if(tabbed) Modifier.heightIn(max = 600.dp).weight(1f) else Modifier.fillMaxWidth().weight(1f)
        )
    }
}

@Composable
fun OnboardingItemPreview() {
    // With page null, the title, subtitle and description are empty and the placeholder image is
    // drawn.
    OnboardingItem()
}

@Composable
private fun getDrawable(page: Int?, tabbed: Boolean): Int? {
    return when (page) {
        // Each page has a tabbed and a non-tabbed drawable.
        0 -> if(tabbed) R.drawable.ic_onboarding_1_tab else R.drawable.ic_onboarding_1
        1 -> if(tabbed) R.drawable.ic_onboarding_2_tab else R.drawable.ic_onboarding_2
        2 -> if(tabbed) R.drawable.ic_onboarding_3_tab else R.drawable.ic_onboarding_3
        else -> null
    }
}

@Composable
private fun getImageContentDescription(page: Int?): String {
    return when (page) {
        0 -> stringResource(id = R.string.cd_onboarding_image_1)
        1 -> stringResource(id = R.string.cd_onboarding_image_2)
        2 -> stringResource(id = R.string.cd_onboarding_image_3)
        else -> ""
    }
}

@Composable
private fun getSubTitle(page: Int?) = when (page) {
    0 -> stringResource(id = R.string.onboarding_subtitle_1)
    1 -> stringResource(id = R.string.onboarding_subtitle_2)
    2 -> stringResource(id = R.string.onboarding_subtitle_3)
    else -> ""
}

@Composable
private fun getTitle(page: Int?) = when (page) {
    0 -> stringResource(id = R.string.onboarding_title_1)
    1 -> stringResource(id = R.string.onboarding_title_2)
    2 -> stringResource(id = R.string.onboarding_title_3)
    else -> ""
}
