/*
 * Builds ProfileViewModel instances from sixteen dependencies held as providers. The constructor
 * and create only store the providers; each get call pulls one value from every provider in a
 * fixed order and passes them positionally to newInstance, which calls the ProfileViewModel
 * constructor. newInstance can also be called directly when the dependencies are already in hand.
 * Nothing is cached here, so every get yields a new view model, and how long each dependency lives
 * is decided by the binding behind its provider.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile;

import torvonia.ca.listenandroid.app_v2.util.RemindersHandler;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;
import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository;
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.util.Mp3Downloader;
import torvonia.ca.listenandroid.data.util.SyncEssLikesUseCase;

public final class ProfileViewModel_Factory implements dagger.internal.Factory<ProfileViewModel> {
  /**
   * All provider fields are final and set once in the constructor, one per ProfileViewModel
   * constructor parameter and in the same order.
   */
  private final javax.inject.Provider<IFavouritesRepository> favouritesRepoProvider;

  private final javax.inject.Provider<IBookmarksRepository> bookmarksRepoProvider;

  private final javax.inject.Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider;

  private final javax.inject.Provider<IPlayHistoryRepository> playHistoryRepoProvider;

  private final javax.inject.Provider<IShowsRepository> showsRepoProvider;

  private final javax.inject.Provider<IClipsRepository> clipsRepoProvider;

  private final javax.inject.Provider<IMusicLineupsRepository> musicRepoProvider;

  private final javax.inject.Provider<IRemindersRepository> remindersRepoProvider;

  private final javax.inject.Provider<IStreamsRepository> streamsRepoProvider;

  private final javax.inject.Provider<ILocalStationsRepository> localStationsRepositoryProvider;

  private final javax.inject.Provider<Mp3Downloader> mp3DownloaderProvider;

  private final javax.inject.Provider<RemindersHandler> remindersHandlerProvider;

  private final javax.inject.Provider<SharedPreferencesHandler> sharedPrefsProvider;

  private final javax.inject.Provider<MediaController> mediaControllerProvider;

  private final javax.inject.Provider<SyncEssLikesUseCase> syncEssLikesUseCaseProvider;

  /**
   * Supplies the auth.ListenAuthManager that is passed last to the view model.
   */
  private final javax.inject.Provider<auth.ListenAuthManager> cbcAuthProvider;

  /**
   * Stores all sixteen providers without calling any of them, so creating the factory creates no
   * dependency; the order here must match create, get and newInstance.
   */
  public ProfileViewModel_Factory(javax.inject.Provider<IFavouritesRepository> favouritesRepoProvider,
      javax.inject.Provider<IBookmarksRepository> bookmarksRepoProvider,
      javax.inject.Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      javax.inject.Provider<IPlayHistoryRepository> playHistoryRepoProvider,
      javax.inject.Provider<IShowsRepository> showsRepoProvider, javax.inject.Provider<IClipsRepository> clipsRepoProvider,
      javax.inject.Provider<IMusicLineupsRepository> musicRepoProvider,
      javax.inject.Provider<IRemindersRepository> remindersRepoProvider,
      javax.inject.Provider<IStreamsRepository> streamsRepoProvider,
      javax.inject.Provider<ILocalStationsRepository> localStationsRepositoryProvider,
      javax.inject.Provider<Mp3Downloader> mp3DownloaderProvider,
      javax.inject.Provider<RemindersHandler> remindersHandlerProvider,
      javax.inject.Provider<SharedPreferencesHandler> sharedPrefsProvider,
      javax.inject.Provider<MediaController> mediaControllerProvider,
      javax.inject.Provider<SyncEssLikesUseCase> syncEssLikesUseCaseProvider,
      javax.inject.Provider<auth.ListenAuthManager> cbcAuthProvider) {
    this.favouritesRepoProvider = favouritesRepoProvider;
    this.bookmarksRepoProvider = bookmarksRepoProvider;
    this.downloadedClipsRepoProvider = downloadedClipsRepoProvider;
    this.playHistoryRepoProvider = playHistoryRepoProvider;
    this.showsRepoProvider = showsRepoProvider;
    this.clipsRepoProvider = clipsRepoProvider;
    this.musicRepoProvider = musicRepoProvider;
    this.remindersRepoProvider = remindersRepoProvider;
    this.streamsRepoProvider = streamsRepoProvider;
    this.localStationsRepositoryProvider = localStationsRepositoryProvider;
    this.mp3DownloaderProvider = mp3DownloaderProvider;
    this.remindersHandlerProvider = remindersHandlerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.syncEssLikesUseCaseProvider = syncEssLikesUseCaseProvider;
    this.cbcAuthProvider = cbcAuthProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call resolves all sixteen providers, favourites first and auth last, and builds a fresh
    // ProfileViewModel; if any provider throws, no view model is returned and values already
    // resolved are not released here.
    return newInstance(favouritesRepoProvider.get(), bookmarksRepoProvider.get(), downloadedClipsRepoProvider.get(), playHistoryRepoProvider.get(), showsRepoProvider.get(), clipsRepoProvider.get(), musicRepoProvider.get(), remindersRepoProvider.get(), streamsRepoProvider.get(), localStationsRepositoryProvider.get(), mp3DownloaderProvider.get(), remindersHandlerProvider.get(), sharedPrefsProvider.get(), mediaControllerProvider.get(), syncEssLikesUseCaseProvider.get(), cbcAuthProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same sixteen providers in the same order.
   */
  public static ProfileViewModel_Factory create(
      javax.inject.Provider<IFavouritesRepository> favouritesRepoProvider,
      javax.inject.Provider<IBookmarksRepository> bookmarksRepoProvider,
      javax.inject.Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      javax.inject.Provider<IPlayHistoryRepository> playHistoryRepoProvider,
      javax.inject.Provider<IShowsRepository> showsRepoProvider, javax.inject.Provider<IClipsRepository> clipsRepoProvider,
      javax.inject.Provider<IMusicLineupsRepository> musicRepoProvider,
      javax.inject.Provider<IRemindersRepository> remindersRepoProvider,
      javax.inject.Provider<IStreamsRepository> streamsRepoProvider,
      javax.inject.Provider<ILocalStationsRepository> localStationsRepositoryProvider,
      javax.inject.Provider<Mp3Downloader> mp3DownloaderProvider,
      javax.inject.Provider<RemindersHandler> remindersHandlerProvider,
      javax.inject.Provider<SharedPreferencesHandler> sharedPrefsProvider,
      javax.inject.Provider<MediaController> mediaControllerProvider,
      javax.inject.Provider<SyncEssLikesUseCase> syncEssLikesUseCaseProvider,
      javax.inject.Provider<auth.ListenAuthManager> cbcAuthProvider) {
    return new ProfileViewModel_Factory(favouritesRepoProvider, bookmarksRepoProvider, downloadedClipsRepoProvider, playHistoryRepoProvider, showsRepoProvider, clipsRepoProvider, musicRepoProvider, remindersRepoProvider, streamsRepoProvider, localStationsRepositoryProvider, mp3DownloaderProvider, remindersHandlerProvider, sharedPrefsProvider, mediaControllerProvider, syncEssLikesUseCaseProvider, cbcAuthProvider);
  }

  /**
   * Plain construction from resolved values with no providers involved; the parameter order
   * mirrors ProfileViewModel's constructor, so changing that constructor means changing
   * newInstance, get, create and this class's constructor together.
   */
  public static ProfileViewModel newInstance(IFavouritesRepository favouritesRepo,
      IBookmarksRepository bookmarksRepo, IDownloadedClipsRepository downloadedClipsRepo,
      IPlayHistoryRepository playHistoryRepo, IShowsRepository showsRepo,
      IClipsRepository clipsRepo, IMusicLineupsRepository musicRepo,
      IRemindersRepository remindersRepo, IStreamsRepository streamsRepo,
      ILocalStationsRepository localStationsRepository, Mp3Downloader mp3Downloader,
      RemindersHandler remindersHandler, SharedPreferencesHandler sharedPrefsHandler,
      MediaController mediaController, SyncEssLikesUseCase syncEssLikesUseCase, auth.ListenAuthManager cbcAuth) {
    // No null checks are made, so whatever the caller passes reaches the view model unchanged.
    return new ProfileViewModel(favouritesRepo, bookmarksRepo, downloadedClipsRepo, playHistoryRepo, showsRepo, clipsRepo, musicRepo, remindersRepo, streamsRepo, localStationsRepository, mp3Downloader, remindersHandler, sharedPrefsHandler, mediaController, syncEssLikesUseCase, cbcAuth);
  }
}
