/*
 * Runs one of many unrelated deferred actions, chosen by the integer kind. Each branch of run
 * casts the untyped receiver and argument to the types that branch expects, then makes one or a
 * few calls on them. The three constructor values are the only state, and no branch shares
 * anything with another. A caller must pair each kind with matching receiver and argument types,
 * because a mismatch only surfaces as a cast failure when run executes.
 */
package app.dispatch3

import activity.ComponentActivity
import activity.OnBackPressedDispatcher
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.util.LongSparseArray
import android.view.Surface
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.work.impl.workers.ConstraintTrackingWorker
import capture.CaptureManager
import torvonia.ca.listenandroid.media.MediaManager
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.FirebaseMessaging
import com.urbanairship.webkit.AirshipWebView
import common.Format
import common.VideoSize
import components.LazySet
import components.OptionalProvider
import concurrent.ListenableFuture
import core.IntentHandler
import core.ValueLoader
import coroutines.PendingContinuation
import drm.SessionReference
import events.VideoDisabledEvent
import executor.SerialExecutor
import extractor.SeekMap
import forwarding.EventForwarder
import helpers.FutureHelper
import helpers.TranslationHelper
import hls.MediaChunk
import hls.PlaylistSource
import hls.StreamWrapper
import inject.DeferredHandler
import inject.Provider
import mediacompat.RemoteUserInfo
import message.WebContent
import playback.PlaybackComponent
import playback.PlaybackListener
import player.ComponentListener
import player.DecoderCounters
import player.VideoSizeChangedEvent
import playlist.PlaylistBundle
import processing.PendingCheck
import source.MediaPeriodId
import source.ProgressiveMediaPeriod
import tasks.TaskCompletionSource
import util.Checks
import util.Consumer
import util.Logger
import video.SphericalSurfaceView
import web.WebContentController
import work.RetryResult
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException

/**
 * The fields are read-only references fixed at construction, though the objects they point to may
 * change before or while the task runs.
 */
