/*
 * Obtains a FavouritesRepository by passing a ListenRoomDatabase to
 * ListenAppModule.providesFavoriteRepository. get resolves the database from its provider and then
 * calls the module on each request, returning the repository only after a non-null check.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository;

public final class ListenAppModule_ProvidesFavoriteRepositoryFactory implements Factory<FavouritesRepository> {
  private final ListenAppModule module;

  /**
   * Resolved on every get call, not at construction.
   */
  private final Provider<ListenRoomDatabase> databaseProvider;

  public ListenAppModule_ProvidesFavoriteRepositoryFactory(ListenAppModule module,
      Provider<ListenRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FavouritesRepository get() {
    return providesFavoriteRepository(module, databaseProvider.get());
  }

  public static ListenAppModule_ProvidesFavoriteRepositoryFactory create(ListenAppModule module,
      Provider<ListenRoomDatabase> databaseProvider) {
    return new ListenAppModule_ProvidesFavoriteRepositoryFactory(module, databaseProvider);
  }

  /**
   * Throws rather than returning null when the module yields nothing.
   */
  public static FavouritesRepository providesFavoriteRepository(ListenAppModule instance,
      ListenRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.providesFavoriteRepository(database));
  }
}
