/*
 * Saved playback position and duration for one clip, with a timestamp.
 */
package torvonia.ca.listenandroid.data.database.entities

data class ClipSavedPosition(
  val clipId: Int,
  val position: Long,
  val duration: Long,
  val timeStamp: Long
)
