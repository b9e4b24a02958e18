/*
 * Search categories, each carrying the header string stored with it.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

enum class SearchCategory(val header: String) {
    ALL(""),
    RADIO("Radio"),
    PODCAST("Podcasts"),
    MUSIC("Music")
}
