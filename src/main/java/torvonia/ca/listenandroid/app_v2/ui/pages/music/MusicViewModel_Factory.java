/*
 * Dagger factory that builds a MusicViewModel on each get() by taking one value from each of four
 * providers and passing them to the constructor through newInstance. newInstance can also be
 * called directly with ready objects, which skips the providers.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music;

import torvonia.ca.listenandroid.app_v2.util.ResourceProvider;
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler;
import torvonia.ca.listenandroid.data.util.LocationProvider;

public final class MusicViewModel_Factory implements dagger.internal.Factory {
    private final javax.inject.Provider musicRepositoryProvider;
    private final javax.inject.Provider locationProvider;
    private final javax.inject.Provider remoteConfigProvider;
    private final javax.inject.Provider resourcesProvider;

    /**
     * The parameter order is repository, remote config, resources, location, while the fields are
     * declared in another order; create and newInstance use the same parameter order.
     */
    public MusicViewModel_Factory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.musicRepositoryProvider = provider;
        this.remoteConfigProvider = provider2;
        this.resourcesProvider = provider3;
        this.locationProvider = provider4;
    }

    public static MusicViewModel_Factory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new MusicViewModel_Factory(provider, provider2, provider3, provider4);
    }

    public static MusicViewModel newInstance(IMusicLineupsRepository iMusicLineupsRepository, RemoteConfigHandler remoteConfigHandler, ResourceProvider resourceProvider, LocationProvider locationProvider) {
        return new MusicViewModel(iMusicLineupsRepository, remoteConfigHandler, resourceProvider, locationProvider);
    }

    @Override
    public MusicViewModel get() {
        // Nothing is cached: every get() asks each provider again and constructs a new
        // MusicViewModel. A cast throws ClassCastException if a provider yields the wrong type.
        return newInstance((IMusicLineupsRepository) this.musicRepositoryProvider.get(), (RemoteConfigHandler) this.remoteConfigProvider.get(), (ResourceProvider) this.resourcesProvider.get(), (LocationProvider) this.locationProvider.get());
    }
}
