/*
 * Draws a three-state download button: a download icon, a spinner while a download is pending, and
 * a downloaded icon whose tap calls onDelete. The caller owns the downloaded flag. The button
 * keeps only a local loading flag, which a tap sets and an effect clears whenever the caller's
 * flag changes.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import androidx.compose.material3.MaterialTheme

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenIconAction

@Composable
fun CButtonDownload(isDownloaded: Boolean, onDownload: () -> Unit, onDelete: () -> Unit) {
    // Kept across recompositions by remember. It is set only by a tap in the DOWNLOAD state and
    // reset by the effect below.
    var isLoading by remember { mutableStateOf(false) }
    // Loading takes priority over the caller's flag. For example, isLoading true with isDownloaded
    // false gives DOWNLOADING.
    val state = when {
        isLoading -> DownloadButtonState.DOWNLOADING
        isDownloaded -> DownloadButtonState.DOWNLOADED
        else -> DownloadButtonState.DOWNLOAD
    }
    IconButton(
        onClick = {
            when (state) {
                // Taps are ignored while loading, so onDownload cannot fire twice.
                DownloadButtonState.DOWNLOADING -> Unit
                DownloadButtonState.DOWNLOADED -> onDelete()
                DownloadButtonState.DOWNLOAD -> {
                    // Set before the callback, so the spinner shows on the next recomposition,
                    // whenever the caller's flag changes.
                    isLoading = true
                    onDownload()
                }
            }
        },
        modifier = Modifier
            .scale(0.7f),
    ) {
        when (state) {
            DownloadButtonState.DOWNLOAD -> DownloadIcon()
            DownloadButtonState.DOWNLOADING -> Loading()
            DownloadButtonState.DOWNLOADED -> DownloadedIcon()
        }
    }
    // A change of the downloaded flag ends the loading state
    LaunchedEffect(isDownloaded) {
        // Also runs on first composition. Only a change of isDownloaded clears loading, so a
        // download that never flips the flag keeps the spinner.
        isLoading = false
    }
}

@Composable
private fun DownloadIcon() {
    Icon(
        modifier = Modifier.size(dimenIconAction),
        painter = painterResource(id = R.drawable.ic_download),
        contentDescription = stringResource(id = R.string.download_button),
        tint = MaterialTheme.colorScheme.onPrimary,
    )
}

@Composable
private fun DownloadedIcon() {
    Icon(
        modifier = Modifier.size(dimenIconAction),
        painter = painterResource(id = R.drawable.ic_downloaded),
        contentDescription = stringResource(id = R.string.download_remove_button),
        tint = MaterialTheme.colorScheme.onPrimary,
    )
}

/**
 * Internal, so other files in this module can show the same spinner. The padding shrinks it inside
 * the icon button.
 */
@Composable
internal fun Loading() {
    CircularProgressIndicator(
        modifier = Modifier.padding(8.dp),
        color = MaterialTheme.colorScheme.onPrimary,
    )
}

@Composable
@Preview
private fun Preview() {
    ListenTheme {
        // The trailing lambda is onDelete.
        CButtonDownload(isDownloaded = true, onDownload = {}) {}
    }
}
