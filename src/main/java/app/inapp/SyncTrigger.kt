/*
 * The class keeps a fixed set of untyped slots, and each constructor fills them with different
 * objects, so each method casts the slots back to whatever its constructor stored and throws
 * ClassCastException on an instance built by another constructor. The push constructor collects
 * incoming pushes and hands each legacy in-app payload to scheduleMessage. scheduleMessage builds
 * a banner schedule, cancels the previously pending one and records the new identifier in the
 * preference store, where cancelPendingMessage later looks for it. The scroll constructor backs
 * dispatchMouseWheelScroll, which drains queued deltas, scrolls in a timed loop through
 * awaitNextDelta and then reports a fling velocity. The media router constructor backs
 * updateRouteProviders, and another constructor picks profile version bytes by SDK level.
 */
package app.inapp

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.AssetManager
import android.content.res.Resources
import android.media.MediaRoute2ProviderService
import android.os.Build
import android.os.Handler
import app.animation.AnimationStates
import app.automation.Analytics
import app.banner.BannerContent
import app.banner.BannerDisplay
import app.banner.BannerTemplate
import app.clientconfig.ClientOptions
import app.collect.ListDefaults
import app.collect.MapDefaults
import app.defaults.DefaultProvider
import app.dispatch2.CallbackDispatcher
import app.dispatch2.PreferenceDataStore
import app.dispatch2.VelocityPacking
import app.inappevents.EventEnvelope
import app.inappevents.EventSource
import app.inappevents.MessageIdentifier
import app.inappmodel.ButtonInfo
import app.inappmodel.ButtonLayout
import app.inappmodel.MessageColor
import app.inappmodel.TextInfo
import app.jsonext.jsonMapOf
import app.legacy.LegacyInAppMessage
import app.mediarouter.MediaRouterCore
import app.mediarouter.MediaRouterGlobal
import app.mediarouter.MediaRouterProviderWrapper
import app.message.InAppMessage
import app.message.MessageSource
import app.permissions.PermissionsManager
import app.profiles.ProfileDiagnostics
import app.profiles.ProfileVersions
import app.push.InternalPushListener
import app.push.PushManager
import app.push.PushMessage
import app.receivers.PackageChangeReceiver
import app.recording.EventRecorder
import app.schedule.EventTrigger
import app.schedule.Schedule
import app.schedule.ScheduleData
import app.schedule.ScheduleTrigger
import app.schedule.TriggerType
import app.shared.LegacyEvent
import app.shared.TriggerGoals
import app.shared.VelocityTrackerPair
import app.tasks.NoOpTask
import app.tasks.ResultTask
import app.tasks.ScanTask
import app.units.UnitConverter
import app.util.Clock
import app.velocity.AxisVelocityTracker
import com.google.android.gms.internal.ads.Wl
import com.google.android.gms.internal.ads.hu
import com.google.android.gms.internal.ads.xu
import com.urbanairship.UALog
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.Collections
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Shared holder whose slots are filled differently by each constructor: legacy push in-app
 * scheduling, mouse wheel scrolling, media route provider scanning and profile writing.
 */
class SyncTrigger {

    /**
     * The type held in each slot depends on the constructor: analytics, for example, is an
     * Analytics, a Channel of scroll deltas, a provider ArrayList or an apk name String.
     */
    val context: Any?
    val pushManager: Any?
    var pushFlow: Any? = null
    var preferenceDataStore: Any? = null
    val analytics: Any?
    var clock: Any? = null
    var permissionsManager: Any? = null
    /**
     * The push constructor sets this to true, and scheduleMessage picks the trigger type from it.
     * userScroll sets it for the duration of a scroll, and updateRouteProviders does nothing while
     * it is false.
     */
    var running: Boolean = false

