/*
 * Debounces a flow. Upstream values arrive through a rendezvous channel, each new value replaces
 * the pending one, and the pending value is emitted downstream only after transform's
 * timeoutMillis passes with no newer value. A null value travels as the NULL sentinel, so a null
 * ref means nothing is pending. The DONE sentinel, set when the channel closes, ends the loop.
 */
package app.debounce

import app.sentinel.DebounceSentinels
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

class DebounceSuspendLambda(
    private val transform: LockStateFlow,
    private val source: Flow<Any?>
) : suspend (CoroutineScope, FlowCollector<Any?>) -> Unit {

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope, downstream: FlowCollector<Any?>) {
        // Rendezvous channel fed by the upstream flow
        val values = scope.produce(EmptyCoroutineContext, 0, DebounceCollectLambda(source))
        val lastRef = Ref.ObjectRef<Any?>()
        while (true) {
            val lastValue = lastRef.element
            if (lastValue === DebounceSentinels.DONE) {
                return
            }
            val timeoutRef = Ref.LongRef()
            if (lastValue != null) {
                val timeout = transform.timeoutMillis
                timeoutRef.element = timeout
                // The timeout is read again on each pass while a value is pending. A negative
                // timeout fails, and a zero timeout emits the pending value at once without
                // waiting.
                if (timeout < 0L) {
                    throw IllegalArgumentException("Debounce timeout should not be negative")
                }
                if (timeout == 0L) {
                    var pending = lastRef.element
                    if (pending === DebounceSentinels.NULL) {
                        pending = null
                    }
                    downstream.emit(pending)
                    lastRef.element = null
                }
            }
            // Wait for either the timeout of the pending value or the next value
            select<Unit> {
                // When nothing is pending, select waits only on the channel, so no timer runs.
                if (lastRef.element != null) {
                    onTimeout(timeoutRef.element, TimeoutEmitLambda(downstream, lastRef))
                }
                values.onReceiveCatching(EmitResultLambda(downstream, lastRef))
            }
        }
    }
}
