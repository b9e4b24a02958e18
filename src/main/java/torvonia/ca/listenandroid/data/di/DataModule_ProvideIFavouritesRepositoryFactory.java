/*
 * Supplies an IFavouritesRepository from a FavouritesDao and an AnalyticsRepository, both fetched
 * from providers and passed to DataModule.INSTANCE. The constructor and create only store the
 * providers. The dependencies are resolved in get(), and the static provideIFavouritesRepository
 * holds the shared construction and null check.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.analytics.AnalyticsRepository;
import torvonia.ca.listenandroid.data.database.daos.FavouritesDao;
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIFavouritesRepositoryFactory implements Factory<IFavouritesRepository> {
  private final Provider<FavouritesDao> favouritesDaoProvider;

  private final Provider<AnalyticsRepository> analyticsRepoProvider;

  public DataModule_ProvideIFavouritesRepositoryFactory(
      Provider<FavouritesDao> favouritesDaoProvider,
      Provider<AnalyticsRepository> analyticsRepoProvider) {
    this.favouritesDaoProvider = favouritesDaoProvider;
    this.analyticsRepoProvider = analyticsRepoProvider;
  }

  @Override
  public IFavouritesRepository get() {
    // The DAO is resolved before the analytics repository because Java evaluates arguments left to
    // right; swapping the parameters would change that order.
    return provideIFavouritesRepository(favouritesDaoProvider.get(), analyticsRepoProvider.get());
  }

  public static DataModule_ProvideIFavouritesRepositoryFactory create(
      Provider<FavouritesDao> favouritesDaoProvider,
      Provider<AnalyticsRepository> analyticsRepoProvider) {
    return new DataModule_ProvideIFavouritesRepositoryFactory(favouritesDaoProvider, analyticsRepoProvider);
  }

  public static IFavouritesRepository provideIFavouritesRepository(FavouritesDao favouritesDao,
      AnalyticsRepository analyticsRepo) {
    IFavouritesRepository repository = DataModule.INSTANCE.provideIFavouritesRepository(favouritesDao, analyticsRepo);
    // Throws NullPointerException on a null module result.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
