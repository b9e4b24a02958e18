/*
 * Contract the component implements so Hilt_OnboardingFragment can inject an OnboardingFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.onboarding;

public interface OnboardingFragment_GeneratedInjector {
  void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
