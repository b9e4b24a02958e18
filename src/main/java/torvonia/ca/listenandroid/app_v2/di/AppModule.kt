/*
 * Hilt module in the singleton component that builds app-wide objects: a qualified Boolean read
 * from resources, a permissions handler, a media controller and an idling resource. The
 * permissions handler and the idling resource are created once and shared. The Boolean and the
 * MediaController have no scope, so each injection gets a fresh one.
 */
package torvonia.ca.listenandroid.app_v2.di

import android.content.Context
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.domain.util.ListenCountingIdlingResource
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler
import torvonia.ca.listenandroid.app_v2.util.ResourceProvider
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository
import torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.util.LocationProvider
import torvonia.ca.listenandroid.data.util.Mp3Downloader
import torvonia.ca.listenandroid.media.IMediaApi
import torvonia.ca.listenandroid.media.util.DetailsToListenMediaItemUseCase
import torvonia.ca.listenandroid.media.util.LiveToListenMediaItemUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @IsTablet
    fun provideIsTablet(context: Context): Boolean {
        // Reads the is_portrait_mobile_device resource for the current configuration on each
        // injection, and exposes it under the @IsTablet qualifier.
        return context.resources.getBoolean(R.bool.is_portrait_mobile_device)
    }

    /**
     * Singleton, so every consumer shares one handler built from the same Context and preferences.
     */
    @Provides
    @Singleton
    fun providePermissionsHandler(
        context: Context,
        sharedPrefs: SharedPreferencesHandler
    ): PermissionsHandler {
        return PermissionsHandler(context, sharedPrefs)
    }

    /**
     * Unscoped, so each injection site gets its own MediaController. The ten arguments are passed
     * by position, so their order must match the constructor.
     */
    @Provides
    fun provideMediaController(
        mediaApi: IMediaApi,
        resources: ResourceProvider,
        sharedPrefs: SharedPreferencesHandler,
        locationProvider: LocationProvider,
        mp3Downloader: Mp3Downloader,
        clipSavedPositionRepo: IClipSavedPositionRepository,
        frequentlyUpdatedClipsRepo: IFrequentlyUpdatedClipsRepository,
        musicRepo: IMusicLineupsRepository,
        mapLiveToMediaItem: LiveToListenMediaItemUseCase,
        mapDetailsToMediaItem: DetailsToListenMediaItemUseCase
    ) = MediaController(mediaApi,
        resources, sharedPrefs, locationProvider, mp3Downloader, clipSavedPositionRepo, frequentlyUpdatedClipsRepo, musicRepo, mapLiveToMediaItem, mapDetailsToMediaItem
    )

    /**
     * Singleton scope means every class that injects it receives the same instance.
     */
    @Singleton
    @Provides
    fun provideLiveScreenIdlingResource(): ListenCountingIdlingResource = ListenCountingIdlingResource()
}
