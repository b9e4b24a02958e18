/*
 * Exposes one captured object as a two-argument callback. Id 0 reads it as a DragDropState and
 * forwards a t_2 and a b_2 to the drag handler. Id 1 reads it as a k_2 and forwards an int index
 * and an item to CLazyTitledRowsKt.applyItemId$lambda1. Other ids read it as a c0_2 and forward
 * two int indices to CListDraggableKt.moveListItem$lambda10.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists;

import K0.t_2;

import f0.c0_2;

import gc.k_2;
import gc.n_2;

import x0.b_2;

public final class ListComposableDispatcher implements n_2 {
    public final int switching_field;
    public final Object captured;

    /**
     * Here the id comes first. captured must match the type its branch casts to, and a null
     * Integer argument throws NullPointerException when it is unboxed.
     */
    public ListComposableDispatcher(int switchingField, Object captured) {
        this.switching_field = switchingField;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.switching_field) {
            case 0:
                return CListDraggableKt$dragContainer$1.onDragHandler$lambda2((DragDropState) this.captured, (t_2) p0, (b_2) p1);
            case 1:
                return CLazyTitledRowsKt.applyItemId$lambda1((k_2) this.captured, ((Integer) p0).intValue(), p1);
            default:
                return CListDraggableKt.moveListItem$lambda10((c0_2) this.captured, ((Integer) p0).intValue(), ((Integer) p1).intValue());
        }
    }
}
