/*
 * Dagger factory that builds a PermissionsHandler from a Context and a SharedPreferencesHandler.
 * get fetches one value from each provider, casts it, and passes both to the static
 * providePermissionsHandler, which delegates to AppModule.
 */
package torvonia.ca.listenandroid.app_v2.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class AppModule_ProvidePermissionsHandlerFactory implements Factory {
    /**
     * Both providers are untyped. A provider supplying anything other than a Context or a
     * SharedPreferencesHandler fails only at the cast in get.
     */
    private final Provider contextProvider;
    private final Provider sharedPrefsProvider;

    public AppModule_ProvidePermissionsHandlerFactory(Provider contextProvider, Provider sharedPrefsProvider) {
        this.contextProvider = contextProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public PermissionsHandler get() {
        // The context provider is asked first, then the preferences provider, before AppModule
        // sees either value.
        return providePermissionsHandler((Context) this.contextProvider.get(), (SharedPreferencesHandler) this.sharedPrefsProvider.get());
    }

    /**
     * Builds a new factory on each call, unlike the shared instance used by the dependency-free
     * idling-resource factory, because this one must hold the two providers given here.
     */
    public static AppModule_ProvidePermissionsHandlerFactory create(Provider contextProvider, Provider sharedPrefsProvider) {
        return new AppModule_ProvidePermissionsHandlerFactory(contextProvider, sharedPrefsProvider);
    }

    /**
     * Delegates to AppModule, then hands the result to Preconditions.checkNotNullFromProvides before returning it. Nothing is
     * cached between calls.
     */
    public static PermissionsHandler providePermissionsHandler(Context context, SharedPreferencesHandler sharedPreferencesHandler) {
        PermissionsHandler permissionsHandler = AppModule.INSTANCE.providePermissionsHandler(context, sharedPreferencesHandler);
        Preconditions.checkNotNullFromProvides(permissionsHandler);
        return permissionsHandler;
    }
}
