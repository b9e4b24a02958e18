/*
 * Forwards this package's draggable list calls to the common component set, so both packages drive
 * one drag implementation. The typealias makes the two state types identical: a state made by
 * dragState here can be passed to the common dragContainer or CDraggableListItem, and the reverse.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.lists

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.CDraggableListItem as CommonDraggableListItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.dragContainer as commonDragContainer
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.dragState as commonDragState

/** The draggable list of the common component set. */
typealias DragDropState = torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.DragDropState

/**
 * Returns the common state unchanged; onMove keeps the same (from, to) meaning.
 */
@Composable
fun dragState(lazyListState: LazyListState, onMove: (Int, Int) -> Unit): DragDropState =
    commonDragState(lazyListState, onMove)

/**
 * Gestures are only detected while isEnabled is true.
 */
fun Modifier.dragContainer(dragDropState: DragDropState, isEnabled: Boolean): Modifier =
    commonDragContainer(dragDropState, isEnabled)

/**
 * content gets true only for the item currently being dragged.
 */
@Composable
fun LazyItemScope.CDraggableListItem(
    dragDropState: DragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(isDragging: Boolean) -> Unit,
) = CommonDraggableListItem(dragDropState, index, modifier, content)