class DispatchTask(
    val receiver: Any?,
    val argument: Any?,
    val kind: Int,
): Runnable {
    /**
     * Dispatches on kind without a range check: any value not matched by 0 through 28, negatives
     * included, takes the final branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val future = receiver as ListenableFuture

                var result: SessionResult?
                try {
                    // get blocks the running thread until the future completes, and a null result
                    // is rejected by checkNotNull right after.
                    result = future.get() as SessionResult?
                    Checks.checkNotNull(result, "SessionResult must not be null")
                } catch (e: CancellationException) {
                    Logger.warn("Custom command cancelled", e)
                    // A cancelled command is reported with result code 1, distinct from the -1
                    // used for both execution failure and interruption, so the receiving side can
                    // tell cancellation apart.
                    result = SessionResult(1)
                } catch (e: ExecutionException) {
                    Logger.warn("Custom command failed", e)
                    result = SessionResult(-1)
                } catch (e: InterruptedException) {
                    Logger.warn("Custom command failed", e)
                    result = SessionResult(-1)
                }
                // Every catch branch assigns a fallback result, so a null here could only come
                // from get itself.
                val resultBundle = result!!.extras
                val receiver = argument as ResultReceiver
                // The code and extras go to the ResultReceiver carried in argument, not to
                // anything reachable from the future.
                receiver.send(result.resultCode, resultBundle)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as SessionImpl

                // A notification controller, when one exists, is used as the caller identity;
                // otherwise a ControllerInfo is built from the intent.
                val callerInfo = receiver.getNotificationControllerInfo()
                val mediaButtonIntent = argument as Intent
                // The fallback names the intent's component package, or a fixed service class name
                // when the intent has no component, with -1 for both numeric ids; the remaining
                // constructor values are passed as given.
                val info = callerInfo ?: ControllerInfo(
                    RemoteUserInfo(
                    mediaButtonIntent.component?.packageName ?: "androidx.media3.session.MediaSessionService",
                    -1,
                    -1
                ),
                    1_007_001_300,
                    7,
                    false,
                    null,
                    Bundle.EMPTY,
                )

                // Intents the session does not handle are only logged, never rethrown or retried.
                if (!receiver.onMediaButtonEvent(info, mediaButtonIntent)) {
                    Logger.debug("Ignored unrecognized media button intent.")
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as MediaNotificationManager
                // Removing the entry first means a second run for the same session finds nothing
                // and only clears the listener.
                val remove = receiver.controllerMap.remove(argument as MediaSession) as ControllerEntry?
                if (remove != null) {
                    val f = remove.controllerFuture
                    // cancel(false) fails when the future has already completed or been cancelled;
                    // only then is getDone called, and a cancelled or failed future is caught
                    // below.
                    if (!f.cancel(false)) {
                        var controller: MediaController
                        try {
                            controller = FutureHelper.getDone(f) as MediaController
                        } catch (e: CancellationException) {
                            Logger.warn("MediaController future failed (so we couldn't release it)", e)
                            // The listener is cleared before each early return as well as at the
                            // end, so no exit path skips it.
                            argument.impl.listener = null
                            return
                        } catch (e: ExecutionException) {
                            Logger.warn("MediaController future failed (so we couldn't release it)", e)
                            argument.impl.listener = null
                            return
                        }

                        // Release happens only when the future finished with a controller, since a
                        // future cancelled here never produced one.
                        controller.release()
                    }
                }
                argument.impl.listener = null
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as SessionStub
                val controller = argument as ControllerCallback

                // Controllers are looked up by their binder; a null lookup means the entry is
                // already gone and nothing more happens.
                val controllerVersionTuple = receiver.connectedControllers.getController(controller.asBinder())
                if (controllerVersionTuple != null) {
                    receiver.connectedControllers.removeController(controllerVersionTuple)
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as SessionStub

                receiver.connectedControllers.handleController(argument as ControllerInfo)
            }
            5 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val argument = argument as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as ListenableFuture
                // Holding the worker's lock makes reading areConstraintsUnmet and completing the
                // future a single step with respect to any other code that takes the same lock.
                synchronized(argument.lock) {
                    if (argument.areConstraintsUnmet) {
                        // With constraints unmet, the worker's future completes with a retry
                        // result and the inner future is ignored; otherwise the worker's future
                        // follows the inner future's outcome.
                        argument.future.set(RetryResult())
                    } else {
                        argument.future.setFuture(receiver)
                    }
                }
            }
            6 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as SessionReference

                // A session is acquired only while the manager's prepare count is nonzero and this
                // reference is not released; otherwise nothing happens and the reference stays
                // unregistered.
                if (receiver.manager.prepareCount != 0 && !receiver.released) {
                    // The !! throws if playbackLooper is still null at this point.
                    receiver.session = receiver.manager.acquireSession(
                    receiver.manager.playbackLooper!!,
                        receiver.eventDispatcher,
                        argument as Format,
                        false
                    )
                    // The reference is added to the manager only after a session has been assigned
                    // to it.
                    receiver.manager.references.add(receiver)
                }
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as StreamWrapper

                // The callback's target must be the PlaylistSource, and the chunk's playlistUrl
                // selects which tracked bundle is reloaded.
                val dataSourceFactory = receiver.callback.target as PlaylistSource
                val dashUri = argument as MediaChunk

                // If no bundle is tracked for that URL, the lookup yields null and the non-null
                // cast throws.
                val chunks = dataSourceFactory.tracker.playlistBundles[dashUri.playlistUrl] as PlaylistBundle
                chunks.loadPlaylist(true)
            }
            8 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as PlaylistBundle

                // loadPending is cleared before the immediate load for argument's Uri starts, so
                // the pending state is gone by the time loading begins.
                receiver.loadPending = false
                receiver.loadPlaylistImmediately(argument as Uri)
            }
            9 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as Consumer
                // argument is passed as is and may be null.
                receiver.accept(argument)
            }
            10 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as ProgressiveMediaPeriod

                receiver.setSeekMap(argument as SeekMap)
            }
            11 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as WeakReference<WebView?>
                @Suppress("UNCHECKED_CAST")
                val argument = argument as WebContentController

                // The WebView is held weakly: if it has been collected, get returns null and
                // nothing loads. The URL is read from the controller's state when the task runs,
                // not when it was created.
                receiver.get()?.loadUrl((argument.state.content as WebContent).url)
            }
            12 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as JobInfoSchedulerService
                // Passing false tells JobScheduler the job is done and should not be rescheduled.
                receiver.jobFinished(argument as JobParameters, false)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as PendingCheck
                // Only fails when the listener is missing; nothing else is done.
                val environmentInfo = ((receiver.target as PlaybackComponent).listener as PlaybackListener)
            }
            14 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as EventForwarder

                val data = (receiver.listener as ComponentListener).player
                val format = argument as VideoSize
                // The size is stored on the player before listeners are notified, so a listener
                // that reads videoSize during the event sees the new value.
                data.videoSize = format
                data.listeners.sendEvent(25, VideoSizeChangedEvent(format))
            }
            15 -> {
                val receiver = receiver as EventForwarder
                val counters = argument as DecoderCounters
                // Takes the counters' lock so their latest values are visible.
                synchronized(counters) {}
                val data = (receiver.listener as ComponentListener).player;
                // If the tracker has no playing period, the non-null cast throws before any event
                // is sent.
                val packetTransmitCompleted: MediaPeriodId = data.analyticsCollector.queueTracker.playingPeriod as MediaPeriodId
                val eventTime = data.analyticsCollector.generateEventTime(packetTransmitCompleted)
                data.analyticsCollector.sendEvent(eventTime, 1020, VideoDisabledEvent(eventTime, counters))
            }
            16 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as SphericalSurfaceView

                // The old texture and surface are kept so they can be released once the players
                // have moved to the new surface.
                val oldTexture = receiver.surfaceTexture
                val oldSurface = receiver.surface

                val newTexture = argument as SurfaceTexture
                val surface = Surface(newTexture)
                receiver.surfaceTexture = newTexture
                receiver.surface = surface

                @Suppress("UNCHECKED_CAST")
                val videoListeners = receiver.videoSurfaceListeners as CopyOnWriteArrayList<ComponentListener>
                for (videoListener in videoListeners) {
                    // Every registered listener's player is pointed at the new surface.
                    // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed
                    // meanwhile do not disturb this loop.
                    videoListener.player.setVideoOutput(surface)
                }

                // Releasing last means no player is still bound to the old surface when it is
                // freed; on the first swap both old values are null and nothing is released.
                oldTexture?.release()
                oldSurface?.release()
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as AirshipWebView
                @Suppress("UNCHECKED_CAST")
                val url = argument as String

                AirshipWebView.b(receiver, url)
            }
            18 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as IntentHandler
                receiver.handleIntent(argument as Intent)
            }
            19 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val argument = argument as TaskCompletionSource

                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as FirebaseMessaging

                try {
                    // blockingGetToken holds the running thread until a token is available or the
                    // fetch fails; any exception goes to the task source instead of out of run.
                    val firebaseToken = receiver.blockingGetToken();
                    argument.setResult(firebaseToken)
                } catch (e: Exception) {
                    argument.setException(e)
                }

            }
            20 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val argument = argument as TaskCompletionSource
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as ValueLoader
                try {
                    // Same completion pattern as the token fetch above, with the value coming from
                    // load and any exception routed to the task source.
                    val firebaseToken = receiver.load();
                    argument.setResult(firebaseToken)
                } catch (e: Exception) {
                    argument.setException(e)
                }
            }
            21 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as ViewTransition

                // A value of -1 means no tag id is configured. Setting and clearing are checked
                // independently, so one run may do both; if the two ids are equal, the clear runs
                // second and wins.
                if (receiver.mSetsTag != -1) {
                    @Suppress("UNCHECKED_CAST")
                    val array = argument as Array<View>
                    for (view in array) {
                        // The tag value is System.nanoTime, a monotonic reading useful only for
                        // comparing against other nanoTime values, not a wall-clock time.
                        view.setTag(receiver.mSetsTag, System.nanoTime())
                    }
                }
                if (receiver.mClearsTag != -1) {
                    @Suppress("UNCHECKED_CAST")
                    val array = argument as Array<View>
                    for (view in array) {
                        view.setTag(receiver.mClearsTag, null)
                    }
                }
            }
            22 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as (Runnable)

                val argument = argument as SerialExecutor
                // finally makes scheduleNext run even when the task throws, so one failing task
                // does not stall the serial queue; the exception still propagates out of run.
                try {
                    receiver.run()
                } finally {
                    argument.scheduleNext()
                }
            }
            23 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as ListenableFuture
                @Suppress("UNCHECKED_CAST")
                val argument = argument as PendingContinuation

                MediaManager.resumeContinuation(receiver, argument)
            }
            24 -> {
                // shadows receiver
                @Suppress("UNCHECKED_CAST")
                val receiver = receiver as MediaManager

                @Suppress("UNCHECKED_CAST")
                val media = argument as ListenMediaItem

                MediaManager.handleMediaItem(receiver, media)
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val object_ = receiver as ComponentActivity

                @Suppress("UNCHECKED_CAST")
                val dispatcher = argument as OnBackPressedDispatcher
                ComponentActivity.`_access$addObserverForBackInvoker`(object_, dispatcher)
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val runnable = argument as Runnable
                @Suppress("UNCHECKED_CAST")
                val releasableWrapper = receiver as SerialExecutor
                // Same as kind 22 with the roles swapped: here the executor is the receiver and
                // the task is the argument.
                try {
                    runnable.run()
                } finally {
                    releasableWrapper.scheduleNext()
                }
            }
            27 -> {
                @Suppress("UNCHECKED_CAST")
                val observer = receiver as OptionalProvider

                @Suppress("UNCHECKED_CAST")
                val provider = argument as Provider

                // The identity check against NOT_PROVIDED allows exactly one provide; a second
                // call throws before any state changes.
                if (OptionalProvider.NOT_PROVIDED !== observer.delegate) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var callbacks: DeferredHandler?
                synchronized(observer) {
                    callbacks = observer.handler
                    observer.handler = null
                    observer.delegate = provider
                }
                // The handler is invoked after the monitor is released, so its work does not run
                // while holding the provider's lock.
                callbacks!!.handle(provider)
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val observer = receiver as LazySet
                val provider = argument as Provider
                // Under the lock, a provider is either queued while actualSet is null, or resolved
                // at once with get and added to the set.
                synchronized(observer) {
                    if (observer.actualSet == null) {
                        // Not provided yet.
                        observer.providers.add(provider)
                    } else {
                        // Already provided.
                        observer.actualSet.add(provider.get())
                    }
                }
            }
            else -> {
                // Any kind not matched above lands here, so a wrong kind most likely shows up as a
                // cast failure on this line.
                val receiver = receiver as CaptureManager
                TranslationHelper.handleResponses(receiver, argument as LongSparseArray<*>)
            }
        }
    }

    /**
     * Takes the worker and future in the opposite order from the primary constructor: the future
     * becomes receiver and the worker becomes argument, matching the casts in kind 5.
     */
    constructor(worker: ConstraintTrackingWorker, innerFuture: ListenableFuture): this(innerFuture, worker, 5)
}
