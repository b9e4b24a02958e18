/*
 * Builds the app's data layer with plain factory functions. It makes a Moshi-backed Retrofit
 * client over a timed OkHttp client, the Room database and its DAOs, network and download helpers,
 * the auth manager, and the repositories that sit on top of these. No function keeps its result
 * between calls, so whoever calls them decides which instances are shared and must pass the same
 * Retrofit and database around to keep them single. Dependencies run one way: Retrofit feeds the
 * call interfaces, the database feeds the DAOs, and DAOs, DataApi, AnalyticsRepository and
 * ListenAuthManager feed the repositories. IFrequentlyUpdatedClipsRepository and
 * IStreamIdsMigrationRepository must exist before the bookmarks, play-history and streams
 * repositories that take them.
 */
package torvonia.ca.listenandroid.data.di

import auth.ListenAuthManager

import auth.session.AppClient
import auth.session.CbcAuthConfig

import android.content.Context

import androidx.room.Room

import torvonia.ca.listenandroid.data.analytics.AnalyticsApi
import torvonia.ca.listenandroid.data.analytics.AnalyticsRepository
import torvonia.ca.listenandroid.data.analytics.AnalyticsRetrofitCalls
import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository
import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.api.DataRetrofitCalls
import torvonia.ca.listenandroid.data.api.LenientAdapter
import torvonia.ca.listenandroid.data.authentication.ListenVisitorIdProvider
import torvonia.ca.listenandroid.data.database.ListenDatabase
import torvonia.ca.listenandroid.data.database.daos.BookmarksDao
import torvonia.ca.listenandroid.data.database.daos.ClipSavedPositionDao
import torvonia.ca.listenandroid.data.database.daos.DownloadedClipsDao
import torvonia.ca.listenandroid.data.database.daos.FavouritesDao
import torvonia.ca.listenandroid.data.database.daos.FrequenciesDao
import torvonia.ca.listenandroid.data.database.daos.FrequentlyUpdatedClipsDao
import torvonia.ca.listenandroid.data.database.daos.MusicLineupsDao
import torvonia.ca.listenandroid.data.database.daos.PlayHistoryDao
import torvonia.ca.listenandroid.data.database.daos.PodcastsPageDao
import torvonia.ca.listenandroid.data.database.daos.ProgramDao
import torvonia.ca.listenandroid.data.database.daos.RemindersDao
import torvonia.ca.listenandroid.data.database.daos.ShowsDao
import torvonia.ca.listenandroid.data.database.daos.StreamsDao
import torvonia.ca.listenandroid.data.database.repositories.BookmarksRepository
import torvonia.ca.listenandroid.data.database.repositories.ClipSavedPositionRepository
import torvonia.ca.listenandroid.data.database.repositories.ClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.DownloadedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.FavouritesRepository
import torvonia.ca.listenandroid.data.database.repositories.FrequenciesRepository
import torvonia.ca.listenandroid.data.database.repositories.FrequentlyUpdatedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository
import torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository
import torvonia.ca.listenandroid.data.database.repositories.IFrequenciesRepository
import torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository
import torvonia.ca.listenandroid.data.database.repositories.IPodcastsPageRepository
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.database.repositories.IStreamIdsMigrationRepository
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository
import torvonia.ca.listenandroid.data.database.repositories.LocalStationsRepository
import torvonia.ca.listenandroid.data.database.repositories.MusicLineupsRepository
import torvonia.ca.listenandroid.data.database.repositories.PlayHistoryRepository
import torvonia.ca.listenandroid.data.database.repositories.PodcastsPageRepository
import torvonia.ca.listenandroid.data.database.repositories.ProgramRepository
import torvonia.ca.listenandroid.data.database.repositories.RemindersRepository
import torvonia.ca.listenandroid.data.database.repositories.ShowsRepository
import torvonia.ca.listenandroid.data.database.repositories.StreamIdsMigrationDao
import torvonia.ca.listenandroid.data.database.repositories.StreamIdsMigrationRepository
import torvonia.ca.listenandroid.data.database.repositories.StreamsRepository
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.preferences.UserEncryptedStorage
import torvonia.ca.listenandroid.data.util.HttpInterceptor
import torvonia.ca.listenandroid.data.util.LocationProvider
import torvonia.ca.listenandroid.data.util.Mp3Downloader
import torvonia.ca.listenandroid.data.util.NetworkObserver

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A stateless object, so every provider can be called from any graph or test without setup; each
 * return value depends only on its arguments.
 */
