package torvonia.ca.listenandroid.app_v2.util.alert_dialogue;

import Sb.a_2;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import nb.b_2;

public final class SurveyHandler_Factory implements b_2 {
  private final a_2 sharedPrefsProvider;

  public SurveyHandler_Factory(a_2 sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * Every call builds a separate SurveyHandler, so any sharing of one instance must come from
   * whoever calls get().
   */
  @Override
  public SurveyHandler get() {
    return newInstance((SharedPreferencesHandler) sharedPrefsProvider.get());
  }

  public static SurveyHandler_Factory create(
      a_2 sharedPrefsProvider) {
    return new SurveyHandler_Factory(sharedPrefsProvider);
  }

  public static SurveyHandler newInstance(SharedPreferencesHandler sharedPrefs) {
    return new SurveyHandler(sharedPrefs);
  }
}
