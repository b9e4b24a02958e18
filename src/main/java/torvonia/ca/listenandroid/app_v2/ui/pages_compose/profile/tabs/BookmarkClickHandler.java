/*
 * Forwards a one-argument call to one of four page functions, picked by the kind fixed at
 * construction. The stored context, view model and callback are passed on unchanged, followed by
 * the argument cast to the type that branch expects. Whatever the chosen function returns is
 * returned as is.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import android.content.Context;

import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;
import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.repositories.BookmarkResult;

public final class BookmarkClickHandler implements gc.k_2 {
    /**
     * Selects the branch in invoke: 0 expects a BookmarkResult, 1 and 2 a Clip, and any other
     * value, negative ones included, a FavouriteItem.
     */
    public final int kind;
    public final Context context;
    public final ProfileViewModel viewModel;
    public final gc.k_2 callback;

    public BookmarkClickHandler(Context context, ProfileViewModel viewModel, int kind, gc.k_2 callback) {
        this.kind = kind;
        this.context = context;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
                // The cast runs before the delegate is called, so an argument that does not match
                // the kind throws ClassCastException and nothing is deleted.
                return BookmarksPageKt.handleDeleteResult(this.context, this.viewModel, this.callback, (BookmarkResult) item);
            case 1:
                return BookmarksPageKt.deleteClipBookmark(this.context, this.viewModel, this.callback, (Clip) item);
            case 2:
                return DownloadsPageKt.deleteClipAction(this.context, this.viewModel, this.callback, (Clip) item);
            default:
                return FavouritesPageKt.deleteFavouriteAction(this.context, this.viewModel, this.callback, (FavouriteItem) item);
        }
    }
}
