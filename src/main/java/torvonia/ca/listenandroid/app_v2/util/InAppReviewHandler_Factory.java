/*
 * Supplies InAppReviewHandler instances for Dagger: get() reads the shared preferences provider
 * once per call and hands the result to newInstance, which invokes the one-argument constructor.
 */
package torvonia.ca.listenandroid.app_v2.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class InAppReviewHandler_Factory implements Factory {
  private final Provider sharedPrefsProvider;

  public InAppReviewHandler_Factory(Provider sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public InAppReviewHandler get() {
    // Builds a new handler on each call; the provider's value is cast, so a mismatched type throws
    // ClassCastException here.
    return newInstance((SharedPreferencesHandler) sharedPrefsProvider.get());
  }

  public static InAppReviewHandler_Factory create(
      Provider sharedPrefsProvider) {
    return new InAppReviewHandler_Factory(sharedPrefsProvider);
  }

  public static InAppReviewHandler newInstance(SharedPreferencesHandler sharedPrefs) {
    return new InAppReviewHandler(sharedPrefs);
  }
}
