/*
 * Builds SurveyHandler objects for Dagger: get() reads the shared preferences provider, casts the
 * value to SharedPreferencesHandler, and passes it to newInstance, which calls the SurveyHandler
 * constructor.
 */
package torvonia.ca.listenandroid.app_v2.util.alert_dialogue;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class SurveyHandler_Factory implements Factory {
  private final Provider sharedPrefsProvider;

  public SurveyHandler_Factory(Provider sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public SurveyHandler get() {
    // Nothing is cached here; every get() asks the provider again and constructs a new handler.
    return newInstance((SharedPreferencesHandler) sharedPrefsProvider.get());
  }

  public static SurveyHandler_Factory create(
      Provider sharedPrefsProvider) {
    return new SurveyHandler_Factory(sharedPrefsProvider);
  }

  public static SurveyHandler newInstance(SharedPreferencesHandler sharedPrefs) {
    return new SurveyHandler(sharedPrefs);
  }
}