object DataModule {
    /**
     * The base URL is read from preferences once, while this Retrofit is built, so changing
     * SpKey.PROD_API_URL later has no effect on an instance that already exists.
     */
    fun provideRetrofit(
        sharedPrefs: SharedPreferencesHandler,
    ): Retrofit {
        val moshiBuilder = Moshi.Builder()
        // Moshi asks adapters in the order they were added, so LenientAdapter gets first claim on
        // the types it handles before the reflective Kotlin factory does.
        moshiBuilder.add(LenientAdapter())
        moshiBuilder.add(KotlinJsonAdapterFactory())
        val serializer = moshiBuilder.build()
        // Each timeout is 8 seconds and applies to its own phase: connecting, each socket read and
        // each socket write. A slow response that keeps sending bytes can therefore run past 8
        // seconds overall. HttpInterceptor is added as an application interceptor and sees every
        // request made through this client.
        val client = OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(8, TimeUnit.SECONDS)
            .writeTimeout(8, TimeUnit.SECONDS)
            .addInterceptor(HttpInterceptor())
            .build()
        // Retrofit rejects a base URL that does not end in "/", so any value stored under
        // SpKey.PROD_API_URL has to keep the trailing slash that the fallback has.
        return Retrofit.Builder()
            .baseUrl(
                sharedPrefs.getString(
                    SpKey.PROD_API_URL, "https://radio.example/api/v1/"
                )
            )
            .addConverterFactory(MoshiConverterFactory.create(serializer))
            .client(client)
            .build()
    }

    /**
     * Retrofit generates the implementation from the interface's annotations. It shares the given
     * Retrofit's client, interceptor, timeouts and converter with the data calls below.
     */
    fun provideAnalyticsRetrofitCalls(retrofit: Retrofit): AnalyticsRetrofitCalls =
        retrofit.create(AnalyticsRetrofitCalls::class.java)

    /**
     * Built from the same Retrofit as the analytics calls, so both hit the same base URL.
     */
    fun provideDataRetrofitCalls(retrofit: Retrofit): DataRetrofitCalls =
        retrofit.create(DataRetrofitCalls::class.java)

    /**
     * The file name picks the on-disk database, so renaming it would open a new empty database and
     * leave the old data unread.
     */
    fun provideDatabase(context: Context): ListenDatabase {
        val builder = Room.databaseBuilder(
            context,
            ListenDatabase::class.java,
            "listen_database_v2",
        )
        // Only the 4-to-5 migration is registered and no destructive fallback is set. An install
        // on any other older schema version with no migration path makes Room fail when the
        // database is first opened.
        builder.addMigrations(ListenDatabase.manualMigrations.migration4To5)
        // Room opens the database lazily, so schema checks and the migration run on first access,
        // not here.
        return builder.build()
    }

    /**
     * Every DAO below comes from the database passed in, so DAOs from the same instance share its
     * connection pool and transactions.
     */
    fun provideFrequenciesDao(database: ListenDatabase): FrequenciesDao = database.frequenciesDao()

    fun provideFrequentlyUpdatedClipsDao(database: ListenDatabase): FrequentlyUpdatedClipsDao =
        database.frequentlyUpdatedClipsDao()

    fun provideClipSavedPositionDao(database: ListenDatabase): ClipSavedPositionDao =
        database.clipSavedPositionDao()

    fun provideStreamsDao(database: ListenDatabase): StreamsDao = database.streamsDao()

    fun provideProgramDao(database: ListenDatabase): ProgramDao = database.programDao()

