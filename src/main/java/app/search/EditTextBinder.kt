/*
 * Turns an EditText's focus changes, edits and editor actions into one Boolean channel: focus
 * sends hasFocus, edits send true followed by a debounced false, and editor actions go through
 * TextStateDelivery, which gets the same job holder. A private main-dispatcher scope runs the
 * delayed resets.
 */
package app.search

import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.jvm.internal.Ref
import kotlin.time.Duration

class EditTextBinder(private val editText: EditText, private val delayTime: Duration) {
    suspend fun run(state: ProducerScope<Boolean>) {
        checkMainThread()

        val editText = editText

        editText.setOnFocusChangeListener { _, hasFocus -> state.trySend(hasFocus) }

        val jobHolder = Ref.ObjectRef<Job?>()
        // SupervisorJob stops one failed reset from cancelling the scope for later resets, and the
        // scope is cancelled when the channel closes.
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        val watcher = DebouncedTextWatcher(state, jobHolder, scope, delayTime)
        editText.addTextChangedListener(watcher)

        editText.setOnEditorActionListener(TextStateDelivery(state, jobHolder))

        val cleanup = {
            editText.removeTextChangedListener(watcher)
            editText.setOnFocusChangeListener(null)
            editText.setOnEditorActionListener(null)
            scope.cancel()
        }

        // Suspends until the channel closes, then removes the listeners and cancels the scope.
        state.awaitClose(cleanup)
    }
}
