/*
 * Emits one interaction to the sink and then, if a handle was supplied, disposes it; disposal
 * waits until the suspending emit returns, and the scope argument is ignored.
 */
package app.deferred

import interaction.Interaction
import interaction.InteractionSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle

class CollectAndDisposeLambda(
    private val sink: InteractionSink,
    private val interaction: Interaction,
    private val handle: DisposableHandle?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sink.emit(interaction)
        val handle = handle
        if (handle != null) {
            handle.dispose()
        }
    }
}
