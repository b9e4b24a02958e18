/*
 * Builds the media layer's objects by hand, in the order they depend on each other: a JSON mapper,
 * then a player state listener, then a MediaManager fed by that listener, then an IMediaApi that
 * wraps the manager. Each provider takes the previous provider's result, so the listener must be
 * created before the manager, and the manager before the API. Every call returns a new instance,
 * because the object caches nothing.
 */
package torvonia.ca.listenandroid.media.di

import android.content.Context
import torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository
import torvonia.ca.listenandroid.media.IMediaApi
import torvonia.ca.listenandroid.media.MediaApi
import torvonia.ca.listenandroid.media.MediaManager
import torvonia.ca.listenandroid.media.util.JsonMapper
import torvonia.ca.listenandroid.media.util.MediaAnalytics
import torvonia.ca.listenandroid.media.util.MediaHistoryHandler
import torvonia.ca.listenandroid.media.util.MusicPlaylistHandler
import torvonia.ca.listenandroid.media.util.ObservePlaybackPositionUseCase
import torvonia.ca.listenandroid.media.util.PlayerStateListener

object MediaModule {
    fun provideJsonMapper(): JsonMapper {
        return JsonMapper()
    }

    fun providePlayerStateListener(
        mediaAnalytics: MediaAnalytics,
        mediaHistoryHandler: MediaHistoryHandler,
        musicPlaylistHandler: MusicPlaylistHandler,
        clipSavedPositionRepo: IClipSavedPositionRepository,
    ): PlayerStateListener {
        // ObservePlaybackPositionUseCase is built here rather than injected, so each listener gets
        // its own instance.
        return PlayerStateListener(
            mediaAnalytics,
            mediaHistoryHandler,
            musicPlaylistHandler,
            clipSavedPositionRepo,
            ObservePlaybackPositionUseCase()
        )
    }

    fun provideMediaManager(
        context: Context,
        playerStateListener: PlayerStateListener
    ): MediaManager {
        return MediaManager(context, playerStateListener)
    }

    fun provideIMediaApi(mediaManager: MediaManager): IMediaApi {
        // Callers see only the IMediaApi interface, while MediaApi does the work.
        return MediaApi(mediaManager)
    }
}
