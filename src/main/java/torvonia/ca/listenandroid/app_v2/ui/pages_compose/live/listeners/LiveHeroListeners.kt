/*
 * Holds LiveProgram callbacks that default to no-ops; click, play/pause and region click accept a
 * null program, while onFavourite needs a non-null one.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners

import torvonia.ca.listenandroid.data.database.entities.LiveProgram

data class LiveHeroListeners(
    val onClick: (Int, LiveProgram?) -> Unit = { _, _ -> },
    val onPlayPause: (Int, LiveProgram?) -> Unit = { _, _ -> },
    val onRegionClick: (LiveProgram?, List<String>) -> Unit = { _, _ -> },
    val onFavourite: (LiveProgram) -> Unit = { _ -> }
)
