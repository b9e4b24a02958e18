/*
 * Supplies an IStreamIdsMigrationRepository from a SharedPreferencesHandler and a
 * StreamIdsMigrationDao, passing both to DataModule.INSTANCE. The DAO type is imported from the
 * repositories package, not the daos package the other factories use. If either type moves, the
 * import here must be changed to match.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IStreamIdsMigrationRepository;
import torvonia.ca.listenandroid.data.database.repositories.StreamIdsMigrationDao;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIStreamIdsMigrationRepositoryFactory implements Factory<IStreamIdsMigrationRepository> {
  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  private final Provider<StreamIdsMigrationDao> daoProvider;

  public DataModule_ProvideIStreamIdsMigrationRepositoryFactory(
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<StreamIdsMigrationDao> daoProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public IStreamIdsMigrationRepository get() {
    // Preferences are resolved before the DAO, and both are fetched again on every call.
    return provideIStreamIdsMigrationRepository(sharedPrefsProvider.get(), daoProvider.get());
  }

  public static DataModule_ProvideIStreamIdsMigrationRepositoryFactory create(
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<StreamIdsMigrationDao> daoProvider) {
    return new DataModule_ProvideIStreamIdsMigrationRepositoryFactory(sharedPrefsProvider, daoProvider);
  }

  public static IStreamIdsMigrationRepository provideIStreamIdsMigrationRepository(
      SharedPreferencesHandler sharedPrefs, StreamIdsMigrationDao dao) {
    IStreamIdsMigrationRepository repository = DataModule.INSTANCE.provideIStreamIdsMigrationRepository(sharedPrefs, dao);
    // Throws NullPointerException if the module returned null, so callers never receive a null
    // repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
