/*
 * Calls the given callback with an issue notification when it is active and newer than the date
 * stored under the issue notification key.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.preferences.entities.IssuesNotificationData

class ShowIssueNotificationUseCase(private val sharedPreferences: SharedPreferencesHandler) {

    operator fun invoke(
        issuesPopupData: IssuesNotificationData,
        showIssuesNotification: (IssuesNotificationData) -> Unit
    ) {
        // The stored date defaults to 0 when absent, and nothing here updates it.
        if (issuesPopupData.isActive && issuesPopupData.lastUpdateDate > sharedPreferences.getLong(
                SpKey.ISSUE_NOTIFICATION_DESCRIPTION_DATE,
                0L
            )
        ) {
            showIssuesNotification(issuesPopupData)
        }
    }
}
