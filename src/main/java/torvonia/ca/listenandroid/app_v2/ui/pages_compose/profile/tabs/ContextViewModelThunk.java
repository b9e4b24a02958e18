/*
 * Runs a no-argument action on the bookmarks page or the history page. The stored context, view
 * model and state object are passed in that order, and the delegate's return value is returned.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import android.content.Context;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;

import f0.c0_2;

public final class ContextViewModelThunk implements gc.a_2 {
    public final int kind;
    public final Context context;
    public final ProfileViewModel viewModel;
    public final c0_2 state;

    public ContextViewModelThunk(int kind, Context context, ProfileViewModel viewModel, c0_2 state) {
        this.kind = kind;
        this.context = context;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each branch loads all three fields into these locals before the call. As a result, both
        // page functions receive identical arguments, and only the target function differs.
        Context context;
        ProfileViewModel viewModel;
        c0_2 state;
        // Only kind 0 calls the bookmarks dialog handler; every other value goes to the history
        // page.
        switch (this.kind) {
            case 0:
                context = this.context;
                viewModel = this.viewModel;
                state = this.state;
                return BookmarksPageKt.handleBookmarkDialog(context, viewModel, state);
            default:
                context = this.context;
                viewModel = this.viewModel;
                state = this.state;
                return HistoryPageKt.allowDataDownloadAction(context, viewModel, state);
        }
    }
}
