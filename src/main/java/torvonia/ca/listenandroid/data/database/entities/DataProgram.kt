/*
 * Holds a program entry read from JSON and maps it onto a Program.
 */
package torvonia.ca.listenandroid.data.database.entities

import com.squareup.moshi.Json

data class DataProgram(
    var networkID: Int = 0,
    @Json(name = "streamID")
    var streamOldId: Int? = 0,
    @Json(name = "liveStreamID")
    var streamNewId: Int? = 0,
    var epochStart: Long = 0,
    var epochEnd: Long = 0,
    var ttl: Long = 0,
    var showID: String = "",
    var displayTitle: String = "",
    var programImage: String = "",
    var hostName: String = ""
) {
    /**
     * Outside the constructor, so equals, hashCode and copy ignore it; mapToProgram drops it.
     */
    var pk_program: Int = 0

    /**
     * Null stream IDs, possible when the JSON value is null, become 0.
     */
    fun mapToProgram(): Program {
        return Program(
            networkID, streamOldId ?: 0, streamNewId ?: 0, epochStart, epochEnd, ttl, showID,
            displayTitle, programImage, hostName
        )
    }
}
