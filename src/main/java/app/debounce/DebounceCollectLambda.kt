package app.debounce

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

// Sends every upstream value into the producer channel
class DebounceCollectLambda(
    private val flow: Flow<Any?>
) : suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Any?>) {
        // Kind 0 sends each value, with null as the sentinel. Each send waits for the receiver.
        val collector = ActionCollector(0, scope)
        flow.collect(collector)
    }
}
