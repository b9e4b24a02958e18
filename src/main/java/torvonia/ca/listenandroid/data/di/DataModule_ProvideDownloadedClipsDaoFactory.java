/*
 * Supplies a DownloadedClipsDao for Dagger by resolving the ListenDatabase and handing it to
 * DataModule.INSTANCE.provideDownloadedClipsDao. get() resolves the database, and the static
 * method asks DataModule and checks the result; nothing is kept between calls.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.DownloadedClipsDao;

import dagger.internal.Factory;

public final class DataModule_ProvideDownloadedClipsDaoFactory implements Factory<DownloadedClipsDao> {
  private final Provider<ListenDatabase> databaseProvider;

  public DataModule_ProvideDownloadedClipsDaoFactory(Provider<ListenDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DownloadedClipsDao get() {
    // The database is resolved here rather than in the constructor, so it is only requested when a
    // DAO is needed.
    return provideDownloadedClipsDao(databaseProvider.get());
  }

  public static DataModule_ProvideDownloadedClipsDaoFactory create(
      Provider<ListenDatabase> databaseProvider) {
    return new DataModule_ProvideDownloadedClipsDaoFactory(databaseProvider);
  }

  /**
   * Each call registers its result with Preconditions before returning it, even if DataModule
   * returns the same object.
   */
  public static DownloadedClipsDao provideDownloadedClipsDao(ListenDatabase database) {
    DownloadedClipsDao provided = DataModule.INSTANCE.provideDownloadedClipsDao(database);
    // Throws NullPointerException when DataModule returns null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
