/*
 * Shows one upcoming program as a rounded, shadowed card with an image, a title, an optional host
 * line and a start time, all read from a nullable Program. Each text falls back to an empty string
 * when the program is absent, so the card still lays out with no data, as the light and dark
 * previews show. A tap forwards the position and program to UpNextListeners only when both are
 * present.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextExtraSmall
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.cards.CCardBase
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.UpNextListeners
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.data.database.entities.Program

@Composable
fun CUpNext(
    modifier: Modifier = Modifier,
    listeners: UpNextListeners? = null,
    position: Int = 0,
    program: Program? = null
) {
    // A null program or a null programImage both give an empty URL, so the image slot is still
    // drawn.
    val imageSource = ImageSource.Url(program?.programImage ?: "")
    val imageWidth = Dimens.ImageWidths.SMALL
    val imageRatio = Dimens.ImageRatios.Ratio1x1


    // Padding comes before fillMaxWidth and shadow, so the card and its shadow sit 24dp in from
    // each side.
    CCardBase(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(2.dp, RoundedCornerShape(16.dp)),
        onClick = { program?.let { listeners?.onClick(position, it) } }
    ) {
        Row(
            modifier =
            Modifier
                .background(MaterialTheme.colorScheme.onPrimaryContainer)
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CImage(
                imageSource = imageSource,
                modifier = Modifier.size(77.dp),
                widths = imageWidth,
                ratios = imageRatio,
                padded = true
            )
            // The weights split the width left after the 77dp image and spacing 3:1. With 200dp
            // left, the title column gets 150dp and the time gets 50dp.
            Column(
                modifier = Modifier.weight(3F)
            ) {
                CTextBodyBold(text = program?.displayTitle ?: "", maxLines = 2)
                // The host line is emitted only when hostName is non-null; otherwise the column
                // holds just the title.
                program?.hostName?.let { CTextExtraSmall(text = it, maxLines = 1) }
            }

            CTextExtraSmall(
                modifier = Modifier.weight(1F),
                text = program?.let { TimeUtil.getPrettyTime(it.epochStart) } ?: "",
                maxLines = 1
            )
        }//end row
    }//end card
}

@Preview(name = "LIGHT MODE", showBackground = true)
@Preview(name = "DARK MODE", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Composable
fun CUpNextPreview() {
    CUpNext()
}
