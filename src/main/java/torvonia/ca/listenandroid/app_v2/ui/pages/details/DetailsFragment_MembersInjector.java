/*
 * Fills three fields on a DetailsFragment: the sendLoadedSignal field it inherits from
 * BaseFragment, plus mediaController and itemAnalytics. Each injectMembers call asks every
 * provider once and writes the values through static setters. For the inherited field it reuses
 * BaseFragment_MembersInjector's static setter instead of assigning the field itself.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details;

import javax.inject.Provider;

import dagger.MembersInjector;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.analytics.ItemAnalytics;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

public final class DetailsFragment_MembersInjector implements MembersInjector<DetailsFragment> {

  private final Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<ItemAnalytics> itemAnalyticsProvider;

  public DetailsFragment_MembersInjector(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<ItemAnalytics> itemAnalyticsProvider) {
    this.sendLoadedSignalProvider = sendLoadedSignalProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.itemAnalyticsProvider = itemAnalyticsProvider;
  }

  public static MembersInjector<DetailsFragment> create(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<ItemAnalytics> itemAnalyticsProvider) {
    return new DetailsFragment_MembersInjector(sendLoadedSignalProvider, mediaControllerProvider, itemAnalyticsProvider);
  }

  @Override
  public void injectMembers(DetailsFragment instance) {
    // The inherited field is set first, then the fragment's own fields; if a provider throws, the
    // fields after it stay unset.
    BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalProvider.get());
    injectMediaController(instance, mediaControllerProvider.get());
    injectItemAnalytics(instance, itemAnalyticsProvider.get());
  }

  public static void injectMediaController(DetailsFragment instance,
      MediaController mediaController) {
    // Direct field write with no checks; called from injectMembers, or by any code already holding
    // a MediaController.
    instance.mediaController = mediaController;
  }

  public static void injectItemAnalytics(DetailsFragment instance, ItemAnalytics itemAnalytics) {
    // Overwrites itemAnalytics with whatever is passed, including null.
    instance.itemAnalytics = itemAnalytics;
  }
}
