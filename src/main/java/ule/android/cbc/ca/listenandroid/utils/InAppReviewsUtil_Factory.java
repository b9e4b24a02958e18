/*
 * Builds InAppReviewsUtil instances for Dagger from three repository providers: play history,
 * favourites and clips. Each get call reads every provider and passes the values in that order to
 * the constructor through newInstance. The factory holds no built objects, so whether repositories
 * are shared is left to how each provider is bound. The static create and newInstance let other
 * wiring build the factory, or the util itself, without an existing instance.
 */
package ule.android.cbc.ca.listenandroid.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.PlayHistoryRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew;

public final class InAppReviewsUtil_Factory implements Factory<InAppReviewsUtil> {
  private final Provider<PlayHistoryRepository> playedHistoryRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<ClipRepositoryNew> clipRepositoryProvider;

  public InAppReviewsUtil_Factory(Provider<PlayHistoryRepository> playedHistoryRepositoryProvider, Provider<FavouritesRepository> favouritesRepositoryProvider, Provider<ClipRepositoryNew> clipRepositoryProvider) {
    this.playedHistoryRepositoryProvider = playedHistoryRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.clipRepositoryProvider = clipRepositoryProvider;
  }

  @Override
  public InAppReviewsUtil get() {
    // Reads all three providers on every call, so each get yields a new InAppReviewsUtil even if
    // the repositories behind it are shared.
    return newInstance(playedHistoryRepositoryProvider.get(), favouritesRepositoryProvider.get(), clipRepositoryProvider.get());
  }

  public static InAppReviewsUtil_Factory create(Provider<PlayHistoryRepository> playedHistoryRepositoryProvider, Provider<FavouritesRepository> favouritesRepositoryProvider, Provider<ClipRepositoryNew> clipRepositoryProvider) {
    return new InAppReviewsUtil_Factory(playedHistoryRepositoryProvider, favouritesRepositoryProvider, clipRepositoryProvider);
  }

  /**
   * Argument order must match InAppReviewsUtil's constructor: play history, then favourites, then
   * clips.
   */
  public static InAppReviewsUtil newInstance(PlayHistoryRepository playedHistoryRepository, FavouritesRepository favouritesRepository, ClipRepositoryNew clipRepository) {
    return new InAppReviewsUtil(playedHistoryRepository, favouritesRepository, clipRepository);
  }
}
