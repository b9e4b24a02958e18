/*
 * Wraps an OnboardingFragment in a no-argument callback that runs one of two onboarding-completion
 * helpers and returns that helper's result.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding;

import gc.a_2;

public final class OnboardingComposeSupplier implements a_2 {
    // Selects which callback of the compose view this instance stands for.
    public final int kind;
    public final OnboardingFragment fragment;

    public OnboardingComposeSupplier(OnboardingFragment onboardingFragment, int kind) {
        this.kind = kind;
        this.fragment = onboardingFragment;
    }

    @Override // gc.a_2
    public final Object invoke() {
        // Only kind 0 selects completeOnboarding; every other value, not just 1, selects the
        // from-page variant.
        switch (this.kind) {
            case 0:
                return OnboardingFragment$getComposeView$1$1.completeOnboarding_delegate_3$lambda$9(this.fragment);
            default:
                return OnboardingFragment$getComposeView$1$1.completeOnboardingFromPage_delegate_4$lambda$8(this.fragment);
        }
    }
}
