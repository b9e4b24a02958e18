/*
 * Holds two untyped slots and a boolean and reads them differently for each integer kind.
 * Depending on the constructor, first and second hold one of these pairs: a connectivity registry
 * and a subscriber set, a weak request set and a strong request set, a lock and a listener queue,
 * a selection record, notification context, or an in-app display and a request factory. Each
 * method casts the slots to the types it expects, so calling it on a holder built for another kind
 * throws a cast exception. The methods a and r branch the same way: kind 8 works on a renderer and
 * its manager, and other kinds write a parcel to a remote receiver. enqueue and drainQueue use
 * flag under a lock kept in first, so only one caller drains at a time.
 */
package app.connection

import app.actions.DefaultRequestFactory
import app.actions.PermissionResultReceiver
import app.ads.AdsClient
import app.ads.AdsLog
import app.ads.ClickSignalProcessor
import app.descriptors.CallableNode
import app.descriptors.TypeParameterNode
import app.dispatch3.DeliveryTarget
import app.dispatch3.DeliveryTask
import app.dispatch3.Dispatcher
import app.equivalence.DescriptorEquivalence
import app.forms.FormDisplayEvent
import app.holder.DataPair
import app.imaging.BitmapLoadCallback
import app.imaging.ImageRequest
import app.inapp.InAppDisplay
import app.input.PointerChange
import app.input.PointerIds
import app.json.JsonMapValue
import app.json.JsonNode
import app.messaging.LaunchCallback
import app.messaging.LaunchRequest
import app.messaging.MessageLauncher
import app.network.MemoizedSupplier
import app.network.SubscriptionRegistry
import app.notify.BitmapRequestContext
import app.notify.NotificationBuilder
import app.notify.NotificationResult
import app.receivers.AppLog
import app.reporting.DisplayContexts
import app.selection.CrossState
import app.selection.SelectionInfo
import app.tasks.QueuedTaskListener
import app.tasks.ResultTask
import app.typecheck.TypeConstructorEquality
import app.util.EquivalenceLambda
import app.web.LaunchRequestAdapter
import type.support.TypeConstructorNode

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.webkit.WebView

import com.google.android.gms.internal.ads.G5_2
import com.google.android.gms.internal.ads.Hq
import com.google.android.gms.internal.ads.Kq
import com.google.android.gms.internal.ads.Lv
import com.google.android.gms.internal.ads.W6_2
import com.google.android.gms.internal.ads.jb_2
import com.google.android.gms.internal.ads.lb_2
import com.google.android.gms.internal.ads.p3_2
import com.google.android.gms.internal.ads.w3_2
import com.google.android.gms.internal.ads.x3_2

import java.util.ArrayDeque
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap

