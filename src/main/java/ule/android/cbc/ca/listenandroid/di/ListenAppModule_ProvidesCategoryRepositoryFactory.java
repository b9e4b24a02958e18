/*
 * Obtains a CategoryRepository by handing a ListenRoomDatabase to
 * ListenAppModule.providesCategoryRepository. get resolves the database from its provider on every
 * call and then invokes the module, so the database must be obtainable before a repository can
 * exist. The result passes a non-null check before it is returned.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.data.database.repositories.podcast.CategoryRepository;

public final class ListenAppModule_ProvidesCategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final ListenAppModule module;

  /**
   * Whether every repository sees the same database depends on this provider's scope.
   */
  private final Provider<ListenRoomDatabase> databaseProvider;

  public ListenAppModule_ProvidesCategoryRepositoryFactory(ListenAppModule module,
      Provider<ListenRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CategoryRepository get() {
    return providesCategoryRepository(module, databaseProvider.get());
  }

  public static ListenAppModule_ProvidesCategoryRepositoryFactory create(ListenAppModule module,
      Provider<ListenRoomDatabase> databaseProvider) {
    return new ListenAppModule_ProvidesCategoryRepositoryFactory(module, databaseProvider);
  }

  /**
   * Static form for callers that already hold the database.
   */
  public static CategoryRepository providesCategoryRepository(ListenAppModule instance,
      ListenRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.providesCategoryRepository(database));
  }
}
