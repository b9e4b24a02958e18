/*
 * Supplies a ShowsDao that DataModule.INSTANCE takes from a ListenDatabase. get() resolves the
 * database from its Provider on each call and routes it through the static provideShowsDao.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.ShowsDao;

import dagger.internal.Factory;

public final class DataModule_ProvideShowsDaoFactory implements Factory<ShowsDao> {
    private final Provider<ListenDatabase> databaseProvider;

    public DataModule_ProvideShowsDaoFactory(Provider<ListenDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ShowsDao get() {
        return provideShowsDao(databaseProvider.get());
    }

    public static DataModule_ProvideShowsDaoFactory create(Provider<ListenDatabase> databaseProvider) {
        return new DataModule_ProvideShowsDaoFactory(databaseProvider);
    }

    public static ShowsDao provideShowsDao(ListenDatabase database) {
        ShowsDao dao = DataModule.INSTANCE.provideShowsDao(database);
        // Rejects a null DAO from DataModule with a NullPointerException before it can be
        // returned.
        Preconditions.checkNotNull(dao);
        return dao;
    }
}
