/*
 * One page of episode playlogs, carrying the paging counters together with the episodes on that
 * page.
 */
package torvonia.ca.listenandroid.data.database.entities

data class PlaylogPage(
    val id: Int,
    val totalEpisodeCount: Int,
    val pageSize: Int,
    val currentPage: Int,
    val totalPages: Int,
    val episodes: List<Playlog>,

    )
