/*
 * Captures a flag, a PlayerState and a click callback. It passes them, with the Composer and int
 * supplied at invocation, to one of two playback button functions chosen by the variant code.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import androidx.compose.runtime.Composer;

import torvonia.ca.listenandroid.media.util.PlayerState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaybackComposable implements Function2 {
    // Selects which playback composable is restarted.
    public final int variant;
    public final boolean flag;
    public final PlayerState playerState;
    public final Function0 onClick;
    public final int changed;

    public PlaybackComposable(boolean flag, PlayerState playerState, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.playerState = playerState;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only variant 0 selects the CButtonPlaybackKt function; any other value, not just 1, goes
        // to the CCardItemPlayableKt one. Both functions receive identical arguments in identical
        // order.
        switch (this.variant) {
            case 0:
                return CButtonPlaybackKt.recomposeCButtonPlayback(this.flag, this.playerState, this.onClick, this.changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                return CCardItemPlayableKt.invokePlaybackButton(this.flag, this.playerState, this.onClick, this.changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
