/*
 * Holds a snackbar's message, duration and optional action label with its callbacks, and shows it
 * through a SnackbarHostState, sending the user's result to the matching callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class SnackbarAction(
    val message: String,
    val duration: SnackbarDuration,
    val actionLabel: String? = null,
    val action: (()->Unit)? = null,

    val onDismiss: (()->Unit)? = null,
) {
    fun display(
        scope: CoroutineScope,
        snackbarState: SnackbarHostState,
    ) {

        (snackbarState.currentSnackbarData)?.dismiss()

        scope.launch {
            val snackFeedback =  snackbarState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = duration
            )
            when(snackFeedback) {
                SnackbarResult.Dismissed -> onDismiss?.invoke()
                SnackbarResult.ActionPerformed -> action?.invoke()
            }
        }
    }
}