    constructor(
        context: Context,
        pushManager: PushManager,
        preferenceDataStore: PreferenceDataStore,
        analytics: Analytics,
        permissionsManager: PermissionsManager
    ) {
        // The listener is registered when collection starts and removed by awaitClose when
        // collection is cancelled. trySend does not suspend, so a message is dropped if the flow's
        // buffer is full.
        val pushFlow = callbackFlow<PushMessage> {
            val pushListener = InternalPushListener { message, _ -> trySend(message) }
            pushManager.addInternalPushListener(pushListener)
            awaitClose { pushManager.removeInternalPushListener(pushListener) }
        }
        val clock = Clock.DEFAULT
        // Main.immediate runs the collection on the main thread without re-dispatching when the
        // caller is already there.
        val dispatcher = Dispatchers.Main.immediate
        this.context = context
        this.pushManager = pushManager
        this.pushFlow = pushFlow
        this.preferenceDataStore = preferenceDataStore
        this.analytics = analytics
        this.permissionsManager = permissionsManager
        this.clock = clock
        // With a SupervisorJob, a failing child does not cancel the scope. The scope is kept in no
        // field, so nothing in this class cancels the collection.
        val scope = CoroutineScope(dispatcher + SupervisorJob())
        // Set before collection starts, so every message scheduled from this flow gets the
        // active-session trigger.
        running = true
        scope.launch {
            // Pushes for which fromPush returns null are skipped without scheduling anything.
            @Suppress("UNCHECKED_CAST")
            (this@SyncTrigger.pushFlow as Flow<PushMessage>).collect { message ->
                LegacyInAppMessage.fromPush(message)?.let { scheduleMessage(this@SyncTrigger, it) }
            }
        }
    }

