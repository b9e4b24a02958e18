/*
 * Adapts many callback interfaces through one class that holds an integer kind and an untyped
 * payload. Each interface method casts the payload to the type it needs and forwards the call to
 * it. The methods that serve several cases (handleCommand, handleConnection and invoke) branch on
 * kind. The secondary constructors set the kind from their argument types and keep only one
 * argument as payload. Kind and payload must be paired correctly by the caller, because any
 * mismatch surfaces as a ClassCastException only when the method runs.
 */
package app.dispatch2

import app.sync.SyncTrigger
import app.session.SessionState

import app.dispatch3.CommandTask
import app.dispatch3.ConnectionResult
import app.dispatch3.ControllerCall
import app.dispatch3.ControllerImpl
import app.dispatch3.ControllerInfo
import app.dispatch3.ControllerTask
import app.dispatch3.LayoutButton
import app.dispatch3.PlayerTask
import app.dispatch3.PositionInfo
import app.dispatch3.PositionUtil
import app.dispatch3.RemoteController
import app.dispatch3.ResultSender
import app.dispatch3.SessionImpl
import app.dispatch3.SessionPlayer
import app.dispatch3.SessionResult
import app.dispatch3.SessionTask
import app.dispatch3.SessionToken

import app.insets.InsetsListener
import app.insets.ViewInsets
import app.insets.WindowInsetsWrapper

import android.app.Activity
import android.app.PendingIntent
import android.media.session.MediaController
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.support.v4.media.session.t_2
import android.util.Log
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.webkit.WebView

import com.urbanairship.UALog
import com.urbanairship.job.AirshipWorker
import com.urbanairship.messagecenter.MessageItemView

import app.access.ViewCommand
import app.analytics.EventInfo
import app.analytics.StatsTracker
import app.backend.UploadBackend
import app.bridge.ResultListener
import app.codec.CodecFilter
import app.codec.CodecInfo
import app.codec.CodecUtil
import app.collect.ItemSequence
import app.common.DatabaseBuilderFactory
import app.common.SerialExecutor
import app.concurrent.CompletedFuture
import app.cues.CueBatch
import app.encode.EncodingFailure
import app.extract.SeiUtil
import app.extract.TrackSink
import app.search.ValueSupplier
import app.future.FutureCompleter
import app.future.FutureResolver
import app.host.ActivityHolder
import app.http.HttpResult
import app.jobinfo.JobInfoParser
import app.jobs.JobCompletion
import app.jobs.JobDispatcher
import app.jobs.JobInfo
import app.jobs.JobResult
import app.jobs.JobResultCallback
import app.jobs.RateLimit
import app.json.EncoderConfig
import app.json.JsonEncoderContext
import app.jsonvalue.JsonParseException
import app.loading.LoadData
import app.loading.LoadInfo
import app.logging.TransportLog
import app.mapping.IndexBuilder
import app.nav.NavigationController
import app.parse.SeiConfig
import app.playback.FrameCounters
import app.playback.PlayerStateHolder
import app.text.TimedBufferConsumer
import app.transport.BatchRequest
import app.transport.UploadResponse
import app.ui.ActivityWrapper
import app.util.ByteReader
import app.util.Checks
import app.util.ListenerEvent
import app.util.Logger
import app.util.TaskRunnable
import app.util.ValueConsumer

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Objects
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import app.media.PlayerListener
import app.media.TrackFormat
import app.media.TrackMetadata
import app.media.UserRating

import v4.FailureResult

/**
 * kind selects the branch in handleCommand, handleConnection and invoke, and payload is cast
 * differently by each method, so one instance is only usable through the interface that matches
 * what it was built with.
 */
