/*
 * Carries a music lineup's fields, with empty, zero or false defaults, and converts them into a
 * MusicLineup.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataMusicLineup (
    var id: String = "",
    var name: String = "",
    var priority: Int = 0,
    var isHero: Boolean = false,
    var isCollection: Boolean = false,
    var musicStreams: List<DataPlaylist> = emptyList()
) {

    /**
     * Copies the scalar fields unchanged and maps each playlist in order, so an empty musicStreams
     * yields an empty list.
     */
    fun mapToMusicLineup() : MusicLineup {
        return MusicLineup(
            id = id,
            name = name,
            priority = priority,
            isHero = isHero,
            isCollection = isCollection,
            musicStreams = musicStreams.map { it.mapToPlaylist() }
        )
    }

}
