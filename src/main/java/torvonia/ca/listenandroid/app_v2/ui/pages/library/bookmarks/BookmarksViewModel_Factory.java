package torvonia.ca.listenandroid.app_v2.ui.pages.library.bookmarks;

import bh.b_2;

import torvonia.ca.listenandroid.authentication.AuthHandler;
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.util.Mp3Downloader;

import ch.a_2;

/**
 * Keeps the five dependency sources, not the values, and reads each one again whenever get() runs.
 */
public final class BookmarksViewModel_Factory implements b_2<BookmarksViewModel> {
  private final a_2<IBookmarksRepository> bookmarksRepoProvider;

  private final a_2<IDownloadedClipsRepository> downloadedClipsRepoProvider;

  private final a_2<Mp3Downloader> mp3DownloaderProvider;

  private final a_2<SharedPreferencesHandler> sharedPrefsProvider;

  private final a_2<AuthHandler> authHandlerProvider;

  public BookmarksViewModel_Factory(a_2<IBookmarksRepository> bookmarksRepoProvider,
      a_2<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      a_2<Mp3Downloader> mp3DownloaderProvider,
      a_2<SharedPreferencesHandler> sharedPrefsProvider, a_2<AuthHandler> authHandlerProvider) {
    this.bookmarksRepoProvider = bookmarksRepoProvider;
    this.downloadedClipsRepoProvider = downloadedClipsRepoProvider;
    this.mp3DownloaderProvider = mp3DownloaderProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.authHandlerProvider = authHandlerProvider;
  }

  @Override
  public BookmarksViewModel get() {
    // Argument order must match the BookmarksViewModel constructor. Every call yields a new view
    // model.
    return newInstance(bookmarksRepoProvider.get(), downloadedClipsRepoProvider.get(), mp3DownloaderProvider.get(), sharedPrefsProvider.get(), authHandlerProvider.get());
  }

  /**
   * Makes a new factory per call. Nothing is shared between factories built from the same sources.
   */
  public static BookmarksViewModel_Factory create(a_2<IBookmarksRepository> bookmarksRepoProvider,
      a_2<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      a_2<Mp3Downloader> mp3DownloaderProvider,
      a_2<SharedPreferencesHandler> sharedPrefsProvider, a_2<AuthHandler> authHandlerProvider) {
    return new BookmarksViewModel_Factory(bookmarksRepoProvider, downloadedClipsRepoProvider, mp3DownloaderProvider, sharedPrefsProvider, authHandlerProvider);
  }

  /**
   * Builds from values already in hand, with no sources involved.
   */
  public static BookmarksViewModel newInstance(IBookmarksRepository bookmarksRepo,
      IDownloadedClipsRepository downloadedClipsRepo, Mp3Downloader mp3Downloader,
      SharedPreferencesHandler sharedPrefs, AuthHandler authHandler) {
    return new BookmarksViewModel(bookmarksRepo, downloadedClipsRepo, mp3Downloader, sharedPrefs, authHandler);
  }
}
