/*
 * The two kinds of related content: a playlist or a show.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

enum class RelatedContentType {
    PLAYLIST, SHOW
}
