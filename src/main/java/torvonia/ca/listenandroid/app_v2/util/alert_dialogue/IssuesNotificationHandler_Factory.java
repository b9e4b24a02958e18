package torvonia.ca.listenandroid.app_v2.util.alert_dialogue;

import Sb.a_2;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import nb.b_2;

public final class IssuesNotificationHandler_Factory implements b_2 {
  private final a_2 sharedPrefsProvider;

  public IssuesNotificationHandler_Factory(
      a_2 sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public IssuesNotificationHandler get() {
    // Nothing is cached here, so every get() constructs a new handler. A provider returning a
    // non-SharedPreferencesHandler throws ClassCastException.
    return newInstance((SharedPreferencesHandler) sharedPrefsProvider.get());
  }

  public static IssuesNotificationHandler_Factory create(
      a_2 sharedPrefsProvider) {
    return new IssuesNotificationHandler_Factory(sharedPrefsProvider);
  }

  public static IssuesNotificationHandler newInstance(SharedPreferencesHandler sharedPrefs) {
    return new IssuesNotificationHandler(sharedPrefs);
  }
}
