/*
 * Names the three states a download button can display.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

internal enum class DownloadButtonState {
    DOWNLOAD, DOWNLOADING, DOWNLOADED
}
