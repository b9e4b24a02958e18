package torvonia.ca.listenandroid.app_v2.ui.pages.library;

import bh.b_2;

import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository;
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository;

import ch.a_2;

/**
 * Keeps the five dependency sources, not the repositories, and reads each one afresh on every
 * get().
 */
public final class LibraryViewModel_Factory implements b_2<LibraryViewModel> {
  private final a_2<IFavouritesRepository> favouritesRepoProvider;

  private final a_2<IBookmarksRepository> bookmarksRepoProvider;

  private final a_2<IPlayHistoryRepository> playHistoryRepoProvider;

  private final a_2<IDownloadedClipsRepository> downloadedClipsRepoProvider;

  private final a_2<IRemindersRepository> remindersRepoProvider;

  public LibraryViewModel_Factory(
      a_2<IFavouritesRepository> favouritesRepoProvider,
      a_2<IBookmarksRepository> bookmarksRepoProvider,
      a_2<IPlayHistoryRepository> playHistoryRepoProvider,
      a_2<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      a_2<IRemindersRepository> remindersRepoProvider) {
    this.favouritesRepoProvider = favouritesRepoProvider;
    this.bookmarksRepoProvider = bookmarksRepoProvider;
    this.playHistoryRepoProvider = playHistoryRepoProvider;
    this.downloadedClipsRepoProvider = downloadedClipsRepoProvider;
    this.remindersRepoProvider = remindersRepoProvider;
  }

  @Override
  public LibraryViewModel get() {
    // Argument order must match the LibraryViewModel constructor. Each call builds a new view
    // model and nothing is cached.
    return newInstance(favouritesRepoProvider.get(), bookmarksRepoProvider.get(), playHistoryRepoProvider.get(), downloadedClipsRepoProvider.get(), remindersRepoProvider.get());
  }

  /**
   * Creates a new factory each call, unlike the no-argument factories that share one instance.
   */
  public static LibraryViewModel_Factory create(
      a_2<IFavouritesRepository> favouritesRepoProvider,
      a_2<IBookmarksRepository> bookmarksRepoProvider,
      a_2<IPlayHistoryRepository> playHistoryRepoProvider,
      a_2<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      a_2<IRemindersRepository> remindersRepoProvider) {
    return new LibraryViewModel_Factory(favouritesRepoProvider, bookmarksRepoProvider, playHistoryRepoProvider, downloadedClipsRepoProvider, remindersRepoProvider);
  }

  /**
   * Builds from repositories already in hand, bypassing the sources above.
   */
  public static LibraryViewModel newInstance(IFavouritesRepository favouritesRepo,
      IBookmarksRepository bookmarksRepo, IPlayHistoryRepository playHistoryRepo,
      IDownloadedClipsRepository downloadedClipsRepo, IRemindersRepository remindersRepo) {
    return new LibraryViewModel(favouritesRepo, bookmarksRepo, playHistoryRepo, downloadedClipsRepo, remindersRepo);
  }
}
