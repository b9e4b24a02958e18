/*
 * Packs two captured objects into a one-argument callback that receives a t_2. With id 0 the pair
 * is read as a List and an n_2 and goes to CListOptionsKt$CListOptions$1. With any other id it is
 * read as a c0_2 and a DragDropState and goes to CListDraggableKt.moveListItem$lambda12$lambda11.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists;

import J.t_2;

import f0.c0_2;

import gc.k_2;
import gc.n_2;

import java.util.List;

public final class DragListLambda implements k_2 {
    public final int switching_field;
    /**
     * Typed Object because its meaning depends on switching_field. The casts in invoke throw
     * ClassCastException if the pair does not match the id.
     */
    public final Object primary;
    public final Object secondary;

    public DragListLambda(Object primary, Object secondary, int switchingField) {
        this.switching_field = switchingField;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.switching_field) {
            case 0:
                return CListOptionsKt$CListOptions$1.invoke$lambda0((List) this.primary, (n_2) this.secondary, (t_2) p0);
            default:
                return CListDraggableKt.moveListItem$lambda12$lambda11((c0_2) this.primary, (DragDropState) this.secondary, (t_2) p0);
        }
    }
}
