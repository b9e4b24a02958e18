/*
 * Renders a 150 dp wide podcast tile as a column: square artwork, then a bold one-line title and a
 * one-line category text, spaced 4 dp apart and start-aligned. A tap anywhere in the column is
 * forwarded to the listeners with the tile position and the show.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CImage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsListeners
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.data.database.entities.Show

/**
 * Component that represents a feature podcast on the Live screen
 */
@Composable
fun CRecommendedPodcast(
    show: Show? = null,
    position: Int = 0,
    listeners: FeaturedPodcastsListeners? = null
) {
    // Both show and listeners may be null; the tap is ignored when show is null, and the safe
    // calls skip it when listeners or its onClick is null, so the default arguments give a tile
    // that ignores taps.
    val onClick = { if (show != null) listeners?.onClick?.invoke(position, show) }

    Column(
        modifier = Modifier
            .width(150.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The height is fixed at 150 dp to match the column width, which keeps the image square in
        // line with the requested 1x1 ratio.
        CImage(
            imageSource = ImageSource.Url(show?.image ?: ""),
            widths = Dimens.ImageWidths.MEDIUM,
            ratios = Dimens.ImageRatios.Ratio1x1,
            modifier = Modifier.height(150.dp),
            padded = true
        )
        CTextBodyBold(text = show?.title ?: "", maxLines = 1)
        // The secondary line is the show's iTunes category description, falling back to an empty
        // string when show is null.
        CTextBody(text = show?.itunesCategoryDescription ?: "", maxLines = 1)
    }
}

@Preview("CRecommendedPodcast component", "CIT-45")
@Composable
fun CRecommendedPodcastPreview() {
    // Called with all defaults, so it shows the empty tile, and taps are ignored.
    CRecommendedPodcast()
}
