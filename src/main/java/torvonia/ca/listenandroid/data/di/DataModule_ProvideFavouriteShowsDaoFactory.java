/*
 * Supplies a FavouriteShowsDao. get takes the ListenDatabase from databaseProvider and passes it
 * to provideFavouriteShowsDao, which asks DataModule.INSTANCE for the DAO and rejects a null
 * result.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Factory;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.FavouriteShowsDao;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideFavouriteShowsDaoFactory implements Factory<FavouriteShowsDao> {
    private final Provider<ListenDatabase> databaseProvider;

    public DataModule_ProvideFavouriteShowsDaoFactory(Provider<ListenDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DataModule_ProvideFavouriteShowsDaoFactory create(Provider<ListenDatabase> databaseProvider) {
        return new DataModule_ProvideFavouriteShowsDaoFactory(databaseProvider);
    }

    public static FavouriteShowsDao provideFavouriteShowsDao(ListenDatabase database) {
        FavouriteShowsDao dao = DataModule.INSTANCE.provideFavouriteShowsDao(database);
        // A null DAO fails here with NullPointerException.
        Preconditions.checkNotNull(dao);
        return dao;
    }

    @Override
    public FavouriteShowsDao get() {
        // A fresh lookup runs on each get; any reuse of the database or DAO comes from the
        // provider or module, not from this class.
        return provideFavouriteShowsDao(databaseProvider.get());
    }
}
