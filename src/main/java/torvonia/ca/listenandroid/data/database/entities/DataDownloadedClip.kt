/*
 * Pairs an order number and a clip id with a DataClip, which defaults to an empty one.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataDownloadedClip(
    var order: Int = 0,
    var clipID: Int = 0,
    var clip: DataClip = DataClip(),
)
