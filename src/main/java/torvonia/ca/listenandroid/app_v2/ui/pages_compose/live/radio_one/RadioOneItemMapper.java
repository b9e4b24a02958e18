/*
 * Maps a single Radio One item to its key through one of three static helpers: kind 0 keys a Clip,
 * kind 1 keys a Show, and every other kind keys a LiveProgram.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.radio_one;

import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.LiveProgram;
import torvonia.ca.listenandroid.data.database.entities.Show;

import gc.k_2;

public final class RadioOneItemMapper implements k_2 {
    // Selects which lambda of the Radio One page this instance stands for.
    public final int kind;

    public RadioOneItemMapper(int kind) {
        this.kind = kind;
    }

    @Override // gc.k_2
    public final Object invoke(Object item) {
        // Kinds 2, -1 and 7 all fall to the LiveProgram branch, so only 0 and 1 are distinct. The
        // item must match the chosen branch's type or the cast throws.
        switch (this.kind) {
            case 0:
                return RadioOnePageKt$RadioOnePage$1$1$4.clipKey((Clip) item);
            case 1:
                return RadioOnePageKt$RadioOnePage$1$1$5.showKey((Show) item);
            default:
                return RadioOnePageKt$RadioOnePage$1$1$7.programKey((LiveProgram) item);
        }
    }
}
