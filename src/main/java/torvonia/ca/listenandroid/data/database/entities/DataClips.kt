/*
 * Wraps a list of DataClip and maps each item to a Clip, keeping the list order.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataClips(
    var clips: List<DataClip> = listOf()
) {
    fun mapToClips(): List<Clip> {
        return clips.map {
            it.mapToClip()
        }
    }
}
