/*
 * The three kinds of item a Details record can describe.
 */
package torvonia.ca.listenandroid.data.database.entities

enum class DetailsType {
    SHOW,
    CLIP,
    PLAYLIST
}
