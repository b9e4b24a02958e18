/*
 * Lists the service's fixed catalog folders as path and title pairs, and builds nested paths from
 * Root or AutoRoot, which must stay declared above them.
 */
package torvonia.ca.listenandroid.media

/**
 * Media Service Catalog
 */
enum class Catalog(val path: String, val title: String) {
    Root(path = "/catalog", title = "Root Folder"),
    AppPlaylist(path = Root.path + "/app/playlist/", title = "Playlist"),
    AutoRoot(path = Root.path + "/auto", title = "Auto Root Folder"),
    AutoLive(path = AutoRoot.path + "/live/", title = "Live"),
    AutoBookmarks(path = AutoRoot.path + "/bookmarks/", title = "Bookmarks"),
    AutoDownloads(path = AutoRoot.path + "/downloads/", title = "Downloads");
}
