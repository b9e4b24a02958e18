/*
 * Builds a nested sample layout: lambda3 puts lambda2 in a CCardBase, and lambda2 stacks two
 * CButtonDownload calls around an IconButton whose content is lambda1, which shows Loading.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CCardBase

object ComposableSingletonsCButtonDownloadKt {

    internal val lambda1: @Composable () -> Unit = {
        Loading()
    }

    internal val lambda2: @Composable () -> Unit = {
        Column(Modifier.padding(20.dp)) {
            // The two download buttons differ only in their first argument, true here and false
            // below.
            CButtonDownload(true, {}, {})
            IconButton(onClick = {}, content = lambda1)
            CButtonDownload(false, {}, {})
        }
    }

    internal val lambda3: @Composable () -> Unit = {
        CCardBase(Modifier, onClick = {}, content = lambda2)
    }
}
