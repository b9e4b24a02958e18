/*
 * Layout listener serving two targets chosen by kind. For kind 0, it refreshes a
 * PagerGestureMapper's edge regions when the view's size or layout direction changes. For any
 * other kind, it posts a LayoutRunnable for a CarouselLayoutManager whenever the view's edges
 * move.
 */
package ui.gesture

import android.graphics.RectF
import android.view.View
import com.google.android.material.carousel.CarouselLayoutManager
import tasks.LayoutRunnable
import util.isRtl

class LayoutChangeListener(
    private val kind: Int,
    private val target: Any,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) = when (kind) {
        0 -> with(target as PagerGestureMapper) {
            val regions = regions
            val bounds = RectF(0f, 0f, v.width.toFloat(), v.height.toFloat())
            val isRtl = v.isRtl
            // Regions are rebuilt only on a real change, and all four from the same new bounds so
            // they stay consistent.
            if (regions.bounds != bounds || isRtl != regions.isRtl) {
                regions.bounds = bounds
                regions.isRtl = isRtl
                regions.top = EdgeRegion(regions.bounds, 3)
                regions.bottom = EdgeRegion(regions.bounds, 0)
                regions.left = EdgeRegion(regions.bounds, 1)
                regions.right = EdgeRegion(regions.bounds, 2)
            }
        }

        else -> with(target as CarouselLayoutManager) {
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) v.post(LayoutRunnable(21, this))
        }
    }
}
