package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners

/**
 * onClick has no default; its untyped second argument may be null.
 */
data class UpNextListeners(
    val onClick: (Int, Any?) -> Unit,
)
