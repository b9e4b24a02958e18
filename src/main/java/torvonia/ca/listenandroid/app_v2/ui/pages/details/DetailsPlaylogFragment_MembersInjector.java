/*
 * Fills the two fields a DetailsPlaylogFragment needs: sendLoadedSignal, set through
 * BaseFragment_MembersInjector's static setter, and its own itemAnalytics. Unlike the
 * DetailsFragment injector it has no media controller provider.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details;

import javax.inject.Provider;

import dagger.MembersInjector;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.analytics.ItemAnalytics;

public final class DetailsPlaylogFragment_MembersInjector implements MembersInjector<DetailsPlaylogFragment> {

  private final Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider;

  private final Provider<ItemAnalytics> itemAnalyticsProvider;

  public DetailsPlaylogFragment_MembersInjector(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      Provider<ItemAnalytics> itemAnalyticsProvider) {
    this.sendLoadedSignalProvider = sendLoadedSignalProvider;
    this.itemAnalyticsProvider = itemAnalyticsProvider;
  }

  public static MembersInjector<DetailsPlaylogFragment> create(
      Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
      Provider<ItemAnalytics> itemAnalyticsProvider) {
    return new DetailsPlaylogFragment_MembersInjector(sendLoadedSignalProvider, itemAnalyticsProvider);
  }

  @Override
  public void injectMembers(DetailsPlaylogFragment instance) {
    // Base field first, then itemAnalytics; each injectMembers call asks both providers afresh.
    BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalProvider.get());
    injectItemAnalytics(instance, itemAnalyticsProvider.get());
  }

  public static void injectItemAnalytics(DetailsPlaylogFragment instance,
      ItemAnalytics itemAnalytics) {
    // Plain field assignment; it can also be called directly to set itemAnalytics without a
    // provider.
    instance.itemAnalytics = itemAnalytics;
  }
}
