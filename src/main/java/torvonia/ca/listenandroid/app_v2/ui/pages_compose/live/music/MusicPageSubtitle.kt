/*
 * Shows the music page subtitle through the shared subtitle component, with 24dp horizontal
 * padding and its text read from a string resource so it follows the app's current locale.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.music

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSubtitle

@Composable
fun MusicPageSubtitle() {
    CTextSubtitle(
        text = stringResource(R.string.discover_songs_trusted_cbc_music),
        modifier = Modifier.padding(horizontal = 24.dp),
    )
}
