/*
 * Tells Dagger how to build the app's repositories, helpers and platform wrappers. Providers
 * without a scope give each injection point a fresh object; only the ones marked @Singleton are
 * shared within their component. Some providers call other providers directly, which is a plain
 * Kotlin call: it builds a new object and bypasses Dagger scoping. Many repositories take the
 * application from CBCListenApplication.getApplication() rather than the injected context, so that
 * application must exist before they are provided.
 */
package ule.android.cbc.ca.listenandroid.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.converter.FrequencyJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.FrequencyRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.PlayHistoryRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.podcast.CategoryRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.shortcuts.ShortcutRepository
import ule.android.cbc.ca.listenandroid.membership.UserEncryptedStorage
import ule.android.cbc.ca.listenandroid.membership.UserRepository
import ule.android.cbc.ca.listenandroid.notification.LocalNotificationHelper
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.CastHandler
import ule.android.cbc.ca.listenandroid.utils.DialogHelper
import ule.android.cbc.ca.listenandroid.utils.InAppReviewsUtil
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenFirebaseRemoteConfig
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssFavouriteRepository
import ule.android.cbc.ca.listenandroid.utils.network.NetworkObserver
import ule.android.cbc.ca.listenandroid.utils.provider.AssetProvider
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider

@Module
class ListenAppModule {

    @Provides
    fun providesLocalNotificationHelper(): LocalNotificationHelper{
        // All three repositories come from direct calls, so this helper gets its own instances
        // rather than any built for other injection points.
        return LocalNotificationHelper(providesLiveRepository(), providesProgramRepository(),
            providesShowRepository())
    }

    @Provides
    fun providesRoomDatabase(): ListenRoomDatabase = ListenRoomDatabase.getDatabase(CBCListenApplication.getApplication())

    @Provides
    fun providesResourceProvider(@ApplicationContext context: Context) = ResourceProvider(context)

    @Provides
    fun providesAssetProvider(@ApplicationContext context: Context) = AssetProvider(context.assets)

    @Provides
    fun providesRemoteConfig(): ListenFirebaseRemoteConfig {
        return ListenFirebaseRemoteConfig()
    }

    /**
     * Shared across the component, so every injected SharedPreferencesHelper is the same object
     * unless a provider calls this method directly.
     */
    @Singleton
    @Provides
    fun providesSharedPreferencesHelper(@ApplicationContext context: Context)
            = SharedPreferencesHelper(context)

    /**
     * All three inputs are resolved by Dagger from this module's own providers for those types.
     */
    @Provides
    fun providesInAppReviewUtil(playHistoryRepository: PlayHistoryRepository, favouritesRepository: FavouritesRepository, clipRepository: ClipRepositoryNew) = InAppReviewsUtil(playHistoryRepository, favouritesRepository, clipRepository)

    @Provides
    fun providesDialogHelper(sharedPrefs: SharedPreferencesHelper) = DialogHelper(sharedPrefs)

    @Provides
    fun providesAppSettings(): AppSettings = AppSettings.getInstance()

    /**
     * Returns the instance from getInstance, whereas the frequency and user repositories construct
     * their own NetworkHelper.
     */
    @Provides
    fun providesNetworkHelper(): NetworkHelper = NetworkHelper.getInstance()

    @Singleton
    @Provides
    fun providesCastHandler() = CastHandler()

    @Singleton
    @Provides
    fun providesNetworkObserver(@ApplicationContext context: Context) = NetworkObserver(context)

    /**
     * Built on the application object rather than on an injected context.
     */
    @Provides
    fun providesLiveRepository(): LiveRepository = LiveRepository(CBCListenApplication.getApplication())

    @Provides
    fun providesProgramRepository(): ProgramGuideRepository = ProgramGuideRepository(CBCListenApplication.getApplication())

    @Provides
    fun providesClipRepository(): ClipRepository = ClipRepository(CBCListenApplication.getApplication())

    @Provides
    fun providesShowRepository(): ShowRepository = ShowRepository(CBCListenApplication.getApplication())

    @Provides
    fun providesMusicRepository(database: ListenRoomDatabase, @ApplicationContext context: Context): MusicRepository {
        // The SharedPreferencesHelper here comes from a direct call, so it is a new instance, not
        // the @Singleton one injected elsewhere.
        return MusicRepository(database.lineupDao(), database.lineupPlaylistDao(),
            database.favouritePlaylistDao(), providesSharedPreferencesHelper(context))
    }

    @Provides
    fun providesFavoriteRepository(database: ListenRoomDatabase): FavouritesRepository{
        return FavouritesRepository(
            database.favouriteStationDao(),
            database.favouriteShowDao(),
            database.favouritePlaylistDao()
        )
    }

    @Provides
    fun providesClipRepositoryNew(sharedPrefs: SharedPreferencesHelper): ClipRepositoryNew =
        ClipRepositoryNew(providesRoomDatabase(), providesShowRepository(), sharedPrefs)

    @Provides
    fun providesCategoryRepository(database: ListenRoomDatabase): CategoryRepository {
        return CategoryRepository(database)
    }

    /**
     * Like the other application-based repositories, this has no scope, so each injection
     * constructs a new one.
     */
    @Provides
    fun providesEssFavouriteRepository(): EssFavouriteRepository = EssFavouriteRepository(CBCListenApplication.getApplication())

    @Provides
    fun providesPlayHistoryRepository(): PlayHistoryRepository = PlayHistoryRepository(CBCListenApplication.getApplication())

    @Provides
    fun providesShortcutRepository(database: ListenRoomDatabase): ShortcutRepository{
        return ShortcutRepository(
            database.shortcutDao()
        )
    }

    /**
     * FrequencyJSONHandler is passed as an object rather than constructed, and the preferences are
     * the private file named listen_preferences, opened directly rather than through
     * SharedPreferencesHelper.
     */
    @Provides
    fun providesFrequencyRepository(database: ListenRoomDatabase) = FrequencyRepository (
        database.frequencyDao(),
            NetworkHelper(),
            FrequencyJSONHandler,
        CBCListenApplication.getApplication().getSharedPreferences(
            "listen_preferences",
            Context.MODE_PRIVATE
        ))

    /**
     * One UserRepository per component: its encrypted storage wraps the injected singleton
     * SharedPreferencesHelper, and the repository also gets the singleton NetworkObserver plus a
     * newly constructed NetworkHelper.
     */
    @Singleton
    @Provides
    fun providesUserRepository(
        @ApplicationContext context: Context,
        sharedPrefs: SharedPreferencesHelper,
        networkObserver: NetworkObserver
    ): UserRepository {
        return UserRepository(
            UserEncryptedStorage(context, sharedPrefs),
            NetworkHelper(),
            networkObserver
        )
    }
}
