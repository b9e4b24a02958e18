/*
 * Dagger factory that assembles a MediaController from ten dependencies: the media API, resources,
 * shared preferences, location, an MP3 downloader, three repositories and two use cases that map
 * live and detail data to media items. Each dependency arrives as a raw Provider. get pulls one
 * value from each, casts it to its expected type, and hands all ten to the static
 * provideMediaController. That method delegates to AppModule. The factory itself keeps no
 * controller between calls.
 */
package torvonia.ca.listenandroid.app_v2.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import torvonia.ca.listenandroid.app_v2.util.ResourceProvider;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;
import torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.util.LocationProvider;
import torvonia.ca.listenandroid.data.util.Mp3Downloader;
import torvonia.ca.listenandroid.media.IMediaApi;
import torvonia.ca.listenandroid.media.util.DetailsToListenMediaItemUseCase;
import torvonia.ca.listenandroid.media.util.LiveToListenMediaItemUseCase;

import dagger.internal.Factory;

public final class AppModule_ProvideMediaControllerFactory implements Factory {
    /**
     * The ten providers use the raw Provider type, so the compiler does not check what each one
     * supplies. A provider bound to the wrong type fails only at its cast in get, with a
     * ClassCastException.
     */
    private final Provider clipSavedPositionRepoProvider;
    private final Provider frequentlyUpdatedClipsRepoProvider;
    private final Provider locationProvider;
    private final Provider mapDetailsToMediaItemProvider;
    private final Provider mapLiveToMediaItemProvider;
    private final Provider mediaApiProvider;
    private final Provider mp3DownloaderProvider;
    private final Provider musicRepoProvider;
    private final Provider resourcesProvider;
    private final Provider sharedPrefsProvider;

    /**
     * All ten parameters share the type Provider and are matched by position. Swapping two at a
     * call site still compiles but breaks at a cast in get. The field order is alphabetical, but
     * this parameter order is the one create forwards and get follows.
     */
    public AppModule_ProvideMediaControllerFactory(Provider mediaApiProvider, Provider resourcesProvider, Provider sharedPrefsProvider, Provider locationProvider, Provider mp3DownloaderProvider, Provider clipSavedPositionRepoProvider, Provider frequentlyUpdatedClipsRepoProvider, Provider musicRepoProvider, Provider mapLiveToMediaItemProvider, Provider mapDetailsToMediaItemProvider) {
        this.mediaApiProvider = mediaApiProvider;
        this.resourcesProvider = resourcesProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.locationProvider = locationProvider;
        this.mp3DownloaderProvider = mp3DownloaderProvider;
        this.clipSavedPositionRepoProvider = clipSavedPositionRepoProvider;
        this.frequentlyUpdatedClipsRepoProvider = frequentlyUpdatedClipsRepoProvider;
        this.musicRepoProvider = musicRepoProvider;
        this.mapLiveToMediaItemProvider = mapLiveToMediaItemProvider;
        this.mapDetailsToMediaItemProvider = mapDetailsToMediaItemProvider;
    }

    @Override
    public MediaController get() {
        // Each provider's get runs once per factory get, left to right in argument order, before
        // AppModule is reached. If any provider throws, no controller is built and the later
        // providers are not asked.
        return provideMediaController((IMediaApi) this.mediaApiProvider.get(), (ResourceProvider) this.resourcesProvider.get(), (SharedPreferencesHandler) this.sharedPrefsProvider.get(), (LocationProvider) this.locationProvider.get(), (Mp3Downloader) this.mp3DownloaderProvider.get(), (IClipSavedPositionRepository) this.clipSavedPositionRepoProvider.get(), (IFrequentlyUpdatedClipsRepository) this.frequentlyUpdatedClipsRepoProvider.get(), (IMusicLineupsRepository) this.musicRepoProvider.get(), (LiveToListenMediaItemUseCase) this.mapLiveToMediaItemProvider.get(), (DetailsToListenMediaItemUseCase) this.mapDetailsToMediaItemProvider.get());
    }

    /**
     * Only forwards to the constructor, so its arguments must follow the same positional order.
     */
    public static AppModule_ProvideMediaControllerFactory create(Provider mediaApiProvider, Provider resourcesProvider, Provider sharedPrefsProvider, Provider locationProvider, Provider mp3DownloaderProvider, Provider clipSavedPositionRepoProvider, Provider frequentlyUpdatedClipsRepoProvider, Provider musicRepoProvider, Provider mapLiveToMediaItemProvider, Provider mapDetailsToMediaItemProvider) {
        return new AppModule_ProvideMediaControllerFactory(mediaApiProvider, resourcesProvider, sharedPrefsProvider, locationProvider, mp3DownloaderProvider, clipSavedPositionRepoProvider, frequentlyUpdatedClipsRepoProvider, musicRepoProvider, mapLiveToMediaItemProvider, mapDetailsToMediaItemProvider);
    }

    /**
     * Static, so callers that already hold the instances can skip the providers. The result passes
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static MediaController provideMediaController(IMediaApi mediaApi, ResourceProvider resourceProvider, SharedPreferencesHandler sharedPrefsHandler, LocationProvider locationProvider, Mp3Downloader mp3Downloader, IClipSavedPositionRepository clipSavedPositionRepo, IFrequentlyUpdatedClipsRepository frequentlyUpdatedClipsRepo, IMusicLineupsRepository musicRepository, LiveToListenMediaItemUseCase mapLiveToMediaItemUseCase, DetailsToListenMediaItemUseCase mapDetailsToMediaItemUseCase) {
        MediaController controller = AppModule.INSTANCE.provideMediaController(mediaApi, resourceProvider, sharedPrefsHandler, locationProvider, mp3Downloader, clipSavedPositionRepo, frequentlyUpdatedClipsRepo, musicRepository, mapLiveToMediaItemUseCase, mapDetailsToMediaItemUseCase);
        Preconditions.checkNotNullFromProvides(controller);
        return controller;
    }
}
