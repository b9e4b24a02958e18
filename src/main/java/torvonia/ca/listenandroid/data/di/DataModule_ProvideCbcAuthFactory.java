/*
 * Supplies a ListenAuthManager for Dagger: get() resolves the Context and the
 * SharedPreferencesHandler and passes both to DataModule.INSTANCE.provideCbcAuth through the
 * static provideCbcAuth. The factory stores only the two providers, so every get() asks DataModule
 * again. Any reuse of one auth manager has to come from DataModule or from outside this class.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;

import auth.ListenAuthManager;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class DataModule_ProvideCbcAuthFactory implements Factory<ListenAuthManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  public DataModule_ProvideCbcAuthFactory(Provider<Context> contextProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public ListenAuthManager get() {
    return provideCbcAuth(contextProvider.get(), sharedPrefsProvider.get());
  }

  public static DataModule_ProvideCbcAuthFactory create(Provider<Context> contextProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider) {
    return new DataModule_ProvideCbcAuthFactory(contextProvider, sharedPrefsProvider);
  }

  public static ListenAuthManager provideCbcAuth(Context context,
      SharedPreferencesHandler sharedPrefs) {
    ListenAuthManager provided = DataModule.INSTANCE.provideCbcAuth(context, sharedPrefs);
    // A null from DataModule stops here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
