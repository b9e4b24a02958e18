/*
 * Sends ScoreView score selections into the channel through a ScrollListener, and removes that
 * listener again once the channel closes.
 */
package app.search

import S9.ScoreView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ScoreBinder(private val view: ScoreView) {
    suspend fun run(state: ProducerScope<Any?>) {
        checkMainThread()

        val listener = ScrollListener(state)

        view.setScoreSelectedListener(listener)

        val cleanup = { view.setScoreSelectedListener(null) }

        state.awaitClose(cleanup)
    }
}
