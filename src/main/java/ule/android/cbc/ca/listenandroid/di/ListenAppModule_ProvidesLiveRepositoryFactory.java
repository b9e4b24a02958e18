/*
 * Obtains a LiveRepository by calling ListenAppModule.providesLiveRepository, which takes no
 * arguments, on each get request and rejecting a null result with an exception.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository;

public final class ListenAppModule_ProvidesLiveRepositoryFactory implements Factory<LiveRepository> {
  private final ListenAppModule module;

  public ListenAppModule_ProvidesLiveRepositoryFactory(ListenAppModule module) {
    this.module = module;
  }

  @Override
  public LiveRepository get() {
    return providesLiveRepository(module);
  }

  /**
   * Creates a new factory per call; it holds only the module reference.
   */
  public static ListenAppModule_ProvidesLiveRepositoryFactory create(ListenAppModule module) {
    return new ListenAppModule_ProvidesLiveRepositoryFactory(module);
  }

  public static LiveRepository providesLiveRepository(ListenAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLiveRepository());
  }
}
