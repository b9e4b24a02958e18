package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts;

import torvonia.ca.listenandroid.data.database.repositories.IPodcastsPageRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import auth.ListenAuthManager;

import nb.b_2;

import Sb.a_2;

/**
 * Each get() builds a new PodcastsViewModel and asks all four providers again.
 */
public final class PodcastsViewModel_Factory implements b_2 {
  private final a_2 pageRepositoryProvider;

  private final a_2 sharedPrefsProvider;

  private final a_2 isTabletProvider;

  private final a_2 cbcAuthProvider;

  public PodcastsViewModel_Factory(a_2 pageRepositoryProvider,
      a_2 sharedPrefsProvider, a_2 isTabletProvider,
      a_2 cbcAuthProvider) {
    this.pageRepositoryProvider = pageRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.isTabletProvider = isTabletProvider;
    this.cbcAuthProvider = cbcAuthProvider;
  }

  @Override
  public PodcastsViewModel get() {
    // Arguments follow the constructor order: repository, preferences, isTablet, auth. The Boolean
    // is unboxed into newInstance, so a null isTablet throws NullPointerException.
    return newInstance((IPodcastsPageRepository) pageRepositoryProvider.get(),
        (SharedPreferencesHandler) sharedPrefsProvider.get(), (Boolean) isTabletProvider.get(),
        (ListenAuthManager) cbcAuthProvider.get());
  }

  public static PodcastsViewModel_Factory create(
      a_2 pageRepositoryProvider,
      a_2 sharedPrefsProvider, a_2 isTabletProvider,
      a_2 cbcAuthProvider) {
    return new PodcastsViewModel_Factory(pageRepositoryProvider, sharedPrefsProvider, isTabletProvider, cbcAuthProvider);
  }

  /**
   * Builds the view model directly from values the caller already holds, skipping the providers.
   */
  public static PodcastsViewModel newInstance(IPodcastsPageRepository pageRepository,
      SharedPreferencesHandler sharedPrefs, boolean isTablet, ListenAuthManager cbcAuth) {
    return new PodcastsViewModel(pageRepository, sharedPrefs, isTablet, cbcAuth);
  }
}
