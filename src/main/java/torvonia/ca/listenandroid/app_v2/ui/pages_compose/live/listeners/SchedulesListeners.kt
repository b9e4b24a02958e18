/*
 * Holds a required click callback that takes an Int and any nullable value.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners

data class SchedulesListeners(
    val onClick: (Int, Any?) -> Unit,
)
