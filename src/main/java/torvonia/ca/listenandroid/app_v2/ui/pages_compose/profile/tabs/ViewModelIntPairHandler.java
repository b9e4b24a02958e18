/*
 * Forwards a pair of integers, together with the stored view model and state object, to the swap
 * function of the bookmarks, downloads or favourites page.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;

import f0.c0_2;

public final class ViewModelIntPairHandler implements gc.n_2 {
    public final int kind;
    public final ProfileViewModel viewModel;
    public final c0_2 state;

    public ViewModelIntPairHandler(ProfileViewModel viewModel, c0_2 state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Both arguments are unboxed, and a null in either one throws
                // NullPointerException. Their order is kept, so invoke(2, 5) passes 2 and then 5.
                return BookmarksPageKt.swapBookmarks(this.viewModel, this.state, ((Integer) first).intValue(), ((Integer) second).intValue());
            case 1:
                return DownloadsPageKt.swapClipsAction(this.viewModel, this.state, ((Integer) first).intValue(), ((Integer) second).intValue());
            default:
                return FavouritesPageKt.swapFavourites(this.viewModel, this.state, ((Integer) first).intValue(), ((Integer) second).intValue());
        }
    }
}