    companion object {

        /**
         * Handles one wheel event: it merges queued deltas, scrolls and keeps extending the scroll
         * while new deltas arrive in time, and finally hands a velocity to the node's
         * onScrollStopped. The owner must come from the scroll constructor, whose analytics slot
         * is the delta channel and whose clock slot is the tracker pair.
         */
        @JvmStatic
        suspend fun dispatchMouseWheelScroll(
            owner: SyncTrigger,
            logic: ScrollLogic,
            delta: ScrollDelta,
            threshold: Float,
            speed: Float
        ) {
            // Held in Ref wrappers so that the scroll block and awaitNextDelta can both replace
            // the target and its float value.
            val targetDelta = Ref.ObjectRef<ScrollDelta>()
            targetDelta.element = delta
            owner.trackVelocity(delta)
            // Fold every delta already waiting in the channel into this scroll.
            @Suppress("UNCHECKED_CAST")
            val pending = sumOrNull(owner.analytics as Channel<ScrollDelta>)
            // For example, an incoming delta of 10 with queued deltas of 5 and 5 gives a target of
            // 20, and all three samples feed the velocity trackers.
            if (pending != null) {
                owner.trackVelocity(pending)
                targetDelta.element = targetDelta.element.plus(pending)
            }
            val targetValue = Ref.FloatRef()
            // Projects the packed offset onto the scroll axis after applying any reversal, giving
            // one signed float.
            targetValue.element = logic.toFloat(logic.reverseIfNeeded(targetDelta.element.value))
            // A negligible target returns before scrolling, so onScrollStopped is not called
            // either.
            if (ScrollDeltaChecks.isLowDelta(targetValue.element)) {
                return
            }
            val animationState = Ref.ObjectRef<Any?>()
            // Reset for every new target; awaitNextDelta repeats the same reset when a delta
            // arrives.
            animationState.element = AnimationStates.create(30, 0.0f, 0.0f)
            val block: suspend ScrollScopeAdapter.() -> Unit = {
                var more: Boolean
                do {
                    val consumed = owner.scrollBy(this, targetValue.element)
                    // The wait for a follow-up delta grows with the distance consumed: 300
                    // consumed at speed 2 waits 150 ms. Below the threshold the wait is 0 ms, and
                    // withTimeoutOrNull(0) returns null at once, so the loop ends.
                    val timeoutMillis =
                        if (abs(consumed) < threshold) 0L else (abs(consumed) / speed).toLong()
                    more = awaitNextDelta(owner, targetDelta, targetValue, logic, animationState, timeoutMillis)
                } while (more)
            }
            // userScroll marks running while the block executes inside logic.scroll.
            owner.userScroll(logic, block)

            val trackers = owner.clock as VelocityTrackerPair
            // Float.MAX_VALUE is passed as the upper bound, so the tracked velocity is not capped
            // here.
            var velocity = VelocityPacking.pack(
                (trackers.xTracker as AxisVelocityTracker).calculate(Float.MAX_VALUE),
                (trackers.yTracker as AxisVelocityTracker).calculate(Float.MAX_VALUE)
            )
            // Without tracked samples, derive a fling velocity from the scrolled distance.
            if (velocity == 0L) {
                // Example: a target of -250 with speed 2 gives min(2.5, 2) = 2, and with no
                // reversal the value is -1 × 2 × 1000 = -2000, packed on the axis of the
                // orientation.
                val clamped = min(abs(targetValue.element) / 100, speed)
                val value = logic.reverseIfNeeded(sign(targetValue.element)) * clamped * 1000
                velocity = if (value == 0.0f) {
                    0L
                } else if (logic.orientation == ScrollOrientation.Horizontal) {
                    VelocityPacking.pack(value, 0.0f)
                } else {
                    VelocityPacking.pack(0.0f, value)
                }
            }
            // Launched in the node's own scope, so this function returns without waiting for the
            // stop handling.
            val node = (owner.pushFlow as ScrollStopHandler).node as ScrollableNode
            node.modifierNode.coroutineScope().launch { node.onScrollStopped(velocity) }
        }

        /**
         * Waits up to timeoutMillis for the next channel delta and returns whether the scroll loop
         * should run again. A found delta replaces the target rather than adding to it.
         */
        @JvmStatic
        suspend fun awaitNextDelta(
            owner: SyncTrigger,
            targetDelta: Ref.ObjectRef<ScrollDelta>,
            targetValue: Ref.FloatRef,
            logic: ScrollLogic,
            animationState: Ref.ObjectRef<Any?>,
            timeoutMillis: Long
        ): Boolean {
            // A negative timeout ends the loop without touching the channel.
            if (timeoutMillis < 0L) {
                return false
            }
            // A timeout yields null, which ends the loop with the current target left unchanged.
            val next = withTimeoutOrNull(timeoutMillis) {
                @Suppress("UNCHECKED_CAST")
                (owner.analytics as Channel<ScrollDelta>).receive()
            }
            return if (next != null) {
                val applyImmediately = targetDelta.element.applyImmediately
                val value = next.value
                // Only the new value and time are taken from the received delta. The
                // applyImmediately flag carries over from the previous target.
                targetDelta.element = ScrollDelta(applyImmediately, value, next.timeMillis)
                targetValue.element = logic.toFloat(logic.reverseIfNeeded(value))
                animationState.element = AnimationStates.create(30, 0.0f, 0.0f)
                owner.trackVelocity(next)
                // The loop continues only when the new target is large enough to scroll.
                !ScrollDeltaChecks.isLowDelta(targetValue.element)
            } else {
                false
            }
        }

        /**
         * Acts only when sendId matches the stored pending identifier, so a stale or different id
         * changes nothing.
         */
        @JvmStatic
        suspend fun cancelPendingMessage(owner: SyncTrigger, sendId: String) {
            val preferences = owner.preferenceDataStore as PreferenceDataStore
            if (preferences.getString("com.urbanairship.push.iam.PENDING_MESSAGE_ID", null) != sendId) {
                return
            }
            // The key is cleared before the schedule lookup, so the pending id is gone even if the
            // lookup suspends or fails.
            preferences.remove("com.urbanairship.push.iam.PENDING_MESSAGE_ID")
            val analytics = owner.analytics as Analytics
            // The lookup runs on the dispatcher supplied by analytics rather than on the caller's
            // context.
            val pending = withContext(analytics.dispatcher) { analytics.findSchedule(sendId) }
            // A direct_open event is recorded only when the schedule still exists. The cancel
            // below runs either way.
            if (pending != null) {
                UALog.d("Pending in-app message cancelled.")
                val permissionsManager = owner.permissionsManager as PermissionsManager
                val event = LegacyEvent(10, jsonMapOf("type" to "direct_open"))
                val messageId = MessageIdentifier(sendId)
                val source = EventSource.AIRSHIP
                val envelope = EventEnvelope(event, null, source, messageId, null)
                (permissionsManager.eventRecorder as EventRecorder).record(envelope)
            }
            (owner.analytics as Analytics).cancelSchedules(listOf(sendId))
        }

        /**
         * Converts a legacy push payload into a banner in-app message and upserts it as a schedule
         * keyed by the message id. Only one legacy message is kept pending: the one stored under
         * the pending key is cancelled and replaced.
         */
        @JvmStatic
        suspend fun scheduleMessage(owner: SyncTrigger, message: LegacyInAppMessage) {
            val goal = TriggerGoals.defaultGoal()
            val buttonLayout = ButtonLayout.SEPARATE
            // These defaults apply when the push carries no colours. The primary colour is used
            // for button labels and the secondary for body text and button backgrounds.
            val primaryColor = MessageColor(message.primaryColor ?: -1)
            val secondaryColor = MessageColor(message.secondaryColor ?: -16777216)
            val buttonGroupId = message.buttonGroupId
            // Gives null without a button group id and an empty list when the group is unknown.
            // Otherwise it keeps at most the group's first two buttons.
            val buttons: List<ButtonInfo>? = if (buttonGroupId != null) {
                val group = (owner.pushManager as PushManager).getActionGroup(buttonGroupId)
                if (group == null) {
                    emptyList()
                } else {
                    ArrayList(group.buttons).take(2).map { button ->
                        val context = owner.context as Context
                        val resourceName = if (button != null) {
                            val icon = button.icon
                            try {
                                // Stores the icon's resource name rather than its numeric id. A
                                // missing resource leaves the button without a drawable instead of
                                // failing.
                                context.resources.getResourceName(icon)
                            } catch (e: Resources.NotFoundException) {
                                UALog.d("Drawable $icon no longer exists or has a new identifier.")
                                null
                            }
                        } else {
                            null
                        }
                        val id = button.id
                        var label = button.label
                        // Falls back from the label text to the string for a non-zero labelId, and
                        // then to an empty string.
                        if (label == null) {
                            val labelId = button.labelId
                            label = if (labelId != 0) context.getString(labelId) else null
                        }
                        if (label == null) {
                            label = ""
                        }
                        val labelInfo = TextInfo(text = label, color = primaryColor, drawable = resourceName)
                        // Button actions are looked up by button id and may be null when the push
                        // maps none.
                        val actions = message.buttonActions?.get(button.id)
                        ButtonInfo(id, labelInfo, actions, null, secondaryColor, null, 2.0f)
                    }
                }
            } else {
                null
            }
            val requestedDuration = message.duration ?: 15000L
            // Clamps the display duration to at least 1000 ms: 500 becomes 1000, and a missing
            // duration becomes 15000.
            val duration = if (requestedDuration < 1000L) 1000L else requestedDuration
            val template = BannerTemplate.MEDIA_LEFT
            val bodyText = TextInfo(text = message.alert ?: "", color = secondaryColor)
            val content = BannerContent(
                null, bodyText, null, buttons, buttonLayout, template,
                primaryColor, secondaryColor, 2.0f, duration, message.placement, message.clickActions
            )
            val inAppMessage = InAppMessage(
                message.id, BannerDisplay(content), MessageSource.LEGACY_PUSH, message.extras,
                null, null, null, null
            )
            // While running is true the schedule fires on an active session; otherwise it waits
            // for the app to come to the foreground.
            val trigger = if (owner.running) {
                ScheduleTrigger(EventTrigger(TriggerType.ACTIVE_SESSION, goal))
            } else {
                ScheduleTrigger(EventTrigger(TriggerType.FOREGROUND, goal))
            }
            val data = ScheduleData(inAppMessage)
            val triggers = listOf(trigger)
            // Without an expiry from the push, the message ends after 30 days.
            val endDate = message.expiry ?: ((owner.clock as Clock).currentTimeMillis() + 2592000000L)
            val schedule = Schedule(
                identifier = message.id,
                triggers = triggers,
                endDate = endDate.toULong(),
                data = data
            )

            // Replace the message that is still waiting to be displayed.
            val pendingMessageId = (owner.preferenceDataStore as PreferenceDataStore)
                .getString("com.urbanairship.push.iam.PENDING_MESSAGE_ID", null)
            // A replaced event naming the new schedule is recorded only if the old schedule still
            // exists. The old one is cancelled regardless.
            if (pendingMessageId != null) {
                val analytics = owner.analytics as Analytics
                val pending = withContext(analytics.dispatcher) { analytics.findSchedule(pendingMessageId) }
                if (pending != null) {
                    UALog.d("Pending in-app message replaced.")
                    val permissionsManager = owner.permissionsManager as PermissionsManager
                    val replacementId = schedule.identifier
                    val eventData = jsonMapOf("type" to "replaced", "replacement_id" to replacementId)
                    val event = LegacyEvent(10, eventData)
                    val messageId = MessageIdentifier(pendingMessageId)
                    val source = EventSource.AIRSHIP
                    val envelope = EventEnvelope(event, null, source, messageId, null)
                    (permissionsManager.eventRecorder as EventRecorder).record(envelope)
                }
                (owner.analytics as Analytics).cancelSchedules(listOf(pendingMessageId))
            }
            (owner.analytics as Analytics).upsertSchedules(listOf(schedule))
            (owner.preferenceDataStore as PreferenceDataStore)
                .put("com.urbanairship.push.iam.PENDING_MESSAGE_ID", schedule.identifier)
        }

        /**
         * Drains every delta already in the channel without suspending, adding them in order. It
         * returns null when the channel is empty: queued deltas of 3 and 4 give 7, and no deltas
         * give null.
         */
        @JvmStatic
        fun sumOrNull(channel: Channel<ScrollDelta>): ScrollDelta? {
            val nextDelta: () -> ScrollDelta? = { channel.tryReceive().getOrNull() }
            var sum: ScrollDelta? = null
            val deltas = iterator {
                while (true) {
                    yield(nextDelta() ?: break)
                }
            }
            while (deltas.hasNext()) {
                var delta = deltas.next()
                if (sum != null) {
                    delta = sum.plus(delta)
                }
                sum = delta
            }
            return sum
        }
    }

