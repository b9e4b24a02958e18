/*
 * Supplies AuthRetrofitCalls by handing the Retrofit instance from retrofitProvider to
 * DataModule.INSTANCE.provideAuthRetrofitCalls and returning the result once it passes a null
 * check.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Factory;

import torvonia.ca.listenandroid.data.authentication.AuthRetrofitCalls;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DataModule_ProvideAuthRetrofitCallsFactory implements Factory<AuthRetrofitCalls> {
    private final Provider<Retrofit> retrofitProvider;

    public DataModule_ProvideAuthRetrofitCallsFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static DataModule_ProvideAuthRetrofitCallsFactory create(Provider<Retrofit> retrofitProvider) {
        return new DataModule_ProvideAuthRetrofitCallsFactory(retrofitProvider);
    }

    public static AuthRetrofitCalls provideAuthRetrofitCalls(Retrofit retrofit) {
        AuthRetrofitCalls calls = DataModule.INSTANCE.provideAuthRetrofitCalls(retrofit);
        // A null result throws NullPointerException here instead of reaching the caller.
        Preconditions.checkNotNull(calls);
        return calls;
    }

    @Override
    public AuthRetrofitCalls get() {
        // The Retrofit provider is queried on every call, with no caching in this class.
        return provideAuthRetrofitCalls(retrofitProvider.get());
    }
}
