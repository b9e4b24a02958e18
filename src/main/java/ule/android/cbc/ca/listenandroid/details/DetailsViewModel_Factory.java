/*
 * Builds DetailsViewModel objects as a Dagger Factory from five stored providers: show, music,
 * program guide and clip repositories plus a resource provider. The constructor and create only
 * store the providers; nothing is resolved until get runs. Each get call asks every provider for a
 * value at that moment and passes the five values to newInstance, which calls the DetailsViewModel
 * constructor. newInstance can also be called directly with ready objects, skipping the providers.
 */
package ule.android.cbc.ca.listenandroid.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository;
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider;

public final class DetailsViewModel_Factory implements Factory<DetailsViewModel> {
  /**
   * Kept as a Provider, not a resolved value, so each get call fetches the repository at that
   * moment.
   */
  private final Provider<ShowRepository> showRepositoryProvider;

  private final Provider<MusicRepository> musicRepositoryProvider;

  private final Provider<ProgramGuideRepository> programGuideRepositoryProvider;

  private final Provider<ClipRepositoryNew> clipRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public DetailsViewModel_Factory(Provider<ShowRepository> showRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<ProgramGuideRepository> programGuideRepositoryProvider,
      Provider<ClipRepositoryNew> clipRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.showRepositoryProvider = showRepositoryProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.programGuideRepositoryProvider = programGuideRepositoryProvider;
    this.clipRepositoryProvider = clipRepositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public DetailsViewModel get() {
    // The argument order must match newInstance; the clip provider fills the ClipRepositoryNew
    // slot, fourth of five.
    return newInstance(showRepositoryProvider.get(), musicRepositoryProvider.get(), programGuideRepositoryProvider.get(), clipRepositoryProvider.get(), resourceProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same five providers in the same order.
   */
  public static DetailsViewModel_Factory create(Provider<ShowRepository> showRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<ProgramGuideRepository> programGuideRepositoryProvider,
      Provider<ClipRepositoryNew> clipRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new DetailsViewModel_Factory(showRepositoryProvider, musicRepositoryProvider, programGuideRepositoryProvider, clipRepositoryProvider, resourceProvider);
  }

  /**
   * Needs no providers, so it can build a view model from objects the caller already has.
   */
  public static DetailsViewModel newInstance(ShowRepository showRepository,
      MusicRepository musicRepository, ProgramGuideRepository programGuideRepository,
      ClipRepositoryNew clipRepository, ResourceProvider resourceProvider) {
    return new DetailsViewModel(showRepository, musicRepository, programGuideRepository, clipRepository, resourceProvider);
  }
}
