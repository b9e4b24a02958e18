/*
 * Makes ShowIssueNotificationUseCase objects for Dagger from a single SharedPreferencesHandler
 * provider held since construction. get() resolves that provider and delegates to newInstance, the
 * one place the use case constructor is called.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class ShowIssueNotificationUseCase_Factory implements Factory<ShowIssueNotificationUseCase> {
  private final Provider<SharedPreferencesHandler> sharedPreferencesProvider;

  public ShowIssueNotificationUseCase_Factory(
      Provider<SharedPreferencesHandler> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ShowIssueNotificationUseCase get() {
    // The provider is resolved again on each call and a new use case is returned, so two calls
    // yield two distinct objects.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static ShowIssueNotificationUseCase_Factory create(
      Provider<SharedPreferencesHandler> sharedPreferencesProvider) {
    return new ShowIssueNotificationUseCase_Factory(sharedPreferencesProvider);
  }

  public static ShowIssueNotificationUseCase newInstance(
      SharedPreferencesHandler sharedPreferences) {
    return new ShowIssueNotificationUseCase(sharedPreferences);
  }
}
