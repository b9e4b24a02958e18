/*
 * Places a dropdown popup beside its anchor by trying ordered horizontal and vertical candidates
 * and keeping the first that fits the window. All positioners and the margin are computed once in
 * the constructor from contentOffset and density, so a new offset or density needs a new instance.
 * Every calculation reports the chosen bounds through onPositionCalculated.
 */
package app.ui.menu

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import app.ui.composables.i1_2

internal class DropdownPositionProvider(
    val contentOffset: DpOffset,
    val density: Density,
    val onPositionCalculated: (IntRect, IntRect) -> Unit
) : PopupPositionProvider {

    /**
     * Pixel margin at this density. It serves as the top and bottom clearance in the vertical fit
     * check and is also given to both fallback vertical positioners.
     */
    val verticalMargin = with(density) { i1_2.a.roundToPx() }

    val leftPositioner = ClickListener(r0.c_2.P, r0.c_2.P, with(density) { contentOffset.x.roundToPx() })
    val rightPositioner = ClickListener(r0.c_2.W, r0.c_2.W, with(density) { contentOffset.x.roundToPx() })

    val topPositioner = VerticalPositioner(r0.a_2.c)
    val bottomPositioner = VerticalPositioner(r0.a_2.d)

    val anchorTopPositioner = ActionListener(r0.c_2.A, r0.c_2.I, with(density) { contentOffset.y.roundToPx() })
    val anchorBottomPositioner = ActionListener(r0.c_2.I, r0.c_2.A, with(density) { contentOffset.y.roundToPx() })

    val centerPositioner = ActionListener(r0.c_2.B, r0.c_2.A, with(density) { contentOffset.y.roundToPx() })
    val startAlignedPositioner = UnitValue(r0.c_2.A, verticalMargin)
    val endAlignedPositioner = UnitValue(r0.c_2.I, verticalMargin)

    /**
     * Only the horizontal candidates receive layoutDirection; the vertical ones get just the
     * anchor, window and popup height.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The third candidate depends on which half of the window holds the anchor centre. With a
        // width of 1000, a centre at 300 picks topPositioner and one at 800 picks
        // bottomPositioner.
        val xCandidates = listOf(
            leftPositioner,
            rightPositioner,
            if (anchorBounds.center.x < windowSize.width / 2) topPositioner else bottomPositioner
        )
        // The first candidate that fits in the window wins; otherwise the last one is used.
        var x = 0
        for (index in xCandidates.indices) {
            val xCandidate = xCandidates[index].positionRelativeToAnchor(
                anchorBounds, windowSize, popupContentSize.width, layoutDirection
            )
            x = xCandidate
            // Example: a popup 300 wide in a 1000-wide window. Candidates -20 and 750 both fail
            // (750 + 300 > 1000), so the third value is used even if it overflows too.
            if (index == xCandidates.lastIndex ||
                (xCandidate >= 0 && xCandidate + popupContentSize.width <= windowSize.width)
            ) {
                break
            }
        }

        val yCandidates = listOf(
            anchorTopPositioner,
            anchorBottomPositioner,
            centerPositioner,
            if (anchorBounds.center.y < windowSize.height / 2) startAlignedPositioner else endAlignedPositioner
        )
        // Same selection, keeping the vertical margin free at both window edges.
        var y = 0
        for (index in yCandidates.indices) {
            val yCandidate = yCandidates[index].positionRelativeToAnchor(
                anchorBounds, windowSize, popupContentSize.height
            )
            y = yCandidate
            // With margin 48, window height 2000 and popup height 600, a candidate passes only if
            // it lies between 48 and 1352 inclusive.
            if (index == yCandidates.lastIndex ||
                (yCandidate >= verticalMargin &&
                    yCandidate + popupContentSize.height <= windowSize.height - verticalMargin)
            ) {
                break
            }
        }

        // The callback runs on every call with the anchor and the final popup rectangle, before
        // the offset is returned.
        return IntOffset(x, y).also {
            onPositionCalculated(
                anchorBounds,
                IntRect(it, popupContentSize)
            )
        }
    }

    /**
     * Positioners are not compared, since they follow from contentOffset and density, which are.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropdownPositionProvider) return false

        return contentOffset == other.contentOffset &&
            density == other.density &&
            verticalMargin == other.verticalMargin &&
            onPositionCalculated == other.onPositionCalculated
    }

    /**
     * Hashes the same four values equals compares, so equal providers hash alike.
     */
    override fun hashCode(): Int {
        var result = contentOffset.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + verticalMargin.hashCode()
        result = 31 * result + onPositionCalculated.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropdownMenuPositionProvider(contentOffset=" + contentOffset + ", density=" + density +
            ", verticalMargin=" + verticalMargin + ", onPositionCalculated=" + onPositionCalculated + ")"
    }
}
