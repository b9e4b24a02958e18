/*
 * Binds an OnboardingFragment and one captured argument to a no-argument callback. It forwards to
 * one of five static helpers of the compose view: sign-in, sign-up, exit from a page, exit from
 * the splash screen, or skipping the splash screen.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding;

import R0.p0_2;

import f0.c0_2;

import gc.a_2;

public final class OnboardingComposeCallback implements a_2 {
    // Selects which callback of the compose view this instance stands for.
    public final int kind;
    public final OnboardingFragment fragment;
    public final Object argument;

    public OnboardingComposeCallback(OnboardingFragment onboardingFragment, Object argument, int kind) {
        this.kind = kind;
        this.fragment = onboardingFragment;
        this.argument = argument;
    }

    @Override // gc.a_2
    public final Object invoke() {
        // Kinds 0 to 3 expect the argument to be a p0_2, and any other kind expects a c0_2. A
        // mismatched argument throws ClassCastException when invoked, not when constructed.
        switch (this.kind) {
            case 0:
                return OnboardingFragment$getComposeView$1$1.launchSignIn_delegate_0$lambda$6(this.fragment, (p0_2) this.argument);
            case 1:
                return OnboardingFragment$getComposeView$1$1.launchSignUp_delegate_1$lambda$7(this.fragment, (p0_2) this.argument);
            case 2:
                return OnboardingFragment$getComposeView$1$1.exitOnboardingFromPage$lambda$10(this.fragment, (p0_2) this.argument);
            case 3:
                return OnboardingFragment$getComposeView$1$1.exitOnboardingFromSplash$lambda$11(this.fragment, (p0_2) this.argument);
            default:
                return OnboardingFragment$getComposeView$1$1.skipSplashScreen$lambda$4(this.fragment, (c0_2) this.argument);
        }
    }
}
