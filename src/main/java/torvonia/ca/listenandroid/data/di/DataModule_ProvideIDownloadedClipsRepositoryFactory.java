/*
 * Supplies an IDownloadedClipsRepository by passing a DownloadedClipsDao, fetched from its
 * provider, to DataModule.INSTANCE and rejecting a null result. get() serves injection through the
 * provider, while the static method serves callers that already hold the DAO.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.daos.DownloadedClipsDao;
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIDownloadedClipsRepositoryFactory implements Factory<IDownloadedClipsRepository> {
  private final Provider<DownloadedClipsDao> downloadedClipsDaoProvider;

  public DataModule_ProvideIDownloadedClipsRepositoryFactory(
      Provider<DownloadedClipsDao> downloadedClipsDaoProvider) {
    this.downloadedClipsDaoProvider = downloadedClipsDaoProvider;
  }

  @Override
  public IDownloadedClipsRepository get() {
    // No instance is cached here, so each call produces whatever the module method returns at that
    // moment.
    return provideIDownloadedClipsRepository(downloadedClipsDaoProvider.get());
  }

  public static DataModule_ProvideIDownloadedClipsRepositoryFactory create(
      Provider<DownloadedClipsDao> downloadedClipsDaoProvider) {
    return new DataModule_ProvideIDownloadedClipsRepositoryFactory(downloadedClipsDaoProvider);
  }

  public static IDownloadedClipsRepository provideIDownloadedClipsRepository(
      DownloadedClipsDao downloadedClipsDao) {
    IDownloadedClipsRepository repository = DataModule.INSTANCE.provideIDownloadedClipsRepository(downloadedClipsDao);
    // A null from the module ends in NullPointerException here.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
