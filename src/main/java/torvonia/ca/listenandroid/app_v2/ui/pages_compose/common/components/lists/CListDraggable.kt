/*
 * Reorders a lazy list by vertical drag. dragContainer turns pointer drags into onDragStart,
 * onDrag and onDragInterrupted calls on one DragDropState. The state keeps the index of the
 * dragged item and its offset, calls onMove each time the item's middle crosses another visible
 * item, and sends overscroll to the scroll loop started in dragState. CDraggableListItem reads
 * that state to shift the dragged item, or the item just released, while the other items animate
 * into their new places.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Drag state of a reorderable lazy list. [onMove] gets the indexes of the dragged item and of the
 * item it is dragged over; the list owner reorders its data.
 */
@Composable
fun dragState(lazyListState: LazyListState, onMove: (Int, Int) -> Unit): DragDropState {
    // The released item's spring-back animation runs in this scope, so it lasts only as long as
    // the composable.
    val scope = rememberCoroutineScope()
    // The state is built only once per list state, so its lambda reads currentOnMove; a new onMove
    // passed on recomposition is used without rebuilding the state.
    val currentOnMove by rememberUpdatedState(onMove)
    // Keyed on the list state, so a drag in progress survives recomposition. A new LazyListState
    // gives a new drag state.
    val state = remember(lazyListState) {
        DragDropState(lazyListState, scope) { from, to -> currentOnMove(from, to) }
    }
    // Dragging past the top or bottom edge scrolls the list.
    LaunchedEffect(state) {
        // Runs until the effect is cancelled, when the state changes or leaves composition.
        // receive suspends between drags.
        while (true) {
            val diff = state.scrollChannel.receive()
            // A positive diff scrolls toward the end of the list, a negative one toward the start.
            lazyListState.scrollBy(diff)
        }
    }
    return state
}

