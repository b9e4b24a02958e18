/*
 * Holds two composable lambdas: lambda2 places lambda1 inside a CCardBase with a no-op click, and
 * lambda1 stacks three CButtonPlayback calls in a padded column.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CCardBase
import torvonia.ca.listenandroid.media.util.PlayerState

object ComposableSingletonsCButtonPlaybackKt {

    internal val lambda1: @Composable () -> Unit = {
        Column(Modifier.padding(20.dp)) {
            // All three calls pass true first and change only the PlayerState, Idle, Buffering,
            // then Ready, each with a no-op callback.
            CButtonPlayback(true, PlayerState.Idle(null), {})
            CButtonPlayback(true, PlayerState.Buffering(null), {})
            CButtonPlayback(true, PlayerState.Ready(true, true, null), {})
        }
    }

    internal val lambda2: @Composable () -> Unit = {
        CCardBase(Modifier, onClick = {}, content = lambda1)
    }
}
