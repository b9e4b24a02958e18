/*
 * Forwards a two-argument call to one of three page functions, picked by kind. The first argument
 * is cast to the composer and the second is unboxed as the changed value. The stored content,
 * callback, view model and both flag values are passed first, in a fixed order. All branches share
 * this argument layout and differ only in the page class they call.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;

public final class ComposableContentLambda implements gc.n_2 {
    public final int kind;
    public final gc.n_2 content;
    public final gc.k_2 callback;
    public final ProfileViewModel viewModel;
    /**
     * Captured once at construction and passed unchanged on every invoke. The second argument of
     * invoke is a separate value that can differ from call to call.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableContentLambda(gc.n_2 content, gc.k_2 callback, ProfileViewModel viewModel, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.callback = callback;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                {
                    f0.o_2 composer = (f0.o_2) first;
                    // Unboxing a null second argument throws NullPointerException, and a
                    // non-Integer one throws ClassCastException, before the page function is
                    // called.
                    int changed = ((Integer) second).intValue();
                    return BookmarksPageKt.bookmarksPageEntry(this.content, this.callback, this.viewModel, this.changedFlags, this.defaultFlags, composer, changed);
                }
            case 1:
                {
                    f0.o_2 composer = (f0.o_2) first;
                    int changed = ((Integer) second).intValue();
                    return DownloadsPageKt.downloadsPageAction(this.content, this.callback, this.viewModel, this.changedFlags, this.defaultFlags, composer, changed);
                }
            // Any kind other than 0 and 1 renders the favourites page.
            default:
                {
                    f0.o_2 composer = (f0.o_2) first;
                    int changed = ((Integer) second).intValue();
                    return FavouritesPageKt.renderFavouritePage(this.content, this.callback, this.viewModel, this.changedFlags, this.defaultFlags, composer, changed);
                }
        }
    }
}
