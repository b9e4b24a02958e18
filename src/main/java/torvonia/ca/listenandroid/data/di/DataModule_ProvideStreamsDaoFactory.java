package torvonia.ca.listenandroid.data.di;

import R6.NullChecks;

import Sb.Provider;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.StreamsDao;

import nb.Factory;

/**
 * Supplies the StreamsDao, which the IStreamsRepository factory also takes as input.
 */
public final class DataModule_ProvideStreamsDaoFactory implements Factory<StreamsDao> {
    private final Provider<ListenDatabase> databaseProvider;

    public DataModule_ProvideStreamsDaoFactory(Provider<ListenDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public StreamsDao get() {
        // The database is fetched on each call. This factory keeps no DAO of its own.
        return provideStreamsDao(databaseProvider.get());
    }

    public static DataModule_ProvideStreamsDaoFactory create(Provider<ListenDatabase> databaseProvider) {
        return new DataModule_ProvideStreamsDaoFactory(databaseProvider);
    }

    public static StreamsDao provideStreamsDao(ListenDatabase database) {
        StreamsDao dao = DataModule.INSTANCE.provideStreamsDao(database);
        NullChecks.checkNotNull(dao);
        return dao;
    }
}
