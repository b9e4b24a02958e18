/*
 * Fills the sharedPref field of an OnboardingFragment with a SharedPreferencesHelper taken from a
 * Provider held since construction; each injectMembers call asks that provider for a value and
 * assigns it through the static setter.
 */
package ule.android.cbc.ca.listenandroid.onboarding.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;

public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
  private final Provider<SharedPreferencesHelper> sharedPrefProvider;

  public OnboardingFragment_MembersInjector(Provider<SharedPreferencesHelper> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<OnboardingFragment> create(
      Provider<SharedPreferencesHelper> sharedPrefProvider) {
    return new OnboardingFragment_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // The provider is asked again on every call, so whether fragments share one helper depends on
    // the provider's scope.
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(OnboardingFragment instance,
      SharedPreferencesHelper sharedPref) {
    // The field is written directly from another class, so sharedPref must not be private in
    // OnboardingFragment.
    instance.sharedPref = sharedPref;
  }
}
