/*
 * Shows a dialog for an issues notification: the title comes from the data, and the message is its
 * description and link joined by one space. The settings button gets an empty callback. The cancel
 * callback saves the notification's lastUpdateDate in shared preferences under
 * ISSUE_NOTIFICATION_DESCRIPTION_DATE.
 */
package torvonia.ca.listenandroid.app_v2.util.alert_dialogue

import android.app.Activity
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.preferences.entities.IssuesNotificationData
import javax.inject.Inject

class IssuesNotificationHandler
@Inject constructor(
    private val sharedPrefs: SharedPreferencesHandler
) {
    fun showIssuesNotification(
        issuesNotificationData: IssuesNotificationData,
        activity: Activity
    ) {
        AlertDialogHandler(activity).showCustomAlertDialog(
            R.drawable.ic_settings_bell_msg,
            issuesNotificationData.title,
            "${issuesNotificationData.description} ${issuesNotificationData.link}",
            activity.getString(R.string.dialog_settings),
            {},
            {},
            activity.getString(R.string.cancel),
            {
                sharedPrefs.put(
                    SpKey.ISSUE_NOTIFICATION_DESCRIPTION_DATE,
                    issuesNotificationData.lastUpdateDate
                )
                // Makes Unit the lambda's result, whatever put returns.
                Unit
            }
        )
    }
}
