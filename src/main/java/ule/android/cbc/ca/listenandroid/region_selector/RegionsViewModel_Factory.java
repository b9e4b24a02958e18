/*
 * Builds RegionsViewModel instances for Dagger. It keeps one Provider for each of the four
 * constructor dependencies and resolves none of them until get() is called. Each get() then pulls
 * a value from every Provider and hands the four values to the constructor through newInstance.
 * The static create method only wraps the Providers, so building the factory never touches the
 * repositories, preferences helper or resource provider.
 */
package ule.android.cbc.ca.listenandroid.region_selector;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider;

public final class RegionsViewModel_Factory implements Factory<RegionsViewModel> {
  private final Provider<ProgramGuideRepository> programGuideRepoProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefsProvider;

  private final Provider<ResourceProvider> resourcesProvider;

  public RegionsViewModel_Factory(Provider<ProgramGuideRepository> programGuideRepoProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider,
      Provider<ResourceProvider> resourcesProvider) {
    this.programGuideRepoProvider = programGuideRepoProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RegionsViewModel get() {
    // Providers are resolved in constructor-argument order. Whether each call yields a shared or a
    // fresh object depends on how that dependency is bound in the graph, not on this factory.
    return newInstance(programGuideRepoProvider.get(), favouritesRepositoryProvider.get(), sharedPrefsProvider.get(), resourcesProvider.get());
  }

  public static RegionsViewModel_Factory create(
      Provider<ProgramGuideRepository> programGuideRepoProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider,
      Provider<ResourceProvider> resourcesProvider) {
    return new RegionsViewModel_Factory(programGuideRepoProvider, favouritesRepositoryProvider, sharedPrefsProvider, resourcesProvider);
  }

  /**
   * Constructs the view model directly from dependencies already in hand, bypassing the Providers;
   * get() funnels through here, so both paths build the object the same way.
   */
  public static RegionsViewModel newInstance(ProgramGuideRepository programGuideRepo,
      FavouritesRepository favouritesRepository, SharedPreferencesHelper sharedPrefs,
      ResourceProvider resources) {
    return new RegionsViewModel(programGuideRepo, favouritesRepository, sharedPrefs, resources);
  }
}
