/*
 * Routes each value collected from a flow to one of many targets, with the integer kind fixed at
 * construction choosing both the cast applied to target and the action taken on the value. Kind 0
 * feeds values into the debounce producer channel. Kind 1 captures a value and stops collection by
 * throwing. The other kinds update layout models, session and scheduler state, remote config,
 * stores or activity tasks. Every branch casts target unchecked, so a kind paired with a target of
 * the wrong type fails with ClassCastException on its first value, and the three helper methods
 * are the bodies of kinds 11, 16 and 17.
 */
package app.debounce

import android.app.Activity
import android.os.Build
import android.view.View
import app.activity.ActivityTask
import app.activity.ActivityTaskRunner
import app.banner.BannerDisplay
import app.channel.ChannelStore
import app.channel.ChannelValue
import app.common.ModelListener
import app.config.RemoteConfigHandler
import app.data.DataValue
import app.data.ValueMap
import app.data.ValueSource
import app.events.EventItem
import app.feature.FeatureController
import app.feature.FeatureState
import app.input.HandwritingHelper
import app.interaction.InteractionEnded
import app.interaction.InteractionEvent
import app.interaction.InteractionStarted
import app.layout.event.LayoutEvent
import app.layout.event.PagerState
import app.layout.model.FormModel
import app.layout.model.FormUpdate
import app.layout.model.LayoutModel
import app.layout.model.PagerIndicatorModel
import app.layout.model.ScrollState
import app.layout.model.refreshLayout
import app.layout.view.PagerIndicatorView
import app.remote.RemotePayload
import app.sentinel.DebounceSentinels
import app.sentinel.DebounceStop
import app.session.LifecycleEvent
import app.session.PendingTask
import app.session.SchedulerLogMessage
import app.session.SessionEvent
import app.session.SessionState
import app.session.SessionTracker
import app.session.TaskLogMessage
import app.session.TaskRunBlock
import app.session.TaskScheduler
import app.storage.FinalState
import app.storage.StoreHandler
import app.tracking.InteractionTracker
import app.ui.FloatStateHolder
import com.urbanairship.UALog
import com.urbanairship.android.layout.ui.ModalActivity
import com.urbanairship.android.layout.ui.ThomasBannerView
import com.urbanairship.permission.PermissionsActivity
import java.util.HashMap
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// One collector class shared by several flows; `kind` selects the behaviour
class ActionCollector(
    val kind: Int,
    val target: Any
) : FlowCollector<Any?> {

    /**
     * PermissionsActivity is skipped, so its appearance triggers no tasks; for any other activity,
     * every task from the runner is run in the order tasks() yields them.
     */
    suspend fun handleActivity(activity: Activity) {
        if (activity.javaClass == PermissionsActivity::class.java) {
            return
        }
        val runner = target as ActivityTaskRunner
        for (task in runner.tasks() as Iterable<*>) {
            runner.run(task as ActivityTask)
        }
    }

    /**
     * The item is stored only when the store's own shouldStore check accepts it.
     */
    suspend fun handleItem(item: EventItem) {
        val store = target as EventStore
        if (store.shouldStore(item)) {
            store.store(item)
        }
    }

    /**
     * A null list is ignored. Each event is first re-emitted on the tracker's shared flow, which
     * may suspend, and only then can a lifecycle event change the session id, so observers of
     * events see an event before its state change.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun handleEvents(events: List<*>?) {
        if (events == null) {
            return
        }
        val tracker = target as SessionTracker
        for (event in events) {
            val sessionEvent = event as SessionEvent
            (tracker.events as MutableSharedFlow<SessionEvent>).emit(sessionEvent)
            if (sessionEvent is LifecycleEvent) {
                val ordinal = sessionEvent.type.ordinal
                // The branch depends on the enum's declaration order: ordinal 0 starts a session
                // with a fresh random UUID, ordinal 1 clears the id, and any other ordinal leaves
                // the state unchanged, so reordering the enum constants changes which event does
                // what.
                if (ordinal == 0) {
                    (tracker.state as MutableStateFlow<SessionState>).update {
                        it.copy(sessionId = UUID.randomUUID().toString())
                    }
                } else if (ordinal == 1) {
                    (tracker.state as MutableStateFlow<SessionState>).update {
                        it.copy(sessionId = null)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Null values travel through the channel as a sentinel
                (target as ProducerScope<Any?>).send(
                    if (value == null) DebounceSentinels.NULL else value
                )
            }
            // The value is left in the shared ObjectRef for the caller to read, and the thrown
            // DebounceStop holds this collector instance.
            1 -> {
                (target as Ref.ObjectRef<Any?>).element = value
                throw DebounceStop(this)
            }
            // Interaction events that are neither started nor ended are ignored.
            2 -> {
                val tracker = target as InteractionTracker
                when (val event = value as InteractionEvent) {
                    is InteractionStarted -> tracker.onStart(event.payload)
                    is InteractionEnded -> tracker.onEnd(event.payload)
                    else -> {}
                }
            }
            // Kinds 3 and 5 differ only in the second argument passed to FormUpdate.
            3 -> {
                (target as FormModel).listener.onEvent(FormUpdate(value as LayoutEvent, 1))
            }
            // The page count is sent to the view only on the first state this listener sees, while
            // the position is sent on every state, so later changes in page count do not reach the
            // view. Example: a first state with 4 pages at index 0 calls setCount(4) and then
            // setPosition(0), and a later state at index 2 calls only setPosition(2). Without a
            // listener the state is dropped.
            4 -> {
                val state = value as PagerState
                val listener = (target as PagerIndicatorModel).listener as ModelListener?
                if (listener != null) {
                    val size = state.pages.size
                    val initialized = listener.initialized
                    val view = listener.view as PagerIndicatorView
                    if (!initialized) {
                        listener.initialized = true
                        view.setCount(size)
                    }
                    view.setPosition(state.pageIndex)
                }
            }
            5 -> {
                (target as FormModel).listener.onEvent(FormUpdate(value as LayoutEvent, 2))
            }
            // Without a listener the scroll update is dropped.
            6 -> {
                val scroll = value as ScrollState
                val index = scroll.index
                val listener = (target as PagerIndicatorModel).listener as ModelListener?
                if (listener != null) {
                    val items = scroll.items
                    val animated = scroll.animated
                    listener.onScroll(index, scroll.start, scroll.end, items, animated)
                }
            }
            7 -> {
                refreshLayout(target as LayoutModel)
            }
            8 -> {
                // The banner is dismissed only when the reference is set and still resolves to a
                // view; both dismiss flags are false.
                val viewRef = (target as BannerDisplay).viewRef
                if (viewRef != null) {
                    val view = viewRef.get() as ThomasBannerView?
                    view?.dismiss(false, false)
                }
            }
            9 -> {
                (target as ModalActivity).finish()
            }
            10 -> {
                // Any Number is accepted and narrowed to Float, so a Double 0.75 is stored as
                // 0.75f.
                val floatValue = (value as Number).toFloat()
                (target as FloatStateHolder).state.set(floatValue)
            }
            11 -> handleActivity(value as Activity)
            // The data maps of all payloads are merged in list order, so a later payload overrides
            // an earlier one for the same key. A null source, or one whose value is null, removes
            // the key even if an earlier payload set it. Example: payload A sets x, and payload B
            // maps x to null, so the config has no x.
            12 -> {
                val payloads = value as List<*>
                val map = HashMap<String, DataValue>()
                for (payload in payloads) {
                    for (entry in (payload as RemotePayload).data.map.entries) {
                        val key = entry.key as String
                        val source = entry.value as ValueSource?
                        if (source == null) {
                            map.remove(key)
                            continue
                        }
                        val dataValue = source.toValue()
                        if (dataValue.isNull()) {
                            map.remove(key)
                            continue
                        }
                        map[key] = dataValue
                    }
                }
                val config = ValueMap(map)
                // Processing errors are logged rather than rethrown, so the collector keeps
                // receiving later payload lists.
                try {
                    (target as RemoteConfigHandler).process(config)
                } catch (e: Exception) {
                    UALog.e(e, "Failed to process remote data")
                }
            }
            13 -> {
                val helper = target as HandwritingHelper
                // Handwriting starts only on API level 34 or later; on older levels the emission
                // does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    helper.inputMethodManager().startStylusHandwriting(helper.view as View)
                }
            }
            14 -> {
                val handler = target as StoreHandler
                // Once the handler's state is a FinalState, emissions no longer trigger
                // refresh(true).
                if (handler.state.current() !is FinalState) {
                    handler.refresh(true)
                }
            }
            // The emitted id set is only logged. At most one task runs per emission: the
            // lowest-priority task is taken from the pending set and launched in the scheduler
            // scope, and this method then suspends until the finished flow given to TaskRunBlock
            // turns true. The next emission therefore waits for that task, and nothing runs when
            // nothing is pending.
            15 -> {
                val ids = value as Set<*>
                UALog.d(message = SchedulerLogMessage(0, ids))
                val scheduler = target as TaskScheduler
                val pending = scheduler.pendingTasks
                // Lowest priority value first; ties keep the earlier task
                val next = pending.value.minByOrNull { it.priority }
                if (next != null) {
                    UALog.d(message = TaskLogMessage(next, 3))
                    // Removal builds a new set instead of mutating the current one, so the state
                    // flow gets a new value that differs from the old one.
                    pending.update { current ->
                        current.toMutableSet().also { it.remove(next) }
                    }
                    val finished = MutableStateFlow(false)
                    scheduler.scope.launch(block = TaskRunBlock(finished, scheduler, next))
                    finished.first { it }
                }
            }
            16 -> handleEvents(value as List<*>?)
            17 -> handleItem(value as EventItem)
            18 -> {
                (target as ChannelStore).current.set(value as ChannelValue)
            }
            // Kind 19 refreshes the controller's state, and any other kind invalidates a
            // FeatureState target; both pass 2, so an unlisted kind is treated as a FeatureState.
            19 -> {
                (target as FeatureController).state.refresh(2)
            }
            else -> {
                (target as FeatureState).invalidate(2)
            }
        }
    }
}
