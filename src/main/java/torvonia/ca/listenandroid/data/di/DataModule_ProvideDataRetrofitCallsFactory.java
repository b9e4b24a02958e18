package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

import torvonia.ca.listenandroid.data.api.DataRetrofitCalls;

import dagger.internal.Factory;

/**
 * Every get() takes the current Retrofit and asks DataModule again. This factory caches
 * nothing.
 */
public final class DataModule_ProvideDataRetrofitCallsFactory implements Factory<DataRetrofitCalls> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideDataRetrofitCallsFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DataRetrofitCalls get() {
    return provideDataRetrofitCalls(retrofitProvider.get());
  }

  public static DataModule_ProvideDataRetrofitCallsFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideDataRetrofitCallsFactory(retrofitProvider);
  }

  /**
   * Each call registers its result with Preconditions before returning it.
   */
  public static DataRetrofitCalls provideDataRetrofitCalls(Retrofit retrofit) {
    DataRetrofitCalls provided = DataModule.INSTANCE.provideDataRetrofitCalls(retrofit);
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
