/*
 * Holds a title together with an ordered list of Program entries.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.Program

data class UpNext(
    val title: String,
    val program: List<Program>,
)
