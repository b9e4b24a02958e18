/*
 * Sends heartbeat pings to the DAL URL while a SAS session exists, and keeps a five-minute
 * app-session deadline alive. startPing schedules sasPingRunnable, which posts a heartbeat and
 * reposts itself every second for ads or every ten seconds for content. The loop ends on stopPing,
 * on an inactive DAL, or ten minutes after setTimerForPing. Each heartbeat calls
 * startPingForAppSession, which pushes back the deadline whose expiry resets the app session
 * response. All scheduling state lives in this singleton's fields.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics

import android.os.Handler
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils

object PingManager {

    private val TAG = PingManager::class.simpleName
    private var sasPingForAd = false
    /**
     * Handler() binds to the Looper of the thread that first initializes this object, so both
     * runnables run on that thread and it must have a Looper.
     */
    private val appSessionPingHandler = Handler()
    private var appSessionPingStarted = false
    private val appSessionPingRunnable = Runnable {
        onAppSessionPingTimeout()
    }

    private val sasPingHandler = Handler()
    private var sasPingStarted = false
    /**
     * Zero means no start time is set, so the ten-minute check applies only after setTimerForPing
     * stores a time.
     */
    private var sasPingTimer: Long = 0
    private val sasPingRunnable = object : Runnable {
        override fun run() {
            // When DAL is inactive, nothing is sent and the runnable does not repost, which ends
            // the loop.
            if (AppSettings.getInstance().getIsDalActive()) {
                val difference: Long = System.currentTimeMillis() - sasPingTimer
                // A timer set at T and a tick at T plus 600001 ms gives a difference above 600000,
                // so pinging stops and a new SAS query is requested without reposting.
                if (difference > 10 * 60 * 1000 && sasPingTimer > 0) {
                    LogUtils.LOGD(TAG, "10 minute timeout...difference: $difference")
                    resetTimerForPing()
                    stopPing()
                    MediaTrackingManager.resetSASResponse()
                    MediaTrackingManager.queryForSas = true
                    sasPingForAd = false
                } else {
                    LogUtils.LOGD(TAG, "Still good to ping...difference: $difference")
                    val component: String
                    val offset: Int
                    var duration: Long = 10000
                    // The flag is read on every tick, so a later startPing call switches a running
                    // loop between ad and content cadence.
                    if (sasPingForAd) {
                        component = CBCListenApplication.getContext()
                            .getString(R.string.heartbeat_component_media_ad)
                        offset = 0
                        duration = 1000
                    } else {
                        component = CBCListenApplication.getContext()
                            .getString(R.string.heartbeat_component_media_content)
                        // Integer division drops the remainder, so a position of 65432 gives an
                        // offset of 65.
                        offset = CBCListenApplication.getMediaService()
                            .getCurrentPosition() / 1000
                    }
                    // Every heartbeat restarts the five-minute app-session deadline.
                    startPingForAppSession()
                    val heartbeatData: String? = MediaTrackingManager.createHeartbeatJson(
                        CBCListenApplication.getContext().getString(R.string.heartbeat_event_pinged),
                        component, offset
                    )
                    NetworkHelper.getInstance().postToServer(
                        AppSettings.getInstance().getDalUrl(),
                        heartbeatData
                    )
                    sasPingHandler.postDelayed(this, duration)
                }
            }
        }
    }

    private fun onAppSessionPingTimeout() {
        LogUtils.LOGD(TAG, "Runnable started...reset app session")
        ListenAnalytics.resetAppSessionResponse()
    }

    fun startPingForAppSession() {
        if (!appSessionPingStarted) {
            appSessionPingHandler.postDelayed(appSessionPingRunnable, 300000) //5 minutes
            appSessionPingStarted = true
        } else {
            // Removing first keeps only one pending deadline, so it expires five minutes after the
            // latest call.
            appSessionPingHandler.removeCallbacks(appSessionPingRunnable)
            appSessionPingStarted = true
            appSessionPingHandler.postDelayed(appSessionPingRunnable, 300000) //5 minutes
        }
    }

    fun stopPingForAppSession() {
        appSessionPingHandler.removeCallbacks(appSessionPingRunnable)
        appSessionPingStarted = false
    }

    fun startPing(pingForAd: Boolean) {
        // Without a SAS session ID, nothing is scheduled and the ad flag stays unchanged.
        if (MediaTrackingManager.sasResponseSessionID.isNotEmpty()) {
            sasPingForAd = pingForAd
            // A repeat call while running only updates the ad flag, so the runnable is never
            // queued twice.
            if (!sasPingStarted) {
                sasPingStarted = true
                LogUtils.LOGD(TAG, "Start Ping...")
                val duration: Long = if (pingForAd) {
                    1000
                } else {
                    10000
                }
                sasPingHandler.postDelayed(
                    sasPingRunnable,
                    duration
                )
            }
        }
    }

    fun stopPing() {
        LogUtils.LOGD(TAG, "Stop Ping...")
        sasPingHandler.removeCallbacks(sasPingRunnable)
        sasPingStarted = false
        sasPingForAd = false
    }

    fun setTimerForPing() {
        sasPingTimer = System.currentTimeMillis()
    }

    fun resetTimerForPing() {
        sasPingTimer = 0
    }
}
