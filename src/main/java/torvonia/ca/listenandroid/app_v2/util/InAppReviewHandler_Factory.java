package torvonia.ca.listenandroid.app_v2.util;

import Sb.a_2;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import nb.b_2;

public final class InAppReviewHandler_Factory implements b_2 {
  private final a_2 sharedPrefsProvider;

  public InAppReviewHandler_Factory(a_2 sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public InAppReviewHandler get() {
    // The provider is read on every call, and a value that is not a SharedPreferencesHandler
    // throws ClassCastException here.
    return newInstance((SharedPreferencesHandler) sharedPrefsProvider.get());
  }

  public static InAppReviewHandler_Factory create(
      a_2 sharedPrefsProvider) {
    return new InAppReviewHandler_Factory(sharedPrefsProvider);
  }

  public static InAppReviewHandler newInstance(SharedPreferencesHandler sharedPrefs) {
    return new InAppReviewHandler(sharedPrefs);
  }
}
