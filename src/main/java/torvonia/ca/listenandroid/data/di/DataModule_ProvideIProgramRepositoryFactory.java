/*
 * Supplies an IProgramRepository from a DataApi, a ShowsDao and a ProgramDao, all fetched from
 * providers and handed to DataModule.INSTANCE. The shows repository factory takes the same
 * ShowsDao type, so both repositories are built over that DAO type.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.api.DataApi;
import torvonia.ca.listenandroid.data.database.daos.ProgramDao;
import torvonia.ca.listenandroid.data.database.daos.ShowsDao;
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIProgramRepositoryFactory implements Factory<IProgramRepository> {
  private final Provider<DataApi> dataApiProvider;

  private final Provider<ShowsDao> showDaoProvider;

  private final Provider<ProgramDao> programDaoProvider;

  public DataModule_ProvideIProgramRepositoryFactory(Provider<DataApi> dataApiProvider,
      Provider<ShowsDao> showDaoProvider, Provider<ProgramDao> programDaoProvider) {
    this.dataApiProvider = dataApiProvider;
    this.showDaoProvider = showDaoProvider;
    this.programDaoProvider = programDaoProvider;
  }

  @Override
  public IProgramRepository get() {
    // Resolves the API, then the shows DAO, then the program DAO, matching the module method's
    // parameter order.
    return provideIProgramRepository(dataApiProvider.get(), showDaoProvider.get(), programDaoProvider.get());
  }

  /**
   * Only stores the three providers; no dependency is resolved until get().
   */
  public static DataModule_ProvideIProgramRepositoryFactory create(Provider<DataApi> dataApiProvider,
      Provider<ShowsDao> showDaoProvider, Provider<ProgramDao> programDaoProvider) {
    return new DataModule_ProvideIProgramRepositoryFactory(dataApiProvider, showDaoProvider, programDaoProvider);
  }

  public static IProgramRepository provideIProgramRepository(DataApi dataApi, ShowsDao showDao,
      ProgramDao programDao) {
    IProgramRepository repository = DataModule.INSTANCE.provideIProgramRepository(dataApi, showDao, programDao);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
