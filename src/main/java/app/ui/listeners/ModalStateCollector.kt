/*
 * Suspends while collecting the modal state flow, handing its emissions to a MappingCollector.
 * That collector wraps an ActionCollector for the activity, and both are built with the value 9.
 */
package app.ui.listeners

import app.debounce.ActionCollector
import app.debounce.MappingCollector
import app.debounce.ModalStateFlow
import com.urbanairship.android.layout.ui.ModalActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects [flow] with a collector bound to [activity].
 */
class ModalStateCollector(
    val flow: ModalStateFlow,
    val activity: ModalActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val action = ActionCollector(9, activity)
        flow.flow.collect(MappingCollector(action, 9))
    }
}
