/*
 * Holds a network decoded by Moshi, where the JSON keys defaultLiveStreamID and
 * defaultLiveStreamMediaID fill defaultStreamOldId and defaultStreamNewId, and converts it into a
 * Network.
 */
package torvonia.ca.listenandroid.data.database.entities

import com.squareup.moshi.Json

data class DataNetwork (
    var id: Int = 0,
    var name: String = "",
    var priority: Int = 0,
    @Json(name = "defaultLiveStreamID") var defaultStreamOldId: Int = 0,
    @Json(name = "defaultLiveStreamMediaID") var defaultStreamNewId: Int = 0,
    var streams: List<DataStream> = emptyList()
) {

    fun mapToNetwork() : Network {
        // Collects the converted streams in their original order; with no streams the Network gets
        // an empty list.
        val mappedStreams : MutableList<Stream> = mutableListOf()
        streams.forEach { stream ->
            mappedStreams.add(stream.mapToStream())
        }
        return Network(
            id = id,
            name = name,
            priority = priority,
            defaultStreamOldId = defaultStreamOldId,
            defaultStreamNewId = defaultStreamNewId,
            streams = mappedStreams
        )
    }

}
