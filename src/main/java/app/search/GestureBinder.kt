/*
 * Sends each gesture from a GestureScrollView into the channel, and clears the gesture listener
 * through ClearListener index 0 when the channel closes.
 */
package app.search

import S9.GestureScrollView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class GestureBinder(private val view: GestureScrollView) {
    suspend fun run(state: ProducerScope<Any?>) {
        checkMainThread()

        view.setGestureListener { gesture ->
            state.trySend(gesture)
        }

        val cleanup = ClearListener(view, 0)

        state.awaitClose(cleanup)
    }
}
