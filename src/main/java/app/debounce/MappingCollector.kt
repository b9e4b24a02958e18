/*
 * Adapts an upstream flow to the downstream FlowCollector, with the integer mode fixed at
 * construction choosing which filter or mapping emit applies to every value. Modes cover dropping
 * nulls, type checks, comparisons on form submissions and pairs, motion event filtering, size and
 * constraint conversion, mapping analytics events to records, and turning remote data payloads
 * into a schedule batch. Values that fail a filter are dropped without any signal, while a value
 * whose type does not match its mode's cast throws from emit. Only the payload mode hands off to
 * mapPayloads; every other mode is handled inline in emit.
 */
package app.debounce

import analytics.AnalyticsEvent
import analytics.RegionEvent
import analytics.ScreenEvent
import android.view.MotionEvent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import app.cache.AnalyticsEventRecord
import app.cache.CacheItem
import app.cache.CacheRecord
import app.frequency.FrequencyConstraint
import app.frequency.FrequencyPeriod
import automation.EventType
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf
import com.urbanairship.json.requireField
import form.FormEvent
import form.FormResult
import form.FormSubmission
import gesture.MotionEventFilter
import kotlinx.coroutines.flow.FlowCollector
import parser.ScheduleParser
import remotedata.RemoteDataPayload
import remotedata.RemoteDataSource
import remotedata.UpdateType
import schedule.ScheduleBatch
import schedule.ScheduleData
import schedule.ScheduleEntry
import state.ValueHolder
import java.util.LinkedHashMap
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The mode is not validated, so any number outside the listed branches falls to the default branch
 * and behaves like mode 0.
 */
class MappingCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each mode filters or transforms the value before passing it downstream
        @Suppress("UNCHECKED_CAST")
        when (mode) {
            // Only nulls are dropped; the value itself passes through unchanged.
            0, 10, 11, 25 -> if (value != null) downstream.emit(value)
            1 -> if (value is FormEvent) downstream.emit(value)
            // The cast is non-null, so a null value throws here instead of being skipped.
            2 -> downstream.emit((value as FormSubmission).toFormData())
            3 -> {
                val submission = value as FormSubmission
                // Emits when both counters are zero or they differ, and only while pending is 0.
                // For example, current 2 and previous 2 are dropped, while current 3, previous 2
                // and pending 0 pass.
                if ((submission.current == 0 && submission.previous == 0 || submission.current != submission.previous)
                    && submission.pending == 0)
                    downstream.emit(value)
            }
            4 -> {
                val pair = value as Pair<*, *>
                // Both sides are truncated to Int before the comparison, so 1.4 and 1.9 both
                // become 1 and the pair is dropped.
                if ((pair.first as Number).toInt() != (pair.second as Number).toInt()) downstream.emit(value)
            }
            5 -> {
                val submission = value as FormSubmission
                // Emits the same (current, previous) Pair shape that mode 4 filters.
                downstream.emit(Pair(submission.current, submission.previous))
            }
            // Only true passes; a null value throws on the cast.
            6, 7 -> if (value as Boolean) downstream.emit(value)
            8, 9 -> if (value is FormResult) downstream.emit(value)
            12, 14 -> if (MotionEventFilter.accept(value as MotionEvent)) downstream.emit(value)
            // The incoming value is discarded, and each arrival becomes a Unit signal.
            13, 15 -> downstream.emit(Unit)
            16, 26 -> {
                // A null holder and a holder with a null value are both skipped; unlike mode 27,
                // validity is not checked.
                val inner = (value as ValueHolder<*>?)?.value
                if (inner != null) downstream.emit(inner)
            }
            // The whole pair is passed on, not just its first element.
            17 -> if ((value as Pair<*, *>).second == UpdateType.NEW_DATA) downstream.emit(value)
            // Converts a layout size into an image size; skipped when too small
            18 -> {
                val size = value as Size
                // Unspecified maps to a fixed constant. A side below 0.5 would round to 0, so the
                // size is dropped; an infinite side takes h5.b_2.b instead of a rounded value. For
                // example, 100.4 by 0.3 is dropped, and 100.4 by 50.6 gives 100 and 51.
                val mapped = if (size == Size.Unspecified) {
                    h5.g_2.c
                } else if (size.width >= 0.5 && size.height >= 0.5) {
                    h5.g_2(
                        if (size.width.isFinite()) h5.a_2(size.width.roundToInt()) else h5.b_2.b,
                        if (size.height.isFinite()) h5.a_2(size.height.roundToInt()) else h5.b_2.b,
                    )
                } else {
                    null
                }
                if (mapped != null) downstream.emit(mapped)
            }
            // Converts layout constraints into an image size; skipped when zero
            19 -> {
                val constraints = value as Constraints
                // An unbounded side uses the same fallback as an infinite side in mode 18, and a
                // bounded side uses its max value as is, with no rounding.
                val mapped = if (constraints.isZero) {
                    null
                } else {
                    h5.g_2(
                        if (constraints.hasBoundedWidth) h5.a_2(constraints.maxWidth) else h5.b_2.b,
                        if (constraints.hasBoundedHeight) h5.a_2(constraints.maxHeight) else h5.b_2.b,
                    )
                }
                if (mapped != null) downstream.emit(mapped)
            }
            // Something is emitted only for Z1.d_2; every other case ends the collection with an
            // exception.
            20 -> downstream.emit(when (value) {
                is Z1.Q_2 -> throw value.b
                is Z1.d_2 -> value.b
                is Z1.O_2, is Z1.Z_2 ->
                    throw IllegalStateException("This is a bug in DataStore. Please file a " +
                            "bug at: https://issuetracker.google.com/issues/new?" +
                            "component=907884&template=1466542")
                else -> throw NoWhenBranchMatchedException()
            })
            // Each item is wrapped in a single-element list, so downstream always receives a list.
            21 -> downstream.emit(listOf(CacheRecord(value as CacheItem)))
            // true maps to a FOREGROUND record and false to a BACKGROUND record, each wrapped in a
            // one-element list.
            22 -> downstream.emit(listOf(if (value as Boolean) AnalyticsEventRecord(EventType.FOREGROUND) else AnalyticsEventRecord(EventType.BACKGROUND)))
            23 -> {
                val e = value as AnalyticsEvent
                // A region event whose type ordinal falls outside 7 to 22 yields null, and that
                // null is still emitted, so downstream must accept a null list.
                val records = when (e) {
                    is ScreenEvent -> listOf(AnalyticsEventRecord(EventType.SCREEN, JsonValue.wrap(e.screen)))
                    is RegionEvent -> {
                        val data = e.data
                        // Event type ordinals 7 to 22 have a matching record type
                        when (e.type.ordinal) {
                            7 -> listOf(AnalyticsEventRecord(EventType.REGION_ENTER, data))
                            8 -> listOf(AnalyticsEventRecord(EventType.REGION_EXIT, data))
                            // One event produces two records, and the value record defaults to 1.0
                            // when the event has no value.
                            9 -> listOf(
                                AnalyticsEventRecord(EventType.CUSTOM_EVENT_COUNT, data),
                                AnalyticsEventRecord(EventType.CUSTOM_EVENT_VALUE, data, e.value ?: 1.0),
                            )
                            10 -> listOf(AnalyticsEventRecord(EventType.FEATURE_FLAG_INTERACTION, data))
                            11 -> listOf(AnalyticsEventRecord(EventType.IN_APP_DISPLAY, data))
                            12 -> listOf(AnalyticsEventRecord(EventType.IN_APP_RESOLUTION, data))
                            13 -> listOf(AnalyticsEventRecord(EventType.IN_APP_BUTTON_TAP, data))
                            14 -> listOf(AnalyticsEventRecord(EventType.IN_APP_PERMISSION_RESULT, data))
                            15 -> listOf(AnalyticsEventRecord(EventType.IN_APP_FORM_DISPLAY, data))
                            16 -> listOf(AnalyticsEventRecord(EventType.IN_APP_FORM_RESULT, data))
                            17 -> listOf(AnalyticsEventRecord(EventType.IN_APP_GESTURE, data))
                            18 -> listOf(AnalyticsEventRecord(EventType.IN_APP_PAGER_COMPLETED, data))
                            19 -> listOf(AnalyticsEventRecord(EventType.IN_APP_PAGER_SUMMARY, data))
                            20 -> listOf(AnalyticsEventRecord(EventType.IN_APP_PAGE_SWIPE, data))
                            21 -> listOf(AnalyticsEventRecord(EventType.IN_APP_PAGE_VIEW, data))
                            22 -> listOf(AnalyticsEventRecord(EventType.IN_APP_PAGE_ACTION, data))
                            else -> null
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                downstream.emit(records)
            }
            // The cast is unchecked, so element types are not verified until mapPayloads reads
            // them.
            24 -> mapPayloads(value as List<RemoteDataPayload>)
            27 -> {
                val holder = value as ValueHolder<*>?
                val inner = if (holder != null && holder.isValid) holder.value else null
                if (inner != null) downstream.emit(inner)
            }
            else -> if (value != null) downstream.emit(value)
        }
    }

    /**
     * Builds one ScheduleEntry per payload, keyed by its source, and emits them all as a single
     * batch. A payload without info falls under APP, and a later payload with the same source
     * replaces the entry of an earlier one while keeping its first position in the LinkedHashMap.
     */
    private suspend fun mapPayloads(payloads: List<RemoteDataPayload>) {
        downstream.emit(ScheduleBatch(payloads.associateTo(
            LinkedHashMap<RemoteDataSource, ScheduleEntry>()
        ) {
            val info = it.info
            val origin = info?.source ?: RemoteDataSource.APP
            // The same metadata value, which carries the payload info, is attached to every
            // schedule taken from this payload.
            val metadata = jsonMapOf(
                "com.urbanairship.iaa.REMOTE_DATA_METADATA" to "",
                "com.urbanairship.iaa.REMOTE_DATA_INFO" to info,
            ).toJsonValue()
            // A schedule that fails to parse is logged and skipped, so the rest of the payload
            // still loads.
            val schedules = it.data.opt("in_app_messages").optList().mapNotNull { json ->
                try {
                    ScheduleParser.parse(json)
                } catch (e: Exception) {
                    UALog.e(e) { "Failed to parse schedule: $json" }
                    null
                }
            }
            // A missing key gives null constraints. Unlike schedules, a bad constraint is not
            // caught here, so it throws and aborts the mapping of every payload in the list.
            val frequencyConstraints = it.data.get("frequency_constraints")?.optList()?.map { json ->
                val map = json.optMap()
                val rangeValue = map.requireField<Long>("range")
                val periodName = map.opt("period").requireString()
                // The period is matched by its identifier, not by its enum name.
                val period = FrequencyPeriod.entries.firstOrNull {
                    periodName == it.identifier
                } ?: throw JsonException("Invalid period $periodName")
                val id = map.requireField<String>("id")
                // The range is given in units of the period and stored in seconds
                val range = when (period.ordinal) {
                    // Multipliers run from 1 at ordinal 0 up to 365 days at ordinal 6, with a
                    // month counted as 30 days. For example, a range of 2 at ordinal 3 becomes
                    // 172800 seconds.
                    0 -> rangeValue
                    1 -> rangeValue * 60
                    2 -> rangeValue * 60 * 60
                    3 -> rangeValue * 60 * 60 * 24
                    4 -> rangeValue * 60 * 60 * 24 * 7
                    5 -> rangeValue * 60 * 60 * 24 * 30
                    6 -> rangeValue * 60 * 60 * 24 * 365
                    else -> throw NoWhenBranchMatchedException()
                }.toDuration(DurationUnit.SECONDS)
                FrequencyConstraint(
                    map.requireField<Int>("boundary"),
                    id,
                    range,
                )
            }
            // The payload's timestamp and info travel with the entry, next to the parsed data.
            origin to ScheduleEntry(
                ScheduleData(
                    schedules.map { schedule -> schedule.copy(metadata = metadata) },
                    frequencyConstraints,
                ),
                it.timestamp,
                info,
            )
        }))
    }
}
