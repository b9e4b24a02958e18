/*
 * Supplies PlayHistoryRepository to the Dagger graph by delegating to
 * ListenAppModule.providesPlayHistoryRepository, which takes no arguments, so the factory holds
 * only the module.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.PlayHistoryRepository;

public final class ListenAppModule_ProvidesPlayHistoryRepositoryFactory implements Factory<PlayHistoryRepository> {
  private final ListenAppModule module;

  public ListenAppModule_ProvidesPlayHistoryRepositoryFactory(ListenAppModule module) {
    this.module = module;
  }

  @Override
  public PlayHistoryRepository get() {
    // Called on every request; the module decides whether the repository is new or shared.
    return providesPlayHistoryRepository(module);
  }

  public static ListenAppModule_ProvidesPlayHistoryRepositoryFactory create(ListenAppModule module) {
    return new ListenAppModule_ProvidesPlayHistoryRepositoryFactory(module);
  }

  public static PlayHistoryRepository providesPlayHistoryRepository(ListenAppModule instance) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPlayHistoryRepository());
  }
}
