package torvonia.ca.listenandroid.app_v2.ui.pages.music;

import torvonia.ca.listenandroid.app_v2.util.ResourceProvider;
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler;
import torvonia.ca.listenandroid.data.util.LocationProvider;

public final class MusicViewModel_Factory implements nb.b_2 {
    private final Sb.a_2 musicRepositoryProvider;
    private final Sb.a_2 locationProvider;
    private final Sb.a_2 remoteConfigProvider;
    private final Sb.a_2 resourcesProvider;

    /**
     * The parameters come in the order repository, remote config, resources, location. This
     * differs from the field declaration order, so match callers to the parameters.
     */
    public MusicViewModel_Factory(Sb.a_2 provider, Sb.a_2 provider2, Sb.a_2 provider3, Sb.a_2 provider4) {
        this.musicRepositoryProvider = provider;
        this.remoteConfigProvider = provider2;
        this.resourcesProvider = provider3;
        this.locationProvider = provider4;
    }

    public static MusicViewModel_Factory create(Sb.a_2 provider, Sb.a_2 provider2, Sb.a_2 provider3, Sb.a_2 provider4) {
        return new MusicViewModel_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * The argument order here matches the MusicViewModel constructor.
     */
    public static MusicViewModel newInstance(IMusicLineupsRepository iMusicLineupsRepository, RemoteConfigHandler remoteConfigHandler, ResourceProvider resourceProvider, LocationProvider locationProvider) {
        return new MusicViewModel(iMusicLineupsRepository, remoteConfigHandler, resourceProvider, locationProvider);
    }

    @Override
    public MusicViewModel get() {
        return newInstance((IMusicLineupsRepository) this.musicRepositoryProvider.get(), (RemoteConfigHandler) this.remoteConfigProvider.get(), (ResourceProvider) this.resourcesProvider.get(), (LocationProvider) this.locationProvider.get());
    }
}
