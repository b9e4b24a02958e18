/*
 * Fills the injectable fields of an already built PlayHistoryFragment from two providers, asking
 * each provider for a value on every injection.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.play_history;

import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.analytics.PageAnalytics;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayHistoryFragment_MembersInjector implements MembersInjector {
  private final javax.inject.Provider pageAnalyticsProvider;

  private final javax.inject.Provider mediaControllerProvider;

  public PlayHistoryFragment_MembersInjector(javax.inject.Provider pageAnalyticsProvider,
      javax.inject.Provider mediaControllerProvider) {
    this.pageAnalyticsProvider = pageAnalyticsProvider;
    this.mediaControllerProvider = mediaControllerProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider pageAnalyticsProvider,
      javax.inject.Provider mediaControllerProvider) {
    return new PlayHistoryFragment_MembersInjector(pageAnalyticsProvider, mediaControllerProvider);
  }

  public void injectMembers(Object instance) {
    // The untyped entry point casts, so passing anything but a PlayHistoryFragment throws
    // ClassCastException.
    injectMembers((PlayHistoryFragment) instance);
  }

  public void injectMembers(PlayHistoryFragment instance) {
    // The base-class field is set before the subclass's own field, through the base fragment's
    // injector.
    BaseFragment_MembersInjector.injectPageAnalytics(instance, (PageAnalytics) pageAnalyticsProvider.get());
    injectMediaController(instance, (MediaController) mediaControllerProvider.get());
  }

  public static void injectMediaController(PlayHistoryFragment instance,
      MediaController mediaController) {
    // Writes the field directly, so mediaController must stay visible to this package; the static
    // form lets other callers reuse it.
    instance.mediaController = mediaController;
  }
}
