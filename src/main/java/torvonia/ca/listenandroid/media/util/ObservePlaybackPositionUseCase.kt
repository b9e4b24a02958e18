package torvonia.ca.listenandroid.media.util

import torvonia.ca.listenandroid.media.data.ListenMediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reports playback position once a second through a single polling job. The latest invoke replaces
 * any earlier one.
 */
class ObservePlaybackPositionUseCase {

    private val tag: String =
        "media.${ObservePlaybackPositionUseCase::class.simpleName}"

    private var job: Job? = null
    private fun cancelJob() {
        job?.cancel()
    }

    private fun checkPositionLive(
        isPlaying: Boolean,
        start: Long,
        end: Long,
        onPositionChanged: (Long) -> Unit,
    ) {
        if (!isPlaying) {
            // Cancelling from inside the loop stops polling at the next delay. It does not restart
            // on resume until invoke is called again.
            cancelJob()
            return
        }
        val livePosition = getLiveProgress(
            currentTime = System.currentTimeMillis(),
            start = if (start < 0) 0 else start,
            end = if (end < 0) 0 else end
        )
        onPositionChanged(livePosition)
    }

    private fun checkPositionOnDemand(
        isPlaying: Boolean,
        currentPosition: Long,
        onPositionChanged: (Long) -> Unit,
    ) {
        if (!isPlaying) {
            cancelJob()
            return
        }
        onPositionChanged(if (currentPosition < 0) 0 else currentPosition)
    }

    operator fun invoke(
        player: Player,
        mediaItem: ListenMediaItem,
        scope: CoroutineScope,
        onPositionChanged: (Long) -> Unit,
    ) {
        // Ensures only one loop reports positions at a time.
        job?.cancel()

        job = scope.launch(Dispatchers.Main) {
            while (true) {
                if (mediaItem.isLive) {
                    checkPositionLive(
                        isPlaying = player.isPlaying,
                        start = mediaItem.liveEpochStart,
                        end = mediaItem.liveEpochEnd,
                        onPositionChanged = onPositionChanged
                    )
                } else {
                    checkPositionOnDemand(
                        isPlaying = player.isPlaying,
                        currentPosition = player.currentPosition,
                        onPositionChanged = onPositionChanged
                    )
                }
                // This delay is the point where cancellation from checkPosition* takes effect.
                delay(1000L)
            }
        }
    }

    // Exposes checkPositionLive for tests
    fun testCheckPositionLive(
        isPlaying: Boolean,
        start: Long,
        end: Long,
        onPositionChanged: (Long) -> Unit
    ) {
        checkPositionLive(isPlaying, start, end, onPositionChanged)
    }

    // Exposes checkPositionOnDemand for tests
    fun testCheckPositionOnDemand(isPlaying: Boolean, currentPosition: Long, onPositionChanged: (Long) -> Unit) {
        checkPositionOnDemand(isPlaying, currentPosition, onPositionChanged)
    }

    companion object {
        /**
         * A pure function to calculate the progress of a playing track.
         * It handles the edge case where durationMillis is 0 to prevent a DivideByZeroException.
         *
         * @param currentPositionMillis The current playback position in milliseconds.
         * @param durationMillis The total duration of the media in milliseconds.
         * @return The progress as a Long percentage (0-100).
         */
        fun getProgress(currentPositionMillis: Long, durationMillis: Long): Long {
            // Prevent DivideByZeroException in case the duration is not yet known.
            if (durationMillis == 0L || durationMillis < currentPositionMillis) {
                return 0L
            }
            // 30000 of 120000 gives 25.
            val progress = (currentPositionMillis * 100) / durationMillis
            return if (progress < 0) 0 else progress
        }

        /**
         * A pure function to calculate the live progress.
         * It calculates the progress based on a start and end timestamp.
         * @param currentTime The current time in milliseconds (since Epoch).
         * @param start The start time of the media in milliseconds (since Epoch).
         * @param end The end time of the media in milliseconds (since Epoch).
         * @return The progress as a Long percentage (0-100).
         */
        fun getLiveProgress(currentTime: Long, start: Long, end: Long): Long {
            // If end is before start, the duration is negative and the result is clamped to 0.
            val duration = end - start

            // Prevent DivideByZeroException if start and end are the same.
            if (duration == 0L) {
                return 0L
            }

            val timeElapsed = currentTime - start
            // With start 0, end 3600000 and now 900000, the result is 25. Times before start clamp
            // to 0 and times after end clamp to 100.
            val progress = timeElapsed * 100 / duration
            return progress.coerceIn(0L..100L)
        }
    }
}
