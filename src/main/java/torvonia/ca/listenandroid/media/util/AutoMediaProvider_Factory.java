/*
 * Builds AutoMediaProvider instances from eight dependencies. These are an Android Context, the
 * shared preferences handler, repositories for bookmarks, downloaded clips, shows and programs, an
 * Mp3Downloader, and the LiveToListenMediaItemUseCase. Each dependency is held as a Provider and
 * resolved only when get() runs, so building the factory creates none of them. get() hands the
 * eight resolved values to newInstance, which passes them to the AutoMediaProvider constructor in
 * the same order.
 */
package torvonia.ca.listenandroid.media.util;

import javax.inject.Provider;

import android.content.Context;

import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.util.Mp3Downloader;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AutoMediaProvider_Factory implements Factory<AutoMediaProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  private final Provider<IBookmarksRepository> bookmarksRepoProvider;

  private final Provider<IDownloadedClipsRepository> downloadedRepoProvider;

  private final Provider<IShowsRepository> showsRepoProvider;

  private final Provider<IProgramRepository> programRepoProvider;

  private final Provider<Mp3Downloader> mp3DownloaderProvider;

  // This field supplies the LiveToListenMediaItemUseCase, whose own factory in this package builds
  // it from a streams repository.
  private final Provider<LiveToListenMediaItemUseCase> mapLiveToMediaItemProvider;

  // Only stores the providers and calls none of them. No dependency is created until get().
  public AutoMediaProvider_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<IBookmarksRepository> bookmarksRepoProvider,
      Provider<IDownloadedClipsRepository> downloadedRepoProvider,
      Provider<IShowsRepository> showsRepoProvider,
      Provider<IProgramRepository> programRepoProvider,
      Provider<Mp3Downloader> mp3DownloaderProvider,
      Provider<LiveToListenMediaItemUseCase> mapLiveToMediaItemProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.bookmarksRepoProvider = bookmarksRepoProvider;
    this.downloadedRepoProvider = downloadedRepoProvider;
    this.showsRepoProvider = showsRepoProvider;
    this.programRepoProvider = programRepoProvider;
    this.mp3DownloaderProvider = mp3DownloaderProvider;
    this.mapLiveToMediaItemProvider = mapLiveToMediaItemProvider;
  }

  @Override
  public AutoMediaProvider get() {
    // Every call resolves all eight providers again and constructs a new AutoMediaProvider. This
    // factory keeps no instance between calls.
    return newInstance(contextProvider.get(), sharedPrefsProvider.get(), bookmarksRepoProvider.get(), downloadedRepoProvider.get(), showsRepoProvider.get(), programRepoProvider.get(), mp3DownloaderProvider.get(), mapLiveToMediaItemProvider.get());
  }

  public static AutoMediaProvider_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<IBookmarksRepository> bookmarksRepoProvider,
      Provider<IDownloadedClipsRepository> downloadedRepoProvider,
      Provider<IShowsRepository> showsRepoProvider,
      Provider<IProgramRepository> programRepoProvider,
      Provider<Mp3Downloader> mp3DownloaderProvider,
      Provider<LiveToListenMediaItemUseCase> mapLiveToMediaItemProvider) {
    return new AutoMediaProvider_Factory(contextProvider, sharedPrefsProvider, bookmarksRepoProvider, downloadedRepoProvider, showsRepoProvider, programRepoProvider, mp3DownloaderProvider, mapLiveToMediaItemProvider);
  }

  // Builds an AutoMediaProvider from dependencies the caller already holds, with no providers
  // involved. The argument order must match the constructor's, and Context and
  // SharedPreferencesHandler come first.
  public static AutoMediaProvider newInstance(Context context,
      SharedPreferencesHandler sharedPrefs, IBookmarksRepository bookmarksRepo,
      IDownloadedClipsRepository downloadedRepo, IShowsRepository showsRepo,
      IProgramRepository programRepo, Mp3Downloader mp3Downloader,
      LiveToListenMediaItemUseCase mapLiveToMediaItem) {
    return new AutoMediaProvider(context, sharedPrefs, bookmarksRepo, downloadedRepo, showsRepo, programRepo, mp3Downloader, mapLiveToMediaItem);
  }
}
