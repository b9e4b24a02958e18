/*
 * Obtains a ClipRepository from ListenAppModule.providesClipRepository, which takes no arguments;
 * each get call goes to the module again, and a null result throws rather than being returned.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepository;

public final class ListenAppModule_ProvidesClipRepositoryFactory implements Factory<ClipRepository> {
  private final ListenAppModule module;

  public ListenAppModule_ProvidesClipRepositoryFactory(ListenAppModule module) {
    this.module = module;
  }

  @Override
  public ClipRepository get() {
    return providesClipRepository(module);
  }

  /**
   * Only stores the module; no repository is built until get is called.
   */
  public static ListenAppModule_ProvidesClipRepositoryFactory create(ListenAppModule module) {
    return new ListenAppModule_ProvidesClipRepositoryFactory(module);
  }

  public static ClipRepository providesClipRepository(ListenAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesClipRepository());
  }
}
