/*
 * Adapts three no-argument LiveFragment handlers to Function0, choosing one by the index fixed at
 * construction.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live;

import functions.Function0;

public final class LiveFragmentSupplier implements Function0 {
    public final int index;
    public final LiveFragment fragment;

    public LiveFragmentSupplier(LiveFragment liveFragment, int i) {
        this.index = i;
        this.fragment = liveFragment;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 and 1 are explicit; any other value, negatives included, calls
        // onSignInClick$lambda$20.
        switch (this.index) {
            case 0:
                return LiveFragment.onSignUpClick$lambda$21(this.fragment);
            case 1:
                return LiveFragment.onFavouriteRestricted$lambda$4(this.fragment);
            default:
                return LiveFragment.onSignInClick$lambda$20(this.fragment);
        }
    }
}
