/*
 * Supplies the StreamIdsMigrationDao, which DataModule.INSTANCE obtains from a ListenDatabase.
 * get() pulls the database from its Provider each time and forwards it to the static
 * provideStreamIdsMigrationDao. No DAO is held between calls, so DataModule is asked again on
 * every get().
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.repositories.StreamIdsMigrationDao;

import dagger.internal.Factory;

public final class DataModule_ProvideStreamIdsMigrationDaoFactory implements Factory<StreamIdsMigrationDao> {
    private final Provider<ListenDatabase> databaseProvider;

    public DataModule_ProvideStreamIdsMigrationDaoFactory(Provider<ListenDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public StreamIdsMigrationDao get() {
        return provideStreamIdsMigrationDao(databaseProvider.get());
    }

    public static DataModule_ProvideStreamIdsMigrationDaoFactory create(
            Provider<ListenDatabase> databaseProvider) {
        return new DataModule_ProvideStreamIdsMigrationDaoFactory(databaseProvider);
    }

    public static StreamIdsMigrationDao provideStreamIdsMigrationDao(ListenDatabase database) {
        StreamIdsMigrationDao dao = DataModule.INSTANCE.provideStreamIdsMigrationDao(database);
        // A null from DataModule becomes a NullPointerException here, so the result is never null.
        Preconditions.checkNotNull(dao);
        return dao;
    }
}
