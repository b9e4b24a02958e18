package torvonia.ca.listenandroid.data.database.entities

import w9.SerializedName

/**
 * The serialized keys defaultLiveStreamID and defaultLiveStreamMediaID fill defaultStreamOldId and
 * defaultStreamNewId; both default to 0.
 */
data class DataNetwork (
    var id: Int = 0,
    var name: String = "",
    var priority: Int = 0,
    @SerializedName(name = "defaultLiveStreamID") var defaultStreamOldId: Int = 0,
    @SerializedName(name = "defaultLiveStreamMediaID") var defaultStreamNewId: Int = 0,
    var streams: List<DataStream> = emptyList()
) {

    fun mapToNetwork() : Network {
        val mappedStreams : MutableList<Stream> = mutableListOf()
        // Streams keep their source order; an empty list gives a network with no streams.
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
