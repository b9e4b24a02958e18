/*
 * Supplies a ClipSavedPositionDao for Dagger by passing the database from its provider to
 * DataModule.INSTANCE.provideClipSavedPositionDao. The static method carries the logic, and get()
 * merely resolves the database first, on every call, with no caching in this class.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.ClipSavedPositionDao;

import dagger.internal.Factory;

public final class DataModule_ProvideClipSavedPositionDaoFactory implements Factory<ClipSavedPositionDao> {
  private final Provider<ListenDatabase> databaseProvider;

  public DataModule_ProvideClipSavedPositionDaoFactory(Provider<ListenDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ClipSavedPositionDao get() {
    // The database provider is consulted on each get(), so the DAO is requested against whatever
    // database that provider returns at that moment.
    return provideClipSavedPositionDao(databaseProvider.get());
  }

  public static DataModule_ProvideClipSavedPositionDaoFactory create(
      Provider<ListenDatabase> databaseProvider) {
    return new DataModule_ProvideClipSavedPositionDaoFactory(databaseProvider);
  }

  /**
   * Each call registers its result with Preconditions before returning it, even if DataModule
   * returns the same object.
   */
  public static ClipSavedPositionDao provideClipSavedPositionDao(ListenDatabase database) {
    ClipSavedPositionDao provided = DataModule.INSTANCE.provideClipSavedPositionDao(database);
    // Throws NullPointerException if DataModule hands back null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
