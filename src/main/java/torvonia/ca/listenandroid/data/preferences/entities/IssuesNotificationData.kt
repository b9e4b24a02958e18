package torvonia.ca.listenandroid.data.preferences.entities

/**
 * Data class to represent an issues notification.
 */
data class IssuesNotificationData(
    val title: String = "",
    val description: String = "",
    val link: String = "",
    val isActive: Boolean = false,
    val lastUpdateDate: Long = 0L
)
