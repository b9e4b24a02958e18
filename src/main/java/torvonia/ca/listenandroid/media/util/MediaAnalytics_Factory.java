/*
 * Builds MediaAnalytics from an analytics repository. Both PlayerStateListener factories take a
 * MediaAnalytics provider as their first dependency. get() resolves the repository and passes it
 * to newInstance, which calls the constructor.
 */
package torvonia.ca.listenandroid.media.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaAnalytics_Factory implements Factory<MediaAnalytics> {
  private final Provider<IAnalyticsRepository> analyticsRepoProvider;

  public MediaAnalytics_Factory(Provider<IAnalyticsRepository> analyticsRepoProvider) {
    this.analyticsRepoProvider = analyticsRepoProvider;
  }

  @Override
  public MediaAnalytics get() {
    // Each call constructs a separate MediaAnalytics object.
    return newInstance(analyticsRepoProvider.get());
  }

  public static MediaAnalytics_Factory create(
      Provider<IAnalyticsRepository> analyticsRepoProvider) {
    return new MediaAnalytics_Factory(analyticsRepoProvider);
  }

  public static MediaAnalytics newInstance(IAnalyticsRepository analyticsRepo) {
    return new MediaAnalytics(analyticsRepo);
  }
}
