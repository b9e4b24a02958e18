/*
 * Dagger factory that supplies a CategoryRepository built on the Room database. get() pulls the
 * current ListenRoomDatabase from the stored provider and passes it to newInstance. newInstance
 * can also be called directly with a database in hand.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.podcast;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;

public final class CategoryRepository_Factory implements Factory<CategoryRepository> {
  private final Provider<ListenRoomDatabase> mDBProvider;

  public CategoryRepository_Factory(Provider<ListenRoomDatabase> mDBProvider) {
    this.mDBProvider = mDBProvider;
  }

  @Override
  public CategoryRepository get() {
    // The database is resolved at call time rather than at construction, so the factory can be
    // created before the database provider is able to produce a value.
    return newInstance(mDBProvider.get());
  }

  public static CategoryRepository_Factory create(Provider<ListenRoomDatabase> mDBProvider) {
    return new CategoryRepository_Factory(mDBProvider);
  }

  public static CategoryRepository newInstance(ListenRoomDatabase mDB) {
    return new CategoryRepository(mDB);
  }
}
