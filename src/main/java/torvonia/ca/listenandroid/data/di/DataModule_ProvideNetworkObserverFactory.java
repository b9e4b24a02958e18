/*
 * Supplies a NetworkObserver built by DataModule.INSTANCE from a Context obtained through the
 * injected Provider. The factory holds only that Provider, so each get() resolves it again and
 * calls DataModule anew. The static method works without a factory instance when a Context is
 * already available.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import torvonia.ca.listenandroid.data.util.NetworkObserver;

import dagger.internal.Factory;

public final class DataModule_ProvideNetworkObserverFactory implements Factory<NetworkObserver> {
    private final Provider<Context> contextProvider;

    public DataModule_ProvideNetworkObserverFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkObserver get() {
        return provideNetworkObserver(contextProvider.get());
    }

    public static DataModule_ProvideNetworkObserverFactory create(Provider<Context> contextProvider) {
        return new DataModule_ProvideNetworkObserverFactory(contextProvider);
    }

    public static NetworkObserver provideNetworkObserver(Context context) {
        NetworkObserver observer = DataModule.INSTANCE.provideNetworkObserver(context);
        // A null observer from DataModule ends here with a NullPointerException.
        Preconditions.checkNotNull(observer);
        return observer;
    }
}
