/*
 * Builds DownloadsViewModel instances from a downloaded-clips repository and an MP3 downloader.
 * get() pulls one value from each provider and passes them to newInstance, which calls the
 * constructor. create() wraps a pair of providers in a new factory, and every get() call yields a
 * fresh view model.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.downloads;

import dagger.internal.Factory;

import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import torvonia.ca.listenandroid.data.util.Mp3Downloader;

import javax.inject.Provider;

public final class DownloadsViewModel_Factory implements Factory<DownloadsViewModel> {
  private final Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider;

  private final Provider<Mp3Downloader> mp3DownloaderProvider;

  public DownloadsViewModel_Factory(
      Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      Provider<Mp3Downloader> mp3DownloaderProvider) {
    this.downloadedClipsRepoProvider = downloadedClipsRepoProvider;
    this.mp3DownloaderProvider = mp3DownloaderProvider;
  }

  @Override
  public DownloadsViewModel get() {
    // Providers are read in the constructor's parameter order: repository first, downloader
    // second.
    return newInstance(downloadedClipsRepoProvider.get(), mp3DownloaderProvider.get());
  }

  public static DownloadsViewModel_Factory create(
      Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      Provider<Mp3Downloader> mp3DownloaderProvider) {
    return new DownloadsViewModel_Factory(downloadedClipsRepoProvider, mp3DownloaderProvider);
  }

  /**
   * Static, so a caller that already holds both dependencies can build the view model without any
   * providers.
   */
  public static DownloadsViewModel newInstance(IDownloadedClipsRepository downloadedClipsRepo,
      Mp3Downloader mp3Downloader) {
    return new DownloadsViewModel(downloadedClipsRepo, mp3Downloader);
  }
}