class DragDropState internal constructor(
    private val state: LazyListState,
    private val scope: CoroutineScope,
    private val onMove: (Int, Int) -> Unit,
) {
    /**
     * Null when nothing is being dragged. After each move it is set to the target index, so it
     * follows the item's place in the data.
     */
    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set

    /**
     * A rendezvous channel: trySend only delivers while the loop in dragState is waiting in
     * receive, so a value sent while a scroll is still running is dropped, and the next drag event
     * sends again.
     */
    internal val scrollChannel = Channel<Float>()

    /**
     * Total vertical movement since the drag started; reset to 0 when the drag ends.
     */
    private var draggingItemDraggedDelta by mutableFloatStateOf(0f)
    /**
     * The item's layout offset when the drag started.
     */
    private var draggingItemInitialOffset by mutableIntStateOf(0)

    /**
     * Where the item is drawn relative to its current slot. Example: the item started at 200 and
     * was dragged 50 down, so the result is 50. After a move to a slot at 300, it is 200 + 50 -
     * 300 = -50, and the item stays drawn at 250. It is 0 while the item is not visible.
     */
    internal val draggingItemOffset: Float
        get() = draggingItemLayoutInfo?.let { item ->
            draggingItemInitialOffset + draggingItemDraggedDelta - item.offset
        } ?: 0f

    /**
     * Looks the item up by index among the visible items only; this is null once the item scrolls
     * out of view.
     */
    private val draggingItemLayoutInfo: LazyListItemInfo?
        get() = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == draggingItemIndex }

    /**
     * Index of the item that was just released, kept while it springs back and cleared once the
     * animation ends.
     */
    internal var previousIndexOfDraggedItem by mutableStateOf<Int?>(null)
        private set
    /**
     * The offset of the released item, animating to 0.
     */
    internal var previousItemOffset = Animatable(0f)
        private set

    /**
     * Picks the visible item whose span contains the touch y, both ends included. If no item is
     * under the touch, nothing is set, and later onDrag calls only add to the delta.
     */
    internal fun onDragStart(offset: Offset) {
        state.layoutInfo.visibleItemsInfo
            .firstOrNull { item -> offset.y.toInt() in item.offset..(item.offset + item.size) }
            ?.also {
                draggingItemIndex = it.index
                draggingItemInitialOffset = it.offset
            }
    }

    /**
     * Called on both the end and the cancel of a drag.
     */
    internal fun onDragInterrupted() {
        if (draggingItemIndex != null) {
            previousIndexOfDraggedItem = draggingItemIndex
            // This must be read before the fields are reset below, because the offset is computed
            // from them.
            val startOffset = draggingItemOffset
            // The released item springs back from where it was dropped into its slot.
            scope.launch {
                previousItemOffset.snapTo(startOffset)
                // The spring stops once it is within 1 pixel of the slot.
                previousItemOffset.animateTo(0f, spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = 1f))
                // From here the item goes back to animateItem placement in CDraggableListItem.
                previousIndexOfDraggedItem = null
            }
        }
        draggingItemDraggedDelta = 0f
        draggingItemIndex = null
        draggingItemInitialOffset = 0
    }

    /**
     * offset is the movement since the previous event, not since the drag started.
     */
    internal fun onDrag(offset: Offset) {
        draggingItemDraggedDelta += offset.y

        // If the dragged item is off screen, the delta still builds up, but no move and no scroll
        // happen.
        val draggingItem = draggingItemLayoutInfo ?: return
        // This equals the initial offset plus the delta: the top edge the item is drawn at now.
        val startOffset = draggingItem.offset + draggingItemOffset
        val endOffset = startOffset + draggingItem.size
        // Example: the item is drawn from 260 to 360, so its middle is 310. A visible item
        // spanning 300..400 becomes the target.
        val middleOffset = startOffset + (endOffset - startOffset) / 2f

        // The dragged item itself is excluded; otherwise its own span would always contain its
        // middle.
        val targetItem = state.layoutInfo.visibleItemsInfo.find { item ->
            middleOffset.toInt() in item.offset..(item.offset + item.size) && draggingItem.index != item.index
        }
        if (targetItem != null) {
            // When the first visible item takes part in the move, the current scroll position is
            // requested again. Otherwise the list would jump to follow the moved item, since a
            // lazy list keeps its position tied to the first visible item.
            if (draggingItem.index == state.firstVisibleItemIndex || targetItem.index == state.firstVisibleItemIndex) {
                state.requestScrollToItem(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
            }
            // The owner reorders its data. After that, the item is tracked at the target index,
            // and draggingItemOffset corrects the drawing for the new slot.
            onMove.invoke(draggingItem.index, targetItem.index)
            draggingItemIndex = targetItem.index
        } else {
            // Only the edge in the drag direction counts. Example: dragging down with the bottom
            // edge at 1050 and the viewport end at 1000 sends 50. Dragging up with the top edge
            // inside the viewport gives 0, and nothing is sent.
            val overscroll = when {
                draggingItemDraggedDelta > 0 -> (endOffset - state.layoutInfo.viewportEndOffset).coerceAtLeast(0f)
                draggingItemDraggedDelta < 0 -> (startOffset - state.layoutInfo.viewportStartOffset).coerceAtMost(0f)
                else -> 0f
            }
            if (overscroll != 0f) {
                scrollChannel.trySend(overscroll)
            }
        }
    }
}

/** Items of the list can be dragged only while [isEnabled] (edit mode). */
fun Modifier.dragContainer(dragDropState: DragDropState, isEnabled: Boolean): Modifier =
    pointerInput(dragDropState, isEnabled) {
        // When isEnabled is false the block installs no detector. Because pointerInput is keyed on
        // isEnabled, toggling it restarts the block.
        if (isEnabled) {
            detectDragGestures(
                onDrag = { change, offset ->
                    change.consume()
                    dragDropState.onDrag(offset = offset)
                },
                onDragStart = { offset -> dragDropState.onDragStart(offset) },
                onDragEnd = { dragDropState.onDragInterrupted() },
                onDragCancel = { dragDropState.onDragInterrupted() },
            )
        }
    }

/** One item of a draggable list; [content] is told whether the item is being dragged. */
@Composable
fun LazyItemScope.CDraggableListItem(
    dragDropState: DragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(isDragging: Boolean) -> Unit,
) {
    // Only one item matches at a time, because draggingItemIndex follows the item across moves.
    val dragging = index == dragDropState.draggingItemIndex
    val draggingModifier = if (dragging) {
        // zIndex 1 draws the dragged item above the neighbours it slides over.
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationY = dragDropState.draggingItemOffset }
    } else if (index == dragDropState.previousIndexOfDraggedItem) {
        // The released item keeps zIndex 1 while it springs back, so it does not slip under its
        // neighbours.
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationY = dragDropState.previousItemOffset.value }
    } else {
        // Items that are neither dragged nor returning animate to their new positions as others
        // move; fading in and out is turned off.
        Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null)
    }
    Column(modifier = modifier.then(draggingModifier)) {
        // Content receives only the dragging flag. A returning item gets false.
        content(dragging)
    }
}
