/*
 * Runs one of many small deferred actions, picked by the integer task code, against two untyped
 * slots: runner, usually the object acted on, and task1, usually its argument. Each branch of
 * run() casts both slots to the types it expects, so the code and the objects passed must match or
 * run() throws ClassCastException. The secondary constructors fix the code: an EventRecorder with
 * an AnalyticsEvent gets 9, and a SessionImpl with a Runnable gets 28, with their EventOptions and
 * ClientInfo arguments dropped. Any code outside 0 to 28 falls through to applying a
 * PlayerStateUpdate to a SessionImpl.
 */
package app.receivers

import analytics.AnalyticsEvent
import analytics.EventOptions
import analytics.EventRecorder

import android.content.Context
import android.content.IntentFilter
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.media.session.MediaController
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.webkit.WebView

import audio.AudioEventRunnable
import audio.AudioOutputRenderer
import audio.TaggedRunnable
import audio.TrackConfig

import bridge.PendingCall

import channel.ChannelHandler

import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.actions.WalletLoadingActivity
import com.urbanairship.analytics.data.AnalyticsDatabase_Impl
import com.urbanairship.iam.view.MediaView

import compat.BrowserResult
import compat.CompatSessionToken
import compat.CustomActionResult
import compat.ExtraCallback
import compat.ExtraSession
import compat.FrameworkControllerImpl

import eventstore.EventDao
import eventstore.EventEntity
import eventstore.EventInsertAdapter
import eventstore.EventManager

import events.ControllerCompatWrapper
import events.EventRelay

import futures.CancelledState
import futures.DirectExecutor
import futures.ResultFuture
import futures.SettableResult

import http.HttpRequest
import http.RequestException

import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import json.JsonException

import listener.StateListener

import maps.EmptyHeaders

import mediainfo.MediaDescriptor
import mediainfo.MediaKind

import metrics.CollectorEvent
import metrics.EventCollector
import metrics.PlaybackMetricsReporter

import player.AudioSessionIdListener
import player.ComponentCallbacks
import player.CounterSet
import player.IntEvent
import player.MediaSourceHolder
import player.PendingMessage
import player.PlaybackFailure
import player.PlaybackState
import player.PlaybackUpdate
import player.PlayerCore
import player.PlaylistTimeline

import prefs.PreferenceStore

import priority.Urgency

import reporting.ReportSender

import runtime.DeliveryContext
import runtime.DeliveryRuntime

import session.BrowserCompatImpl
import session.ClientInfo
import session.CompatCallback
import session.ConnectionRegistry
import session.ConnectionState
import session.ControllerBinding
import session.ControllerConnection
import session.ControllerImpl
import session.ControllerTask
import session.LibraryParams
import session.ParamConverter
import session.PlayerStateUpdate
import session.ResultSender
import session.ResultTransform
import session.SearchRequest
import session.SearchRequestHandler
import session.SearchResultTask
import session.SessionExecutor
import session.SessionImpl
import session.SessionOutcome

import sinks.SinkListener

import source.PeriodKey

import state.ObservedValue

import tracker.ProgressTracker

import typeface.TypefaceCallback

import wallet.ResultParser
import wallet.WalletResult

import work.ForegroundUpdater

import workfuture.CancellationMarker
import workfuture.SettableWorkFuture

/**
 * Holds a task code and its two operands; the init block copies the constructor parameters into
 * the public fields, which run() reads on each call.
 */
