/*
 * Computes keys for indexed Radio One items through RadioOnePageKt. Kind 0 uses dynamicClipKey and
 * kind 1 uses clipKey, both on a Clip; any other kind uses programKey on a Program.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.radio_one;

import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.Program;

import gc.n_2;

public final class RadioOnePageCallback implements n_2 {
    // Selects which lambda of the Radio One page this instance stands for.
    public final int kind;

    public RadioOnePageCallback(int kind) {
        this.kind = kind;
    }

    @Override // gc.n_2
    public final Object invoke(Object index, Object item) {
        // Unboxing needs a non-null Integer index, and the same index goes to whichever key helper
        // the kind selects.
        int intValue = ((Integer) index).intValue();
        switch (this.kind) {
            case 0:
                return RadioOnePageKt.dynamicClipKey(intValue, (Clip) item);
            case 1:
                return RadioOnePageKt.clipKey(intValue, (Clip) item);
            default:
                return RadioOnePageKt.programKey(intValue, (Program) item);
        }
    }
}
