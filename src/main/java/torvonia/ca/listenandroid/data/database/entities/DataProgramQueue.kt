/*
 * Holds a showID with start and end epochs and copies them unchanged into a ProgramQueue.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataProgramQueue(
    var showID: String = "",
    var epochStart: Long = 0,
    var epochEnd: Long = 0
) {
    fun mapToProgramQueue(): ProgramQueue {
        return ProgramQueue(showID, epochStart, epochEnd)
    }
}
