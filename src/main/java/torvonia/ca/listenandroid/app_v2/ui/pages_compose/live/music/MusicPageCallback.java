/*
 * Maps an index and an item to a key from MusicPageKt, passing the unboxed index along. Kind 0
 * sends a Clip to clipKey, and any other kind sends a Program to programKey.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.music;

import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.Program;

import gc.n_2;

public final class MusicPageCallback implements n_2 {
    // Selects which lambda of the music page this instance stands for.
    public final int kind;

    public MusicPageCallback(int kind) {
        this.kind = kind;
    }

    @Override // gc.n_2
    public final Object invoke(Object index, Object item) {
        // The index must be a non-null Integer: null throws NullPointerException on unboxing, and
        // any other type throws ClassCastException.
        int intValue = ((Integer) index).intValue();
        switch (this.kind) {
            case 0:
                return MusicPageKt.clipKey(intValue, (Clip) item);
            default:
                return MusicPageKt.programKey(intValue, (Program) item);
        }
    }
}
