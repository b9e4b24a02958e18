/*
 * Collects the node's interaction stream for as long as collection runs, passing each interaction
 * to a kind-0 CollectorAdapter with fresh press, hover and focus counters for every invocation.
 */
package app.deferred

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class CollectCountsLambda(private val node: InteractionNode) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pressCount = Ref.IntRef()
        val hoverCount = Ref.IntRef()
        val focusCount = Ref.IntRef()
        node.interactionSource.interactions.collect(
            CollectorAdapter(pressCount, hoverCount, focusCount, node, 0)
        )
    }
}
