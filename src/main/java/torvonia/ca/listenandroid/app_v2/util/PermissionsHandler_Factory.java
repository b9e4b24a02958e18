/*
 * Creates PermissionsHandler objects for Dagger from a Context provider and a shared preferences
 * provider. get() draws one value from each, casts it, and passes both in that order to
 * newInstance, which calls the constructor.
 */
package torvonia.ca.listenandroid.app_v2.util;

import javax.inject.Provider;

import android.content.Context;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class PermissionsHandler_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider sharedPrefsProvider;

  public PermissionsHandler_Factory(Provider contextProvider,
      Provider sharedPrefsProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public PermissionsHandler get() {
    // Context is fetched before the preferences handler, and both are read anew on every get(), so
    // no handler is cached here.
    return newInstance((Context) contextProvider.get(), (SharedPreferencesHandler) sharedPrefsProvider.get());
  }

  public static PermissionsHandler_Factory create(Provider contextProvider,
      Provider sharedPrefsProvider) {
    return new PermissionsHandler_Factory(contextProvider, sharedPrefsProvider);
  }

  public static PermissionsHandler newInstance(Context context,
      SharedPreferencesHandler sharedPrefs) {
    return new PermissionsHandler(context, sharedPrefs);
  }
}
