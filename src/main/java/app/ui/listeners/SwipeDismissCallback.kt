/*
 * The callbacks share per-drag state. Capture records the start position and resets the flags.
 * Vertical moves are clamped and horizontal ones are pinned. Each position change updates
 * dragProgress. Release decides dismissRequested and asks banner.d to settle the view, and the
 * idle state ends the drag. Only one view is handled at a time.
 */
package app.ui.listeners

import android.view.View
import app.layout.SlideDirection
import app.media.bridge.BannerBridge
import com.google.android.gms.internal.measurement.C1_2
import com.urbanairship.android.layout.ui.ThomasBannerView
import kotlin.math.roundToInt

/**
 * Drag callback that lets [banner] be swiped away: it tracks the captured view, limits how far it
 * can be dragged away from its dismiss direction and, on release, settles it either off screen or
 * back to where it started.
 */
class SwipeDismissCallback(
    val banner: ThomasBannerView,
) : C1_2() {

    var initialTop = 0
    var initialLeft = 0
    var dragProgress = 0f
    var capturedView: View? = null
    var dismissRequested = false

    /**
     * A new capture is refused while capturedView is set, and that field is cleared only when the
     * state returns to 0.
     */
    override fun R(child: View, pointerId: Int): Boolean = capturedView == null

    override fun G(view: View, pointerId: Int) {
        capturedView = view
        initialTop = view.top
        initialLeft = view.left
        dragProgress = 0f
        dismissRequested = false
    }

    override fun e(child: View, cur: Int): Int = child.left

    /**
     * With TOP, the view can move up freely but no more than b pixels below its start. Otherwise
     * it can move at most b pixels up and freely down. For example, with initialTop 100, b 20 and
     * TOP, a requested top of 150 becomes 120.
     */
    override fun f(child: View, top: Int): Int {
        val position = top.toFloat()
        val clamped = when (banner.c) {
            SlideDirection.TOP -> position.coerceAtMost((initialTop + banner.b).toFloat())
            else -> position.coerceAtLeast((initialTop - banner.b).toFloat())
        }
        return clamped.roundToInt()
    }

    override fun H(state: Int) {
        val captured = capturedView ?: return
        synchronized(this) {
            val listener = banner.B
            if (listener != null) {
                val view = (listener as BannerBridge).host as ThomasBannerView
                if (state == 0) {
                    if (view.A) view.displayTimer.b()
                } else if (state == 1) {
                    view.displayTimer.c()
                }
            }
            // On state 0, the listener is notified and the view is removed only if the last
            // release requested dismissal. capturedView is cleared either way so the next drag can
            // start.
            if (state == 0) {
                if (dismissRequested) {
                    (banner.B as BannerBridge?)?.onDismissed()
                    banner.removeView(captured)
                }
                capturedView = null
            }
        }
    }

    override fun I(changedView: View, left: Int, top: Int) {
        val posY = Math.abs(top - initialTop)
        val h = banner.getHeight()
        // Progress is the vertical distance from the start as a fraction of the banner height. For
        // example, 30 px on a 200 px banner gives 0.15. A zero height leaves the previous value in
        // place.
        if (h > 0) dragProgress = posY.toFloat() / h.toFloat()
        banner.invalidate()
    }

    override fun J(view: View, xvel: Float, yvel: Float) {
        val speed = Math.abs(yvel)
        // dismissRequested is recomputed only when the view ends on the dismiss side of its start.
        // Otherwise it keeps the false value set at capture.
        val isScrollingUp = (banner.c == SlideDirection.TOP) && (initialTop >= view.top)
        val isScrollingDown = (banner.c != SlideDirection.TOP) && (initialTop <= view.top)
        if (isScrollingUp || isScrollingDown) {
            dismissRequested = (dragProgress >= 0.4f || speed > banner.minFlingVelocity || dragProgress > 0.1f)
        }
        val topDestination = if (dismissRequested) {
            // A dismissal sends the view fully past the top edge or below the banner's bottom.
            // Otherwise it returns to initialTop, and left always goes back to initialLeft.
            if (banner.c == SlideDirection.TOP) -view.height else banner.height + view.height
        } else initialTop
        banner.d?.o(initialLeft, topDestination)
        banner.invalidate()
    }
}
