package torvonia.ca.listenandroid.data.di;

import R6.NullChecks;

import Sb.Provider;

import Zd.ApiRetrofit;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import nb.Factory;

/**
 * Supplies the ApiRetrofit, which DataModule builds with the SharedPreferencesHandler as its only
 * input.
 */
public final class DataModule_ProvideRetrofitFactory implements Factory<ApiRetrofit> {
    private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

    public DataModule_ProvideRetrofitFactory(Provider<SharedPreferencesHandler> sharedPrefsProvider) {
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public ApiRetrofit get() {
        // Each get() calls DataModule again. Nothing here caches the built ApiRetrofit.
        return provideRetrofit(sharedPrefsProvider.get());
    }

    public static DataModule_ProvideRetrofitFactory create(
            Provider<SharedPreferencesHandler> sharedPrefsProvider) {
        return new DataModule_ProvideRetrofitFactory(sharedPrefsProvider);
    }

    /**
     * Static form for callers that already hold the preferences handler.
     */
    public static ApiRetrofit provideRetrofit(SharedPreferencesHandler sharedPreferencesHandler) {
        ApiRetrofit retrofit = DataModule.INSTANCE.provideRetrofit(sharedPreferencesHandler);
        NullChecks.checkNotNull(retrofit);
        return retrofit;
    }
}
