package torvonia.ca.listenandroid.data.database.entities

/**
 * Not a Room entity; every section defaults to an empty list.
 */
data class DataPodcastsPage(
    var featured: List<DataShow> = listOf(), // List of featured podcasts
    var essential: List<DataShow> = listOf(), // List of podcast essentials
    var newReleases: List<DataPodcastsPageNewRelease> = listOf(), // List of podcast new releases
    var sponsored: List<DataShow> = listOf(), // List of sponsored podcasts
)
