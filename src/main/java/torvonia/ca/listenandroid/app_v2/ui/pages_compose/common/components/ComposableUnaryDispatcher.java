/*
 * Applies one of seven single-argument calls to the incoming value, with kind choosing both the
 * call and the cast.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

import c6.c_2;

import torvonia.ca.listenandroid.data.database.entities.ReminderEditOption;

public final class ComposableUnaryDispatcher implements gc.Function1 {
    // Selects which lambda body runs
    public final int kind;

    public ComposableUnaryDispatcher(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object invoke(Object value) {
        // The cast depends on kind: String for 0 and 1, Integer for 2, 4 and 5, ReminderEditOption
        // for 3 and c6.c_2 otherwise. A value of another type throws ClassCastException, while
        // null passes any of these casts.
        switch (kind) {
        case 0: return CDropdownMenuKt$CDropdownMenuField$3.ignoreText((String) value);
        case 1: return ComposableSingletons$CAlertDialogKt$9.ignoreTextChange((String) value);
        case 2: return ComposableSingletons$CChipsKt$1.ignoreChipClick((Integer) value);
        case 3: return ComposableSingletons$CDialogReminderOptionsKt$1.ignoreOptionSelect((ReminderEditOption) value);
        case 4: return ComposableSingletons$CDropdownMenuKt$3.ignoreFirstIndexSelect((Integer) value);
        case 5: return ComposableSingletons$CDropdownMenuKt$3.ignoreSecondIndexSelect((Integer) value);
        default: return CAdKt.onAdLoaded((c_2) value);
        }
    }
}
