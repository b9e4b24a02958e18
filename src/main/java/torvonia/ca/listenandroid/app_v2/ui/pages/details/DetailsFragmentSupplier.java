/*
 * Wraps one of eighteen no-argument DetailsFragment actions as a Function0, selected by the kind
 * fixed at construction, so a single class can serve as many callbacks. Kinds 0 and 1 call static
 * methods on DetailsFragment$setReminder$1 rather than on DetailsFragment itself. Every action
 * receives the stored fragment, and its result is returned as is.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details;

public final class DetailsFragmentSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final DetailsFragment fragment;

    /**
     * The fragment is held for the supplier's whole life, so keeping the supplier keeps the
     * fragment reachable.
     */
    public DetailsFragmentSupplier(DetailsFragment detailsFragment, int i) {
        this.kind = i;
        this.fragment = detailsFragment;
    }

    @Override
    public final Object invoke() {
        // Nothing runs until invoke is called, so the chosen action fires each time the function
        // is called, not when it is built.
        switch (this.kind) {
            case 0:
                return DetailsFragment$setReminder$1.onReminderAccepted(this.fragment);
            case 1:
                return DetailsFragment$setReminder$1.onReminderDeclined(this.fragment);
            case 2:
                return DetailsFragment.onRetryRequested(this.fragment);
            case 3:
                return DetailsFragment.onRefreshRequested(this.fragment);
            case 4:
                return DetailsFragment.onCloseRequested(this.fragment);
            case 5:
                return DetailsFragment.onPlayRequested(this.fragment);
            case 6:
                return DetailsFragment.onPauseRequested(this.fragment);
            case 7:
                return DetailsFragment.onShareRequested(this.fragment);
            case 8:
                return DetailsFragment.onFollowRequested(this.fragment);
            case 9:
                return DetailsFragment.onUnfollowRequested(this.fragment);
            case 10:
                return DetailsFragment.onBookmarkRequested(this.fragment);
            case 11:
                return DetailsFragment.onDownloadRequested(this.fragment);
            case 12:
                return DetailsFragment.onDeleteRequested(this.fragment);
            case 13:
                return DetailsFragment.onExpandRequested(this.fragment);
            case 14:
                return DetailsFragment.onCollapseRequested(this.fragment);
            case 15:
                return DetailsFragment.onMoreRequested(this.fragment);
            case 16:
                return DetailsFragment.onNavigateRequested(this.fragment);
            // Every kind above 16 or below 0 falls through to onDismissRequested.
            default:
                return DetailsFragment.onDismissRequested(this.fragment);
        }
    }
}
