/*
 * Runs a no-argument refresh or undo action on the bookmarks or favourites page, using the stored
 * view model.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;

public final class ViewModelThunk implements gc.a_2 {
    public final int kind;
    public final ProfileViewModel viewModel;

    public ViewModelThunk(ProfileViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // 0 refreshes and 1 undoes on the bookmarks page. 2 refreshes the favourites page, and any
        // other value undoes a favourites deletion.
        switch (this.kind) {
            case 0:
                return BookmarksPageKt.refreshBookmarks(this.viewModel);
            case 1:
                return BookmarksPageKt.undoBookmarkDeletion(this.viewModel);
            case 2:
                return FavouritesPageKt.refreshFavourites(this.viewModel);
            default:
                return FavouritesPageKt.undoFavouriteDeletion(this.viewModel);
        }
    }
}
