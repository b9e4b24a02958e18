/*
 * Forwards a two-argument call to the history page or the reminders page, depending on kind. It
 * has the same shape as the content variant but stores no callback, so the page call receives
 * content, view model, the two stored flag values, the composer and the changed value.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;

public final class ComposableMenuLambda implements gc.n_2 {
    public final int kind;
    public final gc.n_2 content;
    public final ProfileViewModel viewModel;
    /**
     * Both flag fields are fixed at construction. Only the composer and the changed value come
     * from each invoke.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableMenuLambda(gc.n_2 content, ProfileViewModel viewModel, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.content = content;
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
                    // The second argument must be a non-null Integer: with a null it throws
                    // NullPointerException, and with any other type it throws ClassCastException.
                    int changed = ((Integer) second).intValue();
                    return HistoryPageKt.historyPageContent(this.content, this.viewModel, this.changedFlags, this.defaultFlags, composer, changed);
                }
            // Every kind except 0 goes to the reminders page.
            default:
                {
                    f0.o_2 composer = (f0.o_2) first;
                    int changed = ((Integer) second).intValue();
                    return RemindersPageKt.remindersPage(this.content, this.viewModel, this.changedFlags, this.defaultFlags, composer, changed);
                }
        }
    }
}
