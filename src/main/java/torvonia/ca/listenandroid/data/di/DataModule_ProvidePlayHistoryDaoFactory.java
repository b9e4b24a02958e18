/*
 * Supplies the PlayHistoryDao by taking a ListenDatabase from its Provider and asking
 * DataModule.INSTANCE for the DAO. Nothing is cached: every get() fetches the database and calls
 * DataModule again.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.PlayHistoryDao;

import dagger.internal.Factory;

public final class DataModule_ProvidePlayHistoryDaoFactory implements Factory<PlayHistoryDao> {
    private final Provider<ListenDatabase> databaseProvider;

    public DataModule_ProvidePlayHistoryDaoFactory(Provider<ListenDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public PlayHistoryDao get() {
        return providePlayHistoryDao(databaseProvider.get());
    }

    public static DataModule_ProvidePlayHistoryDaoFactory create(
            Provider<ListenDatabase> databaseProvider) {
        return new DataModule_ProvidePlayHistoryDaoFactory(databaseProvider);
    }

    public static PlayHistoryDao providePlayHistoryDao(ListenDatabase database) {
        PlayHistoryDao dao = DataModule.INSTANCE.providePlayHistoryDao(database);
        // DataModule must not return null; if it does, a NullPointerException is thrown before the
        // value escapes to the caller.
        Preconditions.checkNotNull(dao);
        return dao;
    }
}
