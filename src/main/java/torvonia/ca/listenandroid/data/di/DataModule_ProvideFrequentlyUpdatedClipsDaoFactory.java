/*
 * Supplies a FrequentlyUpdatedClipsDao for Dagger by passing the database from its provider to
 * DataModule.INSTANCE.provideFrequentlyUpdatedClipsDao. get() resolves the database on each call
 * and hands it to the static method, which delegates and checks the result. No DAO is stored here,
 * so each get() asks DataModule again.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.FrequentlyUpdatedClipsDao;

import dagger.internal.Factory;

public final class DataModule_ProvideFrequentlyUpdatedClipsDaoFactory implements Factory<FrequentlyUpdatedClipsDao> {
  private final Provider<ListenDatabase> databaseProvider;

  public DataModule_ProvideFrequentlyUpdatedClipsDaoFactory(
      Provider<ListenDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FrequentlyUpdatedClipsDao get() {
    // The database is fetched from its provider at call time, not when the factory is built.
    return provideFrequentlyUpdatedClipsDao(databaseProvider.get());
  }

  public static DataModule_ProvideFrequentlyUpdatedClipsDaoFactory create(
      Provider<ListenDatabase> databaseProvider) {
    return new DataModule_ProvideFrequentlyUpdatedClipsDaoFactory(databaseProvider);
  }

  /**
   * Each call registers its result with Preconditions before returning it, even if DataModule
   * returns the same object.
   */
  public static FrequentlyUpdatedClipsDao provideFrequentlyUpdatedClipsDao(
      ListenDatabase database) {
    FrequentlyUpdatedClipsDao provided = DataModule.INSTANCE.provideFrequentlyUpdatedClipsDao(database);
    // Throws NullPointerException when DataModule returns null, so callers never receive a null
    // DAO.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
