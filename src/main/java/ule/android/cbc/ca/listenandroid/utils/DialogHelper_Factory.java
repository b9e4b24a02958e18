/*
 * Supplies DialogHelper instances to dependency injection. Each get asks the provider for a
 * SharedPreferencesHelper and builds a new DialogHelper with it, while newInstance builds one from
 * a helper the caller already has.
 */
package ule.android.cbc.ca.listenandroid.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogHelper_Factory implements Factory<DialogHelper> {
  private final Provider<SharedPreferencesHelper> sharedPrefsProvider;

  public DialogHelper_Factory(Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public DialogHelper get() {
    return newInstance(sharedPrefsProvider.get());
  }

  public static DialogHelper_Factory create(
      Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    return new DialogHelper_Factory(sharedPrefsProvider);
  }

  public static DialogHelper newInstance(SharedPreferencesHelper sharedPrefs) {
    return new DialogHelper(sharedPrefs);
  }
}
