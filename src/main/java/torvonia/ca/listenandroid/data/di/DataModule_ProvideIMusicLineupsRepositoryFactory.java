/*
 * Supplies an IMusicLineupsRepository by handing a DataApi and a MusicLineupsDao, resolved from
 * providers, to DataModule.INSTANCE and rejecting null.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.api.DataApi;
import torvonia.ca.listenandroid.data.database.daos.MusicLineupsDao;
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIMusicLineupsRepositoryFactory implements Factory<IMusicLineupsRepository> {
  private final Provider<DataApi> dataApiProvider;

  private final Provider<MusicLineupsDao> daoProvider;

  public DataModule_ProvideIMusicLineupsRepositoryFactory(Provider<DataApi> dataApiProvider,
      Provider<MusicLineupsDao> daoProvider) {
    this.dataApiProvider = dataApiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public IMusicLineupsRepository get() {
    // Every call asks both providers again and calls the module again, so two get() calls give two
    // separate module invocations.
    return provideIMusicLineupsRepository(dataApiProvider.get(), daoProvider.get());
  }

  public static DataModule_ProvideIMusicLineupsRepositoryFactory create(
      Provider<DataApi> dataApiProvider, Provider<MusicLineupsDao> daoProvider) {
    // Equivalent to the constructor; it gives callers a static way to build the factory without
    // resolving anything.
    return new DataModule_ProvideIMusicLineupsRepositoryFactory(dataApiProvider, daoProvider);
  }

  public static IMusicLineupsRepository provideIMusicLineupsRepository(DataApi dataApi,
      MusicLineupsDao dao) {
    IMusicLineupsRepository repository = DataModule.INSTANCE.provideIMusicLineupsRepository(dataApi, dao);
    // Throws NullPointerException on a null result.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
