/*
 * Dagger factory that builds a new PageAnalytics on each get, passing it the IAnalyticsRepository
 * read from its provider.
 */
package torvonia.ca.listenandroid.app_v2.util.analytics;

import dagger.internal.Factory;

import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository;

import javax.inject.Provider;

public final class PageAnalytics_Factory implements Factory {
  private final Provider analyticsRepoProvider;

  public PageAnalytics_Factory(Provider analyticsRepoProvider) {
    this.analyticsRepoProvider = analyticsRepoProvider;
  }

  @Override
  public PageAnalytics get() {
    // The provider's value is cast to IAnalyticsRepository, so a value of any other type throws
    // ClassCastException here.
    return newInstance((IAnalyticsRepository) analyticsRepoProvider.get());
  }

  public static PageAnalytics_Factory create(Provider analyticsRepoProvider) {
    return new PageAnalytics_Factory(analyticsRepoProvider);
  }

  public static PageAnalytics newInstance(IAnalyticsRepository analyticsRepo) {
    return new PageAnalytics(analyticsRepo);
  }
}
