/*
 * Fills the remoteConfig, sharedPrefs and streamIdsMigrationRepo fields of an Application by
 * pulling one instance from each of three providers and assigning it directly.
 */
package torvonia.ca.listenandroid.app_v2;

import torvonia.ca.listenandroid.data.database.repositories.IStreamIdsMigrationRepository;
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

public final class Application_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider remoteConfigProvider;
    private final javax.inject.Provider sharedPrefsProvider;
    private final javax.inject.Provider streamIdsMigrationRepoProvider;

    /**
     * Argument order matters: the first provider feeds remoteConfig, the second sharedPrefs and
     * the third the migration repository. A mix-up fails only at the casts in injectMembers.
     */
    public Application_MembersInjector(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.remoteConfigProvider = provider;
        this.sharedPrefsProvider = provider2;
        this.streamIdsMigrationRepoProvider = provider3;
    }

    public static dagger.MembersInjector create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new Application_MembersInjector(provider, provider2, provider3);
    }

    /**
     * These static setters write the fields directly, so those fields must be visible from this
     * package.
     */
    public static void injectRemoteConfig(Application application, RemoteConfigHandler remoteConfigHandler) {
        application.remoteConfig = remoteConfigHandler;
    }

    public static void injectSharedPrefs(Application application, SharedPreferencesHandler sharedPreferencesHandler) {
        application.sharedPrefs = sharedPreferencesHandler;
    }

    public static void injectStreamIdsMigrationRepo(Application application, IStreamIdsMigrationRepository iStreamIdsMigrationRepository) {
        application.streamIdsMigrationRepo = iStreamIdsMigrationRepository;
    }

    public void injectMembers(Object o) {
        // The cast comes first, so a non-Application argument throws ClassCastException before any
        // field is set.
        injectMembers((Application) o);
    }

    public void injectMembers(Application application) {
        // Each call asks every provider once, in this order; whether it gets a fresh or shared
        // object depends on the provider.
        injectRemoteConfig(application, (RemoteConfigHandler) this.remoteConfigProvider.get());
        injectSharedPrefs(application, (SharedPreferencesHandler) this.sharedPrefsProvider.get());
        injectStreamIdsMigrationRepo(application, (IStreamIdsMigrationRepository) this.streamIdsMigrationRepoProvider.get());
    }
}
