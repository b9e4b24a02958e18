/*
 * Holds one show's ID together with its start and end epoch values.
 */
package torvonia.ca.listenandroid.data.database.entities

data class ProgramQueue(
    val showID: String,
    val epochStart: Long,
    val epochEnd: Long
)