@Suppress("UNCHECKED_CAST")
class ActionRunner(
    runner: Any?,
    task1: Any?,
    task: Int
) : Runnable {
    /**
     * Selects the branch run() takes; it is fixed for the object's lifetime.
     */
    @JvmField
    val task: Int
    /**
     * The receiver of the action in most branches; its runtime type depends on task.
     */
    @JvmField
    val runner: Any?
    @JvmField
    val task1: Any?

    constructor(activeNetworkCallback: EventRecorder?, network: AnalyticsEvent?, capabilities: EventOptions?) : this(activeNetworkCallback, network, 9) {}
    /**
     * Code 28 stores the SessionImpl as runner but that branch never reads it; runnable1 is
     * discarded.
     */
    constructor(runnable: SessionImpl?, runnable1: ClientInfo?, result: Runnable?) : this(runnable, result, 28) {}

    /**
     * Dispatches on task and returns once the branch's work is done; branch 26 returns from inside
     * its loop.
     */
    override fun run() {
        when (task) {
            0 -> {
                // Stores the new value first, then acts only if it differs from the previous one
                // by equals, so setting the same value twice sends nothing.
                val notification = runner as ObservedValue
                val value = task1
                val notificationPriority = notification.value
                notification.value = value
                if (!notificationPriority.equals(value)) {
                    val playShouldContinue = notification.listener as AudioSessionIdListener
                    val priority = value as Int
                    val player = playShouldContinue.owner
                    player.verifyThread()
                    // The Int goes to renderer targets 1 and 2 with message type 10, then
                    // listeners get event 21 wrapping it; e.g. changing 3 to 7 sends 7 three
                    // times, setting 7 again sends nothing.
                    player.sendRendererMessage(1, 10, priority)
                    player.sendRendererMessage(2, 10, priority)
                    player.listenerSet.sendEvent(21, IntEvent(priority, 1))
                }
                return
            }

            // Registers a ConnectivityReceiver built with code 0 for the monitor on the Context in
            // task1, filtered to the connectivity change broadcast only; reacting to each
            // broadcast is left to that receiver.
            1 -> {
                val connectivityAction = runner as NetworkTypeMonitor
                val networkRequest = IntentFilter().apply {
                    addAction("android.net.conn.CONNECTIVITY_CHANGE")
                }
                val networkCallback = ConnectivityReceiver(0, connectivityAction)
                (task1 as Context).registerReceiver(networkCallback, networkRequest)
                return
            }

            // Computes a type code for the current network and reports it to the monitor taken
            // from the receiver's owner.
            2 -> {
                val cm = (runner as ConnectivityReceiver).owner as NetworkTypeMonitor
                val context = task1 as Context
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                // Classify the active network into a network type code
                val networkType: Int = run label@{
                    // A missing ConnectivityManager or a SecurityException while reading the
                    // active network gives 0; no active network, or one not connected, gives 1.
                    if (connectivityManager == null) {
                        return@label 0
                    }
                    val activeNetworkInfo: NetworkInfo? = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@label 0
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        return@label 1
                    }
                    // Worked cases: type 1 gives 2; type 0 with subtype 13 gives 5; type 0 with
                    // subtype 20 gives 9 on SDK 29+ and 0 below; type 0 with an unlisted subtype
                    // gives 6; type 6 gives 5; an unlisted type gives 8.
                    when (activeNetworkInfo.type) {
                        1 -> 2
                        0, 4, 5 -> when (activeNetworkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> if (MediaUtils.sdkInt >= 29) 9 else 0
                            else -> 6
                        }
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // On SDK 31+ a code of 5 is not reported directly; it is reported here only when
                // the telephony calls throw, and every other case reports its code at once.
                if (MediaUtils.sdkInt >= 31 && networkType == 5) {
                    try {
                        val manager2 = context.getSystemService("phone") as TelephonyManager
                        val phoneStateCallback = DisplayInfoCallback(0, cm)
                        // The DisplayInfoCallback is registered on the monitor's executor and then
                        // unregistered straight away; this branch makes no updateNetworkType call
                        // unless one of them throws a RuntimeException.
                        manager2.registerTelephonyCallback(cm.executor, phoneStateCallback)
                        manager2.unregisterTelephonyCallback(phoneStateCallback)
                    } catch (e: RuntimeException) {
                        cm.updateNetworkType(5)
                    }
                } else {
                    cm.updateNetworkType(networkType)
                }
                return
            }

            3 -> {
                // Forwards the call's name and the argument list in task1, either of which may be
                // null, to the ChannelHandler stored as the call's target.
                val call = runner as PendingCall
                val session = call.target
                val token = call.name
                (session as ChannelHandler).deliver(token as String?, task1 as List<Any?>?)
                return
            }

            // Issues a GET for the Uri in task1 and passes a WalletResult to k of the activity's c
            // in each handled outcome: a parsed Uri when the response yields a value, an empty
            // result when it yields null, and one holding the exception when a RequestException is
            // thrown; other exceptions propagate.
            4 -> {
                val arguments = task1 as Uri?
                val walletLoadingActivity = (runner as WalletLoadingActivity).c
                try {
                    UALog.d("Runner starting")
                    val walletDeepLinkValue: Any? = UAirship.h().p.b
                        .y(HttpRequest(arguments, "GET", null, null, EmptyHeaders.instance, false), ResultParser(5)).b
                    if (walletDeepLinkValue != null) {
                        val result = WalletResult(Uri.parse(walletDeepLinkValue as String), null)
                        walletLoadingActivity.k(result)
                    } else {
                        UALog.w("No result found for Wallet URL, finishing action.")
                        val result = WalletResult(null, null)
                        walletLoadingActivity.k(result)
                    }
                } catch (urlException: RequestException) {
                    val result = WalletResult(null, urlException)
                    walletLoadingActivity.k(result)
                }
                return
            }

            5 -> {
                // Notifies listeners in list order, reading tracker.state once per listener; an
                // empty list notifies nobody.
                val listeners: Iterator<StateListener> =
                    (runner as List<StateListener>).iterator()
                val tracker = task1 as ProgressTracker
                while (listeners.hasNext()) {
                    listeners.next().onStateChanged(tracker.state)
                }
                return
            }

            6 -> {
                (runner as TypefaceCallback).deliverTypeface(task1 as Typeface?)
                return
            }

            // Applies a PlaybackUpdate only once no acknowledgements are outstanding. Each update
            // subtracts its acks and records any discontinuity it reports; e.g. 3 pending minus 1
            // leaves 2 and returns early, and a later update with 2 acks reaches 0 and applies its
            // own playback info along with the remembered discontinuity.
            7 -> {
                val exoPlayerImplInternal = runner as PlayerCore
                val period = task1 as PlaybackUpdate
                val pendingOperationAcks = exoPlayerImplInternal.pendingOperationAcks - period.operationAcks
                exoPlayerImplInternal.pendingOperationAcks = pendingOperationAcks
                if (period.hasDiscontinuity) {
                    exoPlayerImplInternal.pendingDiscontinuityReason = period.discontinuityReason
                    exoPlayerImplInternal.pendingDiscontinuity = true
                }
                if (pendingOperationAcks != 0) {
                    return
                }
                val timeline = (period.playbackInfo as PlaybackState).timeline
                // Moving from a non-empty to an empty timeline resets the masking position to
                // window -1 at 0 ms.
                if (!exoPlayerImplInternal.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                    exoPlayerImplInternal.maskingWindowIndex = -1
                    exoPlayerImplInternal.maskingWindowPositionMs = 0L
                }
                if (!timeline.isEmpty()) {
                    val timelines = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                    // Each child timeline is assigned to the media source holder at the same
                    // index, so checkState requires both lists to have the same length.
                    Checks.checkState(timelines.size == exoPlayerImplInternal.mediaSourceHolders.size)
                    for (i in 0 until timelines.size) {
                        (exoPlayerImplInternal.mediaSourceHolders[i] as MediaSourceHolder).timeline =
                            timelines[i]
                    }
                }
                // unset time value
                var positionDiscontinuity = -9223372036854775807L
                val positionDiscontinuityReason: Boolean
                // A position discontinuity counts only if one is pending and the new info has a
                // different period id or a discontinuity start that differs from the current
                // position.
                if (exoPlayerImplInternal.pendingDiscontinuity) {
                    positionDiscontinuityReason =
                        (period.playbackInfo as PlaybackState).periodId != exoPlayerImplInternal.playbackInfo.periodId || (period.playbackInfo as PlaybackState).discontinuityStartPositionUs != exoPlayerImplInternal.playbackInfo.positionUs
                    if (positionDiscontinuityReason) {
                        // For an empty timeline or an ad period the start position is used as is;
                        // otherwise the core's period object is passed to getPeriodByUid and its
                        // positionInWindowUs is added, e.g. start 2,000,000 us plus 500,000 us
                        // gives 2,500,000 us.
                        if (timeline.isEmpty() || (period.playbackInfo as PlaybackState).periodId.isAd()) {
                            positionDiscontinuity = (period.playbackInfo as PlaybackState).discontinuityStartPositionUs
                        } else {
                            val newPlaybackInfo = period.playbackInfo as PlaybackState
                            val periodId = newPlaybackInfo.periodId
                            val startPositionUs = newPlaybackInfo.discontinuityStartPositionUs
                            val periodUid = periodId.periodUid
                            val window = exoPlayerImplInternal.period
                            timeline.getPeriodByUid(
                                periodUid,
                                window
                            )
                            positionDiscontinuity =
                                startPositionUs + window.positionInWindowUs
                        }
                    }
                } else {
                    positionDiscontinuityReason = false
                }
                // Cleared before the update is applied, so the next update carries no
                // discontinuity unless it reports its own; the reason field keeps its last value.
                exoPlayerImplInternal.pendingDiscontinuity = false
                exoPlayerImplInternal.updatePlaybackInfo(
                    period.playbackInfo as PlaybackState,
                    1,
                    positionDiscontinuityReason,
                    exoPlayerImplInternal.pendingDiscontinuityReason,
                    positionDiscontinuity,
                    -1,
                    false
                )
                return
            }

            8 -> {
                // The finally block marks the message processed even when handleMessage throws; a
                // PlaybackFailure is logged and rethrown wrapped in a RuntimeException.
                val message = task1 as PendingMessage
                try {
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                    return
                } catch (e: PlaybackFailure) {
                    MediaLog.logError("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }

            9 -> {
                // Stores one analytics event and schedules an upload. An event that fails JSON
                // conversion is logged and dropped with no upload scheduled.
                val batch = runner as EventRecorder
                val event = task1 as AnalyticsEvent
                val analyticsDatabaseFactory: EventManager = batch.eventManager
                val eventEntity: EventEntity
                eventEntity = try {
                    EventEntity.fromEvent(event)
                } catch (e: JsonException) {
                    UALog.e(e, "Analytics - Invalid event: %s", event)
                    return
                }
                // Under the manager's lock the insert and the trim run as two separate
                // transactions, so the new row stays committed even if trimming fails.
                synchronized(analyticsDatabaseFactory.lock) {
                    val dao = analyticsDatabaseFactory.dao as EventDao
                    val database = dao.database as AnalyticsDatabase_Impl
                    database.assertNotSuspendingTransaction()
                    database.beginTransaction()
                    try {
                        (dao.insertAdapter as EventInsertAdapter).insert(eventEntity)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                    // 5 * 1024 * 1024 = 5,242,880 is passed with the size-limit key.
                    val sizeLimit = (analyticsDatabaseFactory.dataStore as PreferenceStore).getInt(
                        5 * 1024 * 1024,
                        "com.urbanairship.analytics.MAX_TOTAL_DB_SIZE"
                    )
                    val trimDao = analyticsDatabaseFactory.dao as EventDao
                    val trimDatabase = trimDao.database as AnalyticsDatabase_Impl
                    trimDatabase.beginTransaction()
                    try {
                        EventDao.trimToSize(trimDao, sizeLimit)
                        trimDatabase.setTransactionSuccessful()
                    } finally {
                        trimDatabase.endTransaction()
                    }
                }
                val dataStore = analyticsDatabaseFactory.dataStore as PreferenceStore
                // The delay is last send plus the minimum batch interval minus now, floored at 0
                // and then raised to at least 10,000 ms; e.g. with the 60,000 ms interval, a send
                // 50 s ago gives 10,000 ms and one 20 s ago gives 40,000 ms. This runs outside the
                // lock.
                analyticsDatabaseFactory.scheduleUpload(
                    Math.max(
                        Math.max(
                            dataStore.getLong(0L, "com.urbanairship.analytics.LAST_SEND")
                                    + dataStore.getInt(60000, "com.urbanairship.analytics.MIN_BATCH_INTERVAL")
                                    - System.currentTimeMillis(),
                            0L
                        ),
                        10000L
                    ),
                    TimeUnit.MILLISECONDS
                )
                return
            }

            // Codes 10 to 14 each pass one event class from task1 to the matching report method of
            // the reporter's session.
            10 -> {
                (runner as PlaybackMetricsReporter).session.reportTrackChangeEvent(task1 as TrackChangeEvent)
                return
            }

            11 -> {
                (runner as PlaybackMetricsReporter).session.reportNetworkEvent(task1 as NetworkEvent)
                return
            }

            12 -> {
                (runner as PlaybackMetricsReporter).session.reportPlaybackErrorEvent(task1 as PlaybackErrorEvent)
                return
            }

            13 -> {
                (runner as PlaybackMetricsReporter).session.reportPlaybackMetrics(task1 as PlaybackMetrics)
                return
            }

            14 -> {
                (runner as PlaybackMetricsReporter).session.reportPlaybackStateEvent(task1 as PlaybackStateEvent)
                return
            }

            15 -> {
                val worker = runner as ForegroundUpdater
                val future = task1 as SettableWorkFuture<Any?>
                // While the worker's own future is not cancelled, the result future follows the
                // worker's foreground-info future; otherwise it is cancelled with interruption
                // allowed.
                if (worker.workFuture.value !is CancellationMarker) {
                    future.setFuture(worker.listenableWorker.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
                return
            }

            16 -> {
                val downloadWorker = runner as ReportSender
                // Requests an upload for the transport's context at the highest urgency; any
                // Exception is swallowed so the latch in task1 is still counted down and a thread
                // waiting on it is released.
                try {
                    val transport = downloadWorker.transport
                    val urgency = Urgency.HIGHEST
                    val context = (transport.context as DeliveryContext).withUrgency(urgency)
                    DeliveryRuntime.getInstance().uploader.upload(context, 1)
                } catch (e: Exception) {
                }
                (task1 as CountDownLatch).countDown()
                return
            }

            17 -> {
                // Sends collector event 1013 with a CollectorEvent(24), timed for the queue
                // tracker's reading period; the relay's listener must be a ComponentCallbacks.
                val factory = runner as EventRelay
                val delegate = task1 as CounterSet
                synchronized(delegate) { }
                val callbacks = factory.listener as ComponentCallbacks
                val sdkInt = MediaUtils.sdkInt
                val collector: EventCollector = callbacks.owner.eventCollector
                collector.sendEvent(
                    collector.createEventTime(collector.queueTracker.readingPeriodId as PeriodKey?),
                    1013,
                    CollectorEvent(24)
                )
                return
            }

            18 -> {
                val loggerFactory = task1 as TrackConfig
                val logger: EventRelay = ((runner as SinkListener).renderer as AudioOutputRenderer).eventRelay
                val handler = logger.handler as Handler?
                handler?.post(AudioEventRunnable(logger, loggerFactory, 9))
                return
            }

            19 -> {
                val mediaViewConstant = MediaView.c
                val bundledReplyList = runner as WeakReference<WebView?>
                val finish = task1 as MediaDescriptor
                val view = bundledReplyList.get()
                // Does nothing once the WebView has been collected; video kinds get an embedded
                // player page and other kinds load the URL directly.
                if (view != null) {
                    if (MediaKind.VIDEO == finish.kind) {
                        // In this format string %% yields a literal %, so height and width come
                        // out as 100%.
                        val embedVideoHtml =
                            "<body style=\"margin:0\">" +
                                    "<video " +
                                    "playsinline " +
                                    "controls " +
                                    "height=\"100%%\" " +
                                    "width=\"100%%\" " +
                                    "src=\"%s\">" +
                                    "</video>" +
                                    "</body>"
                        val url: String? = finish.url
                        val html =
                            String.format(Locale.ROOT, embedVideoHtml, *arrayOf(url?.let { TextUtils.htmlEncode(it) }))
                        view.loadData(
                            html,
                            "text/html",
                            "UTF-8"
                        )
                    } else {
                        view.loadUrl(finish.url)
                    }
                }
                return
            }

            20 -> {
                (runner as ResultConsumer).accept(task1 as ConnectionState?)
                return
            }

            21 -> {
                val mediaController = runner as ControllerImpl
                val controller = task1 as ControllerBinding
                // The binding is stored before onConnected, which is called only if the controller
                // is already connected, and before the two follow-up tasks are posted.
                mediaController.connection = controller
                if (mediaController.connected) {
                    mediaController.onConnected(controller)
                }
                mediaController.postTasks(
                    ControllerTask(mediaController, controller, 1),
                    TaggedRunnable(1, mediaController)
                )
                return
            }

            22 -> {
                val newSession = runner as BrowserCompatImpl
                val activeSession = task1 as CompatSessionToken
                // The new compat controller is stored before the callback check, so a null
                // callback throws IllegalArgumentException with the controller already set.
                val controllerCompat = ControllerCompatWrapper(
                    newSession.context, activeSession
                )
                newSession.controllerCompat = controllerCompat
                val callback: CompatCallback? = newSession.compatCallback
                var handler: Handler?
                handler = newSession.owner().applicationHandler
                if (callback == null) {
                    throw IllegalArgumentException("callback must not be null")
                }
                // A callback already in the registered set is skipped. Otherwise it uses the
                // application handler, or a new Handler on the current thread's looper when there
                // is none, and is registered with the framework controller.
                if ((controllerCompat.registeredCallbacks as MutableSet<Any?>).add(callback)) {
                    if (handler == null) {
                        handler = Handler()
                    }
                    callback.setHandler(handler)
                    val transportControls = controllerCompat.impl as FrameworkControllerImpl
                    val frameworkController: MediaController = transportControls.frameworkController
                    val frameworkCallback = callback.frameworkCallback
                    frameworkController.registerCallback(frameworkCallback, handler)
                    val lock = transportControls.lock
                    // Under the controller's lock: with an extra binder an ExtraCallback is mapped
                    // and registered, then message 13 is posted, and a RemoteException skips that
                    // post; without one the callback is queued in pendingCallbacks.
                    synchronized(lock) {
                        val iExtraBinder: ExtraSession? =
                            transportControls.sessionToken.getExtraBinder()
                        if (iExtraBinder != null) {
                            val cb = ExtraCallback(callback)
                            transportControls.callbackMap.put(callback, cb)
                            callback.extraCallback = cb
                            try {
                                iExtraBinder.registerCallbackListener(cb)
                                callback.postToHandler(13, null, null)
                            } catch (e: RemoteException) {
                            }
                        } else {
                            callback.extraCallback = null
                            transportControls.pendingCallbacks.add(callback)
                        }
                    }
                }
                return
            }

            23 -> {
                val subscription = runner as ControllerConnection
                // Only a connection not yet released is removed from the registry.
                if (!subscription.released) {
                    val one = task1 as ConnectionRegistry
                    one.removeConnection(subscription)
                }
                return
            }

            24 -> {
                val sessionResultFuture = runner as ResultFuture<*>
                val command: BrowserResult = task1 as CustomActionResult
                try {
                    // get() blocks until the future finishes; success sends its extras, while
                    // cancellation, failure or interruption each log a warning and send an error.
                    val result = sessionResultFuture.get() as SessionOutcome
                    Checks.checkNotNull(result, "SessionResult must not be null")
                    command.sendResult(result.extras)
                } catch (e: CancellationException) {
                    MediaLog.logWarning("Custom action failed", e)
                    command.sendError()
                } catch (e: ExecutionException) {
                    MediaLog.logWarning("Custom action failed", e)
                    command.sendError()
                } catch (e: InterruptedException) {
                    MediaLog.logWarning("Custom action failed", e)
                    command.sendError()
                }
                return
            }

            25 -> {
                val combinedFuture = runner as SettableResult<*>
                val controllerFutures: ArrayList<ResultFuture<*>?> =
                    task1 as ArrayList<ResultFuture<*>?>
                // Only when the combined future was cancelled is each non-null child future
                // cancelled, without interruption.
                if (combinedFuture.value is CancelledState) {
                    for (i in 0 until controllerFutures.size) {
                        if (controllerFutures[i] != null) {
                            controllerFutures[i]!!
                                .cancel(false)
                        }
                    }
                }
                return
            }

            // Handles the queued search requests in order, stopping once the index reaches the
            // list size; an empty list returns at once.
            26 -> {
                val searchHandler = runner as SearchRequestHandler
                var i = 0
                while (true) {
                    val requests = task1 as ArrayList<*>
                    if (i >= requests.size) {
                        return
                    }
                    val request = requests[i] as SearchRequest
                    val extras: Bundle? = request.extras
                    val result: BrowserResult = request.result
                    val service = searchHandler.service
                    var page: Int
                    var pageSize: Int
                    // Missing paging keys read as -1. A bundle that fails to unparcel sends a null
                    // result and returns, leaving later requests unhandled.
                    if (extras != null) {
                        try {
                            extras.classLoader = service.owner.context.classLoader
                            page = extras.getInt("android.media.browse.extra.PAGE", -1)
                            pageSize = extras.getInt("android.media.browse.extra.PAGE_SIZE", -1)
                        } catch (ex: BadParcelableException) {
                            result.sendResult(null)
                            return
                        }
                    } else {
                        page = 0
                        pageSize = Integer.MAX_VALUE
                    }
                    // Invalid paging falls back to one page holding everything; e.g. page -1 or
                    // page size 0 become page 0 with size Integer.MAX_VALUE, the same as no
                    // extras.
                    if (page < 0 || pageSize < 1) {
                        page = 0
                        pageSize = Integer.MAX_VALUE
                    }
                    val libraryParams: LibraryParams =
                        ParamConverter.toLibraryParams(service.owner.context, extras)
                    val client: ClientInfo = request.client
                    val sessionImpl: SessionImpl = service.owner
                    val resolvedClient: ClientInfo = sessionImpl.resolveClient(client)
                    // The library callback receives the resolved client, while the
                    // SearchResultTask listener receives the original one.
                    val future = sessionImpl.callback.onGetSearchResult(
                        sessionImpl.librarySession, resolvedClient, request.query, page, pageSize, libraryParams
                    )
                    future.addListener(
                        SearchResultTask(
                            sessionImpl,
                            future,
                            client,
                            pageSize,
                            1
                        ), SessionExecutor(
                            sessionImpl, 0
                        )
                    )
                    val sessionTask = MediaUtils.transformFuture(
                        future,
                        ResultTransform(service, 1)
                    )
                    // ResultSender delivers the transformed result to the request on whichever
                    // thread completes the future.
                    sessionTask.addListener(
                        ResultSender(
                            sessionTask,
                            result,
                            1
                        ), DirectExecutor.INSTANCE
                    )
                    i++
                }
            }

            27 -> {
                // Completes the settable result with the session's isReady value.
                val result = (runner as SessionImpl).isReady()
                (task1 as SettableResult<Any?>).setValue(result)
                return
            }

            28 -> {
                (task1 as Runnable).run()
                return
            }

            else -> {
                val session: SessionImpl = runner as SessionImpl
                // Any other code applies the update in task1, which may be null, with a null first
                // argument.
                session.applyUpdate(null, task1 as PlayerStateUpdate?)
                return
            }
        }
    }

    /**
     * Runs at construction, before any call to run(), whatever its place in the class body.
     */
    init {
        this.task = task
        this.runner = runner
        this.task1 = task1
    }
}
