/*
 * Three states a download button can be in, visible only inside this module.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

internal enum class DownloadButtonState {
    DOWNLOAD,
    DOWNLOADING,
    DOWNLOADED
}
