/*
 * Holds a show ID with its live stream list and copies both into a ShowToStreamMap.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataShowToStreamMap(var showID: String = "",
                               var liveStreams: List<String> = emptyList()) {

    fun mapToShowToStreamMap(): ShowToStreamMap = ShowToStreamMap(showID, liveStreams)
}
