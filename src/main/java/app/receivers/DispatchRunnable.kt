/*
 * Runs one of several deferred dispatches selected by t, with target as the receiver, payload as
 * the argument and task as an integer passed into the call. The secondary constructor takes
 * payload before task and forwards to the primary one, so both argument orders build the same
 * object. Each branch casts target and payload to what it expects. Codes 0 to 6 have their own
 * branches; any other code turns an IntentSender.SendIntentException into a failed activity
 * result.
 */
package app.receivers

import activity.ActivityRegistry

import android.content.Intent
import android.content.IntentSender
import android.os.RemoteException
import android.util.Pair

import async.PendingResult

import torvonia.ca.listenandroid.media.util.AutoMediaProvider

import dispatch.DispatchListener
import dispatch.DispatchTarget

import futures.ResultFuture

import metrics.EventCollector

import output.ResultSink

import player.ForwardingListener

import relay.ResultRelay

import resultdata.ResultHolder

import results.CallbackEntry
import results.ResultCallback
import results.ResultRegistry

import session.ControllerConnection
import session.SessionOutcome

import source.PeriodKey

import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException

/**
 * Fields are set once in init and read by run().
 */
@Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class DispatchRunnable(
    target: Any?,
    task: Int,
    payload: Any?,
    t: Int
) : Runnable {
    /**
     * Selects the branch; task is a separate integer used inside the branches.
     */
    @JvmField
    val t: Int
    @JvmField
    val target: Any?
    @JvmField
    val task: Int
    @JvmField
    val payload: Any?

    constructor(target: Any?, payload: Any?, task: Int, t: Int) : this(target, task, payload, t)

    override fun run() {
        when (t) {
            0 -> {
                // The copy-on-write set iterates over a snapshot, so holders may be added or
                // removed during the loop. Released holders are skipped; a task of -1 adds no flag
                // but still marks the holder and invokes the event.
                for (eventWrapper in (target as CopyOnWriteArraySet<ListenerHolder>)) {
                    if (!eventWrapper.released) {
                        if (task != -1) {
                            eventWrapper.flags.add(task)
                        }
                        eventWrapper.needsIteration = true
                        (payload as ListenerEvent).invoke(eventWrapper.listener)
                    }
                }
                return
            }

            1 -> {
                val handlerWrapper = (target as ForwardingListener).sourceList.eventListener as EventCollector
                val track = payload as Pair<*, *>
                // Reports the pair's Int and PeriodKey together with task to the event collector
                // behind the forwarding listener.
                handlerWrapper.reportState(track.first as Int?, track.second as PeriodKey?, task)
                return
            }

            2 -> {
                // get() blocks until done; cancellation maps to outcome 1, and failure or
                // interruption to -1. The outcome goes to the controller's callback with task as
                // its sequence number, is skipped without a callback, and a RemoteException is
                // only logged.
                val futureResult = payload as ResultFuture<*>
                val seq = task
                val controller = target as ControllerConnection
                var result: SessionOutcome
                try {
                    result = futureResult.get() as SessionOutcome
                    Checks.checkNotNull(result, "SessionResult must not be null")
                } catch (e: CancellationException) {
                    MediaLog.logWarning("Session operation cancelled", e)
                    result = SessionOutcome(1)
                } catch (e: ExecutionException) {
                    MediaLog.logWarning("Session operation failed", e)
                    result = SessionOutcome(-1)
                } catch (e: InterruptedException) {
                    MediaLog.logWarning("Session operation failed", e)
                    result = SessionOutcome(-1)
                }
                val controllerCb = controller.callbackBinder
                if (controllerCb != null) {
                    try {
                        controllerCb.sendSessionResult(controller.controllerInfo, seq, result.toBundle())
                    } catch (e: RemoteException) {
                        MediaLog.logNotice("Error in sending")
                    }
                }
                return
            }

            3 -> {
                val attachedCallback = target as DispatchTarget
                (payload as DispatchListener).onDispatch(attachedCallback.index, attachedCallback.key, task)
                return
            }

            4 -> {
                val channel = (target as ResultRelay).sink as ResultSink
                // Sends task and the serializable payload through the relay's sink.
                channel.send(task, payload as Serializable?)
                return
            }

            5 -> {
                // Completes the request through AutoMediaProvider with task and the pending
                // result.
                AutoMediaProvider.completeRequest(target as ResultFuture<*>?, task, payload as PendingResult?)
                return
            }

            6 -> {
                val requestExecutor: ResultRegistry = target as ActivityRegistry
                val result = ((payload as ResultHolder).value) as Serializable?
                val requestKey = requestExecutor.requestCodeToKey[task] as String?
                if (requestKey != null) {
                    val info = requestExecutor.keyToCallback[requestKey] as CallbackEntry?
                    val callback = info?.callback
                    if (callback == null) {
                        requestExecutor.pendingResults.remove(requestKey)
                        requestExecutor.parsedPendingResults.put(requestKey, result)
                    } else {
                        val callback2 = info.callback as ResultCallback<Any?>
                        if (requestExecutor.launchedKeys.remove(requestKey)) {
                            callback2.onActivityResult(result)
                        }
                    }
                }
                return
            }

            else -> {
                val requestExecutor: ResultRegistry = target as ActivityRegistry
                val e = payload as IntentSender.SendIntentException
                // Reports request code task as failed with result code 0 and an intent carrying
                // the exception.
                val intent = Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e)
                requestExecutor.dispatchResult(task, 0, intent)
                return
            }
        }
    }

    init {
        this.t = t
        this.target = target
        this.task = task
        this.payload = payload
    }
}
