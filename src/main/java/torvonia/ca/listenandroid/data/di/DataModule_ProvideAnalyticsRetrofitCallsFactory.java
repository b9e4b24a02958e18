package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

import torvonia.ca.listenandroid.data.analytics.AnalyticsRetrofitCalls;

import dagger.internal.Factory;

/**
 * Every get() takes the current Retrofit and asks DataModule for the analytics calls again.
 * Nothing is cached here.
 */
public final class DataModule_ProvideAnalyticsRetrofitCallsFactory implements Factory<AnalyticsRetrofitCalls> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideAnalyticsRetrofitCallsFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticsRetrofitCalls get() {
    return provideAnalyticsRetrofitCalls(retrofitProvider.get());
  }

  public static DataModule_ProvideAnalyticsRetrofitCallsFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideAnalyticsRetrofitCallsFactory(retrofitProvider);
  }

  /**
   * Each call registers its result with Preconditions before returning it.
   */
  public static AnalyticsRetrofitCalls provideAnalyticsRetrofitCalls(Retrofit retrofit) {
    AnalyticsRetrofitCalls provided = DataModule.INSTANCE.provideAnalyticsRetrofitCalls(retrofit);
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
