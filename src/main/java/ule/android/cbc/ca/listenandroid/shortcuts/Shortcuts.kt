/*
 * Holds the fixed list of seven starter shortcuts, each with an id, a dotted action name, labels,
 * a drawable name, a local URI and a count.
 */
package ule.android.cbc.ca.listenandroid.shortcuts

import ule.android.cbc.ca.listenandroid.data.entity.shortcuts.Shortcut

object Shortcuts {
    /**
     * The action names use the dotted form that ShortcutWorker splits on. The three "play" entries
     * publish with ACTION_PLAY_SHORTCUT and the four "link" entries publish with
     * ACTION_LINK_SHORTCUT. The ids are not consecutive and serve as launcher shortcut ids in
     * string form. Every count starts at 0, and the worker adds one per update.
     */
    val default = arrayListOf(
        Shortcut(
            10, "action.play.radioone", "Radio One", "Play Radio One",
            "ic_shortcut_play_radio_one_24", "/shortcut/live-radio/1", 0
        ),
        Shortcut(
            11, "action.play.cbcmusic", "CBC Music", "Play CBC Music",
            "ic_shortcut_play_cbc_music_24", "/shortcut/live-radio/2", 0
        ),
        Shortcut(
            12, "action.play.twth", "The World This Hour", "Play The World This Hour",
            "ic_shortcut_play_twth_24", "/shortcut/listen/live-radio/1-9-cbc-news-the-world-this-hour/clip/159142", 0
        ),
        Shortcut(
            14, "action.link.bookmarks", "Bookmarks", "Bookmarks",
            "ic_shortcut_bookmarks_24", "shortcut/bookmarks", 0
        ),
        Shortcut(
            17, "action.link.downloads", "Downloads", "Downloads",
            "ic_shortcut_downloads_24", "shortcut/downloads", 0
        ),
        Shortcut(
            18, "action.link.frequencyfinder", "Frequency Finder", "Frequency Finder",
            "ic_shortcut_freq_finder_24", "shortcut/frequency-finder", 0
        ),
        Shortcut(
            19, "action.link.favourites", "Favourites", "Favourites",
            "ic_shortcut_favourites_24", "shortcut/favourites", 0
        )
    )
}
