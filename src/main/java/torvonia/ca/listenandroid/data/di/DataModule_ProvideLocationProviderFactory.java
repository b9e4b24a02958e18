/*
 * Supplies a LocationProvider that DataModule.INSTANCE builds from a Context taken from the
 * injected Provider. Each get() asks for the Context again and calls DataModule anew. The static
 * provideLocationProvider can also be called directly when a Context is already at hand.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import torvonia.ca.listenandroid.data.util.LocationProvider;

import dagger.internal.Factory;

public final class DataModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {
    private final Provider<Context> contextProvider;

    public DataModule_ProvideLocationProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationProvider get() {
        return provideLocationProvider(contextProvider.get());
    }

    public static DataModule_ProvideLocationProviderFactory create(Provider<Context> contextProvider) {
        return new DataModule_ProvideLocationProviderFactory(contextProvider);
    }

    public static LocationProvider provideLocationProvider(Context context) {
        LocationProvider locationProvider = DataModule.INSTANCE.provideLocationProvider(context);
        // Turns a null from DataModule into an immediate NullPointerException, so callers never
        // receive null.
        Preconditions.checkNotNull(locationProvider);
        return locationProvider;
    }
}
