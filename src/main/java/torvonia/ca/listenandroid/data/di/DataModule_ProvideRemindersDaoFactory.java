/*
 * Supplies the RemindersDao that DataModule.INSTANCE derives from a ListenDatabase. get() resolves
 * the database Provider on every call and forwards it to the static provideRemindersDao. This
 * factory holds no DAO between calls.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.RemindersDao;

import dagger.internal.Factory;

public final class DataModule_ProvideRemindersDaoFactory implements Factory<RemindersDao> {
    private final Provider<ListenDatabase> databaseProvider;

    public DataModule_ProvideRemindersDaoFactory(Provider<ListenDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public RemindersDao get() {
        return provideRemindersDao(databaseProvider.get());
    }

    public static DataModule_ProvideRemindersDaoFactory create(
            Provider<ListenDatabase> databaseProvider) {
        return new DataModule_ProvideRemindersDaoFactory(databaseProvider);
    }

    public static RemindersDao provideRemindersDao(ListenDatabase database) {
        RemindersDao dao = DataModule.INSTANCE.provideRemindersDao(database);
        // A null DAO from DataModule stops here with a NullPointerException.
        Preconditions.checkNotNull(dao);
        return dao;
    }
}
