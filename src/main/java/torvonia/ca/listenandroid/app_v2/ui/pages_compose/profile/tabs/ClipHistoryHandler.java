/*
 * Forwards a one-argument call to a bookmarks or history page function. Each branch passes the
 * view model, context and shared state object in that order, followed by the cast argument. Kind 0
 * handles a Clip, and every other kind handles a PlayHistory.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import android.content.Context;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;
import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.PlayHistory;

import f0.c0_2;

public final class ClipHistoryHandler implements gc.k_2 {
    /**
     * Only 0 is matched explicitly, so any other value, such as 1 or -1, takes the history branch.
     */
    public final int kind;
    public final ProfileViewModel viewModel;
    public final Context context;
    public final c0_2 state;

    public ClipHistoryHandler(int kind, Context context, ProfileViewModel viewModel, c0_2 state) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
                // A PlayHistory passed with kind 0 fails this cast before the delegate runs.
                Clip clip = (Clip) item;
                return BookmarksPageKt.downloadBookmarkClip(this.viewModel, this.context, this.state, clip);
            default:
                PlayHistory history = (PlayHistory) item;
                return HistoryPageKt.downloadClipAction(this.viewModel, this.context, this.state, history);
        }
    }
}
