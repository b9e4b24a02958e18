/*
 * Supplies DeletedInvalidShowsFromProfileUseCase objects wired to four repositories: favourites,
 * bookmarks, downloaded clips and play history. The constructor and create() only store the four
 * providers. get() pulls one repository from each and hands them to newInstance, which calls the
 * use case constructor in the same order. Nothing is built until get() runs, so a provider that
 * fails only shows up at that point.
 */
package torvonia.ca.listenandroid.data.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository;

import dagger.internal.Factory;

public final class DeletedInvalidShowsFromProfileUseCase_Factory implements Factory<DeletedInvalidShowsFromProfileUseCase> {
  private final Provider<IFavouritesRepository> favouritesRepoProvider;

  private final Provider<IBookmarksRepository> bookmarksRepoProvider;

  private final Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider;

  private final Provider<IPlayHistoryRepository> playHistoryRepoProvider;

  /**
   * Providers are stored as given without any null check, so a null provider surfaces as a
   * NullPointerException on the first get().
   */
  public DeletedInvalidShowsFromProfileUseCase_Factory(
      Provider<IFavouritesRepository> favouritesRepoProvider,
      Provider<IBookmarksRepository> bookmarksRepoProvider,
      Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      Provider<IPlayHistoryRepository> playHistoryRepoProvider) {
    this.favouritesRepoProvider = favouritesRepoProvider;
    this.bookmarksRepoProvider = bookmarksRepoProvider;
    this.downloadedClipsRepoProvider = downloadedClipsRepoProvider;
    this.playHistoryRepoProvider = playHistoryRepoProvider;
  }

  @Override
  public DeletedInvalidShowsFromProfileUseCase get() {
    // Arguments are evaluated left to right, so the providers are asked in field order. Each get()
    // asks all four again, and whether the same repository comes back depends on how each provider
    // is scoped.
    return newInstance(favouritesRepoProvider.get(), bookmarksRepoProvider.get(), downloadedClipsRepoProvider.get(), playHistoryRepoProvider.get());
  }

  public static DeletedInvalidShowsFromProfileUseCase_Factory create(
      Provider<IFavouritesRepository> favouritesRepoProvider,
      Provider<IBookmarksRepository> bookmarksRepoProvider,
      Provider<IDownloadedClipsRepository> downloadedClipsRepoProvider,
      Provider<IPlayHistoryRepository> playHistoryRepoProvider) {
    return new DeletedInvalidShowsFromProfileUseCase_Factory(favouritesRepoProvider, bookmarksRepoProvider, downloadedClipsRepoProvider, playHistoryRepoProvider);
  }

  public static DeletedInvalidShowsFromProfileUseCase newInstance(
      IFavouritesRepository favouritesRepository, IBookmarksRepository bookmarksRepository,
      IDownloadedClipsRepository downloadedClipsRepository,
      IPlayHistoryRepository playHistoryRepository) {
    return new DeletedInvalidShowsFromProfileUseCase(favouritesRepository, bookmarksRepository, downloadedClipsRepository, playHistoryRepository);
  }
}
