/*
 * Adapts a two-argument Kotlin function call to one of two static handlers on
 * MusicCollectionFragment, picked by the index fixed at construction. The first argument is
 * unboxed to an int and the second is cast to Playlist, and the handler's return value is handed
 * back unchanged.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music;

import torvonia.ca.listenandroid.data.database.entities.Playlist;

import kotlin.jvm.functions.Function2;

public final class MusicCollectionFragmentCallback implements Function2 {
    // Selects which fragment handler this callback forwards to
    public final int index;
    public final MusicCollectionFragment fragment;

    public MusicCollectionFragmentCallback(MusicCollectionFragment musicCollectionFragment, int i) {
        this.index = i;
        this.fragment = musicCollectionFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        Playlist playlist = (Playlist) obj2;
        // Index 0 goes to the details handler, and any other value, negatives included, goes to
        // the play handler.
        switch (this.index) {
            case 0:
                return MusicCollectionFragment.handlePlaylistDetailsClick(this.fragment, intValue, playlist);
            default:
                return MusicCollectionFragment.handlePlaylistPlayClick(this.fragment, intValue, playlist);
        }
    }
}
