/*
 * Obtains a FrequencyRepository from ListenAppModule.providesFrequencyRepository, feeding it a
 * ListenRoomDatabase taken from a provider. On each get the database is resolved first, then the
 * module method runs, and its result must be non-null or an exception is thrown.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.FrequencyRepository;

public final class ListenAppModule_ProvidesFrequencyRepositoryFactory implements Factory<FrequencyRepository> {
  private final ListenAppModule module;

  /**
   * Not touched until get is called, so building the factory does not require the database.
   */
  private final Provider<ListenRoomDatabase> databaseProvider;

  public ListenAppModule_ProvidesFrequencyRepositoryFactory(ListenAppModule module,
      Provider<ListenRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FrequencyRepository get() {
    return providesFrequencyRepository(module, databaseProvider.get());
  }

  public static ListenAppModule_ProvidesFrequencyRepositoryFactory create(ListenAppModule module,
      Provider<ListenRoomDatabase> databaseProvider) {
    return new ListenAppModule_ProvidesFrequencyRepositoryFactory(module, databaseProvider);
  }

  /**
   * Entry point for callers that already hold both the module and the database.
   */
  public static FrequencyRepository providesFrequencyRepository(ListenAppModule instance,
      ListenRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.providesFrequencyRepository(database));
  }
}
