package torvonia.ca.listenandroid.media.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.ResolvingDataSource
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository
import torvonia.ca.listenandroid.media.MediaCatalog
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import androidx.media3.datasource.DefaultDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Bridges music playlist items and the player: it swaps track placeholders for real URLs at load
 * time, counts skips and tops up the queue near its end.
 */
class MusicPlaylistHandler(
    private val musicRepo: IMusicLineupsRepository,
    private val musicSkips: MusicSkipsUseCase,
) {
    private val tag: String = "media.${MusicPlaylistHandler::class.simpleName}"

    /**
     * Seeded at construction, so a reset that is already due happens here and the notification
     * skip flag is refreshed before the first skip.
     */
    private val _musicSkipsCount = MutableStateFlow(
        musicSkips.getSkips(getCurrentTime())
    )

    val musicSkipsCount: StateFlow<Int>
        get() = _musicSkipsCount

    /**
     * This method is responsible for resolving the correct [DataSource] for a given
     * [DataSpec] when playing a music track. It checks if the URI in the [DataSpec]
     * is a placeholder for a music track, and if so, it fetches the actual track URI.
     * If it is not a music track placeholder, it simply returns the original [DataSpec]
     * to allow the [Player] to continue with the current playback requirements.
     */
    @SuppressLint("UnsafeOptInUsageError")
    fun getResolvingDataSource(
        context: Context,
    ): ResolvingDataSource.Factory {
        return ResolvingDataSource.Factory(
            DefaultDataSource.Factory(context),
            resolver@{ dataSpec ->
                val uri = dataSpec.uri

                if (isMusicTrackPlaceholder(uri)) {
                    // A non-numeric ID gives null, and the placeholder spec is then passed on
                    // unchanged.
                    val wamId = getWamId(uri)
                    if (wamId != null) {
                        // Blocks the loading thread until the real track URL is known
                        return@resolver runBlocking {
                            // The resolver is synchronous, so the suspend fetch has to be waited
                            // for here.
                            val trackUrl = musicRepo.fetchPlaylistTrackUrl(wamId)
                            // Only the URI changes. Position, length, headers and flags are copied
                            // so that range and resume requests still apply to the real track.
                            dataSpec.withUri(Uri.parse(trackUrl))
                        }
                    }
                }

                // ExoPlayer will take over this DataSpec and continue its work to play the file
                dataSpec
            }
        )
    }

    /**
     * Handles logic specific to music playlist items within the player. This involves:
     * - Checking if the current item is part of a music playlist.
     * - Loading and appending the next set of tracks from the same playlist if the user
     *   is nearing the end of the current set.
     *
     * @param player The [Player] instance managing the playback.
     * @param state The [PlayerState] representing the current state of the player.
     */
    suspend fun handleMusicPlaylist(
        player: Player,
        state: PlayerState
    ) {
        val currentMedia = state.currentMedia
        if (currentMedia != null && currentMedia.isMusicPlaylist) {
            handlePlaylistTracks(currentMedia, player)
        }
    }

    fun handleSkips(
        state: PlayerState
    ) {
        // Only an ending of a music track caused by a skip uses up a skip. Natural track ends do
        // not.
        if (state is PlayerState.Ended && state.wasSkipped && state.currentMedia?.isMusicPlaylist == true) {
            musicSkips.updateSkips(getCurrentTime())
            // The count is read back through getSkips rather than computed here, so a reset and
            // the notification flag stay in step with storage.
            _musicSkipsCount.value = musicSkips.getSkips(getCurrentTime())
        }
    }

    private suspend fun handlePlaylistTracks(
        currentMedia: ListenMediaItem, player: Player
    ) {
        // The player is read and changed on Main, and the suspend fetch below runs inside this
        // block.
        withContext(Dispatchers.Main) {

            if (!currentMedia.isMusicPlaylist) return@withContext

            // Check if there are 2 or less items remaining in the player's queue.
            if ((player.mediaItemCount - player.currentMediaItemIndex) <= 2) {

                val tracks = musicRepo.fetchPlaylistTracks(currentMedia.parentId, "null")
                val filteredTracks = tracks.map { track ->
                    mapPlaylistTrackToListenMediaItem(
                        track,
                        currentMedia.parentId,
                        currentMedia.mediaDisplayTitle,
                        currentMedia.description,
                        currentMedia.webUrl,
                        currentMedia.featurePosition,
                        currentMedia.category,
                    )
                }

                // Add the new items to the player's queue.
                player.addMediaItems(MediaCatalog.toMediaItems(filteredTracks))
            }
        }
    }

    private fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    private fun String.isNumeric(): Boolean {
        // The blank check is needed because all() is true for an empty string.
        return isNotBlank() && all { char -> char.isDigit() }
    }

    private fun isMusicTrackPlaceholder(uri: Uri): Boolean {
        return uri.toString().startsWith("music.track.wamId:")
    }

    /**
     * "music.track.wamId:123" gives 123. "music.track.wamId:" or "music.track.wamId:ab" gives
     * null.
     */
    private fun getWamId(uri: Uri): Int? {
        return uri.toString()
            .substringAfter("music.track.wamId:")
            .takeIf { it.isNumeric() }
            ?.toInt()
    }
}
