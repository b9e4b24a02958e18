/*
 * Runs one of twelve no-argument page actions. Each action receives the single stored state
 * object, and the kind chooses among the account, bookmarks, downloads, favourites, history and
 * reminders pages.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import f0.c0_2;

public final class PageStateThunk implements gc.a_2 {
    /**
     * Values 0 to 10 are matched explicitly. 11, and any other value outside that range, runs the
     * show-alarm-permission action. Neighbouring pairs open and close the same element, for
     * example 0 and 1 for the sign-out dialog.
     */
    public final int kind;
    public final c0_2 state;

    public PageStateThunk(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountPageKt.showSignOutDialog(this.state);
            case 1:
                return AccountPageKt.dismissSignOutDialog(this.state);
            case 2:
                return BookmarksPageKt.dismissDownloadDialog(this.state);
            case 3:
                return BookmarksPageKt.markDownloadStarted(this.state);
            case 4:
                return BookmarksPageKt.toggleEditMode(this.state);
            case 5:
                return DownloadsPageKt.toggleEditModeAction(this.state);
            case 6:
                return FavouritesPageKt.toggleEditMode(this.state);
            case 7:
                return FavouritesPageKt.dismissUndoSnackbar(this.state);
            case 8:
                return HistoryPageKt.confirmDataDownloadAction(this.state);
            case 9:
                return HistoryPageKt.dismissDataDialogAction(this.state);
            case 10:
                return RemindersPageKt.dismissAlarmPermissionDialog(this.state);
            default:
                return RemindersPageKt.showAlarmPermissionDialog(this.state);
        }
    }
}
