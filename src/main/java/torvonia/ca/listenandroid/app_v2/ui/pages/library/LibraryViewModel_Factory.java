/*
 * Builds LibraryViewModel instances for Dagger from five repository providers: favourites,
 * bookmarks, play history, downloaded clips and reminders. The constructor or create stores the
 * providers. Each get call then asks every provider for a value, in that fixed order, and passes
 * the results to newInstance, which calls the view-model constructor. Nothing is cached here, so
 * whether two view models share a repository depends on the providers passed in.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library;

import dagger.internal.Factory;

import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository;
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository;

import javax.inject.Provider;

public final class LibraryViewModel_Factory implements Factory<LibraryViewModel> {
  /**
   * Providers are kept rather than their values, so every get call fetches the repositories again.
   */
  private final Provider<IFavouritesRepository> favouritesRepoProvider;

  private final Provider<IBookmarksRepository> bookmarksRepoProvider;

  private final Provider<IPlayHistoryRepository> playHistoryRepoProvider;

  private final Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider;

  private final Provider<IRemindersRepository> remindersRepoProvider;

  public LibraryViewModel_Factory(
      Provider<IFavouritesRepository> favouritesRepoProvider,
      Provider<IBookmarksRepository> bookmarksRepoProvider,
      Provider<IPlayHistoryRepository> playHistoryRepoProvider,
      Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      Provider<IRemindersRepository> remindersRepoProvider) {
    this.favouritesRepoProvider = favouritesRepoProvider;
    this.bookmarksRepoProvider = bookmarksRepoProvider;
    this.playHistoryRepoProvider = playHistoryRepoProvider;
    this.downloadedClipsRepoProvider = downloadedClipsRepoProvider;
    this.remindersRepoProvider = remindersRepoProvider;
  }

  @Override
  public LibraryViewModel get() {
    // Argument order must match newInstance's parameter list. Since the five repository types all
    // differ, a swapped argument fails to compile instead of passing the wrong repository.
    return newInstance(favouritesRepoProvider.get(), bookmarksRepoProvider.get(), playHistoryRepoProvider.get(), downloadedClipsRepoProvider.get(), remindersRepoProvider.get());
  }

  /**
   * Static entry point that does the same thing as the public constructor.
   */
  public static LibraryViewModel_Factory create(
      Provider<IFavouritesRepository> favouritesRepoProvider,
      Provider<IBookmarksRepository> bookmarksRepoProvider,
      Provider<IPlayHistoryRepository> playHistoryRepoProvider,
      Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      Provider<IRemindersRepository> remindersRepoProvider) {
    return new LibraryViewModel_Factory(favouritesRepoProvider, bookmarksRepoProvider, playHistoryRepoProvider, downloadedClipsRepoProvider, remindersRepoProvider);
  }

  /**
   * Builds the view model straight from repositories already in hand, with no providers involved.
   */
  public static LibraryViewModel newInstance(IFavouritesRepository favouritesRepo,
      IBookmarksRepository bookmarksRepo, IPlayHistoryRepository playHistoryRepo,
      IDownloadedClipsRepository downloadedClipsRepo, IRemindersRepository remindersRepo) {
    return new LibraryViewModel(favouritesRepo, bookmarksRepo, playHistoryRepo, downloadedClipsRepo, remindersRepo);
  }
}
