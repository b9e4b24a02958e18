package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners

import torvonia.ca.listenandroid.data.database.entities.Program

/**
 * onClick has no default; it gets the card position and the program.
 */
data class UpNextListeners(
    val onClick: (Int, Program) -> Unit,
)
