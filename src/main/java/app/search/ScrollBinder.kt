/*
 * Sends scroll events from a GestureScrollView into the channel through a ScrollListener, and
 * clears it through ClearListener index 1 once the channel closes.
 */
package app.search

import S9.GestureScrollView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ScrollBinder(private val view: GestureScrollView) {
    suspend fun run(state: ProducerScope<Any?>) {
        checkMainThread()

        val listener = ScrollListener(state)

        view.setScrollListener(listener)

        val cleanup = ClearListener(view, 1)

        state.awaitClose(cleanup)
    }
}
