package app.debounce

import app.sentinel.DebounceSentinels
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.FlowCollector

// Handles a value or a close event received from the debounced values channel
class EmitResultLambda(
    private val collector: FlowCollector<Any?>,
    private val valueRef: Ref.ObjectRef<Any?>
) : suspend (ChannelResult<Any?>) -> Unit {

    override suspend fun invoke(result: ChannelResult<Any?>) {
        val isFailure = result.isFailure
        if (!isFailure) {
            // A newer value replaces the pending one, so the earlier value is never emitted
            // downstream.
            valueRef.element = result.getOrNull()
        }
        if (isFailure) {
            val cause = result.exceptionOrNull()
            if (cause != null) {
                throw cause
            }
            // Closed normally: flush the pending value, if any
            val lastValue = valueRef.element
            if (lastValue != null) {
                // The NULL sentinel maps back to the null that upstream sent.
                val emit = if (lastValue !== DebounceSentinels.NULL) lastValue else null
                collector.emit(emit)
            }
            // DONE makes the debounce loop return on its next pass.
            valueRef.element = DebounceSentinels.DONE
        }
    }
}
