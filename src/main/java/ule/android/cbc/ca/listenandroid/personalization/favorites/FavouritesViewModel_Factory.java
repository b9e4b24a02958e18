/*
 * Builds FavouritesViewModel instances from five dependencies: a favourites repository, a program
 * guide repository, a clip repository, a ResourceProvider and a SharedPreferencesHelper. The
 * factory stores one Provider per dependency, and each get call pulls a value from every provider
 * and hands them to newInstance, which calls the view model's constructor.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider;

public final class FavouritesViewModel_Factory implements Factory<FavouritesViewModel> {
  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  /**
   * Despite its name, this provider supplies the ProgramGuideRepository, passed as the second
   * constructor argument.
   */
  private final Provider<ProgramGuideRepository> programRepositoryProvider;

  private final Provider<ClipRepository> clipRepositoryProvider;

  private final Provider<ResourceProvider> resourcesProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefsProvider;

  public FavouritesViewModel_Factory(Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<ProgramGuideRepository> programRepositoryProvider,
      Provider<ClipRepository> clipRepositoryProvider,
      Provider<ResourceProvider> resourcesProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.clipRepositoryProvider = clipRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public FavouritesViewModel get() {
    // Every call pulls values from all five providers and builds a new view model; nothing is
    // cached here, so whether dependencies are shared depends on each provider's scope.
    return newInstance(favouritesRepositoryProvider.get(), programRepositoryProvider.get(), clipRepositoryProvider.get(), resourcesProvider.get(), sharedPrefsProvider.get());
  }

  /**
   * Wraps the given providers without reading them; no provider is asked for a value until get is
   * called.
   */
  public static FavouritesViewModel_Factory create(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<ProgramGuideRepository> programRepositoryProvider,
      Provider<ClipRepository> clipRepositoryProvider,
      Provider<ResourceProvider> resourcesProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    return new FavouritesViewModel_Factory(favouritesRepositoryProvider, programRepositoryProvider, clipRepositoryProvider, resourcesProvider, sharedPrefsProvider);
  }

  /**
   * Skips the providers, for callers that already hold all five dependencies; arguments go to the
   * constructor in the same order.
   */
  public static FavouritesViewModel newInstance(FavouritesRepository favouritesRepository,
      ProgramGuideRepository programRepository, ClipRepository clipRepository,
      ResourceProvider resources, SharedPreferencesHelper sharedPrefs) {
    return new FavouritesViewModel(favouritesRepository, programRepository, clipRepository, resources, sharedPrefs);
  }
}
