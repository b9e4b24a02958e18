/*
 * Describes where an image comes from, either a drawable resource id or a URL string.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import androidx.annotation.DrawableRes

sealed class ImageSource {
    data class Resource(@DrawableRes val resId: Int) : ImageSource()

    data class Url(val url: String) : ImageSource()
}
