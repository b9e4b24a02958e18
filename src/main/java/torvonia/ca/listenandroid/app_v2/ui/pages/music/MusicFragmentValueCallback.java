/*
 * Routes a one-argument Kotlin function call to one of six static MusicFragment handlers chosen by
 * the index fixed at construction, and casts the argument to the type that handler takes. Indexes
 * 0 to 4 each map to one handler, and every other value falls through to the geo-block visibility
 * handler, so the argument must match the chosen index.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music;

import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPlaylists;
import torvonia.ca.listenandroid.data.preferences.entities.RemoteBanner;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class MusicFragmentValueCallback implements Function1 {
    // Selects which fragment handler this callback forwards to
    public final int index;
    public final MusicFragment fragment;

    public MusicFragmentValueCallback(MusicFragment musicFragment, int i) {
        this.index = i;
        this.fragment = musicFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return MusicFragment.onFeaturedPlaylistsChanged(this.fragment, (FeaturedPlaylists) obj);
            case 1:
                return MusicFragment.onRemoteBannerChanged(this.fragment, (RemoteBanner) obj);
            case 2:
                // Cases 2 and 3 both take a raw List, and the element type is not checked here.
                return MusicFragment.submitCollections(this.fragment, (List) obj);
            case 3:
                return MusicFragment.onLineupsChanged(this.fragment, (List) obj);
            case 4:
                return MusicFragment.onBannerUrlClick(this.fragment, (String) obj);
            default:
                return MusicFragment.setGeoBlockVisibility(this.fragment, (Boolean) obj);
        }
    }
}
