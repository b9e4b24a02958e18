/*
 * Decides whether to show a signup prompt. After a one-second delay, it checks that the user is
 * not signed in and that at least seven days have passed since the stored timestamp. If both hold,
 * it records the current time and then calls the supplied callback.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase

import auth.ListenAuthManager
import auth.session.SignedIn
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import kotlinx.coroutines.delay

class DisplaySignupDialogueUseCase(private val sharedPrefs: SharedPreferencesHandler, private val cbcAuth: ListenAuthManager) {

    private suspend fun isSignupDialogueAvailable(): Boolean {
        delay(1000L)
        return cbcAuth.authManager.authState.value !is SignedIn && lastDialogueWasOver7DaysAgo()
    }

    private fun lastDialogueWasOver7DaysAgo(): Boolean {
        // With no stored timestamp the default 0 makes the gap the whole epoch time, so a first
        // check qualifies.
        val timeSinceLastShowed =
            System.currentTimeMillis() - sharedPrefs.getLong(SpKey.LAST_SIGNUP_DIALOGUE, 0L)
        return timeSinceLastShowed >= DIALOGUE_INTERVAL
    }

    suspend operator fun invoke(showDialogue: () -> Unit) {
        if (isSignupDialogueAvailable()) {
            // Stamping the time before showing means any call within seven days returns without
            // prompting.
            sharedPrefs.put(SpKey.LAST_SIGNUP_DIALOGUE, System.currentTimeMillis())
            showDialogue()
        }
    }

    companion object {
        // 7 days in milliseconds
        private const val DIALOGUE_INTERVAL = 604800000
    }
}
