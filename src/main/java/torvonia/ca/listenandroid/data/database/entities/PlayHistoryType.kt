/*
 * Kinds of play-history entry, each paired with a lowercase string.
 */
package torvonia.ca.listenandroid.data.database.entities

enum class PlayHistoryType(val value: String) {
    CLIP("clip"),
    SHOW("show"),
    PLAYLIST("playlist"),
}
