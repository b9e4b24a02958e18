/*
 * Supplies a FavouritePlaylistsDao built from the ListenDatabase. get fetches the database from
 * databaseProvider and passes it to the static provideFavouritePlaylistsDao. That method can also
 * take a database directly, and both paths end in the same null check.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Factory;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.FavouritePlaylistsDao;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideFavouritePlaylistsDaoFactory implements Factory<FavouritePlaylistsDao> {
    private final Provider<ListenDatabase> databaseProvider;

    /**
     * Keeps the provider only; the database is not fetched until get is called.
     */
    public DataModule_ProvideFavouritePlaylistsDaoFactory(Provider<ListenDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static DataModule_ProvideFavouritePlaylistsDaoFactory create(Provider<ListenDatabase>
                                                                               databaseProvider) {
        return new DataModule_ProvideFavouritePlaylistsDaoFactory(databaseProvider);
    }

    public static FavouritePlaylistsDao provideFavouritePlaylistsDao(ListenDatabase database) {
        FavouritePlaylistsDao dao = DataModule.INSTANCE.provideFavouritePlaylistsDao(database);
        // Throws NullPointerException if the module returns no DAO.
        Preconditions.checkNotNull(dao);
        return dao;
    }

    @Override
    public FavouritePlaylistsDao get() {
        return provideFavouritePlaylistsDao(databaseProvider.get());
    }
}
