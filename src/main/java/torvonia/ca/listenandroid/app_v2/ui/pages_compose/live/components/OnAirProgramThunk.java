/*
 * Zero-argument callback for an on-air live program. It keeps the program, the on-air listeners
 * and a position, and when invoked calls the play/pause handler for variant 0 or the program-click
 * handler otherwise.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.OnAirListeners;
import torvonia.ca.listenandroid.data.database.entities.LiveProgram;

import kotlin.jvm.functions.Function0;

public final class OnAirProgramThunk implements Function0 {
    public final int variant;
    public final LiveProgram program;
    public final OnAirListeners listeners;
    public final int position;

    public OnAirProgramThunk(LiveProgram program, OnAirListeners listeners, int position, int variant) {
        this.variant = variant;
        this.program = program;
        this.listeners = listeners;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // Here 0 means play/pause, as in the recommendation callback, while the playlist and
        // featured-clip callbacks use 0 for the click, so match variant numbers per class.
        switch (variant) {
            case 0:
                {
                    int position = this.position;
                    return CLiveProgramKt$CLiveProgram$2.invokeOnPlayPauseClick(program, listeners, position);
                }
            default:
                {
                    int position = this.position;
                    return CLiveProgramKt.invokeOnProgramClick(program, listeners, position);
                }
        }
    }
}
