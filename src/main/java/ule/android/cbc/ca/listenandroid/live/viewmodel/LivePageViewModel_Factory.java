/*
 * Builds LivePageViewModel instances from six repository providers. The factory keeps the
 * providers, and each get() pulls one value from every provider and hands all six to newInstance,
 * which calls the view model's constructor. create and the public constructor both give a factory
 * bound to those providers, while newInstance lets a caller that already holds the repositories
 * skip the providers.
 */
package ule.android.cbc.ca.listenandroid.live.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LivePageViewModel_Factory implements Factory<LivePageViewModel> {
  // The six provider fields are set once in the constructor and never reassigned, so each factory
  // always draws from the same sources.
  private final Provider<LiveRepository> liveRepositoryProvider;

  private final Provider<ProgramGuideRepository> programRepositoryProvider;

  private final Provider<ClipRepository> clipRepositoryProvider;

  private final Provider<ShowRepository> showRepositoryProvider;

  private final Provider<MusicRepository> musicRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  // Stores the providers without calling them, so no repository is made until get() runs.
  public LivePageViewModel_Factory(Provider<LiveRepository> liveRepositoryProvider,
      Provider<ProgramGuideRepository> programRepositoryProvider,
      Provider<ClipRepository> clipRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.liveRepositoryProvider = liveRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.clipRepositoryProvider = clipRepositoryProvider;
    this.showRepositoryProvider = showRepositoryProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  // Every call yields a new view model, and whether its repositories are shared with other
  // instances depends only on what each provider returns.
  @Override
  public LivePageViewModel get() {
    // The provider values must be passed in this exact order, matching LivePageViewModel's
    // constructor: live, program guide, clip, show, music, favourites. Swapping two providers of
    // different types would not compile, but the order still has to be kept in step with the
    // constructor.
    return newInstance(liveRepositoryProvider.get(), programRepositoryProvider.get(), clipRepositoryProvider.get(), showRepositoryProvider.get(), musicRepositoryProvider.get(), favouritesRepositoryProvider.get());
  }

  // Static entry point that gives the same result as the constructor, wrapping the given providers
  // in a new factory.
  public static LivePageViewModel_Factory create(
      Provider<LiveRepository> liveRepositoryProvider,
      Provider<ProgramGuideRepository> programRepositoryProvider,
      Provider<ClipRepository> clipRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new LivePageViewModel_Factory(liveRepositoryProvider, programRepositoryProvider, clipRepositoryProvider, showRepositoryProvider, musicRepositoryProvider, favouritesRepositoryProvider);
  }

  // Performs no lookups and creates a view model directly from ready repositories, so callers that
  // already hold them avoid a provider round trip.
  public static LivePageViewModel newInstance(LiveRepository liveRepository,
      ProgramGuideRepository programRepository, ClipRepository clipRepository,
      ShowRepository showRepository, MusicRepository musicRepository,
      FavouritesRepository favouritesRepository) {
    return new LivePageViewModel(liveRepository, programRepository, clipRepository, showRepository, musicRepository, favouritesRepository);
  }
}
