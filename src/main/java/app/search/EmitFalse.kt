/*
 * Emits one false value to the given flow collector.
 */
package app.search

import kotlinx.coroutines.flow.FlowCollector

class EmitFalse {
    suspend fun run(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}
