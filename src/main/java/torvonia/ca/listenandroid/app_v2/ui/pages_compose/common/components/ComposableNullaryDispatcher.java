/*
 * Runs one of three static calls on the same stored c0_2 source, chosen by kind; any kind other
 * than 0 or 1 runs collapseExpanded.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

import f0.c0_2;

public final class ComposableNullaryDispatcher implements gc.Function0 {
    // Selects which lambda body runs
    public final int kind;
    /**
     * Passed unchanged to every branch; the dispatcher keeps no other state.
     */
    public final c0_2 source;

    public ComposableNullaryDispatcher(c0_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
        case 0: return CDropdownMenuKt$CDropdownMenuField$3.collapseMenu(source);
        case 1: return CDropdownMenuKt.toggleExpanded(source);
        default: return CDropdownMenuKt.collapseExpanded(source);
        }
    }
}
