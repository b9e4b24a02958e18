/*
 * Forwards a one-argument call, together with the stored state object, to the favourites filter
 * setter or the reminder selector.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import torvonia.ca.listenandroid.data.database.entities.ReminderViewData;

import f0.c0_2;

public final class FilterReminderHandler implements gc.k_2 {
    /**
     * 0 expects a Filter; any other value expects a ReminderViewData.
     */
    public final int kind;
    public final c0_2 state;

    public FilterReminderHandler(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
                return FavouritesPageKt.setFilter(this.state, (Filter) item);
            default:
                return RemindersPageKt.selectReminder(this.state, (ReminderViewData) item);
        }
    }
}
