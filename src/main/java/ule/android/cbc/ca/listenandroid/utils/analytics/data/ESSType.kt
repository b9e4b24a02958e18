/*
 * Names the three entity kinds: clip, playlist and show.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

enum class ESSType {
    CLIP,
    PLAYLIST,
    SHOW
}
