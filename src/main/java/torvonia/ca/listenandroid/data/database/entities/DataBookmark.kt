/*
 * Bookmark holding an order value, a clip ID and a DataClip, all with defaults.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataBookmark(
  var order: Int = 0,
  var clipID: Int = 0,
  var clip: DataClip = DataClip()
)
