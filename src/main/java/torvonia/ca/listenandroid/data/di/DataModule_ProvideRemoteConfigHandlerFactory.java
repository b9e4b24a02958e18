/*
 * Supplies a RemoteConfigHandler that DataModule.INSTANCE builds from a SharedPreferencesHandler.
 * get() takes the preferences handler from its Provider and passes it to the static
 * provideRemoteConfigHandler. The factory stores only the Provider, so every get() repeats both
 * steps.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class DataModule_ProvideRemoteConfigHandlerFactory implements Factory<RemoteConfigHandler> {
    private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

    public DataModule_ProvideRemoteConfigHandlerFactory(
            Provider<SharedPreferencesHandler> sharedPrefsProvider) {
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public RemoteConfigHandler get() {
        return provideRemoteConfigHandler(sharedPrefsProvider.get());
    }

    public static DataModule_ProvideRemoteConfigHandlerFactory create(
            Provider<SharedPreferencesHandler> sharedPrefsProvider) {
        return new DataModule_ProvideRemoteConfigHandlerFactory(sharedPrefsProvider);
    }

    public static RemoteConfigHandler provideRemoteConfigHandler(
            SharedPreferencesHandler sharedPreferencesHandler) {
        RemoteConfigHandler handler = DataModule.INSTANCE.provideRemoteConfigHandler(sharedPreferencesHandler);
        // DataModule must return a handler; a null result becomes a NullPointerException here
        // instead of being handed on.
        Preconditions.checkNotNull(handler);
        return handler;
    }
}
