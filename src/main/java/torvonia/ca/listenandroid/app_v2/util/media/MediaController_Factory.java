/*
 * Supplies MediaController objects for injection from ten dependencies: the media API, resource
 * and shared-preference handlers, the location provider, the MP3 downloader, three database
 * repositories and two media-item use cases. The constructor only stores one Provider per
 * dependency, and nothing is resolved until get() runs. Each get() then calls every Provider once
 * and passes the results to newInstance, which invokes the MediaController constructor, so get(),
 * create and newInstance must all keep that constructor's argument order.
 */
package torvonia.ca.listenandroid.app_v2.util.media;

import javax.inject.Provider;

import torvonia.ca.listenandroid.app_v2.util.ResourceProvider;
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

public final class MediaController_Factory implements Factory<MediaController> {
  private final Provider<IMediaApi> mediaApiProvider;

  private final Provider<ResourceProvider> resourcesProvider;

  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<Mp3Downloader> mp3DownloaderProvider;

  private final Provider<IClipSavedPositionRepository> clipSavedPositionRepoProvider;

  private final Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider;

  private final Provider<IMusicLineupsRepository> musicRepoProvider;

  /**
   * Used with mapDetailsToMediaItemProvider; both are passed through unchanged, live first and
   * then details, to match the constructor's last two parameters.
   */
  private final Provider<LiveToListenMediaItemUseCase> mapLiveToMediaItemProvider;

  private final Provider<DetailsToListenMediaItemUseCase> mapDetailsToMediaItemProvider;

  /**
   * Stores the Providers without calling them, so creating the factory never builds any
   * dependency; a failing Provider only shows up when get() runs.
   */
  public MediaController_Factory(Provider<IMediaApi> mediaApiProvider,
      Provider<ResourceProvider> resourcesProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<LocationProvider> locationProvider,
      Provider<Mp3Downloader> mp3DownloaderProvider,
      Provider<IClipSavedPositionRepository> clipSavedPositionRepoProvider,
      Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider,
      Provider<IMusicLineupsRepository> musicRepoProvider,
      Provider<LiveToListenMediaItemUseCase> mapLiveToMediaItemProvider,
      Provider<DetailsToListenMediaItemUseCase> mapDetailsToMediaItemProvider) {
    // Each field is assigned once here and never reassigned, so get() can be called any number of
    // times on the same factory.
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
    // All ten Providers are resolved on every call, left to right, and a new MediaController is
    // built each time; if any Provider throws, no controller is built and the exception reaches
    // the caller.
    return newInstance(mediaApiProvider.get(), resourcesProvider.get(), sharedPrefsProvider.get(), locationProvider.get(), mp3DownloaderProvider.get(), clipSavedPositionRepoProvider.get(), frequentlyUpdatedClipsRepoProvider.get(), musicRepoProvider.get(), mapLiveToMediaItemProvider.get(), mapDetailsToMediaItemProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same ten Providers in the same order.
   */
  public static MediaController_Factory create(Provider<IMediaApi> mediaApiProvider,
      Provider<ResourceProvider> resourcesProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<LocationProvider> locationProvider,
      Provider<Mp3Downloader> mp3DownloaderProvider,
      Provider<IClipSavedPositionRepository> clipSavedPositionRepoProvider,
      Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider,
      Provider<IMusicLineupsRepository> musicRepoProvider,
      Provider<LiveToListenMediaItemUseCase> mapLiveToMediaItemProvider,
      Provider<DetailsToListenMediaItemUseCase> mapDetailsToMediaItemProvider) {
    return new MediaController_Factory(mediaApiProvider, resourcesProvider, sharedPrefsProvider, locationProvider, mp3DownloaderProvider, clipSavedPositionRepoProvider, frequentlyUpdatedClipsRepoProvider, musicRepoProvider, mapLiveToMediaItemProvider, mapDetailsToMediaItemProvider);
  }

  /**
   * Builds a MediaController directly from resolved dependencies without using Providers; get()
   * goes through here, so construction happens in one place.
   */
  public static MediaController newInstance(IMediaApi mediaApi, ResourceProvider resources,
      SharedPreferencesHandler sharedPrefs, LocationProvider locationProvider,
      Mp3Downloader mp3Downloader, IClipSavedPositionRepository clipSavedPositionRepo,
      IFrequentlyUpdatedClipsRepository frequentlyUpdatedClipsRepo,
      IMusicLineupsRepository musicRepo, LiveToListenMediaItemUseCase mapLiveToMediaItem,
      DetailsToListenMediaItemUseCase mapDetailsToMediaItem) {
    return new MediaController(mediaApi, resources, sharedPrefs, locationProvider, mp3Downloader, clipSavedPositionRepo, frequentlyUpdatedClipsRepo, musicRepo, mapLiveToMediaItem, mapDetailsToMediaItem);
  }
}
