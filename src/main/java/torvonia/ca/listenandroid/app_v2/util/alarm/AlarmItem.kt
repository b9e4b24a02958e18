package torvonia.ca.listenandroid.app_v2.util.alarm

/**
 * Data for one scheduled alarm: trigger time in milliseconds, notification texts, id, kind and
 * optional location key.
 */
data class AlarmItem(
    val timestampMs: Long,
    val title: String,
    val subtitle: String,
    val id: String,
    val type: AlarmItemType,
    val locationKey: String?
)
