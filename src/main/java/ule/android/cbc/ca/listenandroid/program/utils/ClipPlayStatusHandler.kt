/*
 * Drives a progress bar for a single clip on the main thread. A runnable ticks once per second,
 * posting UPDATE_PLAY_STATUS messages while the media service reports the tracked clip as playing.
 * startProgressTimer sets the tracked id and sends START_PLAY_STATUS to begin ticking. pause stops
 * the ticks and makes handleMessage store incoming messages instead of running them, and resume
 * replays them and restarts ticking. When playback of the clip stops, the handler resets the
 * tracked id to "-1" and writes a saved position for the clip.
 */
package ule.android.cbc.ca.listenandroid.program.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.ProgressBar
import com.google.android.exoplayer2.Player
import java.util.Stack
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class ClipPlayStatusHandler(private val clip: String,
                            private val progressBar: ProgressBar?) : Handler(Looper.getMainLooper()) {

    var isPaused = false
    var msgStack: Stack<Message> = Stack()
    /**
     * "-1" marks that no clip is tracked. resume checks it to decide whether to restart ticking,
     * and a stopped clip resets it.
     */
    private var currentTimerId = "-1"

    /**
     * Each tick sends one status update, then schedules the next tick only while the tracked id is
     * still playing. Ticking therefore ends on its own once playback stops.
     */
    val playStatusRunnable = Runnable {
        if (!isPaused) {
            sendEmptyMessage(UPDATE_PLAY_STATUS)
            if (clipIsPlaying(getCurrentHandlerId())) {
                runProgress()
            }
        }
    }

    fun runProgress() {
        if (!isPaused) {
            // The pending tick is removed before a new one is posted, so at most one tick is
            // scheduled at a time however often this is called.
            removeCallbacks(playStatusRunnable)
            postDelayed(playStatusRunnable, 1_000) // 1 second
        }
    }

    @Synchronized
    fun setCurrentHandlerId(id: String) {
        currentTimerId = id
    }

    @Synchronized
    fun getCurrentHandlerId(): String {
        return currentTimerId
    }

    @Synchronized
    fun pause() {
        isPaused = true
        removeCallbacks(playStatusRunnable)
    }

    @Synchronized
    fun resume() {
        isPaused = false
        // Queued messages are popped in reverse and each one is put at the front of the queue,
        // which restores arrival order. For example, after A, B and C are pushed, popping C, then
        // B, then A and inserting each at the front yields A, B, C.
        while (!msgStack.empty()) {
            sendMessageAtFrontOfQueue(msgStack.pop())
        }
        if (getCurrentHandlerId() != "-1") {
            runProgress()
        }
    }

    private fun clipIsPlaying(id: String): Boolean {
        return CBCListenApplication.getMediaService().playbackManager is ProgramAudioPlaybackManager &&
                CBCListenApplication.getMediaService().isAudioStreamPlaying(id)
    }

    override fun handleMessage(msg: Message) {
        if (isPaused) {
            // The Looper recycles a message after dispatch, so a copy is stored rather than the
            // message itself.
            msgStack.push(Message.obtain(msg))
        } else {
            super.handleMessage(msg)
            when (msg.what) {
                UPDATE_PLAY_STATUS -> {
                    // Updates for any clip other than the tracked one are ignored.
                    if (clip == getCurrentHandlerId()) {
                        if (clipIsPlaying(clip)) {
                            progressBar?.progress = CBCListenApplication.getMediaService().currentPosition
                        } else {
                            LogUtils.LOGD(TAG, "cancelling task & progressTimer")
                            setCurrentHandlerId("-1")
                            val state = CBCListenApplication.getMediaService().playbackState
                            // 4: playback has ended
                            val savedPositon = if (state == Player.STATE_ENDED) {
                                progressBar?.max
                            } else {
                                progressBar?.progress
                            }
                            (CBCListenApplication.getMediaService().playbackManager as?
                                    ProgramAudioPlaybackManager)
                                    ?.updateSavedPosition(clip, savedPositon ?: 0)
                        }
                    }
                }

                START_PLAY_STATUS -> {
                    removeCallbacks(playStatusRunnable)
                    runProgress()
                }
            }
        }
    }

    /**
     * While paused, this only resumes and ignores clipId. An empty id, or the id already being
     * tracked, changes nothing, so repeated calls do not restart the timer.
     */
    fun startProgressTimer(clipId: String) {
        if (isPaused) {
            resume()
        } else if (clipId.isNotEmpty()) {
            if (clipId != getCurrentHandlerId()) {
                setCurrentHandlerId(clipId)
                sendEmptyMessage(START_PLAY_STATUS)
            }
        }
    }

    companion object {
        private const val TAG = "ClipPlayStatusHandler"
        const val UPDATE_PLAY_STATUS = 1248
        const val START_PLAY_STATUS = 1249
    }
}