class CallbackDispatcher(
    val kind: Int,
    val payload: Any?,
) : ListenerEvent, TimedBufferConsumer, InsetsListener, SessionTask, ControllerCall, ValueConsumer, ControllerTask,
    PlayerTask, ValueSupplier, DispatchTarget, FutureResolver, CodecFilter, ViewCommand, ResultListener {

    /**
     * Only the intent is kept, and code is discarded; kind 12 routes handleConnection to the
     * session-activity branch.
     */
    constructor(code: Int, intent: PendingIntent?) : this(12, intent as Any?)
    /**
     * Kind 24 keeps only the trigger as payload; state is discarded.
     */
    constructor(target: SyncTrigger?, state: SessionState?) : this(24, target)
    /**
     * Kind 6 keeps only the counters, which invoke adds into a StatsTracker's totals; eventInfo is
     * discarded.
     */
    constructor(eventInfo: EventInfo?, counters: FrameCounters?) : this(6, counters)
    /**
     * Kind 7 keeps only loadData, read by invoke's fallback branch for its dataType; the other
     * four arguments are discarded.
     */
    constructor(
        eventInfo: EventInfo?,
        loadInfo: LoadInfo?,
        loadData: LoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(7, loadData)

    /**
     * Each child receives its own WindowInsetsWrapper built from the incoming insets, and the
     * original insets are returned so the parent does not treat them as consumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val container = payload as com.urbanairship.iam.view.b_2
        for (i in 0 until container.childCount) {
            ViewInsets.dispatchInsets(container.getChildAt(i), WindowInsetsWrapper(insets))
        }
        return insets
    }

    /**
     * Item handling is delegated entirely; the payload may be null and is passed through as it is.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val activity = payload as NavigationController?
        return DatabaseBuilderFactory.onItemSelected(item, activity)
    }

    /**
     * A null payload is forwarded as it is, so a null surface reaches setVideoSurface.
     */
    override fun accept(obj: Any?) {
        val surface = obj as SessionPlayer
        surface.setVideoSurface(payload as Surface?)
    }

    /**
     * The payload must be a SeiConfig; its outputs are the sinks that consume the data at timeMs.
     */
    override fun onTimeUpdate(timeMs: Long, callback: ByteReader) {
        SeiUtil.consume(timeMs, callback, (payload as SeiConfig).outputs as Array<TrackSink>?)
    }

    /**
     * A new ActivityWrapper is created on every call around the holder's current activity, which
     * may be null.
     */
    override fun getValue(): Any? {
        val v = payload as ActivityHolder
        return ActivityWrapper(v.activity as Activity?)
    }

    /**
     * Returns 1 only when all three checks pass. For example, a codec whose mimeType equals the
     * format's sampleMimeType, or the value from CodecUtil.alternativeMimeType, but which fails
     * isCompatible still returns 0.
     */
    override fun matchesFilter(obj: Any?): Int {
        val info1 = obj as CodecInfo
        val info0 = payload as TrackFormat
        val nameMatch = info1.mimeType == info0.sampleMimeType || info1.mimeType == CodecUtil.alternativeMimeType(info0)
        val isMatch = nameMatch && info1.isFormatSupported(info0, false) && info1.isCompatible(info0)
        return if (isMatch) 1 else 0
    }

    /**
     * Kind 17 runs the payload CommandTask and kind 18 delivers the player surface. Any other kind
     * asks the session callback to set the payload rating, and Checks.notNull fails if that
     * callback returns null.
     */
    override fun handleCommand(f0: SessionImpl, q0: ControllerInfo, i: Int): Any? {
        return when (kind) {
            17 -> f0.runTask(q0, payload as CommandTask?)
            18 -> {
                // On a released session nothing is delivered and no result is sent, yet the same
                // empty completed future is still returned.
                if (!f0.isReleased()) {
                    (payload as PlayerTask).deliverSurface(f0.player, q0)
                    // The controller is told the command succeeded with code 0, but only after the
                    // surface has been handed over.
                    ResultSender.send(q0, i, SessionResult(0))
                }
                CompletedFuture.EMPTY
            }
            else -> f0.callback.onSetRating(
                f0.session,
                f0.resolveControllerInfo(q0),
                payload as UserRating?
            ).also { Checks.notNull(it, "Callback.onSetRating must return non-null future") }
        }
    }

    /**
     * Always reports the click as handled, even when nothing is forwarded.
     */
    override fun onItemClick(view: View): Boolean {
        val messageItemView = payload as MessageItemView
        messageItemView.h?.onClick(messageItemView)
        return true
    }

    /**
     * The payload must itself be a ValueConsumer, so the surface handling is delegated to another
     * dispatcher such as a kind that implements accept.
     */
    override fun deliverSurface(surface: SessionPlayer, q0: ControllerInfo) {
        (payload as ValueConsumer).accept(surface)
    }

    /**
     * Kind 11 merges a newer position, kind 12 updates the session activity and kind 13 applies
     * new session extras. Any other kind treats the payload as the initial ConnectionResult.
     */
    override fun handleConnection(state: ControllerImpl) {
        when (kind) {
            // Position updates are skipped while disconnected or while other updates are still
            // pending, so queued state is not overwritten.
            11 -> if (state.isConnected() && state.pendingUpdates.isEmpty()) {
                val snapshot = state.playerInfo
                val sess = snapshot.sessionPosition
                // Applies only when the payload is newer and in the same period. For example, a
                // stored eventTimeMs of 1000 and a payload of 1500 replace the position, while a
                // payload of 900 is ignored.
                if (sess.eventTimeMs < (payload as PositionInfo).eventTimeMs && PositionUtil.samePeriod(payload, sess)) {
                    state.playerInfo = snapshot.copyWithPosition(payload)
                }
            }
            // Kind 12 stores the intent and tells the listener, only when it differs from the current
            // one.
            12 -> if (state.isConnected() && !Objects.equals(
                    state.sessionActivity,
                    payload as PendingIntent?
                )
            ) {
                state.sessionActivity = payload
                val controller = state.controller()
                // The listener must be called on the controller's handler thread; the check throws
                // before the listener runs otherwise.
                Checks.state(Looper.myLooper() == controller.handler.looper)
                controller.listener.onSessionActivityChanged(payload)
            }
            // New extras change both resolved structures, so the layout is resolved first and the
            // buttons are then resolved from that new layout.
            13 -> if (state.isConnected()) {
                val prevSessionExtras = state.resolvedLayout
                val prevLibraryParams = state.resolvedButtons
                state.sessionExtras = payload as Bundle?
                val bundle = state.sessionExtras
                val params = bundle
                state.resolvedLayout = ControllerImpl.resolveLayout(
                    state.layoutItems,
                    state.buttonItems,
                    state.sessionCommands,
                    state.availablePlayerCommands,
                    params
                )
                state.resolvedButtons = ControllerImpl.resolveButtons(
                    state.resolvedLayout,
                    state.buttonItems,
                    state.sessionExtras,
                    state.sessionCommands,
                    state.availablePlayerCommands
                )
                // Equality with the values saved before resolving decides whether the listener
                // hears about a change.
                val extrasChanged = !state.resolvedLayout.equals(prevSessionExtras)
                val flagsChanged = !state.resolvedButtons.equals(prevLibraryParams)

                val controller = state.controller()
                Checks.state(Looper.myLooper() == controller.handler.looper)
                val listener = controller.listener
                if (extrasChanged) {
                    listener.onLayoutChanged()
                }
            }
            else -> {
                // Fields are assigned in dependency order: commands first, then their
                // intersection, then the layout and buttons that read them.
                val result = payload as ConnectionResult
                // A second connection result is rejected by releasing the controller, leaving the
                // first result's state in place.
                if (state.sessionBinder != null) {
                    Logger.warn("Cannot be notified about the connection result many times. Probably a bug or malicious app.")
                    state.controller().release()
                    return
                }
                state.sessionBinder = result.sessionBinder
                state.sessionActivity = result.sessionActivity
                state.sessionCommands = result.sessionCommands
                state.sessionPlayerCommands = result.sessionPlayerCommands
                state.platformPlayerCommands = result.platformPlayerCommands
                // Only commands present in both the session and platform sets are treated as
                // available.
                state.availablePlayerCommands = ControllerImpl.intersectCommands(
                    state.sessionPlayerCommands,
                    state.platformPlayerCommands
                )
                state.buttonItems = result.buttonItems
                state.layoutItems = result.layoutItems
                // The result's extras are used directly here because state.sessionExtras is only
                // assigned near the end of this branch.
                state.resolvedLayout = ControllerImpl.resolveLayout(
                    state.layoutItems,
                    state.buttonItems,
                    state.sessionCommands,
                    state.availablePlayerCommands,
                    result.sessionExtras
                )
                state.resolvedButtons = ControllerImpl.resolveButtons(
                    state.resolvedLayout,
                    state.buttonItems,
                    result.sessionExtras,
                    state.sessionCommands,
                    state.availablePlayerCommands
                )

                val builder = IndexBuilder(4, 19)
                // Only buttons whose command has code 0 are indexed, keyed by their custom action;
                // any other button is left out of the map.
                for (i in 0 until result.commandButtons.length) {
                    val bridge = result.commandButtons.get(i) as LayoutButton
                    val cmdId = bridge.command
                    if (cmdId != null && cmdId.commandCode == 0) {
                        builder.put(cmdId.customAction, bridge)
                    }
                }
                state.commandButtonsForMediaItems = builder.build()
                state.playerInfo = result.playerInfo
                val brokerHandle = state.token.impl
                // When the result carries no platform token, the one from the original token is
                // used; with neither token, no MediaController is created.
                val platformToken = result.platformToken ?: brokerHandle.platformToken()
                if (platformToken != null) {
                    state.platformController = MediaController(state.context, platformToken)
                }
                // If the session binder is already dead, linking throws and the controller is
                // released before it is marked as connected.
                try {
                    result.sessionBinder.asBinder().linkToDeath(state.deathRecipient, 0)
                } catch (e1: RemoteException) {
                    state.controller().release()
                    return
                }
                // The uid and package come from the token used to connect, and the versions,
                // binder and extras come from the session's result.
                state.connectedToken = SessionToken(
                    brokerHandle.uid(),
                    result.libraryVersion,
                    result.interfaceVersion,
                    brokerHandle.packageName(),
                    result.sessionBinder,
                    result.tokenExtras,
                    platformToken
                )
                state.sessionExtras = result.sessionExtras
                // Listeners are notified last, so they observe a fully populated state.
                state.controller().notifyConnected()
            }
        }
    }

    @Throws(RemoteException::class)
    override fun sendResult(target: RemoteController, code: Int) {
        // Forwards the payload sequence, which may be null, under the given code; RemoteException
        // propagates to the caller.
        target.updateItems(code, payload as ItemSequence?)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?) {
        when (kind) {
            1 -> (obj as PlayerListener).onCues(payload as CueBatch?)
            2 -> (obj as PlayerListener).onMediaMetadataChanged((payload as PlayerStateHolder).player.mediaMetadata)
            3 -> (obj as PlayerListener).onMetadata(payload as TrackMetadata?)
            4 -> (obj as PlayerListener).onCues(payload as List<Nothing>?)
            6 -> {
                val consumer = obj as StatsTracker
                val type = payload as FrameCounters
                // Totals accumulate across events rather than being replaced, so two events each
                // with 3 dropped frames leave droppedTotal increased by 6.
                consumer.droppedTotal += type.droppedCount
                consumer.skippedTotal += type.skippedCount
            }
            else -> {
                val consumer = obj as StatsTracker
                consumer.lastDataType = (payload as LoadData).dataType
            }
        }
    }

    @Throws(IOException::class)
    fun performUpload(request: t_2): HttpResult {
        val uploader = payload as UploadBackend
        val loggable = Log.isLoggable(TransportLog.tag("CctTransportBackend"), 4)
        val url = request.b as URL
        if (loggable) {
            String.format("Making request to: %s", url)
        }
        val connection = url.openConnection() as HttpURLConnection
        // Connecting may take up to 30000 ms, while the read timeout comes from the uploader.
        connection.connectTimeout = 30000
        connection.readTimeout = uploader.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically; they are returned to the caller at the
        // redirect check below.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The body is gzip-compressed while it is written, matching this header.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.d as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        // ConnectException and UnknownHostException are subclasses of IOException, so catching
        // them first maps network failures to 500 rather than 400.
        try {
            connection.outputStream.use { os ->
                GZIPOutputStream(os).use { gzipStream ->
                    val mapper = uploader.encoder.config as EncoderConfig
                    val writer = BufferedWriter(OutputStreamWriter(gzipStream))
                    val streamWriter = JsonEncoderContext(
                        writer,
                        mapper.objectEncoders,
                        mapper.valueEncoders,
                        mapper.fallbackEncoder,
                        mapper.ignoreNulls
                    )
                    streamWriter.add(request.c as BatchRequest?)
                    streamWriter.finish()
                    // The writer is flushed before the gzip stream closes so that all buffered
                    // JSON is compressed.
                    streamWriter.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            Log.isLoggable(TransportLog.tag("CctTransportBackend"), 6)
            return HttpResult(500, null, 0L)
        } catch (e: UnknownHostException) {
            Log.isLoggable(TransportLog.tag("CctTransportBackend"), 6)
            return HttpResult(500, null, 0L)
        } catch (e: EncodingFailure) {
            Log.isLoggable(TransportLog.tag("CctTransportBackend"), 6)
            return HttpResult(400, null, 0L)
        } catch (e: IOException) {
            Log.isLoggable(TransportLog.tag("CctTransportBackend"), 6)
            return HttpResult(400, null, 0L)
        }

        val code = connection.responseCode
        if (Log.isLoggable(TransportLog.tag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", code)
        }
        TransportLog.debug(
            connection.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s"
        )
        TransportLog.debug(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )

        // For 301, 302 and 307 the body is not read; the Location header becomes the result URL.
        if (code == 302 || code == 301 || code == 307) {
            val location = connection.getHeaderField("Location")
            return HttpResult(code, URL(location), 0L)
        }

        if (code != 200) {
            return HttpResult(code, null, 0L)
        }

        val inStream = connection.inputStream
        inStream.use { input ->
            val contentEncoding = connection.getHeaderField("Content-Encoding")
            // The response is decompressed only when the server marks it as gzip.
            val gzipped: InputStream = if ("gzip" == contentEncoding) GZIPInputStream(input) else input
            gzipped.use { decoded ->
                val reader = BufferedReader(InputStreamReader(decoded))
                val response = UploadResponse.parse(reader)
                // For example, a 200 response whose body gives a wait of 5000 ms yields
                // HttpResult(200, null, 5000).
                return HttpResult(code, null, response.nextRequestWaitMillis)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun doWork(callback: FutureCompleter): Any? {
        val worker = payload as AirshipWorker
        var jobInfo: JobInfo? = null
        try {
            jobInfo = JobInfoParser.fromData(worker.inputData)
        } catch (e: JsonParseException) {
            UALog.e(e, "Failed to parse jobInfo.")
        }

        if (jobInfo == null) {
            // Unparseable input fails the work immediately and returns the callback's result
            // instead of a JobInfo.
            return callback.set(FailureResult())
        }

        val runAttemptCount = worker.runAttemptCount
        UALog.v("Running job: %s, work Id: %s run attempt: %s", jobInfo, worker.id, runAttemptCount)
        val scheduler = JobDispatcher.shared(worker.applicationContext)
        val runAttempt = runAttemptCount.toLong()
        val resultCallback = JobResultCallback(0, callback)

        UALog.v("Running job: %s, run attempt: %s", jobInfo, runAttempt)

        // A positive delay means a limit is still exhausted, so this attempt fails and the job is
        // rescheduled after exactly that delay.
        val remainingLimit = scheduler.rateLimitDelay(jobInfo)
        if (remainingLimit > 0L) {
            resultCallback.accept(JobResult.FAILURE)
            scheduler.reschedule(jobInfo, remainingLimit)
        } else {
            // Each limit the job belongs to records the current time before the job runs, so later
            // rateLimitDelay calls count this run.
            for (limitName in jobInfo.rateLimitIds as HashSet<String>) {
                val manager = scheduler.rateLimiter
                // The lock guards the shared occurrence lists and limits while one list is
                // appended to and trimmed.
                synchronized(manager.lock) {
                    val limitJobs = (manager.occurrences as HashMap<String, MutableList<Long>>)[limitName]
                    val constraint = (manager.limits as HashMap<String, RateLimit>)[limitName]
                    val now = System.currentTimeMillis()
                    // Limit names with no recorded list or no configured limit are skipped
                    // silently.
                    if (limitJobs != null && constraint != null) {
                        limitJobs.add(now)
                        RateLimiter.trim(limitJobs, constraint, now)
                    }
                }
            }
            val asyncHandler = scheduler.runner
            val completion = JobCompletion(scheduler, jobInfo, runAttempt, resultCallback)
            val task = TaskRunnable(asyncHandler, jobInfo, completion, 13)
            (asyncHandler.executor as SerialExecutor).execute(task)
        }

        // The JobInfo is returned as soon as the job is queued, before it has finished running.
        return jobInfo
    }

    /**
     * Nothing happens for a null script or when the WebView behind the weak reference has already
     * been collected.
     */
    override fun onResult(obj: Any?) {
        val js = obj as String?
        if (js != null) {
            val dispatcher = payload as app.core.Dispatcher
            val webView = (dispatcher.target as WeakReference<*>).get() as WebView?
            if (webView != null) {
                webView.evaluateJavascript(js, null)
            }
        }
    }
}
