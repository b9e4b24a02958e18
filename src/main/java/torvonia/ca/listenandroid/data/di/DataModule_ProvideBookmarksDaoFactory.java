package torvonia.ca.listenandroid.data.di;

import inject.Provider;

import holder.ServiceHolder;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.BookmarksDao;

import factory.Factory;

/**
 * Unscoped: each get() asks DataModule for the bookmarks DAO of the current database.
 */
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
   * Each call registers its result with ServiceHolder before returning it.
   */
  public static BookmarksDao provideBookmarksDao(ListenDatabase database) {
    BookmarksDao provided = DataModule.INSTANCE.provideBookmarksDao(database);
    ServiceHolder.register(provided);
    return provided;
  }
}
