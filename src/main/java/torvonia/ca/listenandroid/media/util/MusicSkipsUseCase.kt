package torvonia.ca.listenandroid.media.util

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.media.MediaService

/**
 * Allows MAX_MUSIC_SKIPS skips per RESET_FREQUENCY window. The count and the window start are kept
 * in shared preferences.
 */
class MusicSkipsUseCase(
    private val sharedPrefs: SharedPreferencesHandler
) {

    private val tag: String = "media.${MusicSkipsUseCase::class.simpleName}"

    private fun handleSkipNotificationButton(
    ) {
        // Disable 'skip limit' button from notification
        if (sharedPrefs.getInt(SpKey.MUSIC_SKIPS_COUNT, MAX_MUSIC_SKIPS) <= 0) {
            MediaService.blockCustomLimitedSkip = true
        } else {
            MediaService.blockCustomLimitedSkip = false
        }
    }

    private fun isResetRequired(currentTime: Long): Boolean {
        // A missing timestamp reads as 0, so the first call always resets.
        val firstSkip: Long = sharedPrefs.getLong(SpKey.MUSIC_FIRST_SKIP_TIMESTAMP, 0L)
        // The window runs from the last reset. A reset at t gives a new one at t + 3600000 or
        // later, inclusive.
        return firstSkip <= (currentTime - RESET_FREQUENCY)
    }

    private fun resetSkips(currentTime: Long) {
        sharedPrefs.put(SpKey.MUSIC_SKIPS_COUNT, MAX_MUSIC_SKIPS)
        sharedPrefs.put(SpKey.MUSIC_FIRST_SKIP_TIMESTAMP, currentTime)
        MediaService.blockCustomLimitedSkip = false
    }

    /**
     * Retrieves the current number of remaining music skips for the user.
     *
     * This function first calls [handleSkipNotificationButton] which updates the state of a
     * custom limited skip button in a media notification based on the current skip count.
     * Then it checks if a reset of the skip count is required by calling [isResetRequired]
     * with the provided [currentTime]. If a reset is needed, it calls [resetSkips] to
     * reset the skip count to its maximum and update relevant shared preferences.
     * Finally, it retrieves and returns the number of skips remaining from shared preferences.
     *
     * @param currentTime The current timestamp in milliseconds, used to determine if skips need to be reset.
     * @return The number of music skips currently available, an integer between 0 and [MAX_MUSIC_SKIPS].
     */
    fun getSkips(currentTime: Long): Int {
        // The flag reflects the stored count before any reset, and resetSkips then clears it.
        handleSkipNotificationButton()
        if (isResetRequired(currentTime)) {
            resetSkips(currentTime)
        }
        return sharedPrefs.getInt(SpKey.MUSIC_SKIPS_COUNT, MAX_MUSIC_SKIPS)
    }

    /**
     * Updates the music skips count.
     *
     * If a reset is required based on the last reset time, it calls resetSkips.
     * Otherwise, it calls updateSkips to decrement the remaining skips.
     *
     * @param currentTime The current time in milliseconds, used to check if a reset is required.
     */
    fun updateSkips(currentTime: Long) {
        if (isResetRequired(currentTime)) {
            // When the window has expired, this skip is not deducted. The count goes back to
            // MAX_MUSIC_SKIPS.
            resetSkips(currentTime)
        } else {
            updateSkips()
        }
    }

    private fun updateSkips() {
        val currentSkips = sharedPrefs.getInt(SpKey.MUSIC_SKIPS_COUNT, MAX_MUSIC_SKIPS)
        // The count never goes below 0.
        val updatedSkips = if (currentSkips > 0) (currentSkips - 1) else 0
        sharedPrefs.put(SpKey.MUSIC_SKIPS_COUNT, updatedSkips)
        MediaService.blockCustomLimitedSkip = updatedSkips <= 0
    }

    companion object {
        const val MAX_MUSIC_SKIPS = 6

        /**
         * Sets the frequency (in milliseconds) at which the user's available music skips are reset.
         * 3600000 milliseconds = 1 hour
         */
        const val RESET_FREQUENCY = 3600000L // 1 hour
    }
}
