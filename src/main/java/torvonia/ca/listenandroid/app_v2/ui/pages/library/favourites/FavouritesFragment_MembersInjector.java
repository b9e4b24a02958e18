/*
 * Fills the two injected fields of a FavouritesFragment from the two providers it holds.
 * injectMembers sets page analytics through the base fragment's injector first, then the media
 * controller through the static helper below. Each injection asks its provider for a value again,
 * so whether fragments share one controller depends on that provider's scope.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.favourites;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.analytics.PageAnalytics;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FavouritesFragment_MembersInjector implements MembersInjector<FavouritesFragment> {
  private final Provider<PageAnalytics> pageAnalyticsProvider;

  private final Provider<MediaController> mediaControllerProvider;

  public FavouritesFragment_MembersInjector(Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<MediaController> mediaControllerProvider) {
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.mediaControllerProvider = mediaControllerProvider;
  }

  public static MembersInjector<FavouritesFragment> create(
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<MediaController> mediaControllerProvider) {
    return new FavouritesFragment_MembersInjector(pageAnalyticsProvider, mediaControllerProvider);
  }

  @Override
  public void injectMembers(FavouritesFragment instance) {
    // Page analytics goes through the base fragment's injector rather than a helper here.
    BaseFragment_MembersInjector.injectPageAnalytics(instance, pageAnalyticsProvider.get());
    injectMediaController(instance, mediaControllerProvider.get());
  }

  /**
   * Assigns the field directly, so the field cannot be private. The helper can also be called
   * alone to set a controller by hand.
   */
  public static void injectMediaController(FavouritesFragment instance,
      MediaController mediaController) {
    instance.mediaController = mediaController;
  }
}
