/*
 * Contract that Hilt_OnboardingFragment.inject casts its generated component to, in order to
 * inject an OnboardingFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding;

public interface OnboardingFragment_GeneratedInjector {
    void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
