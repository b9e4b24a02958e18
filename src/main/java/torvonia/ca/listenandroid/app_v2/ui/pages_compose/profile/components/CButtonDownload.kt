/*
 * Draws a download toggle button for one item, plus the icons and spinner it switches between. The
 * button state combines the caller's isDownloaded with a local isLoading flag. Tapping in the
 * download state sets isLoading and calls onDownload, and the spinner then ignores taps until
 * isDownloaded changes. Tapping in the downloaded state calls onDelete at once, with no loading
 * state.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenIconAction

@Composable
fun CButtonDownload(
    isDownloaded: Boolean,
    onDownload: () -> Unit,
    onDelete: () -> Unit
) {
    // Held per call site and checked before isDownloaded, so while it is true the spinner shows
    // whatever the caller reports.
    var isLoading by remember { mutableStateOf(false) }
    val state = when {
        isLoading -> DownloadButtonState.DOWNLOADING
        isDownloaded -> DownloadButtonState.DOWNLOADED
        else -> DownloadButtonState.DOWNLOAD
    }

    // Drawn at 0.7 scale, as the other generation's download button (ui/compose) is
    IconButton(
        onClick = {
            when (state) {
                // isLoading is set before onDownload runs, so the spinner appears on the same tap.
                DownloadButtonState.DOWNLOAD -> {
                    isLoading = true
                    onDownload()
                }

                DownloadButtonState.DOWNLOADING -> {
                    // no op
                }

                DownloadButtonState.DOWNLOADED -> {
                    onDelete()
                }
            }
        },
        modifier = Modifier.graphicsLayer(scaleX = 0.7f, scaleY = 0.7f)
    ) {
        when (state) {
            DownloadButtonState.DOWNLOAD -> DownloadIcon()
            DownloadButtonState.DOWNLOADING -> Loading()
            DownloadButtonState.DOWNLOADED -> DownloadedIcon()
        }
    }

    // Keyed on isDownloaded, so it runs on first composition and again on each change. For
    // example, it runs when false turns true after a finished download, which clears the spinner.
    LaunchedEffect(isDownloaded) {
        isLoading = false
    }
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {

    }
}

/**
 * Both icons use dimenIconAction and the onPrimary tint, so the downloaded and not-downloaded
 * states draw at the same size and colour.
 */
@Composable
private fun DownloadIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_download),
        contentDescription = stringResource(R.string.download_icon_content_description),
        modifier = Modifier.size(dimenIconAction),
        tint = MaterialTheme.colorScheme.onPrimary
    )
}

@Composable
private fun DownloadedIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_downloaded),
        contentDescription = stringResource(R.string.downloaded_content_description),
        modifier = Modifier.size(
            dimenIconAction
        ),
        tint = MaterialTheme.colorScheme.onPrimary
    )
}

/**
 * Internal, so other components in this module can show the same onPrimary spinner.
 */
@Composable
internal fun Loading() {
    CircularProgressIndicator(
        modifier = Modifier
            .padding(8.dp),
        color = MaterialTheme.colorScheme.onPrimary
    )
}
