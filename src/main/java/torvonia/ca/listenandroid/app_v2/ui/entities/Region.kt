/*
 * Pairs a region's name with the live programs listed under it.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.LiveProgram

data class Region(
    val name: String,
    val livePrograms: List<LiveProgram>
)
