/*
 * Carries one page of playlog results, with paging counts and episodes, and converts it to a
 * PlaylogPage.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataPlaylogPage(
    var id: Int = 0,
    var totalEpisodeCount: Int = 0,
    var pageSize: Int = 0,
    var currentPage: Int = 0,
    var totalPages: Int = 0,
    var episodes: List<DataPlaylog> = listOf(),
) {
    /**
     * Copies the counts unchanged and maps each episode through mapToPlaylogEpisode in order, so
     * an empty episode list gives an empty list.
     */
    fun mapToPlaylog(): PlaylogPage {
        return PlaylogPage(
            id = this.id,
            totalEpisodeCount = this.totalEpisodeCount,
            pageSize = this.pageSize,
            currentPage = this.currentPage,
            totalPages = this.totalPages,
            episodes = this.episodes.map { it.mapToPlaylogEpisode() }
        )
    }
}
