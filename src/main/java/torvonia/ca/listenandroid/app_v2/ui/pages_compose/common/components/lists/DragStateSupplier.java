/*
 * Turns a DragDropState into a no-argument callback. Id 0 runs the drag-interrupted handler of
 * CListDraggableKt$dragContainer$1, and any other id runs its drag-cancel handler. The same stored
 * state reference is passed to the handler on every call.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists;

import gc.a_2;

public final class DragStateSupplier implements a_2 {
    public final int switching_field;
    public final DragDropState dragDropState;

    public DragStateSupplier(DragDropState dragDropState, int switchingField) {
        this.switching_field = switchingField;
        this.dragDropState = dragDropState;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return CListDraggableKt$dragContainer$1.onDragInterruptedHandler$lambda3(this.dragDropState);
            default:
                return CListDraggableKt$dragContainer$1.onDragCancelHandler$lambda2(this.dragDropState);
        }
    }
}
