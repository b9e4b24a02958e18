/*
 * Pairs a clip id with a position, duration and timestamp, and copies all four, in order, into a
 * ClipSavedPosition.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataClipSavedPosition (
    var clipId : Int = 0,
    var position: Long,
    var duration: Long,
    var timeStamp: Long
) {
    fun toClipSavedPosition(): ClipSavedPosition {
        return ClipSavedPosition(
            clipId,
            position,
            duration,
            timeStamp
        )
    }
}
