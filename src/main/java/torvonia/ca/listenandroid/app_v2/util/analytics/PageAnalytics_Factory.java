package torvonia.ca.listenandroid.app_v2.util.analytics;

import bh.b_2;

import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository;

import ch.a_2;

/**
 * Each get() constructs a new PageAnalytics. The repository cast fails if the provider yields
 * another type.
 */
public final class PageAnalytics_Factory implements b_2 {
  private final a_2 analyticsRepoProvider;

  public PageAnalytics_Factory(a_2 analyticsRepoProvider) {
    this.analyticsRepoProvider = analyticsRepoProvider;
  }

  @Override
  public PageAnalytics get() {
    return newInstance((IAnalyticsRepository) analyticsRepoProvider.get());
  }

  public static PageAnalytics_Factory create(a_2 analyticsRepoProvider) {
    return new PageAnalytics_Factory(analyticsRepoProvider);
  }

  public static PageAnalytics newInstance(IAnalyticsRepository analyticsRepo) {
    return new PageAnalytics(analyticsRepo);
  }
}
