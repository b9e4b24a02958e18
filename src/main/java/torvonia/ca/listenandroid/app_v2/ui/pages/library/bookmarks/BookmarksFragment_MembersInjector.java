package torvonia.ca.listenandroid.app_v2.ui.pages.library.bookmarks;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.analytics.PageAnalytics;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

import sg.a_2;

public final class BookmarksFragment_MembersInjector implements a_2<BookmarksFragment> {
  private final ch.a_2<PageAnalytics> pageAnalyticsProvider;

  private final ch.a_2<MediaController> mediaControllerProvider;

  public BookmarksFragment_MembersInjector(ch.a_2<PageAnalytics> pageAnalyticsProvider,
      ch.a_2<MediaController> mediaControllerProvider) {
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.mediaControllerProvider = mediaControllerProvider;
  }

  public static a_2<BookmarksFragment> create(ch.a_2<PageAnalytics> pageAnalyticsProvider,
      ch.a_2<MediaController> mediaControllerProvider) {
    return new BookmarksFragment_MembersInjector(pageAnalyticsProvider, mediaControllerProvider);
  }

  @Override
  public void injectMembers(BookmarksFragment instance) {
    // The base-class field is set first, then this class's own, each from a fresh get() on its
    // source.
    BaseFragment_MembersInjector.injectPageAnalytics(instance, pageAnalyticsProvider.get());
    injectMediaController(instance, mediaControllerProvider.get());
  }

  /**
   * Writes the field directly, so mediaController must not be private in BookmarksFragment.
   */
  public static void injectMediaController(BookmarksFragment instance,
      MediaController mediaController) {
    instance.mediaController = mediaController;
  }
}
