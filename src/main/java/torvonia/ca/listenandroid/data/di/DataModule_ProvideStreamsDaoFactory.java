/*
 * Supplies the StreamsDao that DataModule.INSTANCE draws from a ListenDatabase. Each get()
 * resolves the database Provider and calls DataModule again; nothing is cached in this factory.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.StreamsDao;

import dagger.internal.Factory;

public final class DataModule_ProvideStreamsDaoFactory implements Factory<StreamsDao> {
    private final Provider<ListenDatabase> databaseProvider;

    public DataModule_ProvideStreamsDaoFactory(Provider<ListenDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public StreamsDao get() {
        return provideStreamsDao(databaseProvider.get());
    }

    public static DataModule_ProvideStreamsDaoFactory create(Provider<ListenDatabase> databaseProvider) {
        return new DataModule_ProvideStreamsDaoFactory(databaseProvider);
    }

    public static StreamsDao provideStreamsDao(ListenDatabase database) {
        StreamsDao dao = DataModule.INSTANCE.provideStreamsDao(database);
        // Throws a NullPointerException if DataModule returned no DAO, so callers can rely on a
        // non-null result.
        Preconditions.checkNotNull(dao);
        return dao;
    }
}
