/*
 * Produces an AnalyticsRepository for Dagger by handing the shared preferences, the analytics API
 * and the ListenAuthManager to DataModule.INSTANCE.provideAnalyticsRepository. get() resolves all
 * three providers on each call and passes them to the static method, which callers can also use
 * directly. Nothing is cached here, so whether the same repository comes back each time is decided
 * by DataModule.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import auth.ListenAuthManager;

import dagger.internal.Preconditions;

import torvonia.ca.listenandroid.data.analytics.AnalyticsApi;
import torvonia.ca.listenandroid.data.analytics.AnalyticsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class DataModule_ProvideAnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  private final Provider<AnalyticsApi> analyticsApiProvider;

  private final Provider<ListenAuthManager> cbcAuthProvider;

  public DataModule_ProvideAnalyticsRepositoryFactory(
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<AnalyticsApi> analyticsApiProvider,
      Provider<ListenAuthManager> cbcAuthProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.analyticsApiProvider = analyticsApiProvider;
    this.cbcAuthProvider = cbcAuthProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // Each provider is resolved on every call, so any cost of building the preferences handler,
    // API or auth manager is paid here unless those providers reuse objects.
    return provideAnalyticsRepository(sharedPrefsProvider.get(), analyticsApiProvider.get(), cbcAuthProvider.get());
  }

  public static DataModule_ProvideAnalyticsRepositoryFactory create(
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<AnalyticsApi> analyticsApiProvider, Provider<ListenAuthManager> cbcAuthProvider) {
    return new DataModule_ProvideAnalyticsRepositoryFactory(sharedPrefsProvider, analyticsApiProvider, cbcAuthProvider);
  }

  /**
   * Preconditions.register runs on every call, with whatever DataModule returns. Repeated calls
   * therefore register once per call.
   */
  public static AnalyticsRepository provideAnalyticsRepository(SharedPreferencesHandler sharedPrefs,
      AnalyticsApi analyticsApi, ListenAuthManager cbcAuth) {
    AnalyticsRepository provided = DataModule.INSTANCE.provideAnalyticsRepository(sharedPrefs, analyticsApi, cbcAuth);
    // checkNotNullFromProvides throws NullPointerException when DataModule returns null, so a null
    // repository never reaches a caller.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
