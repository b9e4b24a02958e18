/*
 * Forwards a one-argument call, together with the stored context and view model, to a history or
 * reminders page function.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import android.content.Context;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;
import torvonia.ca.listenandroid.data.database.entities.PlayHistory;
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData;

public final class ProfileItemHandler implements gc.k_2 {
    /**
     * 0 and 1 both expect a PlayHistory, the first for favouriting and the second for bookmarking;
     * any other value expects a ReminderViewData to delete.
     */
    public final int kind;
    public final Context context;
    public final ProfileViewModel viewModel;

    public ProfileItemHandler(Context context, ProfileViewModel viewModel, int kind) {
        this.kind = kind;
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
                return HistoryPageKt.favouriteItemAction(this.context, this.viewModel, (PlayHistory) item);
            case 1:
                return HistoryPageKt.bookmarkItemAction(this.context, this.viewModel, (PlayHistory) item);
            default:
                return RemindersPageKt.onDeleteReminder(this.context, this.viewModel, (ReminderViewData) item);
        }
    }
}
