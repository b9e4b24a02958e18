/*
 * Routes a two-argument Kotlin function call to one of six static handlers on MusicFragment,
 * picked by the index given at construction. The first argument is always unboxed to an int. The
 * second is cast to the type the chosen handler takes, one of Playlist, PlaylistLineup,
 * MusicLineup or String, so the caller must pass an item that matches the index or the cast throws
 * ClassCastException.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music;

import torvonia.ca.listenandroid.data.database.entities.MusicLineup;
import torvonia.ca.listenandroid.data.database.entities.Playlist;
import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup;

import kotlin.jvm.functions.Function2;

public final class MusicFragmentPlaylistCallback implements Function2 {
    // Selects which fragment handler this callback forwards to
    public final int index;
    public final MusicFragment fragment;

    public MusicFragmentPlaylistCallback(MusicFragment musicFragment, int i) {
        this.index = i;
        this.fragment = musicFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing happens before the switch, so a null first argument throws NullPointerException
        // for every index.
        int intValue = ((Integer) obj).intValue();
        switch (this.index) {
            case 0:
                return MusicFragment.onPlaylistOpenClick(this.fragment, intValue, (Playlist) obj2);
            case 1:
                return MusicFragment.onPlaylistPlayPause(this.fragment, intValue, (Playlist) obj2);
            case 2:
                return MusicFragment.onHeroPlaylistClick(this.fragment, intValue, (PlaylistLineup) obj2);
            case 3:
                return MusicFragment.onHeroPlayPause(this.fragment, intValue, (PlaylistLineup) obj2);
            case 4:
                return MusicFragment.onCollectionClick(this.fragment, intValue, (MusicLineup) obj2);
            // Any index outside 0 to 4 lands here, so 5 and 99 both reach the category chip
            // handler with a String cast.
            default:
                return MusicFragment.onCategoryChipClick(this.fragment, intValue, (String) obj2);
        }
    }
}
