/*
 * Displays a centered message stacked vertically, made of an optional icon, a bold title and an
 * optional body subtitle. Each spacer of dimenPaddingSection is added only together with its
 * optional piece, so leaving out the icon or subtitle leaves no stray gap. A preview renders it
 * inside ListenTheme with a title and subtitle.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenIconPageInfo
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingSection

@Composable
fun CItemInfoMessage(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    title: String,
    subtitle: String? = null
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        if (icon != null) {
            // The icon has a null content description, so accessibility services treat it as
            // decorative and the title alone carries the meaning.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(dimenIconPageInfo),
            )
            // This spacer sits inside the icon branch, so without an icon the title starts at the
            // top of the column.
            Spacer(modifier = Modifier.size(dimenPaddingSection))
        }
        CTextBodyBold(text = title, textAlign = TextAlign.Center)

        if (subtitle != null) {
            // The gap goes above the subtitle, so a message with only a title ends without
            // trailing space.
            Spacer(modifier = Modifier.size(dimenPaddingSection))
            CTextBody(text = subtitle, textAlign = TextAlign.Center)
        }
    }
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {
        // No icon is passed here, so the preview shows only the text layout.
        CItemInfoMessage(
            title = "Title",
            subtitle = "Subtitle"
        )
    }
}
