/*
 * Binds a PlayerFragment and one ListenMediaItem into a no-argument Function0. The item is
 * captured at construction and passed, along with the fragment, to the handler chosen by id
 * whenever invoke runs.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

import torvonia.ca.listenandroid.media.data.ListenMediaItem;

import kotlin.jvm.functions.Function0;

public final class PlayerFragmentThunk implements Function0 {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final PlayerFragment fragment;
    /**
     * Fixed when the thunk is built; if the fragment later shows a different item, this instance
     * still passes the original reference.
     */
    public final ListenMediaItem item;

    @Override
    public final Object invoke() {
        ListenMediaItem listenMediaItem = this.item;
        PlayerFragment playerFragment = this.fragment;
        switch (this.id) {
            case 0:
                return PlayerFragment.onMiniPlaybackButtonClick(playerFragment, listenMediaItem);
            case 1:
                return PlayerFragment.onFullPlaybackButtonClick(playerFragment, listenMediaItem);
            case 2:
                return PlayerFragment.onDownloadRestricted(playerFragment, listenMediaItem);
            // Taken for any id except 0, 1 and 2, so an unexpected id shows the on-data download
            // prompt.
            default:
                return PlayerFragment.showDownloadOnDataPrompt(playerFragment, listenMediaItem);
        }
    }

    public PlayerFragmentThunk(PlayerFragment playerFragment, ListenMediaItem listenMediaItem, int i10) {
        this.id = i10;
        this.fragment = playerFragment;
        this.item = listenMediaItem;
    }
}
