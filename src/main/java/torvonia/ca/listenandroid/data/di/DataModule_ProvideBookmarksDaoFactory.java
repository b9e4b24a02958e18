/*
 * Supplies a BookmarksDao for Dagger by resolving the ListenDatabase provider and passing the
 * database to DataModule.INSTANCE.provideBookmarksDao. The static method does the work and can be
 * called without a factory instance; get() just feeds it a freshly resolved database each time.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.BookmarksDao;

import dagger.internal.Factory;

public final class DataModule_ProvideBookmarksDaoFactory implements Factory<BookmarksDao> {
  private final Provider<ListenDatabase> databaseProvider;

  public DataModule_ProvideBookmarksDaoFactory(Provider<ListenDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BookmarksDao get() {
    return provideBookmarksDao(databaseProvider.get());
  }

  public static DataModule_ProvideBookmarksDaoFactory create(
      Provider<ListenDatabase> databaseProvider) {
    return new DataModule_ProvideBookmarksDaoFactory(databaseProvider);
  }

  /**
   * Each call registers its result with Preconditions before returning it.
   */
  public static BookmarksDao provideBookmarksDao(ListenDatabase database) {
    BookmarksDao provided = DataModule.INSTANCE.provideBookmarksDao(database);
    // Throws NullPointerException if DataModule returns null, instead of passing a null DAO on.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
