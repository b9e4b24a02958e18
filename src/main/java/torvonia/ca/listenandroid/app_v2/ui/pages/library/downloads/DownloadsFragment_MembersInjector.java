/*
 * Fills the two injected fields of a DownloadsFragment from the two providers it holds.
 * injectMembers sets page analytics through the base fragment's injector first, then sets the
 * media controller through the static helper below. Each injection asks its provider for a value
 * again, so whether fragments share one controller depends on how that provider is scoped.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.downloads;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.analytics.PageAnalytics;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DownloadsFragment_MembersInjector implements MembersInjector<DownloadsFragment> {
  private final Provider<PageAnalytics> pageAnalyticsProvider;

  private final Provider<MediaController> mediaControllerProvider;

  public DownloadsFragment_MembersInjector(Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<MediaController> mediaControllerProvider) {
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.mediaControllerProvider = mediaControllerProvider;
  }

  public static MembersInjector<DownloadsFragment> create(
      Provider<PageAnalytics> pageAnalyticsProvider,
      Provider<MediaController> mediaControllerProvider) {
    return new DownloadsFragment_MembersInjector(pageAnalyticsProvider, mediaControllerProvider);
  }

  @Override
  public void injectMembers(DownloadsFragment instance) {
    // Page analytics is set through the base fragment's injector rather than here.
    BaseFragment_MembersInjector.injectPageAnalytics(instance, pageAnalyticsProvider.get());
    injectMediaController(instance, mediaControllerProvider.get());
  }

  /**
   * Assigns the field directly, so the field cannot be private. The helper can also be called
   * alone to set a controller by hand.
   */
  public static void injectMediaController(DownloadsFragment instance,
      MediaController mediaController) {
    instance.mediaController = mediaController;
  }
}
