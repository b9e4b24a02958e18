/*
 * Builds ShortcutRepository for the Dagger graph by handing a ListenRoomDatabase to
 * ListenAppModule.providesShortcutRepository. Only the database Provider is stored. It is read
 * inside get(), so the database is resolved each time a repository is requested rather than when
 * the factory is created.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.data.database.repositories.shortcuts.ShortcutRepository;

public final class ListenAppModule_ProvidesShortcutRepositoryFactory implements Factory<ShortcutRepository> {
  private final ListenAppModule module;

  private final Provider<ListenRoomDatabase> databaseProvider;

  public ListenAppModule_ProvidesShortcutRepositoryFactory(ListenAppModule module, Provider<ListenRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShortcutRepository get() {
    return providesShortcutRepository(module, databaseProvider.get());
  }

  public static ListenAppModule_ProvidesShortcutRepositoryFactory create(ListenAppModule module, Provider<ListenRoomDatabase> databaseProvider) {
    // create() is a plain alternative to the constructor with the same arguments.
    return new ListenAppModule_ProvidesShortcutRepositoryFactory(module, databaseProvider);
  }

  public static ShortcutRepository providesShortcutRepository(ListenAppModule instance, ListenRoomDatabase database) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesShortcutRepository(database));
  }
}
