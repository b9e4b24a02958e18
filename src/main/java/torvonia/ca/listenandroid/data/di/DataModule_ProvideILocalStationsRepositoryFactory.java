/*
 * Supplies an ILocalStationsRepository from a DataApi, a SharedPreferencesHandler and a
 * ListenAuthManager, each fetched from its provider and passed to DataModule.INSTANCE. Unlike most
 * of the sibling factories, it takes no DAO, only the API, preferences and auth manager.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import auth.ListenAuthManager;
import torvonia.ca.listenandroid.data.api.DataApi;
import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideILocalStationsRepositoryFactory implements Factory<ILocalStationsRepository> {
  private final Provider<DataApi> dataApiProvider;

  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  /**
   * Holds the provider for the ListenAuthManager; it is called only inside get(), not at
   * construction.
   */
  private final Provider<ListenAuthManager> cbcAuthProvider;

  public DataModule_ProvideILocalStationsRepositoryFactory(Provider<DataApi> dataApiProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<ListenAuthManager> cbcAuthProvider) {
    this.dataApiProvider = dataApiProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.cbcAuthProvider = cbcAuthProvider;
  }

  @Override
  public ILocalStationsRepository get() {
    // Resolution runs in parameter order: API, then preferences, then auth manager. If one
    // provider throws, the later ones are not asked.
    return provideILocalStationsRepository(dataApiProvider.get(), sharedPrefsProvider.get(), cbcAuthProvider.get());
  }

  public static DataModule_ProvideILocalStationsRepositoryFactory create(
      Provider<DataApi> dataApiProvider, Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<ListenAuthManager> cbcAuthProvider) {
    return new DataModule_ProvideILocalStationsRepositoryFactory(dataApiProvider, sharedPrefsProvider, cbcAuthProvider);
  }

  public static ILocalStationsRepository provideILocalStationsRepository(DataApi dataApi,
      SharedPreferencesHandler sharedPrefs, ListenAuthManager cbcAuth) {
    ILocalStationsRepository repository = DataModule.INSTANCE.provideILocalStationsRepository(dataApi, sharedPrefs, cbcAuth);
    // Throws NullPointerException when the module returns null, instead of injecting it.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
