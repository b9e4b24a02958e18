/*
 * Immutable summary of one show episode's playlog: date id, display date and track count.
 */
package ule.android.cbc.ca.listenandroid.data.entity.program

data class Playlog(
        val showId: String,
        val episodeDateId: Long,
        val episodeDatePretty: String,
        val trackCount: Int)
