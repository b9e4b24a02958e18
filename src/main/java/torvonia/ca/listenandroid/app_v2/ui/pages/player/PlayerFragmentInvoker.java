/*
 * Adapts one-argument PlayerFragment callbacks to Kotlin's Function1. invoke casts its single
 * argument to the type the selected handler expects and returns that handler's result.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

import torvonia.ca.listenandroid.app_v2.ui.entities.PlayerMenuButtonType;
import torvonia.ca.listenandroid.data.database.repositories.BookmarkResult;

import kotlin.jvm.functions.Function1;

public final class PlayerFragmentInvoker implements Function1 {
    // Selects which fragment callback this instance forwards to.
    public final int id;
    public final PlayerFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // Casts are chosen per case: id 0 expects a PlayerMenuButtonType, ids 1 and 2 a String, id
        // 3 a Boolean, and any other id a BookmarkResult. Any other type throws
        // ClassCastException, while null passes every cast.
        switch (this.id) {
            case 0:
                return PlayerFragment.onMenuTypeSelected(this.fragment, (PlayerMenuButtonType) obj);
            case 1:
                return PlayerFragment.onPlayNextError(this.fragment, (String) obj);
            case 2:
                return PlayerFragment.showDownloadErrorToast(this.fragment, (String) obj);
            case 3:
                return PlayerFragment.onFullScreenChanged(this.fragment, (Boolean) obj);
            default:
                return PlayerFragment.handleBookmarkResult(this.fragment, (BookmarkResult) obj);
        }
    }

    public PlayerFragmentInvoker(PlayerFragment playerFragment, int i10) {
        this.id = i10;
        this.fragment = playerFragment;
    }
}
