/*
 * Produces a PodcastsPageDao from a ListenDatabase through DataModule.INSTANCE. get() resolves the
 * database Provider and delegates to the static providePodcastsPageDao, which can also be called
 * directly with a database already in hand. No DAO is stored, so each call asks DataModule again.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.PodcastsPageDao;

import dagger.internal.Factory;

public final class DataModule_ProvidePodcastsPageDaoFactory implements Factory<PodcastsPageDao> {
    private final Provider<ListenDatabase> databaseProvider;

    public DataModule_ProvidePodcastsPageDaoFactory(Provider<ListenDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public PodcastsPageDao get() {
        return providePodcastsPageDao(databaseProvider.get());
    }

    public static DataModule_ProvidePodcastsPageDaoFactory create(
            Provider<ListenDatabase> databaseProvider) {
        return new DataModule_ProvidePodcastsPageDaoFactory(databaseProvider);
    }

    public static PodcastsPageDao providePodcastsPageDao(ListenDatabase database) {
        PodcastsPageDao dao = DataModule.INSTANCE.providePodcastsPageDao(database);
        // Guards the result: a null from DataModule throws a NullPointerException here.
        Preconditions.checkNotNull(dao);
        return dao;
    }
}
