/*
 * Builds BookmarksViewModel instances for Dagger from five providers: bookmarks and
 * downloaded-clips repositories, Mp3Downloader, SharedPreferencesHandler and AuthHandler. The
 * constructor or create only stores the providers. Each get call reads all five in that fixed
 * order and hands the values to newInstance, which calls the view-model constructor. The factory
 * keeps no instances, so sharing is decided by the providers.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.bookmarks;

import dagger.internal.Factory;

import torvonia.ca.listenandroid.authentication.AuthHandler;
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.util.Mp3Downloader;

import javax.inject.Provider;

public final class BookmarksViewModel_Factory implements Factory<BookmarksViewModel> {
  /**
   * Providers are kept rather than their values, so nothing is fetched until get runs.
   */
  private final Provider<IBookmarksRepository> bookmarksRepoProvider;

  private final Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider;

  private final Provider<Mp3Downloader> mp3DownloaderProvider;

  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  private final Provider<AuthHandler> authHandlerProvider;

  public BookmarksViewModel_Factory(Provider<IBookmarksRepository> bookmarksRepoProvider,
      Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      Provider<Mp3Downloader> mp3DownloaderProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider, Provider<AuthHandler> authHandlerProvider) {
    this.bookmarksRepoProvider = bookmarksRepoProvider;
    this.downloadedClipsRepoProvider = downloadedClipsRepoProvider;
    this.mp3DownloaderProvider = mp3DownloaderProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.authHandlerProvider = authHandlerProvider;
  }

  @Override
  public BookmarksViewModel get() {
    // The order must match newInstance's parameters. All five types differ, so a swapped argument
    // fails to compile instead of passing the wrong dependency.
    return newInstance(bookmarksRepoProvider.get(), downloadedClipsRepoProvider.get(), mp3DownloaderProvider.get(), sharedPrefsProvider.get(), authHandlerProvider.get());
  }

  /**
   * Static entry point that does the same thing as the public constructor.
   */
  public static BookmarksViewModel_Factory create(Provider<IBookmarksRepository> bookmarksRepoProvider,
      Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      Provider<Mp3Downloader> mp3DownloaderProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider, Provider<AuthHandler> authHandlerProvider) {
    return new BookmarksViewModel_Factory(bookmarksRepoProvider, downloadedClipsRepoProvider, mp3DownloaderProvider, sharedPrefsProvider, authHandlerProvider);
  }

  /**
   * Builds the view model straight from dependencies already in hand, with no providers involved.
   */
  public static BookmarksViewModel newInstance(IBookmarksRepository bookmarksRepo,
      IDownloadedClipsRepository downloadedClipsRepo, Mp3Downloader mp3Downloader,
      SharedPreferencesHandler sharedPrefs, AuthHandler authHandler) {
    return new BookmarksViewModel(bookmarksRepo, downloadedClipsRepo, mp3Downloader, sharedPrefs, authHandler);
  }
}
