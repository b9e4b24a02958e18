/*
 * Receives player playback-state codes, plus one extra connection-change code, as a single
 * integer.
 */
package ule.android.cbc.ca.listenandroid.breaking

interface PlayableEventReceiver {

    fun onPlayerEvent(playbackState: Int)

    companion object {
        const val CONNECTION_CHANGED = 6
    }
}
