/*
 * Fills the screen with the theme background and lays the caller's content out in a full-size
 * column. When a SnackbarHostState is given, a snackbar host is drawn over the content; with null,
 * no host is composed.
 */
@file:JvmName("CContainerPageKt")

package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme

@Composable
fun CContainerPage(dialog: Boolean = false, snackbarHostState: SnackbarHostState? = null, content: @Composable () -> Unit) {
    Box(Modifier.background(MaterialTheme.colorScheme.background).fillMaxSize()) {
        // With dialog true, children are centred horizontally and pushed to the bottom of the
        // screen. Otherwise they stack from the top-left, as on an ordinary page.
        Column(
            horizontalAlignment = if (dialog) Alignment.CenterHorizontally else Alignment.Start,
            verticalArrangement = if (dialog) Arrangement.Bottom else Arrangement.Top,
            modifier = Modifier.fillMaxSize()
        ) {
            content()
        }
        // Snackbars are shown over the page content, anchored at the bottom
        if (snackbarHostState != null)
            SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}

////////////////////////////////
/////////// Preview ////////////
////////////////////////////////

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // ListenTheme supplies the MaterialTheme colours, including the background colour, that the
    // container reads.
    ListenTheme {
        CContainerPage {
            CTextBody(text = "preview")
        }
    }
}
