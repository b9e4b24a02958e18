/*
 * Obtains an EssFavouriteRepository from ListenAppModule.providesEssFavouriteRepository, which
 * needs no inputs. Every get call invokes the module method again, and a null return throws
 * instead of reaching the caller.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssFavouriteRepository;

public final class ListenAppModule_ProvidesEssFavouriteRepositoryFactory implements Factory<EssFavouriteRepository> {
  private final ListenAppModule module;

  public ListenAppModule_ProvidesEssFavouriteRepositoryFactory(ListenAppModule module) {
    this.module = module;
  }

  @Override
  public EssFavouriteRepository get() {
    return providesEssFavouriteRepository(module);
  }

  public static ListenAppModule_ProvidesEssFavouriteRepositoryFactory create(
      ListenAppModule module) {
    return new ListenAppModule_ProvidesEssFavouriteRepositoryFactory(module);
  }

  /**
   * Usable without a factory instance when the caller already holds the module.
   */
  public static EssFavouriteRepository providesEssFavouriteRepository(ListenAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesEssFavouriteRepository());
  }
}
