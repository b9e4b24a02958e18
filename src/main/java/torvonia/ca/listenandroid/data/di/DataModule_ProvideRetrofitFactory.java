/*
 * Holds a Provider of the preferences handler and resolves it inside get(). It then hands the
 * handler to the static provideRetrofit, which asks DataModule.INSTANCE to build the Retrofit. The
 * static method can also be called on its own when a SharedPreferencesHandler is already
 * available.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

/**
 * Supplies the Retrofit, which DataModule builds with the SharedPreferencesHandler as its only
 * input.
 */
public final class DataModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

    public DataModule_ProvideRetrofitFactory(Provider<SharedPreferencesHandler> sharedPrefsProvider) {
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public Retrofit get() {
        // Each get() calls DataModule again. Nothing here caches the built Retrofit.
        return provideRetrofit(sharedPrefsProvider.get());
    }

    public static DataModule_ProvideRetrofitFactory create(
            Provider<SharedPreferencesHandler> sharedPrefsProvider) {
        return new DataModule_ProvideRetrofitFactory(sharedPrefsProvider);
    }

    public static Retrofit provideRetrofit(SharedPreferencesHandler sharedPreferencesHandler) {
        Retrofit retrofit = DataModule.INSTANCE.provideRetrofit(sharedPreferencesHandler);
        // A null Retrofit from DataModule throws a NullPointerException here, so no caller
        // receives null.
        Preconditions.checkNotNull(retrofit);
        return retrofit;
    }
}
