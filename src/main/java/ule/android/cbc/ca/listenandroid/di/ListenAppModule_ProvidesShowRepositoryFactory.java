/*
 * Supplies ShowRepository to the Dagger graph by calling ListenAppModule.providesShowRepository,
 * which needs no arguments; the factory stores only the module.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository;

public final class ListenAppModule_ProvidesShowRepositoryFactory implements Factory<ShowRepository> {
  private final ListenAppModule module;

  public ListenAppModule_ProvidesShowRepositoryFactory(ListenAppModule module) {
    this.module = module;
  }

  @Override
  public ShowRepository get() {
    // Every request runs the module method, which decides whether the same repository is returned.
    return providesShowRepository(module);
  }

  public static ListenAppModule_ProvidesShowRepositoryFactory create(ListenAppModule module) {
    return new ListenAppModule_ProvidesShowRepositoryFactory(module);
  }

  public static ShowRepository providesShowRepository(ListenAppModule instance) {
    // A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesShowRepository());
  }
}
