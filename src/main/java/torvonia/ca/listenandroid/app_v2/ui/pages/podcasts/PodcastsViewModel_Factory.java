/*
 * Builds PodcastsViewModel instances from four providers: the page repository, the shared
 * preferences handler, the tablet flag and the auth manager. get pulls a fresh value from every
 * provider on each call and passes them to newInstance. newInstance is the one place the view
 * model constructor is called. create is a static equivalent of the constructor.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts;

import torvonia.ca.listenandroid.data.database.repositories.IPodcastsPageRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import auth.ListenAuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastsViewModel_Factory implements Factory {
  private final Provider pageRepositoryProvider;

  private final Provider sharedPrefsProvider;

  private final Provider isTabletProvider;

  private final Provider cbcAuthProvider;

  public PodcastsViewModel_Factory(Provider pageRepositoryProvider,
      Provider sharedPrefsProvider, Provider isTabletProvider,
      Provider cbcAuthProvider) {
    this.pageRepositoryProvider = pageRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.isTabletProvider = isTabletProvider;
    this.cbcAuthProvider = cbcAuthProvider;
  }

  @Override
  public PodcastsViewModel get() {
    // The Boolean from isTabletProvider is unboxed on the way into newInstance, so a null value
    // throws NullPointerException. A provider returning the wrong type makes its cast throw
    // ClassCastException.
    return newInstance((IPodcastsPageRepository) pageRepositoryProvider.get(),
        (SharedPreferencesHandler) sharedPrefsProvider.get(), (Boolean) isTabletProvider.get(),
        (ListenAuthManager) cbcAuthProvider.get());
  }

  public static PodcastsViewModel_Factory create(
      Provider pageRepositoryProvider,
      Provider sharedPrefsProvider, Provider isTabletProvider,
      Provider cbcAuthProvider) {
    return new PodcastsViewModel_Factory(pageRepositoryProvider, sharedPrefsProvider, isTabletProvider, cbcAuthProvider);
  }

  public static PodcastsViewModel newInstance(IPodcastsPageRepository pageRepository,
      SharedPreferencesHandler sharedPrefs, boolean isTablet, ListenAuthManager cbcAuth) {
    return new PodcastsViewModel(pageRepository, sharedPrefs, isTablet, cbcAuth);
  }
}
