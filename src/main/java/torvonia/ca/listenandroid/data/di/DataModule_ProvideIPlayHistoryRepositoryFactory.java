/*
 * Supplies an IPlayHistoryRepository from a PlayHistoryDao and an
 * IFrequentlyUpdatedClipsRepository, resolving both from providers and passing them to
 * DataModule.INSTANCE. Because one input is itself a repository, a failure while building that
 * clips repository surfaces from this get().
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.daos.PlayHistoryDao;
import torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIPlayHistoryRepositoryFactory implements Factory<IPlayHistoryRepository> {
  private final Provider<PlayHistoryDao> playHistoryDaoProvider;

  /**
   * Taking a Provider rather than the repository means the clips repository is obtained at get()
   * time, not when this factory is created.
   */
  private final Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider;

  public DataModule_ProvideIPlayHistoryRepositoryFactory(
      Provider<PlayHistoryDao> playHistoryDaoProvider,
      Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider) {
    this.playHistoryDaoProvider = playHistoryDaoProvider;
    this.frequentlyUpdatedClipsRepoProvider = frequentlyUpdatedClipsRepoProvider;
  }

  @Override
  public IPlayHistoryRepository get() {
    // The DAO is resolved before the clips repository.
    return provideIPlayHistoryRepository(playHistoryDaoProvider.get(), frequentlyUpdatedClipsRepoProvider.get());
  }

  public static DataModule_ProvideIPlayHistoryRepositoryFactory create(
      Provider<PlayHistoryDao> playHistoryDaoProvider,
      Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider) {
    return new DataModule_ProvideIPlayHistoryRepositoryFactory(playHistoryDaoProvider, frequentlyUpdatedClipsRepoProvider);
  }

  public static IPlayHistoryRepository provideIPlayHistoryRepository(PlayHistoryDao playHistoryDao,
      IFrequentlyUpdatedClipsRepository frequentlyUpdatedClipsRepo) {
    IPlayHistoryRepository repository = DataModule.INSTANCE.provideIPlayHistoryRepository(playHistoryDao, frequentlyUpdatedClipsRepo);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
