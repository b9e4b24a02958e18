/*
 * Fills a BookmarksFragment's injected members from two providers. pageAnalytics is set through
 * BaseFragment_MembersInjector and mediaController is set directly. On every call, injectMembers
 * takes a new value from each provider and sets the base-class field first.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.bookmarks;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.analytics.PageAnalytics;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

import dagger.MembersInjector;

public final class BookmarksFragment_MembersInjector implements MembersInjector<BookmarksFragment> {
  private final javax.inject.Provider<PageAnalytics> pageAnalyticsProvider;

  private final javax.inject.Provider<MediaController> mediaControllerProvider;

  public BookmarksFragment_MembersInjector(javax.inject.Provider<PageAnalytics> pageAnalyticsProvider,
      javax.inject.Provider<MediaController> mediaControllerProvider) {
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.mediaControllerProvider = mediaControllerProvider;
  }

  public static MembersInjector<BookmarksFragment> create(javax.inject.Provider<PageAnalytics> pageAnalyticsProvider,
      javax.inject.Provider<MediaController> mediaControllerProvider) {
    return new BookmarksFragment_MembersInjector(pageAnalyticsProvider, mediaControllerProvider);
  }

  @Override
  public void injectMembers(BookmarksFragment instance) {
    // The base-class field is set through BaseFragment's own injector, not by writing it directly
    // here.
    BaseFragment_MembersInjector.injectPageAnalytics(instance, pageAnalyticsProvider.get());
    injectMediaController(instance, mediaControllerProvider.get());
  }

  /**
   * Being static, this can set the field from a MediaController already in hand, with no provider.
   * It writes the field directly, so mediaController must be reachable from this package.
   */
  public static void injectMediaController(BookmarksFragment instance,
      MediaController mediaController) {
    instance.mediaController = mediaController;
  }
}
