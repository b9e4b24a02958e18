/*
 * Evaluates a check on the stored list state, on the bookmarks page for kind 0 and on the
 * favourites page for any other kind.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

public final class StoreThunk implements gc.a_2 {
    public final int kind;
    public final J.y_2 listState;

    public StoreThunk(J.y_2 listState, int kind) {
        this.kind = kind;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        // Takes no argument, so the same stored list state is read on every call.
        switch (this.kind) {
            case 0:
                return BookmarksPageKt.isListAtTop(this.listState);
            default:
                return FavouritesPageKt.isDragStateIdle(this.listState);
        }
    }
}
