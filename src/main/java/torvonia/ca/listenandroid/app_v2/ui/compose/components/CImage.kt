/*
 * Draws an image either from a local drawable or from a remote URL, depending on which ImageSource
 * case it receives. A clip-and-border modifier is built first and given to both branches, so the
 * flags look the same whichever source is used. In the URL branch, the string goes through
 * validateImageUrl with the chosen width and ratio. Coil's AsyncImage then loads it, showing a
 * ratio-based drawable while it loads and if loading fails.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageRatios
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageWidths
import torvonia.ca.listenandroid.app_v2.util.getPlaceholderRes
import torvonia.ca.listenandroid.app_v2.util.validateImageUrl
import coil.compose.AsyncImage

/**
 * Generic image composable for RESID or URL cases
 */
@Composable
fun CImage(
    source: ImageSource,
    modifier: Modifier = Modifier,
    widths: ImageWidths = ImageWidths.SMALL,
    ratios: ImageRatios = ImageRatios.Ratio1x1,
    contentScale: ContentScale = ContentScale.Crop,
    withBorder: Boolean = false,
    withBackground: Boolean = false
) {
    // Resolve shape and border color from Material3 theme
    val cornerShape = MaterialTheme.shapes.medium
    val borderColor = MaterialTheme.colorScheme.outline

    // Decide modifier element
    val appliedModifier =
        if (withBackground && withBorder) {
            // Clipping comes before the border, so the image is cut to the theme's medium rounded
            // shape and the thin outline-coloured border follows the same corners.
            modifier.clip(cornerShape).border(0.5.dp, borderColor, cornerShape)
        }
        else if (withBackground) {
            modifier.clip(cornerShape)
        }
        else if (withBorder) {
            // Without withBackground nothing is clipped, so the border is drawn as a plain
            // rectangle rather than the rounded theme shape.
            modifier.border(0.5.dp, borderColor, RectangleShape)
        }
        else
        {
            modifier
        }

    when (source) {
        is ImageSource.Resource -> { // Local drawable resource
            Image(
                painter = painterResource(source.resId),
                contentDescription = stringResource(R.string.show_image),
                modifier = appliedModifier,
                contentScale = contentScale
            )
        }

        is ImageSource.Url -> {
            // Remote image URL
            val context = LocalContext.current
            // The widths and ratios arguments only matter here: the resource branch ignores them.
            val validatedUrl = source.url.validateImageUrl(
                context = context,
                width = widths,
                ratio = ratios
            )

            // One drawable, chosen from the aspect ratio, serves as both the loading placeholder
            // and the error image.
            @DrawableRes
            val matPh = ratios.getPlaceholderRes()
            val placeholder: Painter = painterResource(matPh)

            AsyncImage(
                model = validatedUrl,
                contentDescription = stringResource(R.string.show_image),
                placeholder = placeholder,
                error = painterResource(matPh),
                alignment = Alignment.Center,
                contentScale = contentScale,
                modifier = appliedModifier
            )
        }
    }
}

@Preview
@Composable
private fun PreviewImageResource() {
    ListenTheme {
        CImage(
            source = ImageSource.Resource(R.drawable.mdi_placeholder_7x5),
            modifier = Modifier
        )
    }
}

@Preview
@Composable
private fun PreviewImageUrl() {
    ListenTheme {
        // Previews the URL branch with a bordered image, passing a string that is not a real
        // address.
        CImage(
            source = ImageSource.Url("invalid-url"),
            modifier = Modifier,
            withBorder = true,
            widths = ImageWidths.ETA
        )
    }
}
