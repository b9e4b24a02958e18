/*
 * Supplies DataApi objects built around a DataRetrofitCalls instance: get() resolves the single
 * stored Provider and hands its value to newInstance, which calls the DataApi constructor.
 */
package torvonia.ca.listenandroid.data.api;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DataApi_Factory implements Factory<DataApi> {
  private final Provider<DataRetrofitCalls> retrofitProvider;

  public DataApi_Factory(Provider<DataRetrofitCalls> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DataApi get() {
    // Builds a fresh DataApi on each call.
    return newInstance(retrofitProvider.get());
  }

  public static DataApi_Factory create(Provider<DataRetrofitCalls> retrofitProvider) {
    return new DataApi_Factory(retrofitProvider);
  }

  public static DataApi newInstance(DataRetrofitCalls retrofit) {
    return new DataApi(retrofit);
  }
}
