/*
 * Forwards a two-argument call to a bookmarks, downloads or history page function, together with
 * the stored view model. The first argument is cast to a Clip, or to a PlayHistory on the history
 * branch, and the second is cast to a String.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;
import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.PlayHistory;

public final class ClipStringHandler implements gc.n_2 {
    /**
     * 0 selects the bookmarks page, 1 the downloads page, and any other value the history page.
     */
    public final int kind;
    public final ProfileViewModel viewModel;

    public ClipStringHandler(ProfileViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // A null second argument passes the String cast, so how a null is handled depends
                // only on the delegate.
                return BookmarksPageKt.playBookmarkClip(this.viewModel, (Clip) first, (String) second);
            case 1:
                return DownloadsPageKt.playClipAction(this.viewModel, (Clip) first, (String) second);
            default:
                return HistoryPageKt.playClipAction(this.viewModel, (PlayHistory) first, (String) second);
        }
    }
}
