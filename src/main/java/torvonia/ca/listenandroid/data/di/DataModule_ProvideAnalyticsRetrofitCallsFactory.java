package torvonia.ca.listenandroid.data.di;

import inject.Provider;

import network.ApiRetrofit;

import holder.ServiceHolder;

import torvonia.ca.listenandroid.data.analytics.AnalyticsRetrofitCalls;

import factory.Factory;

/**
 * Every get() takes the current ApiRetrofit and asks DataModule for the analytics calls again.
 * Nothing is cached here.
 */
public final class DataModule_ProvideAnalyticsRetrofitCallsFactory implements Factory<AnalyticsRetrofitCalls> {
  private final Provider<ApiRetrofit> retrofitProvider;

  public DataModule_ProvideAnalyticsRetrofitCallsFactory(
      Provider<ApiRetrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticsRetrofitCalls get() {
    return provideAnalyticsRetrofitCalls(retrofitProvider.get());
  }

  public static DataModule_ProvideAnalyticsRetrofitCallsFactory create(
      Provider<ApiRetrofit> retrofitProvider) {
    return new DataModule_ProvideAnalyticsRetrofitCallsFactory(retrofitProvider);
  }

  /**
   * Each call registers its result with ServiceHolder before returning it.
   */
  public static AnalyticsRetrofitCalls provideAnalyticsRetrofitCalls(ApiRetrofit retrofit) {
    AnalyticsRetrofitCalls provided = DataModule.INSTANCE.provideAnalyticsRetrofitCalls(retrofit);
    ServiceHolder.register(provided);
    return provided;
  }
}
