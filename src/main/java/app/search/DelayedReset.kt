/*
 * Waits for delayTime, then sends false unless its coroutine was cancelled in the meantime, which
 * ends one burst of edits.
 */
package app.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration

class DelayedReset(private val delayTime: Duration, private val state: ProducerScope<Boolean>) {
    suspend fun run(scope: CoroutineScope) {
        delay(delayTime)

        if (scope.isActive) {
            state.trySend(false)
        }
    }
}
