/*
 * Clears one GestureScrollView listener: the gesture listener when index is 0, otherwise the
 * scroll listener.
 */
package app.search

import S9.GestureScrollView

class ClearListener(private val view: GestureScrollView, private val index: Int) : () -> Unit {
    override fun invoke() = when (index) {
        0 -> view.setGestureListener(null)
        else -> view.setScrollListener(null)
    }
}
