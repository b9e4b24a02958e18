/*
 * Hands out the MusicLineupsDao that DataModule.INSTANCE obtains from a ListenDatabase. get()
 * fetches the database from its Provider on each call and passes it to the static
 * provideMusicLineupsDao. That method enforces the rule that the result is never null.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.MusicLineupsDao;

import dagger.internal.Factory;

public final class DataModule_ProvideMusicLineupsDaoFactory implements Factory<MusicLineupsDao> {
    private final Provider<ListenDatabase> databaseProvider;

    public DataModule_ProvideMusicLineupsDaoFactory(Provider<ListenDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public MusicLineupsDao get() {
        return provideMusicLineupsDao(databaseProvider.get());
    }

    public static DataModule_ProvideMusicLineupsDaoFactory create(
            Provider<ListenDatabase> databaseProvider) {
        return new DataModule_ProvideMusicLineupsDaoFactory(databaseProvider);
    }

    public static MusicLineupsDao provideMusicLineupsDao(ListenDatabase database) {
        MusicLineupsDao dao = DataModule.INSTANCE.provideMusicLineupsDao(database);
        // If DataModule returns null, a NullPointerException is thrown here and no DAO reaches the
        // caller.
        Preconditions.checkNotNull(dao);
        return dao;
    }
}
