/*
 * Builds ItemAnalytics objects for injection: the factory keeps a Provider for the analytics
 * repository, and each get() pulls a repository from it and passes it to newInstance, which calls
 * the ItemAnalytics constructor.
 */
package torvonia.ca.listenandroid.app_v2.util.analytics;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository;

import dagger.internal.Factory;

public final class ItemAnalytics_Factory implements Factory<ItemAnalytics> {
  private final Provider<IAnalyticsRepository> analyticsRepoProvider;

  public ItemAnalytics_Factory(Provider<IAnalyticsRepository> analyticsRepoProvider) {
    this.analyticsRepoProvider = analyticsRepoProvider;
  }

  @Override
  public ItemAnalytics get() {
    // Every call builds a new ItemAnalytics, and none is cached here.
    return newInstance(analyticsRepoProvider.get());
  }

  public static ItemAnalytics_Factory create(Provider<IAnalyticsRepository> analyticsRepoProvider) {
    return new ItemAnalytics_Factory(analyticsRepoProvider);
  }

  public static ItemAnalytics newInstance(IAnalyticsRepository analyticsRepo) {
    return new ItemAnalytics(analyticsRepo);
  }
}
