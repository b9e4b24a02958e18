/*
 * Runs one of eleven no-argument actions that need no captured state, selected only by kind.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

public final class SingletonThunk implements gc.a_2 {
    /**
     * Values 0 to 9 are matched explicitly, and every other value, such as 10 or -1, runs the
     * favourites doNothing. Kind 8 calls a function with the same name, but on the bookmarks
     * class.
     */
    public final int kind;

    public SingletonThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$AccountPageKt$1.onFullNameEdit();
            case 1:
                return ComposableSingletons$AccountPageKt$1.onEmailEdit();
            case 2:
                return ComposableSingletons$AccountPageKt$1.onSignOut();
            case 3:
                return ComposableSingletons$BookmarksPageKt$1.onEditClick();
            case 4:
                return ComposableSingletons$DownloadsPageKt$1.onDownloadsAction();
            case 5:
                return ComposableSingletons$FavouritesPageKt$1.onDropdownToggle();
            case 6:
                return ComposableSingletons$FavouritesPageKt$1.onClearFilters();
            case 7:
                return ComposableSingletons$HistoryPageKt$1.onHistoryAction();
            case 8:
                return BookmarksPageKt.doNothing();
            case 9:
                return DownloadsPageKt.clearDeletingClipAction();
            default:
                return FavouritesPageKt.doNothing();
        }
    }
}
