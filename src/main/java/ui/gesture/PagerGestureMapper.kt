/*
 * Turns touches on a PagerView into GestureEvent callbacks. The pager forwards each MotionEvent to
 * a GestureDetector, which calls back here. Flings become vertical swipes, and confirmed taps
 * become edge locations from the four regions. Those regions start from the view's current size
 * and are kept current by a LayoutChangeListener.
 */
package ui.gesture

import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import com.urbanairship.UALog
import property.EdgeLocation
import property.SwipeDirection
import util.isRtl
import widget.PagerView
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class PagerGestureMapper(
    view: PagerView,
    private val listener: (GestureEvent) -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    private var longPressed = false
    val regions: PagerRegions
    private val detector = GestureDetector(view.context, this)

    init {
        val bounds = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
        regions = PagerRegions().apply {
            this.bounds = bounds
            isRtl = view.isRtl
            top = EdgeRegion(this.bounds, 3)
            bottom = EdgeRegion(this.bounds, 0)
            left = EdgeRegion(this.bounds, 1)
            right = EdgeRegion(this.bounds, 2)
        }
        view.addOnLayoutChangeListener(LayoutChangeListener(0, this))
    }

    /**
     * The pager hands each touch event here; the detector turns them into the callbacks below.
     */
    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        var direction: SwipeDirection? = null
        if (e1 != null) {
            UALog.w("PagerGestureMapper - mapSwipe: $e1, $e2, $velocityX, $velocityY")
            val touches = e1.pointerCount > 1 || e2.pointerCount > 1
            // Only single-pointer flings spanning at least 120 pixels in straight-line distance
            // count as swipes.
            if (!touches && sqrt((e2.x - e1.x).pow(2) + (e2.y - e1.y).pow(2)) >= 120.0) {
                // swipe angle in degrees: 90 is up, 270 is down
                val a = atan2(e1.y - e2.y, e2.x - e1.x) + PI
                // Adding π and then 180 degrees cancel modulo 360: a finger moving up 200 px gives
                // atan2(200, 0) + π = 3π/2, then (270 + 180) % 360 = 90.
                val dAngle = (180 * a / PI + 180) % 360
                // Accepts only flings within 15 degrees of vertical; sideways or diagonal flings
                // produce no event.
                direction = if (dAngle in 75.0..105.0) SwipeDirection.UP
                else if (dAngle in 255.0..285.0) SwipeDirection.DOWN
                else null
            }
        }
        if (direction != null) {
            val swipeEvent = SwipeEvent(direction)
            listener(swipeEvent)
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        longPressed = true
        listener(LongPressEvent(PressKind.PRESS))
    }

    /**
     * Returning true on down lets the detector go on to report flings and taps.
     */
    override fun onDown(e: MotionEvent) = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val x = e.x
        val y = e.y
        val regions = regions
        val top = regions.top
        val intX = x.toInt()
        val intY = y.toInt()
        val locations = when {
            top.contains(intX, intY) -> listOf(EdgeLocation.TOP)
            regions.bottom.contains(intX, intY) -> listOf(EdgeLocation.BOTTOM)
            // Left is the start edge in left-to-right layouts and the end edge in right-to-left
            // ones; right is the reverse.
            regions.left.contains(intX, intY) -> if (regions.isRtl) listOf(EdgeLocation.LEFT, EdgeLocation.END) else listOf(EdgeLocation.LEFT, EdgeLocation.START)
            regions.right.contains(intX, intY) -> if (regions.isRtl) listOf(EdgeLocation.RIGHT, EdgeLocation.START) else listOf(EdgeLocation.RIGHT, EdgeLocation.END)
            else -> null
        }
        // Each location becomes its own Tap, so a side tap emits two events and a tap outside all
        // regions emits none.
        locations?.map(::Tap)?.forEach(listener)
        return true
    }
}
