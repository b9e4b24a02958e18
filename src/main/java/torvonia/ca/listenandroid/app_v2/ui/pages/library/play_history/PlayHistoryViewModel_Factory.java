/*
 * Builds a new PlayHistoryViewModel from six dependencies, each taken from its own provider at the
 * moment of construction. create wraps the providers in a factory. get draws one value from each
 * provider in constructor order and hands them to newInstance, which calls the constructor.
 * newInstance can also be called directly when the arguments are already at hand.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.play_history;

import dagger.internal.Factory;

import torvonia.ca.listenandroid.authentication.AuthHandler;
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.util.Mp3Downloader;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayHistoryViewModel_Factory implements Factory {
  // The providers are raw, so the types of their values are checked only by the casts in get.
  private final Provider playHistoryRepoProvider;

  private final Provider clipsRepoProvider;

  private final Provider downloadedClipsRepoProvider;

  private final Provider mp3DownloaderProvider;

  private final Provider sharedPrefsProvider;

  private final Provider authHandlerProvider;

  public PlayHistoryViewModel_Factory(Provider playHistoryRepoProvider,
      Provider clipsRepoProvider,
      Provider downloadedClipsRepoProvider,
      Provider mp3DownloaderProvider,
      Provider sharedPrefsProvider,
      Provider authHandlerProvider) {
    this.playHistoryRepoProvider = playHistoryRepoProvider;
    this.clipsRepoProvider = clipsRepoProvider;
    this.downloadedClipsRepoProvider = downloadedClipsRepoProvider;
    this.mp3DownloaderProvider = mp3DownloaderProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.authHandlerProvider = authHandlerProvider;
  }

  @Override
  public PlayHistoryViewModel get() {
    // Every call creates a separate view model; a provider returning the wrong type fails here
    // with a ClassCastException, not when the factory is built.
    return newInstance((IPlayHistoryRepository) playHistoryRepoProvider.get(), (IClipsRepository) clipsRepoProvider.get(), (IDownloadedClipsRepository) downloadedClipsRepoProvider.get(), (Mp3Downloader) mp3DownloaderProvider.get(), (SharedPreferencesHandler) sharedPrefsProvider.get(), (AuthHandler) authHandlerProvider.get());
  }

  // Only stores the providers; nothing is fetched until get runs.
  public static PlayHistoryViewModel_Factory create(
      Provider playHistoryRepoProvider,
      Provider clipsRepoProvider,
      Provider downloadedClipsRepoProvider,
      Provider mp3DownloaderProvider,
      Provider sharedPrefsProvider,
      Provider authHandlerProvider) {
    return new PlayHistoryViewModel_Factory(playHistoryRepoProvider, clipsRepoProvider, downloadedClipsRepoProvider, mp3DownloaderProvider, sharedPrefsProvider, authHandlerProvider);
  }

  // Makes no checks of its own, so null arguments reach the view model's constructor unchanged.
  public static PlayHistoryViewModel newInstance(IPlayHistoryRepository playHistoryRepo,
      IClipsRepository clipsRepo, IDownloadedClipsRepository downloadedClipsRepo,
      Mp3Downloader mp3Downloader, SharedPreferencesHandler sharedPrefs,
      AuthHandler authHandler) {
    return new PlayHistoryViewModel(playHistoryRepo, clipsRepo, downloadedClipsRepo, mp3Downloader, sharedPrefs, authHandler);
  }
}
