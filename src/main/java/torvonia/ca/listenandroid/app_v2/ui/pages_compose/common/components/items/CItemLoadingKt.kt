/*
 * Shows a circular progress spinner centred inside a column whose size and background come
 * entirely from the caller's modifier.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme

/**
 * Loading indicator item.
 */
@Composable
fun CItemLoading(
    modifier: Modifier = Modifier,
) {
    // Centring only has a visible effect when the modifier makes the column larger than the
    // spinner; with the default Modifier the column wraps the indicator tightly.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
    }
}

@Preview
@Composable
private fun Preview() {
    // ListenTheme wraps the preview so that MaterialTheme.colorScheme.background resolves to the
    // app theme's colour.
    ListenTheme {
        CItemLoading(
            modifier = Modifier.background(
                color = MaterialTheme.colorScheme.background,
                shape = RectangleShape
            )
        )
    }
}
