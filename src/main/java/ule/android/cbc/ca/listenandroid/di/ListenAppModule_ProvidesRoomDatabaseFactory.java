/*
 * Supplies ListenRoomDatabase to the Dagger graph by calling ListenAppModule.providesRoomDatabase.
 * The music and shortcut repository factories in this package receive a ListenRoomDatabase through
 * a Provider.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;

public final class ListenAppModule_ProvidesRoomDatabaseFactory implements Factory<ListenRoomDatabase> {
  private final ListenAppModule module;

  public ListenAppModule_ProvidesRoomDatabaseFactory(ListenAppModule module) {
    this.module = module;
  }

  @Override
  public ListenRoomDatabase get() {
    // The module method runs on each get(), so whether every caller shares one database depends on
    // it.
    return providesRoomDatabase(module);
  }

  public static ListenAppModule_ProvidesRoomDatabaseFactory create(ListenAppModule module) {
    return new ListenAppModule_ProvidesRoomDatabaseFactory(module);
  }

  public static ListenRoomDatabase providesRoomDatabase(ListenAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRoomDatabase());
  }
}
