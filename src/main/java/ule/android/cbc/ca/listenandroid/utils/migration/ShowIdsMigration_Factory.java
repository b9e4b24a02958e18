/*
 * Builds ShowIdsMigration objects for Dagger. get() pulls a ListenRoomDatabase and a
 * ListenFirebaseRemoteConfig from the two stored providers on each call and passes them to
 * newInstance, so every get() produces a new migration object.
 */
package ule.android.cbc.ca.listenandroid.utils.migration;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenFirebaseRemoteConfig;

public final class ShowIdsMigration_Factory implements Factory<ShowIdsMigration> {

    /**
     * Providers are queried only in get(), not at construction, so both dependencies are resolved
     * each time an instance is requested.
     */
    private final Provider<ListenRoomDatabase> listenRoomDatabaseProvider;

    private final Provider<ListenFirebaseRemoteConfig> remoteConfigProvider;

    public ShowIdsMigration_Factory(Provider<ListenRoomDatabase> listenRoomDatabaseProvider,
                                    Provider<ListenFirebaseRemoteConfig> remoteConfigProvider) {
        this.listenRoomDatabaseProvider = listenRoomDatabaseProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public ShowIdsMigration get() {
        return newInstance(listenRoomDatabaseProvider.get(), remoteConfigProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; it only stores the providers and resolves
     * nothing.
     */
    public static ShowIdsMigration_Factory create(
            Provider<ListenRoomDatabase> listenRoomDatabaseProvider,
            Provider<ListenFirebaseRemoteConfig> remoteConfigProvider) {
        return new ShowIdsMigration_Factory(listenRoomDatabaseProvider, remoteConfigProvider);
    }

    public static ShowIdsMigration newInstance(ListenRoomDatabase listenRoomDatabase,
                                               ListenFirebaseRemoteConfig remoteConfig) {
        return new ShowIdsMigration(listenRoomDatabase, remoteConfig);
    }
}
