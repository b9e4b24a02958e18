/*
 * An image given either by resource id or by URL.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components

sealed class ImageSource {
    data class Resource(val resId: Int) : ImageSource()
    data class Url(val url: String) : ImageSource()
}
