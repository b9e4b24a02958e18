/*
 * Builds UserEncryptedStorage from a Context provider and a SharedPreferencesHelper provider. Each
 * get() takes one value from each provider and passes both to newInstance, which calls the
 * constructor; create is a static form of the constructor.
 */
package ule.android.cbc.ca.listenandroid.membership;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserEncryptedStorage_Factory implements Factory<UserEncryptedStorage> {
  private final Provider<Context> contextProvider;

  // Kept next to the Context provider, and both are queried together on every get().
  private final Provider<SharedPreferencesHelper> sharedPrefsProvider;

  public UserEncryptedStorage_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  // Provides a fresh storage object on each call, and the context is passed before the preferences
  // helper to match the constructor.
  @Override
  public UserEncryptedStorage get() {
    return newInstance(contextProvider.get(), sharedPrefsProvider.get());
  }

  public static UserEncryptedStorage_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    return new UserEncryptedStorage_Factory(contextProvider, sharedPrefsProvider);
  }

  // Creates the storage object directly from values the caller already has, skipping the
  // providers.
  public static UserEncryptedStorage newInstance(Context context,
      SharedPreferencesHelper sharedPrefs) {
    return new UserEncryptedStorage(context, sharedPrefs);
  }
}
