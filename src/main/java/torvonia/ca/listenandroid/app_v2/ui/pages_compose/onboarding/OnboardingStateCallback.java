/*
 * Adapts an OnboardingFragment and a fixed page index to a callback taking a composer and an int.
 * It forwards to the fragment's page composable for kind 0 and to its splash-screen composable for
 * any other kind.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding;

import f0.o_2;

import gc.n_2;

public final class OnboardingStateCallback implements n_2 {
    // Selects which composable lambda of the fragment this instance stands for.
    public final int kind;
    public final OnboardingFragment fragment;
    public final int pageIdx;

    public OnboardingStateCallback(OnboardingFragment onboardingFragment, int pageIdx, int kind) {
        this.kind = kind;
        this.fragment = onboardingFragment;
        this.pageIdx = pageIdx;
    }

    @Override // gc.n_2
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        // The second argument must be a non-null Integer. The page index comes from construction,
        // not from the call, so one instance always renders the same page.
        int intValue = ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                return OnboardingFragment.onboardingPageComposable$lambda$5(this.fragment, this.pageIdx, composer, intValue);
            default:
                return OnboardingFragment.splashScreenComposable$lambda$3(this.fragment, this.pageIdx, composer, intValue);
        }
    }
}
