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

/**
 * Builds a ProfileViewModel from sixteen providers. The argument order in create, the constructor,
 * get and newInstance must all match the ProfileViewModel constructor, because several neighbours
 * differ only by type.
 */
public final class ProfileViewModel_Factory implements Ya.b_2<ProfileViewModel> {
  private final Db.a_2<IFavouritesRepository> favouritesRepoProvider;

  private final Db.a_2<IBookmarksRepository> bookmarksRepoProvider;

  private final Db.a_2<IDownloadedClipsRepository> downloadedClipsRepoProvider;

  private final Db.a_2<IPlayHistoryRepository> playHistoryRepoProvider;

  private final Db.a_2<IShowsRepository> showsRepoProvider;

  private final Db.a_2<IClipsRepository> clipsRepoProvider;

  private final Db.a_2<IMusicLineupsRepository> musicRepoProvider;

  private final Db.a_2<IRemindersRepository> remindersRepoProvider;

  private final Db.a_2<IStreamsRepository> streamsRepoProvider;

  private final Db.a_2<ILocalStationsRepository> localStationsRepositoryProvider;

  private final Db.a_2<Mp3Downloader> mp3DownloaderProvider;

  private final Db.a_2<RemindersHandler> remindersHandlerProvider;

  private final Db.a_2<SharedPreferencesHandler> sharedPrefsProvider;

  private final Db.a_2<MediaController> mediaControllerProvider;

  private final Db.a_2<SyncEssLikesUseCase> syncEssLikesUseCaseProvider;

  private final Db.a_2<w4.a_2> cbcAuthProvider;

  public ProfileViewModel_Factory(Db.a_2<IFavouritesRepository> favouritesRepoProvider,
      Db.a_2<IBookmarksRepository> bookmarksRepoProvider,
      Db.a_2<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      Db.a_2<IPlayHistoryRepository> playHistoryRepoProvider,
      Db.a_2<IShowsRepository> showsRepoProvider, Db.a_2<IClipsRepository> clipsRepoProvider,
      Db.a_2<IMusicLineupsRepository> musicRepoProvider,
      Db.a_2<IRemindersRepository> remindersRepoProvider,
      Db.a_2<IStreamsRepository> streamsRepoProvider,
      Db.a_2<ILocalStationsRepository> localStationsRepositoryProvider,
      Db.a_2<Mp3Downloader> mp3DownloaderProvider,
      Db.a_2<RemindersHandler> remindersHandlerProvider,
      Db.a_2<SharedPreferencesHandler> sharedPrefsProvider,
      Db.a_2<MediaController> mediaControllerProvider,
      Db.a_2<SyncEssLikesUseCase> syncEssLikesUseCaseProvider,
      Db.a_2<w4.a_2> cbcAuthProvider) {
    // Only stores providers. No dependency is resolved until get() is called.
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
    // Every call asks all sixteen providers again and builds a new view model. Nothing is cached
    // here, so sharing depends only on each provider's scope.
    return newInstance(favouritesRepoProvider.get(), bookmarksRepoProvider.get(), downloadedClipsRepoProvider.get(), playHistoryRepoProvider.get(), showsRepoProvider.get(), clipsRepoProvider.get(), musicRepoProvider.get(), remindersRepoProvider.get(), streamsRepoProvider.get(), localStationsRepositoryProvider.get(), mp3DownloaderProvider.get(), remindersHandlerProvider.get(), sharedPrefsProvider.get(), mediaControllerProvider.get(), syncEssLikesUseCaseProvider.get(), cbcAuthProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Db.a_2<IFavouritesRepository> favouritesRepoProvider,
      Db.a_2<IBookmarksRepository> bookmarksRepoProvider,
      Db.a_2<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      Db.a_2<IPlayHistoryRepository> playHistoryRepoProvider,
      Db.a_2<IShowsRepository> showsRepoProvider, Db.a_2<IClipsRepository> clipsRepoProvider,
      Db.a_2<IMusicLineupsRepository> musicRepoProvider,
      Db.a_2<IRemindersRepository> remindersRepoProvider,
      Db.a_2<IStreamsRepository> streamsRepoProvider,
      Db.a_2<ILocalStationsRepository> localStationsRepositoryProvider,
      Db.a_2<Mp3Downloader> mp3DownloaderProvider,
      Db.a_2<RemindersHandler> remindersHandlerProvider,
      Db.a_2<SharedPreferencesHandler> sharedPrefsProvider,
      Db.a_2<MediaController> mediaControllerProvider,
      Db.a_2<SyncEssLikesUseCase> syncEssLikesUseCaseProvider,
      Db.a_2<w4.a_2> cbcAuthProvider) {
    // Static entry point; it is equivalent to calling the constructor with the same sixteen
    // providers.
    return new ProfileViewModel_Factory(favouritesRepoProvider, bookmarksRepoProvider, downloadedClipsRepoProvider, playHistoryRepoProvider, showsRepoProvider, clipsRepoProvider, musicRepoProvider, remindersRepoProvider, streamsRepoProvider, localStationsRepositoryProvider, mp3DownloaderProvider, remindersHandlerProvider, sharedPrefsProvider, mediaControllerProvider, syncEssLikesUseCaseProvider, cbcAuthProvider);
  }

  /**
   * Builds the view model from ready values without providers. Arguments pass through unchanged
   * and in the same order.
   */
  public static ProfileViewModel newInstance(IFavouritesRepository favouritesRepo,
      IBookmarksRepository bookmarksRepo, IDownloadedClipsRepository downloadedClipsRepo,
      IPlayHistoryRepository playHistoryRepo, IShowsRepository showsRepo,
      IClipsRepository clipsRepo, IMusicLineupsRepository musicRepo,
      IRemindersRepository remindersRepo, IStreamsRepository streamsRepo,
      ILocalStationsRepository localStationsRepository, Mp3Downloader mp3Downloader,
      RemindersHandler remindersHandler, SharedPreferencesHandler sharedPrefsHandler,
      MediaController mediaController, SyncEssLikesUseCase syncEssLikesUseCase, w4.a_2 cbcAuth) {
    return new ProfileViewModel(favouritesRepo, bookmarksRepo, downloadedClipsRepo, playHistoryRepo, showsRepo, clipsRepo, musicRepo, remindersRepo, streamsRepo, localStationsRepository, mp3Downloader, remindersHandler, sharedPrefsHandler, mediaController, syncEssLikesUseCase, cbcAuth);
  }
}
