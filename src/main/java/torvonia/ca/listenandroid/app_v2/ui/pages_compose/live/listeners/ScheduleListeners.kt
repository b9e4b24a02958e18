/*
 * Holds a single click callback that takes an Int and does nothing by default.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners

data class ScheduleListeners(
    val onClick: (Int) -> Unit = {},
)