    /**
     * Turns a float along the scroll axis into an offset, performs the scroll and projects the
     * consumed offset back to a float. Reversal is applied both ways, so the result uses the same
     * sign convention as the input.
     */
    fun scrollBy(scope: ScrollScopeAdapter, delta: Float): Float {
        val logic = context as ScrollLogic
        val offset = logic.toOffset(logic.reverseIfNeeded(delta))
        val scopeLogic = scope.logic
        return logic.toFloat(logic.reverseIfNeeded(scopeLogic.performScroll(scopeLogic.scrollScope, offset, 1)))
    }

    /**
     * Opens an asset through its file descriptor. When openFd throws FileNotFoundException, which
     * it does for missing or compressed assets, this returns null. Other IOExceptions propagate.
     */
    @Throws(IOException::class)
    fun openAssetStream(manager: AssetManager, fileName: String): FileInputStream? {
        try {
            return manager.openFd(fileName).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null) {
                message.contains("compressed")
            }
            return null
        }
    }

    /**
     * Wraps the result in a task and runs it on the executor kept in the context slot by the
     * profile constructor.
     */
    fun postResult(code: Int, data: Serializable?) {
        val task = ResultTask(this, code, data, 4)
        (context as Executor).execute(task)
    }

    /**
     * Reconciles the provider list with the installed route provider services. Found services end
     * up in the front, connected part of the list, and providers whose services are gone are
     * removed from the router and dropped.
     */
    fun updateRouteProviders() {
        if (!running) {
            return
        }

        val packageManager = preferenceDataStore as PackageManager
        var prohibitedServices: List<ServiceInfo> = ArrayList()
        // From Android R on, services implementing the MediaRoute2 provider interface are gathered
        // so they can be skipped below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent(MediaRoute2ProviderService.SERVICE_INTERFACE)
            val services = ArrayList<ServiceInfo>()
            for (resolveInfo in packageManager.queryIntentServices(intent, 0)) {
                services.add(resolveInfo.serviceInfo)
            }
            prohibitedServices = services
        }

        @Suppress("UNCHECKED_CAST")
        val providers = analytics as ArrayList<MediaRouterProviderWrapper>
        val mediaRouter = pushManager as MediaRouterCore
        // Invariant: providers[0 until connectedCount] are exactly the ones matched to a service
        // in this pass.
        var connectedCount = 0
        services@ for (resolveInfo in packageManager.queryIntentServices(
            Intent("android.media.MediaRouteProviderService"), 0
        )) {
            // A resolve entry without service info is skipped.
            val serviceInfo = resolveInfo.serviceInfo ?: continue

            // Exclude prohibited services.
            if ((if (MediaRouterGlobal.global == null) false else MediaRouterGlobal.requireGlobal().isMediaTransferEnabled())
                && prohibitedServices.isNotEmpty()) {
                for (prohibitedService in prohibitedServices) {
                    if (serviceInfo.packageName == prohibitedService.packageName
                        && serviceInfo.name == prohibitedService.name) {
                        continue@services
                    }
                }
            }

            // Add or move provider to the connected part of the list
            var providerIndex = -1
            // Look for the first occurrence of the service.
            for (i in providers.indices) {
                val provider = providers[i]
                if (provider.componentName.packageName == serviceInfo.packageName
                    && provider.componentName.className == serviceInfo.name
                ) {
                    providerIndex = i
                    break
                }
            }
            // A new provider is bound and inserted at the end of the connected part, then
            // registered with the router.
            if (providerIndex < 0) {
                val provider =
                    MediaRouterProviderWrapper(
                        this.context as Context,
                        ComponentName(serviceInfo.packageName, serviceInfo.name)
                    )
                provider.callback = CallbackDispatcher(this, provider)
                if (!provider.isBound) {
                    provider.isBound = true
                    provider.onBind()
                }
                providers.add(connectedCount++, provider)
                mediaRouter.addProvider(provider, false)
            } else if (providerIndex < connectedCount) {
                // Connected duplicate provider, ignore.
            } else {
                // An existing provider is bound if needed and started only when it has
                // descriptors, then swapped into the connected part. Example: for providers [A, B,
                // C] and services found in the order C, A, the swaps give [C, B, A] and then [C,
                // A, B], connectedCount is 2, and B is removed.
                val provider = providers[providerIndex]
                if (!provider.isBound) {
                    provider.isBound = true
                    provider.onBind()
                }
                if (provider.connection == null) {
                    if (provider.isBound && (provider.descriptor != null || provider.descriptors.isNotEmpty())) {
                        provider.started()
                        provider.onConnect()
                    }
                }
                Collections.swap(providers, providerIndex, connectedCount++)
            }
        }

        // The tail is walked from the end, so removals do not shift the indexes still to be
        // visited.
        if (connectedCount < providers.size) {
            // Disconnect and unbind providers that have disappeared.
            for (i in providers.size - 1 downTo connectedCount) {
                val provider = providers[i]
                mediaRouter.removeProvider(provider)
                providers.remove(provider)
                provider.callback = null
                if (provider.isBound) {
                    provider.isBound = false
                    provider.onBind()
                }
            }
        }
    }

    /**
     * Feeds both axes of the delta into the trackers with the delta's timestamp.
     * dispatchMouseWheelScroll later reads these trackers to compute the stop velocity.
     */
    fun trackVelocity(delta: ScrollDelta) {
        val time = delta.timeMillis
        val trackers = clock as VelocityTrackerPair
        val value = delta.value
        // The offset packs x in the high and y in the low 32 bits.
        val x = Float.fromBits((value shr 32).toInt())
        (trackers.xTracker as AxisVelocityTracker).addPoint(time, x)
        val y = Float.fromBits((value and 0xffffffffL).toInt())
        (trackers.yTracker as AxisVelocityTracker).addPoint(time, y)
    }

    /**
     * coroutineScope waits for every child launched by the scroll before running is cleared.
     */
    suspend fun userScroll(logic: ScrollLogic, block: suspend ScrollScopeAdapter.() -> Unit) {
        running = true
        coroutineScope {
            logic.scroll(block)
        }
        running = false
    }

    constructor(context: Context, options: com.google.android.gms.internal.ads.d_2) {
        // The application context is stored instead of the given context.
        this.context = context.applicationContext
        pushManager = options
        hu.b
        analytics = xu.e
        permissionsManager = com.google.android.gms.internal.ads.k_2.i
        clock = Wl.a
    }

    /**
     * The scroll constructor stores the logic in context, the stop handler in pushFlow and the
     * converter in preferenceDataStore.
     */
    constructor(logic: ScrollLogic, config: PermissionsManager, onScrollStopped: ScrollStopHandler, converter: UnitConverter) {
        context = logic
        pushManager = config
        pushFlow = onScrollStopped
        preferenceDataStore = converter
        // An unlimited channel never makes senders suspend, and it lets sumOrNull drain all queued
        // deltas at once.
        analytics = Channel<ScrollDelta>(Channel.UNLIMITED)
        clock = VelocityTrackerPair(5)
    }

    /**
     * The media router constructor sets up the provider list, the router and the package manager
     * that updateRouteProviders reads.
     */
    constructor(context: Context, mediaRouter: MediaRouterCore) {
        analytics = ArrayList<MediaRouterProviderWrapper>()
        permissionsManager = ScanTask(4, this)
        clock = PackageChangeReceiver(9, this)
        this.context = context
        pushManager = mediaRouter
        // The no-argument Handler binds to the Looper of the constructing thread.
        pushFlow = Handler()
        preferenceDataStore = context.packageManager
    }

    /**
     * The profile constructor picks the version bytes for the running SDK level and stores them in
     * pushFlow.
     */
    constructor(manager: AssetManager, executor: Executor, diagnostics: ProfileDiagnostics, apkName: String, profileFile: File) {
        running = false
        context = executor
        pushManager = diagnostics
        analytics = apkName
        preferenceDataStore = profileFile
        val sdk = Build.VERSION.SDK_INT
        val version: ByteArray?
        if (sdk >= 31) {
            version = ProfileVersions.FOR_SDK_31
        } else {
            version = when (sdk) {
                24, 25 -> ProfileVersions.FOR_SDK_24
                26 -> ProfileVersions.FOR_SDK_26
                27 -> ProfileVersions.FOR_SDK_27
                28, 29, 30 -> ProfileVersions.FOR_SDK_28
                else -> null
            }
        }
        pushFlow = version
    }

    constructor(context: Context, options: ClientOptions) {
        // The application context is stored, and the other slots take fixed instances.
        this.context = context.applicationContext
        pushManager = options
        ListDefaults.EMPTY
        analytics = MapDefaults.EMPTY
        permissionsManager = DefaultProvider.INSTANCE
        clock = NoOpTask.INSTANCE
    }
}