    fun provideShowsDao(database: ListenDatabase): ShowsDao = database.showsDao()

    fun providePodcastsPageDao(database: ListenDatabase): PodcastsPageDao = database.podcastsPageDao()

    fun provideMusicLineupsDao(database: ListenDatabase): MusicLineupsDao = database.musicLineupsDao()

    fun provideRemindersDao(database: ListenDatabase): RemindersDao = database.remindersDao()

    fun provideDownloadedClipsDao(database: ListenDatabase): DownloadedClipsDao =
        database.downloadedClipsDao()

    fun provideBookmarksDao(database: ListenDatabase): BookmarksDao = database.bookmarksDao()

    fun provideStreamIdsMigrationDao(database: ListenDatabase): StreamIdsMigrationDao =
        database.streamIdsMigrationDao()

    fun provideFavouritesDao(database: ListenDatabase): FavouritesDao = database.favouritesDao()

    fun providePlayHistoryDao(database: ListenDatabase): PlayHistoryDao = database.playHistoryDao()

    /**
     * Each call makes a new observer, so the download helper and other users only see the same
     * network state if they are handed one shared instance.
     */
    fun provideNetworkObserver(context: Context): NetworkObserver =
        NetworkObserver(context)

    /**
     * The downloader is given its NetworkObserver rather than building one, so the caller controls
     * whether it is the app-wide observer.
     */
    fun provideMp3Downloader(
        context: Context,
        networkObserver: NetworkObserver
    ): Mp3Downloader {
        return Mp3Downloader(context, networkObserver)
    }

    /**
     * Remote config values are backed by the same preferences handler that supplies the API base
     * URL.
     */
    fun provideRemoteConfigHandler(sharedPrefs: SharedPreferencesHandler): RemoteConfigHandler =
        RemoteConfigHandler(sharedPrefs)

    fun provideLocationProvider(context: Context): LocationProvider =
        LocationProvider(context)

    /**
     * Builds the auth manager from encrypted user storage, a visitor id drawn from preferences,
     * and the app's version name.
     */
    fun provideCbcAuth(
        context: Context,
        sharedPrefs: SharedPreferencesHandler,
    ): ListenAuthManager {
        // The client value is read but not handed to the config
        val appClient = AppClient.LISTEN_ANDROID
        // The version name is looked up from the package manager for this app's own package, and a
        // missing name is passed as an empty string rather than null.
        return ListenAuthManager(
            CbcAuthConfig(
                UserEncryptedStorage(context),
                ListenVisitorIdProvider(sharedPrefs),
                context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            )
        )
    }

    /**
     * Analytics needs the auth manager, so provideCbcAuth has to run before this.
     */
    fun provideAnalyticsRepository(
        sharedPrefs: SharedPreferencesHandler,
        analyticsApi: AnalyticsApi,
        cbcAuth: ListenAuthManager,
    ): AnalyticsRepository =
        AnalyticsRepository(sharedPrefs, analyticsApi, cbcAuth)

    /**
     * Returns the very instance it is given, typed as the interface. Code asking for
     * IAnalyticsRepository and code taking the concrete class, like the bookmarks and favourites
     * repositories, share one object only if the same instance is passed to both.
     */
    fun provideIAnalyticsRepository(
        analyticsRepository: AnalyticsRepository
    ): IAnalyticsRepository = analyticsRepository

    /**
     * Clips are served only through the network API, with no DAO behind them.
     */
    fun provideIClipsRepository(dataApi: DataApi): IClipsRepository =
        ClipsRepository(dataApi)

    /**
     * Music lineups combine API data with a local DAO.
     */
    fun provideIMusicLineupsRepository(
        dataApi: DataApi,
        dao: MusicLineupsDao
    ): IMusicLineupsRepository = MusicLineupsRepository(dataApi, dao)

    /**
     * Reminders take the DAO first and the API second, the reverse of most neighbours.
     */
    fun provideIRemindersRepository(
        remindersDao: RemindersDao,
        dataApi: DataApi
    ): IRemindersRepository = RemindersRepository(remindersDao, dataApi)

