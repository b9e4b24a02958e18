/*
 * These are the kinds of alarm, and AlarmReceiver parses their exact names from the intent's type
 * extra.
 */
package torvonia.ca.listenandroid.app_v2.util.alarm

enum class AlarmItemType {
    REMINDER, SHOW, CLIP, PLAYLIST
}
