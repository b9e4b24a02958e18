package torvonia.ca.listenandroid.data.di;

import inject.Provider;

import network.ApiRetrofit;

import holder.ServiceHolder;

import torvonia.ca.listenandroid.data.api.DataRetrofitCalls;

import factory.Factory;

/**
 * Every get() takes the current ApiRetrofit and asks DataModule again. This factory caches
 * nothing.
 */
public final class DataModule_ProvideDataRetrofitCallsFactory implements Factory<DataRetrofitCalls> {
  private final Provider<ApiRetrofit> retrofitProvider;

  public DataModule_ProvideDataRetrofitCallsFactory(Provider<ApiRetrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DataRetrofitCalls get() {
    return provideDataRetrofitCalls(retrofitProvider.get());
  }

  public static DataModule_ProvideDataRetrofitCallsFactory create(
      Provider<ApiRetrofit> retrofitProvider) {
    return new DataModule_ProvideDataRetrofitCallsFactory(retrofitProvider);
  }

  /**
   * Each call registers its result with ServiceHolder before returning it.
   */
  public static DataRetrofitCalls provideDataRetrofitCalls(ApiRetrofit retrofit) {
    DataRetrofitCalls provided = DataModule.INSTANCE.provideDataRetrofitCalls(retrofit);
    ServiceHolder.register(provided);
    return provided;
  }
}
