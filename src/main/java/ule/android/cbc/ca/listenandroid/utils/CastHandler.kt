/*
 * Tracks Google Cast sessions for an activity. initCastHandler sets up the route button, then,
 * only when Google Play services reports success, builds a listener that forwards started, ending,
 * ended and resumed events to the caller's lambdas. resumeCast and pauseCast add and remove these
 * listeners on the shared CastContext, so they are meant to follow initCastHandler and pair with
 * onResume and onPause. mCastSession keeps the latest known session and is cleared on pause.
 */
package ule.android.cbc.ca.listenandroid.utils

import android.app.Activity
import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD

class CastHandler {
    private val TAG = "CastHandler"
    /**
     * Assigned only after the Play services check passes, so resumeCast tests isInitialized before
     * reading it.
     */
    private lateinit var mCastContext: CastContext
    /**
     * Null until a session is started, resumed or found current; pauseCast resets it to null.
     */
    private var mCastSession: CastSession? = null
    private lateinit var mCastStateListener: CastStateListener
    private lateinit var mSessionManagerListener: SessionManagerListener<CastSession>

    fun initCastHandler(activity: Activity, castButton: MediaRouteButton, sessionStarted: (castSession: CastSession) -> Unit,
                        sessionEnding: (castSession: CastSession) -> Unit,
                        sessionEnded: (castSession: CastSession) -> Unit,
                        sessionResumed: (castSession: CastSession) -> Unit) {
        val context = activity.applicationContext
        // Runs before the availability check, so the button is configured even when this method
        // returns early.
        setCastButton(context, castButton)
        if (!isCastAvailable(context)) return
        LOGD(TAG, "initCastHandler")
        mSessionManagerListener = object: SessionManagerListener<CastSession> {
            override fun onSessionStarted(castSession: CastSession, sessionId: String) {
                mCastSession = castSession
                sessionStarted(castSession)
            }

            // Failure, starting, suspension and resuming events are ignored; only started and
            // resumed store the session.
            override fun onSessionResumeFailed(castSession: CastSession, error: Int) {}

            override fun onSessionStarting(castSession: CastSession) {}

            override fun onSessionEnded(castSession: CastSession, error: Int) {
                sessionEnded(castSession)
            }

            override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
                mCastSession = castSession
                sessionResumed(castSession)
            }

            override fun onSessionEnding(castSession: CastSession) {
                sessionEnding(castSession)
            }

            override fun onSessionSuspended(castSession: CastSession, reason: Int) {}

            override fun onSessionResuming(castSession: CastSession, sessionId: String) {}

            override fun onSessionStartFailed(castSession: CastSession, error: Int) {}
        }
        // The body ignores every state, yet the listener is still added and removed by resumeCast
        // and pauseCast.
        mCastStateListener = CastStateListener { _ ->
        }
        mCastContext = CastContext.getSharedInstance(context)
        // Picks up a session that was already running when this handler was set up.
        val castSession = mCastContext.sessionManager.currentCastSession
        if (castSession != null) {
            mCastSession = castSession
        }
    }

    /**
     * The method that should go in the activity's onResume() method
     */
    fun resumeCast() {
        // Registration happens only if initCastHandler got past the Play services check; otherwise
        // the listeners were never built.
        val wasCastInitialized = wasCastInitialized()
        if (wasCastInitialized) {
            mCastContext.sessionManager.addSessionManagerListener(mSessionManagerListener, CastSession::class.java)
            mCastContext.addCastStateListener(mCastStateListener)
        }
        if (this::mCastContext.isInitialized) {
            mCastSession = mCastContext.sessionManager.currentCastSession
        }
    }

    fun pauseCast() {
        if (wasCastInitialized()) {
            mCastContext.sessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession::class.java)
            mCastContext.removeCastStateListener(mCastStateListener)
        }
        // Cleared on every pause, even when cast was never initialized; resumeCast reads it back
        // from the session manager.
        mCastSession = null
    }

    private fun isCastAvailable(context: Context): Boolean {
        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // Any result other than SUCCESS counts as unavailable and skips all listener setup.
        return result == ConnectionResult.SUCCESS
    }

    private fun wasCastInitialized(): Boolean {
        // Both listeners are set only after initCastHandler passes its availability check.
        return this::mCastStateListener.isInitialized && this::mSessionManagerListener.isInitialized
    }

    companion object {

        /**
         * Kept in the companion so a button can be set up without a handler instance.
         */
        fun setCastButton(context: Context, button: MediaRouteButton) {
            CastButtonFactory.setUpMediaRouteButton(context, button)
        }
    }
}
