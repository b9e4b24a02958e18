/*
 * Turns one list item of the music page into its key: kind 0 reads a PlaylistLineup and any other
 * kind reads a LiveProgram, so one class serves both lists.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.music;

import torvonia.ca.listenandroid.data.database.entities.LiveProgram;
import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup;

import gc.k_2;

public final class MusicItemMapper implements k_2 {
    // Selects which lambda of the music page this instance stands for.
    public final int kind;

    public MusicItemMapper(int kind) {
        this.kind = kind;
    }

    @Override // gc.k_2
    public final Object invoke(Object item) {
        // Kind 1 or any other non-zero value takes the default branch. An item that does not match
        // the chosen type fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                return MusicPageKt$MusicPage$1$1$4$1.lineupKey((PlaylistLineup) item);
            default:
                return MusicPageKt$MusicPage$1$1$5$1.programKey((LiveProgram) item);
        }
    }
}
