/*
 * Holds DataPodcastClip episodes and maps each one, in order, through mapToClip.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataPodcastClips(
    var episodes: List<DataPodcastClip> = emptyList(),
) {
    fun mapToClips(): List<Clip> {
        return episodes.map { it.mapToClip() }
    }
}
