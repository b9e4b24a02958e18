/*
 * Supplies IssuesNotificationHandler instances for Dagger from one shared preferences provider:
 * get() reads it, casts the value, and passes it to newInstance, which calls the constructor.
 */
package torvonia.ca.listenandroid.app_v2.util.alert_dialogue;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class IssuesNotificationHandler_Factory implements Factory {
  private final Provider sharedPrefsProvider;

  public IssuesNotificationHandler_Factory(
      Provider sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public IssuesNotificationHandler get() {
    // The provider is consulted on every call and nothing is cached, so each call yields a
    // separate handler.
    return newInstance((SharedPreferencesHandler) sharedPrefsProvider.get());
  }

  public static IssuesNotificationHandler_Factory create(
      Provider sharedPrefsProvider) {
    return new IssuesNotificationHandler_Factory(sharedPrefsProvider);
  }

  public static IssuesNotificationHandler newInstance(SharedPreferencesHandler sharedPrefs) {
    return new IssuesNotificationHandler(sharedPrefs);
  }
}
