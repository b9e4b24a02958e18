/*
 * Runs a no-argument action on the bookmarks, history or reminders page, using the single stored
 * target as that action's only argument.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import android.content.Context;

public final class ContextThunk implements gc.a_2 {
    public final int kind;
    // A Context for kinds 0 and 1, a gc.a_2 callback otherwise
    public final Object target;

    public ContextThunk(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The type of target is only checked here, so a mismatch between target and kind shows up
        // as a ClassCastException at invoke time, not at construction.
        switch (this.kind) {
            case 0:
                return BookmarksPageKt.showDownloadedToastAction((Context) this.target);
            case 1:
                return HistoryPageKt.downloadedToastAction((Context) this.target);
            default:
                return RemindersPageKt.invokeAction((gc.a_2) this.target);
        }
    }
}
