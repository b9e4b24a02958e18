/*
 * Wraps the stored two-argument callback and forwards it, with a typed item and a String, to a
 * history or reminders page function.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import torvonia.ca.listenandroid.data.database.entities.PlayHistory;
import torvonia.ca.listenandroid.data.database.entities.Show;

public final class HistoryStringHandler implements gc.n_2 {
    public final int kind;
    /**
     * It is handed to the page function untouched. That function decides whether and how to invoke
     * it.
     */
    public final gc.n_2 onItemClick;

    public HistoryStringHandler(int kind, gc.n_2 onItemClick) {
        this.kind = kind;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                PlayHistory history = (PlayHistory) first;
                return HistoryPageKt.playHistoryClickAction(this.onItemClick, history, (String) second);
            default:
                Show show = (Show) first;
                // Any kind other than 0 expects a Show as the first argument; passing a
                // PlayHistory here throws ClassCastException.
                return RemindersPageKt.onShowItemClick(this.onItemClick, show, (String) second);
        }
    }
}
