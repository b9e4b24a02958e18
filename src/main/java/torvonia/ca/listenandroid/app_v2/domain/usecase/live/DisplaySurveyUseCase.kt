/*
 * Decides whether to show a survey, tracking a display counter and a timestamp in shared
 * preferences. The counter goes 0, 1, 2 with each display: it shows at 0, at 1 only once 48 hours
 * have passed since the last display, and never at 2. Remote config must also allow it before the
 * callback runs.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live

import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

class DisplaySurveyUseCase constructor(
    private val sharedPrefs: SharedPreferencesHandler,
    private val remoteConfig: RemoteConfigHandler
) {
    operator fun invoke(
        showSurvey: (Int, String) -> Unit
    ) {
        if (isSurveyAvailable() && remoteConfig.showSurvey())
            displaySurveyAlert(showSurvey)
    }

    private fun displaySurveyAlert(showSurvey: (Int, String) -> Unit) {
        // The callback gets the counter read before it is incremented, so the first display passes
        // 0 and the second passes 1.
        showSurvey(
            sharedPrefs.getInt(SpKey.SHOW_SURVEY, 0),
            SURVEY_URL
        )
        saveSurveyDisplayed()
    }

    private fun isSurveyAvailable(): Boolean {
        val showSurvey = sharedPrefs.getInt(SpKey.SHOW_SURVEY, 0)
        return showSurvey == 0 || (showSurvey == 1 && lastSurveyWasOver2DaysAgo())
    }

    private fun lastSurveyWasOver2DaysAgo() =
        (System.currentTimeMillis() - sharedPrefs.getLong(SpKey.LAST_SURVEY, 0)) >= SURVEY_INTERVAL

    private fun saveSurveyDisplayed() {
        sharedPrefs.put(
            SpKey.LAST_SURVEY,
            System.currentTimeMillis()
        )
        sharedPrefs.getInt(SpKey.SHOW_SURVEY, 0).let {
            when(it) {
                0 -> sharedPrefs.put(SpKey.SHOW_SURVEY, 1)
                1 -> sharedPrefs.put(SpKey.SHOW_SURVEY, 2)
                else -> Unit
            }
        }
    }

    companion object {
        private const val SURVEY_INTERVAL = (48 * 3600) * 1000L
        private const val SURVEY_URL = "https://forms.example/survey"
    }


}
