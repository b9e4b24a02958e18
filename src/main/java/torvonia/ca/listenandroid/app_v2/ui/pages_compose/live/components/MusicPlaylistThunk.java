/*
 * Zero-argument callback pairing a playlist lineup with its music-playlist listeners and a
 * position. On invoke it sends them to the click handler for variant 0 or to the play/pause
 * handler for any other variant, and returns the handler's result.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.MusicPlaylistListeners;
import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup;

import kotlin.jvm.functions.Function0;

public final class MusicPlaylistThunk implements Function0 {
    public final int variant;
    public final PlaylistLineup lineup;
    public final MusicPlaylistListeners listeners;
    /**
     * The position is copied into a local and passed unchanged; nothing here range-checks it, so
     * whatever index was captured reaches the handler as given.
     */
    public final int position;

    public MusicPlaylistThunk(PlaylistLineup lineup, MusicPlaylistListeners listeners, int position, int variant) {
        this.variant = variant;
        this.lineup = lineup;
        this.listeners = listeners;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    int position = this.position;
                    return CMusicPlaylistKt.invokeOnClick(lineup, listeners, position);
                }
            default:
                {
                    int position = this.position;
                    return CMusicPlaylistKt.invokeOnPlayPause(lineup, listeners, position);
                }
        }
    }
}
