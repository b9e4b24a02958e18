/*
 * Maps a variant code to one of twenty-two static functions in the card, item, tab, settings and
 * profile page files. Each of those functions takes only a changed value, a Composer and an int
 * flag. No other state is captured, so these two integers fully determine what an invocation
 * calls.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import androidx.compose.runtime.Composer;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings.SettingsPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.AccountPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.BookmarksPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.DownloadsPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.FavouritesPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.HistoryPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.LocalStationsPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.RemindersPageKt;

import kotlin.jvm.functions.Function2;

public final class ProfileTabComposable implements Function2 {
    // Selects which composable is restarted.
    public final int variant;
    public final int changed;

    /**
     * Argument order is changed, then variant. Both are ints, so swapping them compiles and
     * silently picks another function. For example, new ProfileTabComposable(8, 0) calls
     * CCardItemKt.updatePreview with changed 8, not CTabsKt.PreviewEntry.
     */
    public ProfileTabComposable(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Composer composer = (Composer) p1;
        // p2 is unboxed before the switch, so a null second argument throws NullPointerException
        // for every variant.
        int flags = (Integer) p2;
        // Codes 0 to 20 each map to one function. Code 21 and any other value, negatives included,
        // fall to RemindersPageKt.preview. A new case numbered 21 or above takes that code away
        // from the default branch.
        switch (variant) {
            case 0:
                return CCardItemKt.updatePreview(this.changed, composer, flags);
            case 1:
                return CCardItemKt.updateDragButton(this.changed, composer, flags);
            case 2:
                return CCardItemPlayableKt.invokePreview(this.changed, composer, flags);
            case 3:
                return CCardItemPlayableKt.invokeDragButton(this.changed, composer, flags);
            case 4:
                return CCardReminderKt.invokePreview(this.changed, composer, flags);
            case 5:
                return CItemInfoMessageKt.invokePreview(this.changed, composer, flags);
            case 6:
                return CItemSettingKt.invokePreview(this.changed, composer, flags);
            case 7:
                return CItemSignInKt.invokePreview(this.changed, composer, flags);
            case 8:
                return CTabsKt.PreviewEntry(this.changed, composer, flags);
            case 9:
                return SettingsPageKt.previewSettingsPage(this.changed, composer, flags);
            case 10:
                return AccountPageKt.updatePreviewSignedIn(this.changed, composer, flags);
            case 11:
                return BookmarksPageKt.previewEntry(this.changed, composer, flags);
            case 12:
                return BookmarksPageKt.recomposeBookmarks(this.changed, composer, flags);
            case 13:
                return DownloadsPageKt.emptyMessageAction(this.changed, composer, flags);
            case 14:
                return DownloadsPageKt.previewAction(this.changed, composer, flags);
            case 15:
                return FavouritesPageKt.showPreview(this.changed, composer, flags);
            case 16:
                return FavouritesPageKt.recomposeEmptyMessage(this.changed, composer, flags);
            case 17:
                return HistoryPageKt.emptyMessageContent(this.changed, composer, flags);
            case 18:
                return HistoryPageKt.previewContent(this.changed, composer, flags);
            case 19:
                return LocalStationsPageKt.recomposeLocalStations(this.changed, composer, flags);
            case 20:
                return RemindersPageKt.emptyMessage(this.changed, composer, flags);
            default:
                return RemindersPageKt.preview(this.changed, composer, flags);
        }
    }
}
