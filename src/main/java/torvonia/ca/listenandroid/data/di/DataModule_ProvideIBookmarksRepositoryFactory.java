/*
 * Supplies an IBookmarksRepository to dependency injection. It pulls a BookmarksDao, an
 * AnalyticsRepository and an IFrequentlyUpdatedClipsRepository from their providers and hands them
 * to DataModule.INSTANCE.provideIBookmarksRepository. The instance path (get) and the static path
 * (provideIBookmarksRepository) share the same construction and null check, so code that already
 * holds the three dependencies can skip the providers.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.analytics.AnalyticsRepository;
import torvonia.ca.listenandroid.data.database.daos.BookmarksDao;
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIBookmarksRepositoryFactory implements Factory<IBookmarksRepository> {
  /**
   * Providers are stored rather than resolved here, so each dependency is fetched only when get()
   * runs, not when the factory is built.
   */
  private final Provider<BookmarksDao> bookmarksDaoProvider;

  private final Provider<AnalyticsRepository> analyticsRepoProvider;

  private final Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider;

  public DataModule_ProvideIBookmarksRepositoryFactory(
      Provider<BookmarksDao> bookmarksDaoProvider,
      Provider<AnalyticsRepository> analyticsRepoProvider,
      Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider) {
    this.bookmarksDaoProvider = bookmarksDaoProvider;
    this.analyticsRepoProvider = analyticsRepoProvider;
    this.frequentlyUpdatedClipsRepoProvider = frequentlyUpdatedClipsRepoProvider;
  }

  @Override
  public IBookmarksRepository get() {
    // Java evaluates arguments left to right, so the DAO is resolved before the analytics and
    // clips repositories. Nothing is cached, so every get() call builds through the module again.
    return provideIBookmarksRepository(bookmarksDaoProvider.get(), analyticsRepoProvider.get(), frequentlyUpdatedClipsRepoProvider.get());
  }

  public static DataModule_ProvideIBookmarksRepositoryFactory create(
      Provider<BookmarksDao> bookmarksDaoProvider,
      Provider<AnalyticsRepository> analyticsRepoProvider,
      Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider) {
    return new DataModule_ProvideIBookmarksRepositoryFactory(bookmarksDaoProvider, analyticsRepoProvider, frequentlyUpdatedClipsRepoProvider);
  }

  public static IBookmarksRepository provideIBookmarksRepository(BookmarksDao bookmarksDao,
      AnalyticsRepository analyticsRepo, IFrequentlyUpdatedClipsRepository frequentlyUpdatedClipsRepo) {
    IBookmarksRepository repository = DataModule.INSTANCE.provideIBookmarksRepository(bookmarksDao, analyticsRepo, frequentlyUpdatedClipsRepo);
    // Throws NullPointerException if the module method returned null, so a null repository never
    // reaches an injection site.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
