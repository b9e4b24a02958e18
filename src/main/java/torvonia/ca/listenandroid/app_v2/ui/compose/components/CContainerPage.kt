/*
 * Builds a full-screen page that paints the theme background, lays out the given content in a
 * column and can add a snackbar host on top. The Box stacks the column and the host, so snackbars
 * float over the content at the bottom center instead of taking room in the column.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme

@Composable
fun CContainerPage(
    isCentered: Boolean = false,
    snackbarHostState: SnackbarHostState? = null,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize(),
    ) {
        // With isCentered true the content is centered both vertically and horizontally; otherwise
        // it starts at the top, aligned to the start edge.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = if (isCentered) Arrangement.Center else Arrangement.Top,
            horizontalAlignment = if (isCentered) Alignment.CenterHorizontally else Alignment.Start,
        ) {
            content()
        }
        // When no SnackbarHostState is passed, no host is composed, so this page has nowhere to
        // show snackbars.
        snackbarHostState?.let {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {
        CContainerPage() {
            Text("Hello world", color = Color.Red)
        }
    }
}