    fun provideIShowsRepository(dataApi: DataApi, dao: ShowsDao): IShowsRepository =
        ShowsRepository(dataApi, dao)

    fun provideIPodcastsPageRepository(
        dataApi: DataApi,
        dao: PodcastsPageDao
    ): IPodcastsPageRepository = PodcastsPageRepository(dataApi, dao)

    /**
     * Downloaded clips are local only and never touch DataApi.
     */
    fun provideIDownloadedClipsRepository(downloadedClipsDao: DownloadedClipsDao): IDownloadedClipsRepository =
        DownloadedClipsRepository(downloadedClipsDao)

    /**
     * Bookmarks depend on another repository, so IFrequentlyUpdatedClipsRepository must be built
     * first.
     */
    fun provideIBookmarksRepository(
        bookmarksDao: BookmarksDao,
        analyticsRepo: AnalyticsRepository,
        frequentlyUpdatedClipsRepo: IFrequentlyUpdatedClipsRepository,
    ): IBookmarksRepository = BookmarksRepository(bookmarksDao, analyticsRepo, frequentlyUpdatedClipsRepo)

    /**
     * Migration state lives in both preferences and its own DAO.
     */
    fun provideIStreamIdsMigrationRepository(
        sharedPrefs: SharedPreferencesHandler,
        dao: StreamIdsMigrationDao
    ): IStreamIdsMigrationRepository = StreamIdsMigrationRepository(sharedPrefs, dao)

    fun provideIFavouritesRepository(
        favouritesDao: FavouritesDao,
        analyticsRepo: AnalyticsRepository,
    ): IFavouritesRepository = FavouritesRepository(favouritesDao, analyticsRepo)

    /**
     * Play history also relies on the frequently-updated-clips repository.
     */
    fun provideIPlayHistoryRepository(
        playHistoryDao: PlayHistoryDao,
        frequentlyUpdatedClipsRepo: IFrequentlyUpdatedClipsRepository,
    ): IPlayHistoryRepository = PlayHistoryRepository(playHistoryDao, frequentlyUpdatedClipsRepo)

    /**
     * The parameters arrive as showDao then programDao, but the constructor takes programDao
     * first. The two DAO types differ, so the compiler catches any swap.
     */
    fun provideIProgramRepository(
        dataApi: DataApi,
        showDao: ShowsDao,
        programDao: ProgramDao,
    ): IProgramRepository = ProgramRepository(dataApi, programDao, showDao)

    /**
     * Streams need the stream-id migration repository, which must be built beforehand.
     */
    fun provideIStreamsRepository(
        dataApi: DataApi,
        dao: StreamsDao,
        streamIdsMigrationRepo: IStreamIdsMigrationRepository,
    ): IStreamsRepository = StreamsRepository(dataApi, dao, streamIdsMigrationRepo)

    fun provideIFrequenciesRepository(
        dataApi: DataApi,
        frequenciesDao: FrequenciesDao
    ): IFrequenciesRepository = FrequenciesRepository(dataApi, frequenciesDao)

    /**
     * Shared by the bookmarks and play-history repositories when the same instance is passed to
     * both.
     */
    fun provideIFrequentlyUpdatedClipsRepository(
        dataApi: DataApi,
        dao: FrequentlyUpdatedClipsDao
    ): IFrequentlyUpdatedClipsRepository = FrequentlyUpdatedClipsRepository(dataApi, dao)

    fun provideIClipSavedPositionRepository(
        clipSavedPositionDao: ClipSavedPositionDao,
    ): IClipSavedPositionRepository = ClipSavedPositionRepository(clipSavedPositionDao)

    /**
     * Local stations use the auth manager and preferences besides the API, so this also needs
     * provideCbcAuth to have run.
     */
    fun provideILocalStationsRepository(
        dataApi: DataApi,
        sharedPrefs: SharedPreferencesHandler,
        cbcAuth: ListenAuthManager,
    ): ILocalStationsRepository =
        LocalStationsRepository(dataApi, sharedPrefs, cbcAuth)
}
