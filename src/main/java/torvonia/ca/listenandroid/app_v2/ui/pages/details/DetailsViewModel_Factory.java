/*
 * Assembles a DetailsViewModel from twelve dependencies: eight repositories plus a downloader, a
 * reminders handler, a shared preferences handler and an auth manager. create or the constructor
 * stores one provider per dependency. Each get call asks every provider for a value and passes the
 * twelve results to newInstance, which calls the view model constructor. The factory caches
 * nothing, so each get builds a new DetailsViewModel.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details;

import javax.inject.Provider;

import auth.ListenAuthManager;

import torvonia.ca.listenandroid.app_v2.util.RemindersHandler;
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;
import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.util.Mp3Downloader;

import dagger.internal.Factory;

public final class DetailsViewModel_Factory implements Factory<DetailsViewModel> {
  /**
   * The eight repository providers come first, in the same order as the constructor and
   * newInstance parameters.
   */
  private final Provider<IShowsRepository> showsRepoProvider;

  private final Provider<IClipsRepository> clipsRepoProvider;

  private final Provider<IMusicLineupsRepository> musicRepoProvider;

  private final Provider<IFavouritesRepository> favouritesRepoProvider;

  private final Provider<IBookmarksRepository> bookmarksRepoProvider;

  private final Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider;

  private final Provider<ILocalStationsRepository> localStationsRepoProvider;

  private final Provider<IRemindersRepository> remindersRepoProvider;

  /**
   * Providers for the four non-repository dependencies follow the repositories, again in parameter
   * order.
   */
  private final Provider<Mp3Downloader> mp3DownloaderProvider;

  private final Provider<RemindersHandler> remindersHandlerProvider;

  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  /**
   * Supplies the ListenAuthManager that becomes the cbcAuth argument, last in every parameter
   * list.
   */
  private final Provider<ListenAuthManager> cbcAuthProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created until get runs.
   */
  public DetailsViewModel_Factory(Provider<IShowsRepository> showsRepoProvider,
      Provider<IClipsRepository> clipsRepoProvider,
      Provider<IMusicLineupsRepository> musicRepoProvider,
      Provider<IFavouritesRepository> favouritesRepoProvider,
      Provider<IBookmarksRepository> bookmarksRepoProvider,
      Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      Provider<ILocalStationsRepository> localStationsRepoProvider,
      Provider<IRemindersRepository> remindersRepoProvider,
      Provider<Mp3Downloader> mp3DownloaderProvider,
      Provider<RemindersHandler> remindersHandlerProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<ListenAuthManager> cbcAuthProvider) {
    this.showsRepoProvider = showsRepoProvider;
    this.clipsRepoProvider = clipsRepoProvider;
    this.musicRepoProvider = musicRepoProvider;
    this.favouritesRepoProvider = favouritesRepoProvider;
    this.bookmarksRepoProvider = bookmarksRepoProvider;
    this.downloadedClipsRepoProvider = downloadedClipsRepoProvider;
    this.localStationsRepoProvider = localStationsRepoProvider;
    this.remindersRepoProvider = remindersRepoProvider;
    this.mp3DownloaderProvider = mp3DownloaderProvider;
    this.remindersHandlerProvider = remindersHandlerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.cbcAuthProvider = cbcAuthProvider;
  }

  @Override
  public DetailsViewModel get() {
    // Java evaluates arguments left to right, so the shows repository is requested first and the
    // auth manager last; if any provider throws, the later ones are not asked and no view model is
    // built.
    return newInstance(showsRepoProvider.get(), clipsRepoProvider.get(), musicRepoProvider.get(), favouritesRepoProvider.get(), bookmarksRepoProvider.get(), downloadedClipsRepoProvider.get(), localStationsRepoProvider.get(), remindersRepoProvider.get(), mp3DownloaderProvider.get(), remindersHandlerProvider.get(), sharedPrefsProvider.get(), cbcAuthProvider.get());
  }

  /**
   * Static shortcut for the constructor, taking the same twelve providers in the same order.
   */
  public static DetailsViewModel_Factory create(Provider<IShowsRepository> showsRepoProvider,
      Provider<IClipsRepository> clipsRepoProvider,
      Provider<IMusicLineupsRepository> musicRepoProvider,
      Provider<IFavouritesRepository> favouritesRepoProvider,
      Provider<IBookmarksRepository> bookmarksRepoProvider,
      Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      Provider<ILocalStationsRepository> localStationsRepoProvider,
      Provider<IRemindersRepository> remindersRepoProvider,
      Provider<Mp3Downloader> mp3DownloaderProvider,
      Provider<RemindersHandler> remindersHandlerProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<ListenAuthManager> cbcAuthProvider) {
    return new DetailsViewModel_Factory(showsRepoProvider, clipsRepoProvider, musicRepoProvider, favouritesRepoProvider, bookmarksRepoProvider, downloadedClipsRepoProvider, localStationsRepoProvider, remindersRepoProvider, mp3DownloaderProvider, remindersHandlerProvider, sharedPrefsProvider, cbcAuthProvider);
  }

  /**
   * Usable without providers when the caller already holds all twelve dependencies; it adds
   * nothing beyond the constructor call.
   */
  public static DetailsViewModel newInstance(IShowsRepository showsRepo, IClipsRepository clipsRepo,
      IMusicLineupsRepository musicRepo, IFavouritesRepository favouritesRepo,
      IBookmarksRepository bookmarksRepo, IDownloadedClipsRepository downloadedClipsRepo,
      ILocalStationsRepository localStationsRepo, IRemindersRepository remindersRepo,
      Mp3Downloader mp3Downloader, RemindersHandler remindersHandler,
      SharedPreferencesHandler sharedPrefs, ListenAuthManager cbcAuth) {
    return new DetailsViewModel(showsRepo, clipsRepo, musicRepo, favouritesRepo, bookmarksRepo, downloadedClipsRepo, localStationsRepo, remindersRepo, mp3Downloader, remindersHandler, sharedPrefs, cbcAuth);
  }
}
