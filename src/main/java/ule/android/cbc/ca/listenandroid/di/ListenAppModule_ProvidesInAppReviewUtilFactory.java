/*
 * Builds an InAppReviewsUtil from three repositories through
 * ListenAppModule.providesInAppReviewUtil. The constructor only stores the module and the
 * providers for play history, favourites and clips; get resolves them in that order on each call
 * and passes them on, and the module's result is checked for null before return. No value is
 * cached here, so reuse depends on the providers and the module method.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.PlayHistoryRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew;
import ule.android.cbc.ca.listenandroid.utils.InAppReviewsUtil;

public final class ListenAppModule_ProvidesInAppReviewUtilFactory implements Factory<InAppReviewsUtil> {
  private final ListenAppModule module;

  private final Provider<PlayHistoryRepository> playHistoryRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  /**
   * Typed as ClipRepositoryNew, not ClipRepository, even though the field name lacks the suffix.
   */
  private final Provider<ClipRepositoryNew> clipRepositoryProvider;

  public ListenAppModule_ProvidesInAppReviewUtilFactory(ListenAppModule module,
      Provider<PlayHistoryRepository> playHistoryRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<ClipRepositoryNew> clipRepositoryProvider) {
    this.module = module;
    this.playHistoryRepositoryProvider = playHistoryRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.clipRepositoryProvider = clipRepositoryProvider;
  }

  @Override
  public InAppReviewsUtil get() {
    // All three providers are resolved, left to right, before the module method is called, so a
    // failure in any of them stops construction.
    return providesInAppReviewUtil(module, playHistoryRepositoryProvider.get(), favouritesRepositoryProvider.get(), clipRepositoryProvider.get());
  }

  public static ListenAppModule_ProvidesInAppReviewUtilFactory create(ListenAppModule module,
      Provider<PlayHistoryRepository> playHistoryRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<ClipRepositoryNew> clipRepositoryProvider) {
    return new ListenAppModule_ProvidesInAppReviewUtilFactory(module, playHistoryRepositoryProvider, favouritesRepositoryProvider, clipRepositoryProvider);
  }

  /**
   * Argument order must match the module method: play history, favourites, then clips.
   */
  public static InAppReviewsUtil providesInAppReviewUtil(ListenAppModule instance,
      PlayHistoryRepository playHistoryRepository, FavouritesRepository favouritesRepository,
      ClipRepositoryNew clipRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesInAppReviewUtil(playHistoryRepository, favouritesRepository, clipRepository));
  }
}
