/*
 * Reports editing activity as Booleans: each change sends true at once, and a delayed reset sends
 * false only after delayTime passes with no further change.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.time.Duration

class DebouncedTextWatcher(
    private val state: ProducerScope<Boolean>,
    private val jobHolder: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val delayTime: Duration,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Marks the text as being edited and restarts the delayed reset.
        state.trySend(true)
        // Cancelling the pending reset first gives debouncing: three edits 100 ms apart with a 500
        // ms delay produce one false, 500 ms after the last edit.
        jobHolder.element?.cancel(null)

        jobHolder.element = scope.launch { DelayedReset(delayTime, state).run(this) }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
