/*
 * Holds the live programs, the show lists for each tab, where a null list means no shows for that
 * tab, and a flag for the V1 hero design.
 */
package torvonia.ca.listenandroid.app_v2.domain.model.live

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel.Companion.Tab
import torvonia.ca.listenandroid.data.database.entities.LiveProgram

data class LiveHeroData(
    val livePrograms: List<LiveProgram>,
    val liveShows: Map<Tab, List<LiveProgram>?>,
    val isHeroDesignV1: Boolean,
)
