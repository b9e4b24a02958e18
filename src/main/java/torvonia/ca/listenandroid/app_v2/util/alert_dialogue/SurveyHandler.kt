/*
 * Offers a survey in a dialog. If the user accepts, it stores 2 under SHOW_SURVEY in shared
 * preferences and then opens the survey URL with an ACTION_VIEW intent. The caller passes the
 * stored survey state, which only changes the negative button's label. The negative callback is
 * empty, so declining stores nothing.
 */
package torvonia.ca.listenandroid.app_v2.util.alert_dialogue

import android.app.Activity
import android.content.Intent
import android.net.Uri
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import javax.inject.Inject

class SurveyHandler
@Inject constructor(
    private val sharedPrefs: SharedPreferencesHandler
) {
    fun showSurvey(
        showSurvey: Int,
        url: String,
        activity: Activity
    ) {
        // 0 picks the remind-me-later text; any other value, such as 1, picks the no-thanks text.
        val negativeTxt = when (showSurvey) {
            0 -> activity.getString(R.string.dialog_remind_me_later)
            else -> activity.getString(R.string.dialog_no_thanks)
        }

        AlertDialogHandler(activity).showCustomAlertDialog(
            R.drawable.ic_survey_bell,
            activity.getString(R.string.dialog_survey_title),
            activity.getString(R.string.dialog_survey_text),
            activity.getString(R.string.dialog_survey_positive),
            {
                // Once the survey has been opened it is not offered again
                sharedPrefs.put(
                    SpKey.SHOW_SURVEY,
                    2
                )
                openSurvey(url, activity)
            },
            {},
            negativeTxt,
            {}
        )
    }

    private fun openSurvey(url: String, activity: Activity) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
        activity.startActivity(intent)
    }


}
