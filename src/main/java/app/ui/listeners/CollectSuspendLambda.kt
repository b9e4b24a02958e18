/*
 * Suspends while the flow's source is collected through a MappingCollector that wraps an
 * ActionCollector for the listener.
 */
package app.ui.listeners

import app.debounce.ActionCollector
import app.debounce.DebouncedFlow
import app.debounce.MappingCollector

suspend fun collectFlow(flow: DebouncedFlow, collector: ActionListener) {
    flow.source.collect(MappingCollector(ActionCollector(8, collector), 8))
}
