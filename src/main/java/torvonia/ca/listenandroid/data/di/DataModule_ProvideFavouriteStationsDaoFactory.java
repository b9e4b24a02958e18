/*
 * Supplies a FavouriteStationsDao. get fetches the ListenDatabase from databaseProvider and passes
 * it to the static provideFavouriteStationsDao, which gets the DAO from DataModule.INSTANCE and
 * null-checks it before returning.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Factory;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.FavouriteStationsDao;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideFavouriteStationsDaoFactory implements Factory<FavouriteStationsDao> {
    private final Provider<ListenDatabase> databaseProvider;

    public DataModule_ProvideFavouriteStationsDaoFactory(Provider<ListenDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Behaves the same as calling the constructor; both only wrap the given provider.
     */
    public static DataModule_ProvideFavouriteStationsDaoFactory create(Provider<ListenDatabase> databaseProvider) {
        return new DataModule_ProvideFavouriteStationsDaoFactory(databaseProvider);
    }

    public static FavouriteStationsDao
            provideFavouriteStationsDao(ListenDatabase database) {
        FavouriteStationsDao dao = DataModule.INSTANCE.provideFavouriteStationsDao(database);
        // Throws NullPointerException if the module returns null.
        Preconditions.checkNotNull(dao);
        return dao;
    }

    @Override

    public FavouriteStationsDao get() {
        // The database provider is queried on every call, and nothing is stored between calls.
        return provideFavouriteStationsDao(databaseProvider.get());
    }
}