// Shared holder whose behaviour for each member depends on [kind].
class MultiTypeHolder(
    val kind: Int,
    var first: Any?,
    var second: Any?,
    var flag: Boolean
) : BitmapLoadCallback, TypeConstructorEquality, Lv, MessageLauncher {

    /**
     * Kind 1 reports the size of the first set and the flag; kind 5 adds the crossed state derived
     * from the selection record in second; any other kind uses the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> "${super.toString()}{numRequests=${(first as MutableSet<*>).size}, isPaused=$flag}"
            5 -> "SingleSelectionLayout(isStartHandle=$flag, crossed=${getCrossState()}, info=\n\t$second)"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Volatile lets threads that skip the lock in getInstance still see a fully built holder.
         */
        @Volatile
        @JvmField
        var instance: MultiTypeHolder? = null

        @JvmStatic
        fun getInstance(context: Context): MultiTypeHolder {
            // The outer check skips locking once an instance exists, and the inner check stops two
            // racing threads from both building one.
            if (instance == null) {
                synchronized(MultiTypeHolder::class.java) {
                    if (instance == null) {
                        // Kind 0 takes the else branch of the context constructor, so the
                        // singleton gets a connectivity registry in first and an empty subscriber
                        // set in second, built from the application context rather than the
                        // caller's.
                        instance = MultiTypeHolder(context.applicationContext, 0)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun release(holder: MultiTypeHolder) {
            // Locks on second, which kind 7 fills with a plain lock object. first is cleared after
            // f(), so a repeated release finds null and does nothing.
            synchronized(holder.second!!) {
                val client = holder.first as G5_2?
                if (client != null) {
                    client.f()
                    holder.first = null
                    Binder.flushPendingCommands()
                }
            }
        }
    }

    constructor(context: Context, kind: Int) : this(kind, null, null, false) {
        when (kind) {
            7 -> second = Any()
            else -> {
                // registerNetworkCallback checks this set before registering. The registry below
                // ties together a default-network callback, a memoized supplier for the manager
                // and a listener bound back to this holder.
                second = HashSet<Any>()
                val callback = ConnectionClient(context, 0)
                val clientProvider = MemoizedSupplier(1, callback)
                val networkManager = ConnectivityListener(this)
                val monitor = SubscriptionRegistry()
                monitor.networkCallback = DefaultNetworkCallback(0, monitor)
                monitor.managerSupplier = clientProvider
                monitor.listener = networkManager
                first = monitor
            }
        }
    }

    constructor(firstValue: Any?, secondValue: Any?, kind: Int) : this(kind, firstValue, secondValue, false)

    /**
     * Kind 9 gets only a lock object, and the queue in second is created later by enqueue. Other
     * kinds get a weak-keyed set, whose entries drop once the key is no longer strongly reachable,
     * plus a strong set; removeAndClear uses this pair.
     */
    constructor(kind: Int) : this(kind, null, null, false) {
        when (kind) {
            9 -> first = Any()
            else -> {
                first = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
                second = HashSet<Any>()
            }
        }
    }

    /**
     * Fills a kind 6 holder from three values read off source; the result of the final y() call is
     * discarded.
     */
    constructor(source: p3_2) : this(6, null, null, false) {
        first = source.z()
        flag = source.C()
        second = source.x()
        source.y()
    }

    constructor(value: String) : this(6, value, null, false) {
        second = w3_2.x()
        val classMarker = x3_2.zza
    }

    /**
     * The slots follow the casts in a and r rather than the parameter order: receiver goes to
     * first and processor to second.
     */
    constructor(processor: ClickSignalProcessor, receiver: lb_2, enabled: Boolean) : this(10, receiver, processor, enabled)

    constructor(adManager: Kq, renderer: Hq, notify: Boolean) : this(8, adManager, renderer, notify)

    /**
     * second becomes the shared default factory, which invokeWithBundle calls as a function from a
     * name to a LaunchRequest.
     */
    constructor(display: InAppDisplay, promptPermission: Boolean) : this(11, display, DefaultRequestFactory.instance, promptPermission)

    /**
     * Kind 8 calls g(true) on the renderer and passes it to the manager's a, then calls h only
     * when flag is set. Other kinds treat result as a list of URIs.
     */
    override fun a(result: Any?) {
        when (kind) {
            8 -> {
                val renderer = second as Hq
                renderer.g(true)
                val adManager = first as Kq
                adManager.a(renderer)
                if (flag) {
                    adManager.h()
                }
            }
            else -> {
                val observer = second as ClickSignalProcessor
                val uris = result as ArrayList<Uri>
                try {
                    // Sends the URI list with code 1 in a parcel obtained from Q0. If the remote
                    // call fails, the failure is logged and no URI is pinged.
                    val legacyReceiver = (first as lb_2) as jb_2
                    val data = legacyReceiver.Q0()
                    data.writeTypedList(uris)
                    legacyReceiver.S4(data, 1)
                } catch (e: RemoteException) {
                    AdsLog.logRemoteFailure()
                    return
                }
                // Pings run when the processor's pingEnabled or this flag is set. A URI that
                // matches the filters is pinged with the named parameter set to "1". Other URIs
                // are pinged unchanged, and only if the W6_2.d7 flag is true. A remote failure
                // returns at once, so with three URIs and a failure on the second, the third is
                // never pinged.
                if (observer.pingEnabled || flag) {
                    for (uri in uris) {
                        try {
                            val isContent = ClickSignalProcessor.matchesFilters(uri, observer.primaryFilters, observer.secondaryFilters)
                            val resolver = observer.pinger
                            if (isContent) {
                                val mappedUrl = ClickSignalProcessor.appendParameter(uri, observer.parameterName, "1")
                                resolver.b(mappedUrl.toString(), null, null)
                            } else {
                                val flagKey = W6_2.d7
                                if (AdsClient.instance.flags.get(flagKey) as Boolean) {
                                    resolver.b(uri.toString(), null, null)
                                }
                            }
                        } catch (e: RemoteException) {
                            AdsLog.logRemoteFailure()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds metadata without a form event, so no form state reaches the display context.
     */
    override fun showMessage(name: String, extras: JsonMapValue?, requestCode: Int?, webContext: DataPair?, callback: LaunchCallback?) {
        val metadata = buildMetadataBundle(null)
        invokeWithBundle(name, extras, requestCode, webContext, callback, metadata)
    }

    /**
     * Identical constructors are equal. Otherwise they are equal only when both declarations are
     * type parameters that DescriptorEquivalence accepts, given flag and a lambda over the two
     * callable nodes held in first and second.
     */
    override fun equalsByTree(left: TypeConstructorNode, right: TypeConstructorNode): Boolean {
        val tree1 = first as CallableNode
        val tree2 = second as CallableNode
        if (left == right) return true
        val leftDeclaration = left.declaration()
        val rightDeclaration = right.declaration()
        if (leftDeclaration is TypeParameterNode && rightDeclaration is TypeParameterNode) {
            return DescriptorEquivalence.instance.typeParametersEquivalent(
                leftDeclaration,
                rightDeclaration,
                flag,
                EquivalenceLambda(tree1, tree2, 4)
            )
        }
        return false
    }

    /**
     * Runs only while flag is false. The loaded bitmap, possibly null, goes into the builder, and
     * delivery is posted to the dispatcher's executor, so it runs there and not on the loading
     * thread.
     */
    override fun onBitmapLoaded(result: Any?) {
        val bitmap = result as Bitmap?
        if (!flag) {
            val builder = first as NotificationBuilder
            builder.setBitmap(bitmap)
            val notification = NotificationResult(builder.build())
            val act = second as BitmapRequestContext
            val notificationInfo = act.dispatcher as Dispatcher
            val detector = act.owner
            val client = act.target as DeliveryTarget
            val event = DeliveryTask(detector, 0, notificationInfo, client, notification)
            notificationInfo.executor.execute(event)
        }
    }

    /**
     * Uses the first change in second.primary whose id matches. With ids 3 pressed and 5 released,
     * id 3 gives true, 5 gives false, and an absent 7 gives false.
     */
    fun isEnabledFor(pointerId: Long): Boolean {
        val manager = second as DataPair
        val thisCounter = manager.primary as ArrayList<*>
        return (thisCounter.firstOrNull { PointerIds.areEqual((it as PointerChange).id, pointerId) } as PointerChange?)?.pressed ?: false
    }

    /**
     * A null request counts as handled and returns true without touching either set.
     */
    fun removeAndClear(request: ImageRequest?): Boolean {
        if (request == null) return true
        val successSet = first as MutableSet<Any?>
        val removed = successSet.remove(request)
        val failSet = second as HashSet<Any?>
        // Both collections are always checked so the request leaves each of them.
        val owned = failSet.remove(request) || removed
        // The request is cleared only when it was found in at least one set, so an unknown request
        // is left untouched.
        if (owned) {
            request.clear()
        }
        return owned
    }

    /**
     * For example, start 4 and end 9 give NOT_CROSSED, 9 and 4 give CROSSED, and 6 and 6 give
     * COLLAPSED.
     */
    fun getCrossState(): CrossState {
        val info = second as SelectionInfo
        val start = info.startOffset
        val end = info.endOffset
        return when {
            start < end -> CrossState.NOT_CROSSED
            start > end -> CrossState.CROSSED
            else -> CrossState.COLLAPSED
        }
    }

    /**
     * Does nothing once registered, when flag is true, or while second has no subscribers. The
     * current connectivity is read from the active network before registering, so the registry
     * starts from a known state.
     */
    fun registerNetworkCallback() {
        if (!flag) {
            val thisCounter = second as HashSet<*>
            if (thisCounter.isNotEmpty()) {
                val monitor = first as SubscriptionRegistry
                val clientProvider = monitor.managerSupplier as MemoizedSupplier
                val manager = clientProvider.get() as ConnectivityManager
                val activeNetwork = manager.activeNetwork
                monitor.connected = activeNetwork != null
                var register = false
                // A RuntimeException during registration is swallowed and flag stays false, so a
                // later call tries again.
                try {
                    val cm = clientProvider.get() as ConnectivityManager
                    cm.registerDefaultNetworkCallback(monitor.networkCallback as DefaultNetworkCallback)
                    register = true
                } catch (ignored: RuntimeException) {
                    Log.isLoggable("ConnectivityMonitor", Log.WARN)
                }
                flag = register
            }
        }
    }

    /**
     * Kind 8 acts only when renderer.b() returns true, then calls e, g(false), the manager's a
     * and, if flag is set, h. Other kinds send "Internal error:" plus the message with code 2,
     * logging any remote failure.
     */
    override fun r(e: Throwable) {
        when (kind) {
            8 -> {
                val renderer = second as Hq
                if (renderer.b()) {
                    renderer.e(e)
                    renderer.g(false)
                    val adManager = first as Kq
                    adManager.a(renderer)
                    if (flag) {
                        adManager.h()
                    }
                }
            }
            else -> {
                val message = "Internal error: ${e.message}"
                try {
                    val legacyReceiver = (first as lb_2) as jb_2
                    val data = legacyReceiver.Q0()
                    data.writeString(message)
                    legacyReceiver.S4(data, 2)
                } catch (ignored: RemoteException) {
                    AdsLog.logRemoteFailure()
                }
            }
        }
    }

    /**
     * Uses the same flag guard as onBitmapLoaded, so a suppressed holder neither delivers nor
     * logs.
     */
    override fun logLoadFailure(e: Throwable) {
        if (!flag) {
            AppLog.warn("Failed to load bitmap: ${e.message}")
        }
    }

    /**
     * When flag is set, adds a permission result receiver whose handler runs on the main looper.
     * The in_app_metadata JSON is always added and holds the display id and a context built from
     * the message context, its source, the form event and the current state value.
     */
    fun buildMetadataBundle(formEvent: FormDisplayEvent?): Bundle {
        val bundle = Bundle()
        if (flag) {
            val handler = Handler(Looper.getMainLooper())
            val receiver = PermissionResultReceiver(this, formEvent, handler)
            bundle.putParcelable("com.urbanairship.actions.PromptPermissionActionReceiver", receiver)
        }
        val payload = JsonNode.wrap(
            mapOf(
                "id" to (first as InAppDisplay).id,
                "context" to DisplayContexts.create(
                    (first as InAppDisplay).message.contextJson,
                    (first as InAppDisplay).message.source,
                    formEvent,
                    (first as InAppDisplay).stateHolder.flow.value
                )
            )
        )
        bundle.putString("in_app_metadata", payload.toJsonString(false))
        return bundle
    }

    /**
     * second turns the name into a request. The request code is applied only when given, otherwise
     * the request keeps its own. A web context's adapter may swap the request using the WebView in
     * primary; a null result keeps the original.
     */
    fun invokeWithBundle(
        name: String,
        extras: JsonMapValue?,
        requestCode: Int?,
        webContext: DataPair?,
        callback: LaunchCallback?,
        metadata: Bundle?
    ) {
        val container = (second as (String) -> LaunchRequest).invoke(name)
        container.putExtras(extras)
        container.bundle = metadata
        if (requestCode != null) {
            container.requestCode = requestCode
        }
        var handledContainer = container
        if (webContext != null) {
            val updated = (webContext.secondary as LaunchRequestAdapter).adapt(handledContainer, webContext.primary as WebView?)
            if (updated != null) {
                handledContainer = updated
            }
        }
        handledContainer.launch(callback)
    }

    /**
     * The lock object in first guards the queue, which is created lazily on the first enqueue.
     */
    fun enqueue(listener: QueuedTaskListener): Unit = synchronized(first!!) {
        if (second == null) second = ArrayDeque<QueuedTaskListener>()
        (second as ArrayDeque<QueuedTaskListener>).add(listener)
    }

    /**
     * flag marks an active drain. A caller arriving during a drain returns at once, and the active
     * drainer runs the listeners it queued. A null queue means nothing was ever enqueued.
     */
    fun drainQueue(task: ResultTask) {
        synchronized(first!!) {
            if (second == null || flag) return
            flag = true
        }

        while (true) {
            // Each poll happens under the lock, and flag is cleared in the same locked block that
            // finds the queue empty. A listener enqueued concurrently is therefore either polled
            // here or picked up by a later drain once flag is false.
            val nextAction = synchronized(first!!) {
                val actions = second as ArrayDeque<QueuedTaskListener>
                actions.poll() ?: run {
                    flag = false
                    null
                }
            } ?: break

            // Listeners run outside the lock, so other threads can enqueue while one runs.
            nextAction.onTaskComplete(task)
        }
    }
}
