/*
 * Forwards a one-argument call, together with the stored context, to a bookmarks or history page
 * function that receives that context and the argument.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import android.content.Context;

import torvonia.ca.listenandroid.data.database.repositories.BookmarkResult;

public final class ContextStringHandler implements gc.k_2 {
    /**
     * 0 and any value other than 1 take a String; only 1 takes a BookmarkResult.
     */
    public final int kind;
    public final Context context;

    public ContextStringHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
                // A BookmarkResult passed with kind 0 fails the cast before any toast function
                // runs.
                return BookmarksPageKt.showErrorToastCallback(this.context, (String) item);
            case 1:
                return HistoryPageKt.bookmarkResultToast(this.context, (BookmarkResult) item);
            default:
                return HistoryPageKt.downloadErrorToastAction(this.context, (String) item);
        }
    }
}
