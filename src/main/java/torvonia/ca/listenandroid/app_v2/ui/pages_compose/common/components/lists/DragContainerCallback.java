/*
 * Wraps one DragDropState into a one-argument callback. Id 0 passes the state and a b_2 to the
 * drag-start handler in CListDraggableKt$dragContainer$1. Id 1 and any other id pass the state and
 * a w_2 to one of two CListDraggableKt methods.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists;

import gc.k_2;

import x0.b_2;

import y0.w_2;

public final class DragContainerCallback implements k_2 {
    public final int switching_field;
    public final DragDropState dragDropState;

    public DragContainerCallback(DragDropState dragDropState, int switchingField) {
        this.switching_field = switchingField;
        this.dragDropState = dragDropState;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.switching_field) {
            case 0:
                // p0 is cast to b_2 here but to w_2 in the other branches, so the argument type
                // must match the id or the cast throws ClassCastException.
                return CListDraggableKt$dragContainer$1.onDragStartHandler$lambda4(this.dragDropState, (b_2) p0);
            case 1:
                return CListDraggableKt.recomposeDraggableListItem$lambda13$lambda8(this.dragDropState, (w_2) p0);
            default:
                return CListDraggableKt.recomposeDraggableListItem$lambda13$lambda11(this.dragDropState, (w_2) p0);
        }
    }
}
