/*
 * Holds one app shortcut's id, action, labels, icon, local URI and a mutable actionCount starting
 * at 0, with companion constants for shortcut ids, disabled ids and a top count.
 */
package ule.android.cbc.ca.listenandroid.data.entity.shortcuts

data class Shortcut (
        val shortcutId : Int,
        val shortcutAction: String,
        val shortLabel : String,
        val longLabel : String,
        val icon : String,
        val localUri: String,
        var actionCount: Int = 0) {

    companion object {

        const val SHORTCUT_PLAY_RADIO_ONE : Int = 10
        const val SHORTCUT_PLAY_CBC_MUSIC : Int = 11
        const val SHORTCUT_PLAY_TWTH : Int = 12
        const val SHORTCUT_BOOKMARKS  : Int = 14
        const val SHORTCUT_DOWNLOADS  : Int = 17
        const val SHORTCUT_FREQUENCY_FINDER : Int = 18
        const val SHORTCUT_FAVOURITES : Int = 19
        /**
         * Entries are strings, so shortcutId must be compared in string form, for example 13 as
         * "13".
         */
        val disabledShortcuts = listOf("13", "15", "16")

        const val topShortcutsCount = 4
    }
}
