/*
 * Supplies AnalyticsApi objects built around an AnalyticsRetrofitCalls instance: get() resolves
 * the stored Provider and passes the result to newInstance, which calls the AnalyticsApi
 * constructor.
 */
package torvonia.ca.listenandroid.data.analytics;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AnalyticsApi_Factory implements Factory<AnalyticsApi> {
  private final Provider<AnalyticsRetrofitCalls> retrofitProvider;

  public AnalyticsApi_Factory(Provider<AnalyticsRetrofitCalls> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticsApi get() {
    // Builds a new AnalyticsApi on each call.
    return newInstance(retrofitProvider.get());
  }

  public static AnalyticsApi_Factory create(Provider<AnalyticsRetrofitCalls> retrofitProvider) {
    return new AnalyticsApi_Factory(retrofitProvider);
  }

  public static AnalyticsApi newInstance(AnalyticsRetrofitCalls retrofit) {
    return new AnalyticsApi(retrofit);
  }
}
