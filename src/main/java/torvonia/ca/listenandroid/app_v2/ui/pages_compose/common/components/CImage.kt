/*
 * Draws an image from either a drawable resource or a URL loaded asynchronously with Coil. A
 * styling modifier is built first from the padded and bordered flags, and both branches apply it,
 * so the two sources look the same. In the URL branch, widths and ratios feed both the URL helper
 * and the placeholder choice.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.validateImageUrl
import torvonia.ca.listenandroid.app_v2.util.getPlaceholderRes
import coil.compose.AsyncImage

@Composable fun CImage(imageSource: ImageSource,
                       modifier: Modifier = Modifier,
                       widths: Dimens.ImageWidths = Dimens.ImageWidths.SMALL,
                       ratios: Dimens.ImageRatios = Dimens.ImageRatios.Ratio1x1,
                       contentScale: ContentScale = ContentScale.Crop,
                       bordered: Boolean = false,
                       padded: Boolean = false) {
    // The combined case must come first, because when picks the first match; otherwise padded
    // would win and the border would be lost. For example, padded and bordered gives a clip and a
    // 0.5dp border in the medium shape. Bordered alone gives a rectangular border with no clip.
    val styledModifier = when {
        // Clipping comes before the border in the chain, and both use the same shape so the border
        // follows the rounded outline.
        padded && bordered -> modifier.clip(MaterialTheme.shapes.medium)
                                      .border(width = 0.5.dp, color = DividerDefaults.color, shape = MaterialTheme.shapes.medium)
        padded             -> modifier.clip(MaterialTheme.shapes.medium)
        bordered           -> modifier.border(width = 0.5.dp, color = DividerDefaults.color, shape = RectangleShape)
        else               -> modifier
    }
    // Resource images are painted directly with painterResource, while URL images go through
    // AsyncImage. Both use the desc_logo string as their content description.
    when (imageSource) {
        is ImageSource.Resource -> Image(
            painter            = painterResource(imageSource.resId),
            contentDescription = stringResource(R.string.desc_logo),
            modifier           = styledModifier,
            contentScale       = contentScale)
        is ImageSource.Url      -> {
            // The raw URL is passed to validateImageUrl together with the current context and the
            // requested width and ratio, and whatever it returns becomes the Coil model.
            val validatedUrl   = imageSource.url.validateImageUrl(LocalContext.current, widths, ratios)
            val placeholderRes = ratios.getPlaceholderRes()
            val w = widths.toString()
            val r = ratios.toString()
            // The same placeholder resource backs both the loading painter and the error painter,
            // so a failed load looks the same as one still in progress.
            val placeholder = painterResource(placeholderRes)
            val error       = painterResource(placeholderRes)
            AsyncImage(
                model              = validatedUrl,
                contentDescription = stringResource(R.string.desc_logo),
                modifier           = styledModifier,
                placeholder        = placeholder,
                error              = error,
                contentScale       = contentScale)
        }
    }
}

@Composable @Preview private fun PreviewImageUrl() = ListenTheme {
    CImage(imageSource = ImageSource.Url("https://picsum.photos/id/237/200/300"))
}

/**
 * Sets both flags, so this preview shows the clipped and bordered branch.
 */
@Composable @Preview private fun PreviewImageResource() = ListenTheme {
    CImage(imageSource = ImageSource.Resource(R.drawable.bg_square), padded = true, bordered = true)
}
