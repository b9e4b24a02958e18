/*
 * Mutable sponsor details; every field defaults to empty, so no arguments are required.
 */
package torvonia.ca.listenandroid.data.database.entities

data class SponsorCategory(
    var label: String = "",
    var name: String = "",
    var image: String = "",
    var link: String = "",
    var excludedEpisodeIDs: List<Int> = listOf()
)
