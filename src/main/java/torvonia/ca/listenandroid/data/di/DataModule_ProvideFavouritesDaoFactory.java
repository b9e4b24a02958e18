/*
 * Supplies a FavouritesDao for Dagger by passing the database from its provider to
 * DataModule.INSTANCE.provideFavouritesDao. get() resolves the database on each call and the
 * static method does the delegation, so this class holds only the provider.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.FavouritesDao;

import dagger.internal.Factory;

public final class DataModule_ProvideFavouritesDaoFactory implements Factory<FavouritesDao> {
  private final Provider<ListenDatabase> databaseProvider;

  public DataModule_ProvideFavouritesDaoFactory(Provider<ListenDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FavouritesDao get() {
    // Routing through the static method keeps one path for Dagger's get() and for direct callers.
    return provideFavouritesDao(databaseProvider.get());
  }

  public static DataModule_ProvideFavouritesDaoFactory create(
      Provider<ListenDatabase> databaseProvider) {
    return new DataModule_ProvideFavouritesDaoFactory(databaseProvider);
  }

  /**
   * Each call registers its result with Preconditions before returning it.
   */
  public static FavouritesDao provideFavouritesDao(ListenDatabase database) {
    FavouritesDao provided = DataModule.INSTANCE.provideFavouritesDao(database);
    // Throws NullPointerException if DataModule returns null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
