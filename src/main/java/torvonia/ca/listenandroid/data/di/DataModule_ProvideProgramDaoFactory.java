/*
 * Supplies a ProgramDao that DataModule.INSTANCE obtains from a ListenDatabase. Each get() pulls
 * the database from its Provider and calls DataModule again, because the factory keeps no instance
 * of its own.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.ProgramDao;

import dagger.internal.Factory;

public final class DataModule_ProvideProgramDaoFactory implements Factory<ProgramDao> {
    private final Provider<ListenDatabase> databaseProvider;

    public DataModule_ProvideProgramDaoFactory(Provider<ListenDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ProgramDao get() {
        return provideProgramDao(databaseProvider.get());
    }

    public static DataModule_ProvideProgramDaoFactory create(Provider<ListenDatabase> databaseProvider) {
        return new DataModule_ProvideProgramDaoFactory(databaseProvider);
    }

    public static ProgramDao provideProgramDao(ListenDatabase database) {
        ProgramDao dao = DataModule.INSTANCE.provideProgramDao(database);
        // Throws a NullPointerException if DataModule returned null, so callers never see a null
        // ProgramDao.
        Preconditions.checkNotNull(dao);
        return dao;
    }
}
