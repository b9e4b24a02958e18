package ule.android.cbc.ca.listenandroid.onboarding.ui;

/**
 * A generated entry point for the Dagger-Hilt framework.
 */
public interface OnboardingFragment_GeneratedInjector {
  /**
   * Hilt's component implements this method to set the injected fields of the fragment it is
   * given.
   */
  void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
