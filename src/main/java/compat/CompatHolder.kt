/*
 * Gives one class many roles: an integer kind picks the role and value holds the object that role
 * works on, such as a Calendar, a ContentInfo builder, a panel view, an HTTP client or a preparing
 * media period. Each constructor fixes a kind and fills value, and each interface method casts
 * value to the type its role expects, so callers must only use methods that match the instance's
 * kind. The date methods are built in layers: addDays and dateAt turn the stored calendar and a
 * date into a Calendar, and getDayRange, nextScheduledDate, nextWeekday and findTimeSlot build on
 * them.
 */
package compat

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy
import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import binder.ParcelCodec
import torvonia.ca.listenandroid.app_v2.MainActivity
import torvonia.ca.listenandroid.app_v2.NavigationReselectHandler
import torvonia.ca.listenandroid.media.MediaService
import collection.GrowableArray
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import core.view.ContentBuilder
import core.view.ContentData
import core.view.Insets
import core.view.InsetsListener
import holder.ValueHolder
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import io.ktor.utils.io.jvm.javaio.i_2
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import jsonmodel.JsonException
import jsonmodel.JsonObject
import kotlin.time.Duration.Companion.seconds
import media.async.AsyncCodecAdapterFactory
import media.codec.CodecAdapter
import media.codec.CodecAdapterFactory
import media.codec.CodecThreadSupplier
import media.common.MediaTrackGroup
import media.common.MimeTypeUtils
import media.common.TrackFormat
import media.config.CodecConfiguration
import media.source.Loadable
import media.source.LoaderCallback
import media.source.TrackGroups
import media.sync.SyncCodecAdapterFactory
import media.util.DebugLog
import media.util.PlatformInfo
import menu.MenuCallback
import menu.MenuModel
import node.NodeEntry
import parser.JsonParsing
import platform.ContentInfoHelper
import reader.CharsetReader
import reflect.ArgumentVisitor
import reflect.ArrayArgumentVisitor
import reflect.constant.ClassLiteral
import reflect.name.ClassRef
import reflect.name.SimpleName
import reflect.visitor.ArgumentCollector
import registry.Registry
import remote.TelemetryPayload
import schedule.TimeRange
import schedule.TimeWindow
import support.ContentInfoWrapper
import support.PreparingPeriod
import tasks.TaskResultSource
import telemetry.TelemetryServiceClient
import telemetry.TelemetryServiceProxy
import ui.layout.InsetsAwareLayout
import ui.model.ItemChangeListener
import ui.model.PanelItem
import ui.panel.ActionPanelView
import ui.panel.ImagePanelView
import ui.panel.PanelControl
import ui.panel.RootPanelView
import ui.state.PanelState

/**
 * Most methods cast value without checking kind first, so a method meant for another role throws
 * at the cast instead of doing nothing.
 */
open class CompatHolder(
    @JvmField val kind: Int,
    @JvmField var value: Any?,
) : MenuCallback, LoaderCallback, CodecAdapterFactory, RemoteInvoker, ArgumentVisitor,
    ContentBuilder, PanelControl, InsetsListener, ItemChangeListener {

    /**
     * Kind 29 holds a calendar in the given zone, which addDays, dateAt and the scheduling methods
     * below read through value.
     */
    constructor(zone: TimeZone) : this(29, null) {
        value = Calendar.getInstance(zone)
    }

    /**
     * Kind 15 holds a ContentInfo builder for the clip and flags; setExtras, setFlags and
     * setLinkUri change it, and build reads it.
     */
    constructor(data: ClipData, flags: Int) : this(15, null) {
        value = ContentInfoHelper.newBuilder(data, flags)
    }

    /**
     * The Boolean is never read; it only keeps this overload apart from constructor(kind: Int), so
     * value stays null instead of being chosen by kind.
     */
    constructor(kind: Int, unused: Boolean) : this(kind, null)

    @Throws(JsonException::class)
    constructor(source: JsonObject) : this(10, null) {
        val anchor = JsonParsing.optObject(source, "anchor")
        // Kind 10 keeps null when optObject gives null for "anchor", otherwise it wraps the anchor
        // object in a ValueHolder tagged 16.
        value = if (anchor != null) ValueHolder(16, anchor) else null
    }

    constructor(userAgent: String) : this(12, null) {
        // Kind 12 holds an HTTP client set up the same way as the one in ListenAuthManager: a
        // fixed user agent plus JSON content negotiation.
        value = HttpClient(OkHttp) {
            install(UserAgent) { agent = userAgent }
            install(ContentNegotiation) { json() }
        }
    }

    constructor(kind: Int) : this(kind, null) {
        // Only kinds 5, 19 and 27 get their own value here. Any other kind, for example 29, gets a
        // 16-slot GrowableArray, not a Calendar.
        value = when (kind) {
            5 -> Registry.newInstance()
            // From API 26 the newer node provider is used. Both providers receive this holder,
            // whose open accessibility methods subclasses can override.
            19 -> if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderLegacy(this)
            27 -> CopyOnWriteArrayList<Any?>()
            else -> GrowableArray(arrayOfNulls<NodeEntry>(16))
        }
    }

    constructor(input: i_2) : this(17, null) {
        // Kind 17 reads the stream as UTF-8 text.
        value = CharsetReader(input, Charsets.UTF_8)
    }

    override fun createMediaOutput(name: SimpleName): ArrayArgumentVisitor? {
        // Only the argument named "b" gets a collector, built with this holder and 2. Any other
        // name returns null.
        return if ("b" == name.asString()) ArgumentCollector(this, 2) else null
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoHelper.setExtras(value as ContentInfo.Builder, extras)
    }

    override fun showState(state: PanelState) {
        when (kind) {
            23 -> { }
            24 -> { }
            else -> { }
        }
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags(value as ContentInfo.Builder, flags)
    }

    open fun onAction(virtualViewId: Int, info: NodeInfo?, extraDataKey: String?, arguments: Bundle?) {
    }

    /**
     * Panel roles: kind 23 is an image panel, 24 a root panel, and every other kind is cast to an
     * action panel. setBusy and setEnabled use the same mapping.
     */
    override fun setBounds(previous: PanelItem?, current: PanelItem?) {
        when (kind) {
            23 -> u1_2.a0(value as ImagePanelView, null, previous, current)
            24 -> u1_2.a0(value as RootPanelView, null, previous, current)
            else -> u1_2.a0(value as ActionPanelView, null, previous, current)
        }
    }

    override fun setBusy(busy: Boolean) {
        // GONE rather than INVISIBLE, so a panel that is not busy also gives up its layout space.
        val visibility = if (busy) View.VISIBLE else View.GONE
        when (kind) {
            23 -> (value as ImagePanelView).visibility = visibility
            24 -> (value as RootPanelView).visibility = visibility
            else -> (value as ActionPanelView).visibility = visibility
        }
    }

    override fun build(): ContentData {
        // Each call builds a new ContentInfo from the builder's current state, so any extras,
        // flags or link URI set earlier are included.
        return ContentData(ContentInfoWrapper((value as ContentInfo.Builder).build()))
    }

    override fun clearContent() {
    }

    override fun createSubscriber(classRef: ClassRef?, name: SimpleName?): ArgumentVisitor? {
        return null
    }

    fun restoreFocus() {
        // Value must be a View or null; with null nothing happens.
        val view = value as View?
        if (view != null) {
            // If the view is neither in edit mode nor a text editor, the focus already in its
            // window is reused. Otherwise the view asks for focus itself. If this gives null, the
            // root's android.R.id.content view is used.
            val focusView =
                (if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                    view.rootView.findFocus()
                } else {
                    view.requestFocus()
                    view
                }) ?: view.rootView.findViewById<View>(android.R.id.content)
            // Focus is asked for again only while the window has focus, and the request is posted
            // so it runs later on the view's message queue.
            if (focusView != null && focusView.hasWindowFocus()) {
                focusView.post { focusView.requestFocus() }
            }
        }
    }

    fun addDays(days: Int, date: Date): Calendar {
        // Starts from the Calendar that C1_2.Q returns for the stored calendar and date. Adding to
        // DAY_OF_YEAR rolls over months and years, so 31 December plus 1 gives 1 January of the
        // next year.
        return C1_2.Q(value as Calendar, date).apply {
            add(Calendar.DAY_OF_YEAR, days)
        }
    }

    override fun onApplyWindowInsets(view: View?, insets: Insets): Insets {
        // Only the left, top and right insets are copied to the layout; the bottom is ignored. The
        // insets are returned unchanged.
        val left = insets.leftInset()
        with(value as InsetsAwareLayout) {
            this.insetLeft = left
            this.insetTop = insets.topInset()
            this.insetRight = insets.rightInset()
            applyInsets()
        }
        return insets
    }

    override fun onNavigationItemSelected(menu: MenuModel?, item: MenuItem): Boolean {
        val navigationView = value as BottomNavigationView
        // Tapping the item that is already selected while f is non-null goes to
        // MainActivity.onNavigationReselected and returns true.
        if ((navigationView.f != null) &&
            (item.itemId == navigationView.selectedItemId)
        ) {
            MainActivity.onNavigationReselected(
                (navigationView.f as NavigationReselectHandler).activity,
                item
            )
            return true
        }
        val listener = navigationView.e
        // Otherwise the result is true only when e is non-null and a(item) returns false.
        return listener != null && !listener.a(item)
    }

    override fun onTransition(name: SimpleName?, classRef: ClassRef?, entryName: SimpleName?) {
    }

    override fun onRemoved(loader: Loadable?) {
        val period = value as PreparingPeriod
        // The period's callback is passed the period itself, not the loader that was removed.
        period.callback.onRemoved(period)
    }

    @Throws(IOException::class)
    override fun createMediaCodecAdapter(configuration: CodecConfiguration): CodecAdapter {
        // The asynchronous adapter is used on API 31 and up, or on API 28 to 30 when value is a
        // MediaService with the TV-screen system feature. Below API 23 the synchronous one is
        // always used; for example, API 29 with a null value is synchronous.
        val sdkInt = PlatformInfo.sdkInt
        if (sdkInt >= 23) {
            // Below API 31 the asynchronous adapter is only used on Amazon TV devices from API 28.
            val useAsynchronous = if (sdkInt < 31) {
                val context = value as MediaService?
                context != null && sdkInt >= 28 &&
                    context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")
            } else {
                true
            }
            if (useAsynchronous) {
                // The format must be a TrackFormat. Its MIME type gives the track type, which is
                // used for the log line and for both thread suppliers.
                val trackType = MimeTypeUtils.trackTypeOf((configuration.format as TrackFormat).mimeType)
                DebugLog.debug("Creating an asynchronous MediaCodec adapter for track type " + PlatformInfo.trackTypeName(trackType))
                return AsyncCodecAdapterFactory(
                    CodecThreadSupplier(trackType, 0),
                    CodecThreadSupplier(trackType, 1),
                    17
                ).createMediaCodecAdapter(configuration)
            }
        }
        return SyncCodecAdapterFactory().createMediaCodecAdapter(configuration)
    }

    override fun onUpdated(menu: MenuModel?) {
    }

    override fun onPropertySet(name: SimpleName?, propertyValue: Any?) {
    }

    override fun onTrackAdded(name: SimpleName?, literal: ClassLiteral?) {
    }

    open fun findFragment(virtualViewId: Int): NodeInfo? = null

    open fun findFragmentById(focus: Int): NodeInfo? = null

    override fun setLinkUri(linkUri: Uri?) {
        ContentInfoHelper.setLinkUri(value as ContentInfo.Builder, linkUri)
    }

    fun rebuildSnapshot() {
        val period = value as PreparingPeriod
        // Each call counts pendingPrepareCount down, and only a call that brings it to zero or
        // below goes on. With three streams, the first two calls return early.
        if (--period.pendingPrepareCount > 0) {
            return
        }
        // The first pass sizes the array: streams with 2 and 3 track groups give 5 slots.
        var totalTrackGroups = 0
        for (stream in period.sampleStreams) {
            stream.assertPrepared()
            totalTrackGroups += stream.trackGroups.length
        }
        val trackGroups = arrayOfNulls<MediaTrackGroup>(totalTrackGroups)
        var index = 0
        // index runs across all streams, so the combined TrackGroups keeps stream order before
        // onPrepared is called.
        for (stream in period.sampleStreams) {
            stream.assertPrepared()
            val count = stream.trackGroups.length
            var i = 0
            while (i < count) {
                stream.assertPrepared()
                trackGroups[index] = stream.trackGroups.get(i)
                i++
                index++
            }
        }
        period.trackGroups = TrackGroups(*trackGroups)
        period.callback.onPrepared(period)
    }

    override fun setEnabled(isEnabled: Boolean) {
        when (kind) {
            23 -> (value as ImagePanelView).isEnabled = isEnabled
            24 -> (value as RootPanelView).isEnabled = isEnabled
            else -> (value as ActionPanelView).isEnabled = isEnabled
        }
    }

    fun getDayRange(date: Date): TimeWindow {
        // The window starts at the time C1_2.j gives for date and ends one day later, as computed
        // by addDays(1).
        val startDate =
            C1_2.j(value as Calendar, date).time
        val endDate = addDays(1, date).time
        return TimeWindow(startDate, endDate)
    }

    open fun performAccessibilityAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Returns the next date on or after [date] whose month (0-based, as in [Calendar.MONTH]) is in
     * [scheduledMonths] and whose day of month is in [scheduledDaysOfMonth]. Returns [date] when both are empty.
     */
    fun nextScheduledDate(
        date: Date,
        scheduledMonths: ArrayList<Int>?,
        scheduledDaysOfMonth: ArrayList<Int>?,
    ): Date {
        // When both lists are null or empty, the date is returned unchanged.
        if (!(scheduledMonths.isNullOrEmpty() && scheduledDaysOfMonth.isNullOrEmpty())) {
            val calendar = C1_2.j(value as Calendar, date)
            val fromDay = calendar.get(Calendar.DAY_OF_MONTH)
            val fromMonth = calendar.get(Calendar.MONTH)

            val sortedMonths = scheduledMonths?.sorted() ?: emptyList()
            val sortedDays = scheduledDaysOfMonth?.sorted() ?: emptyList()

            // Picks the smallest listed month at or after the current one, else wraps to the
            // earliest listed month, else keeps the current month when none are listed. Months [2,
            // 9] seen from month 10 give 2.
            val nextMonth = sortedMonths.firstOrNull { it >= fromMonth } ?: sortedMonths.firstOrNull() ?: fromMonth
            val nextDay = sortedDays.firstOrNull { it >= fromDay }
            // Inside the current month, a listed day on or after today moves forward by the gap:
            // day 15 with days [10, 20] gives 5 days later. If no listed day is still ahead, the
            // code falls through to the later-month search.
            if (nextMonth == fromMonth) {
                if (sortedDays.isEmpty() && nextDay == null) {
                    return date
                }
                if (nextDay != null) {
                    if (nextDay == fromDay) {
                        return date
                    }
                    return addDays(nextDay - fromDay, date).time
                }
            }

            // Dates in later months use the earliest listed day, or 1 when no days are listed.
            val dayToUse = sortedDays.firstOrNull() ?: 1
            if (sortedMonths.isEmpty()) {
                // With no months listed, there is one candidate from C1_2.E; if that is null, the
                // calendar moved one year forward is used.
                val nextDueDate =
                    C1_2.E(dayToUse, null, calendar, date) ?: calendar.apply { add(Calendar.YEAR, 1) }
                return nextDueDate.time
            }
            // One candidate is made for each listed month, and the earliest non-null one wins; if
            // all are null, the calendar moves one year forward.
            val datesOfMonth = sortedMonths.mapNotNull { month ->
                C1_2.E(dayToUse, month, calendar, date)
            }
            val nextDueDate = datesOfMonth.minOfOrNull { it.time }
            if (nextDueDate == null) {
                calendar.add(Calendar.YEAR, 1)
                return calendar.time
            }
            return nextDueDate
        }
        return date
    }

    /**
     * Returns the first date on or after [date] whose day of week (as in [Calendar.DAY_OF_WEEK]) is in [weekdays].
     */
    fun nextWeekday(date: Date, weekdays: ArrayList<Int>): Date {
        val fromDow = C1_2.j(value as Calendar, date).get(Calendar.DAY_OF_WEEK)
        val sortedDaysOfWeek = weekdays.sorted()
        // Falls back to the first weekday of the next week, or to the current day when the list is empty.
        val nextDow = sortedDaysOfWeek.firstOrNull { it >= fromDow } ?: sortedDaysOfWeek.firstOrNull() ?: fromDow
        // Example: from Friday (6) with [2, 4], nextDow is 2 and the gap is 2 + (7 - 6) = 3, which
        // gives Monday. A gap of 0 returns date unchanged.
        val nextDiff = if (nextDow >= fromDow) nextDow - fromDow else nextDow + (7 - fromDow)
        return if (nextDiff > 0) addDays(nextDiff, date).time else date
    }

    /**
     * Returns the time window of [timeRange] that contains [date] or comes next after it.
     */
    fun findTimeSlot(
        date: Date,
        timeRange: TimeRange,
    ): TimeWindow {
        val startHour = timeRange.startHour
        val startMinute = timeRange.startMinute
        val endHourSeconds = timeRange.endHour * 3600
        // Start and end are compared as seconds since midnight.
        if (startMinute * 60 + startHour * 3600 == timeRange.endMinute * 60 + endHourSeconds) {
            // Start and end are equal: a one-second window at the start time, today or tomorrow.
            val dueDate = dateAt(date, startHour, startMinute)
            // Today's start time is used while date is not past it. dateAt zeroes seconds and
            // milliseconds.
            if (!dueDate.time.before(date)) {
                // This is a window one second long at the start time.
                return TimeWindow(dueDate, 1.seconds)
            }
            // For example, the range 08:00–08:00 with date 09:15 gives tomorrow at 08:00.
            val nextDate = addDays(1, date).time
            return TimeWindow(dateAt(nextDate, startHour, startMinute), 1.seconds)
        }
        // Windows from w1_2.u with offsets -1, 0 and 1 are tried in order. The -1 window is
        // returned if it contains date. Otherwise the 0 window is returned, unless it misses date
        // and starts before it, in which case the +1 window is returned.
        val previousSlot = w1_2.u(this, date, timeRange, -1)
        if (previousSlot.contains(date)) {
            return previousSlot
        }
        val currentSlot = w1_2.u(this, date, timeRange, 0)
        if (!currentSlot.contains(date) && currentSlot.start.compareTo(date) < 0) {
            return w1_2.u(this, date, timeRange, 1)
        }
        return currentSlot
    }

    fun dateAt(date: Date, hour: Int, minute: Int): Calendar {
        // Same day as date through addDays(0), set to the given hour and minute. For example,
        // 14:37:12.500 with 9 and 30 gives 09:30:00.000.
        return addDays(0, date).apply {
            this[Calendar.HOUR_OF_DAY] = hour
            this[Calendar.MINUTE] = minute
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
        }
    }

    fun hideKeyboard() {
        // Value must be a View or null. The soft keyboard is hidden for the view's window.
        val view = value as View?
        if (view != null) {
            val inputMethodManager =
                view.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun invokeRemote(client: Any?, taskSource: Any?) {
        val serviceClient = client as TelemetryServiceClient
        val resultSource = taskSource as TaskResultSource
        val service = serviceClient.getService() as TelemetryServiceProxy
        val parcel = Parcel.obtain()
        // The parcel holds the interface token, then 0 when there is no payload, or 1 followed by
        // the payload's own parcel data.
        parcel.writeInterfaceToken(service.descriptor)
        val codecVersion = ParcelCodec.version
        val payload = value as TelemetryPayload?
        if (payload == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payload.writeToParcel(parcel, 0)
        }
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed. The parcel is recycled
            // even if transact throws, and the result is set only when transact returns normally.
            service.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        resultSource.setResult(null)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 6 holds a ComponentName and prints it in short form; all other kinds use the
            // default toString.
            6 -> "ProviderMetadata{ componentName=" +
                    (value as ComponentName).flattenToShortString() + " }"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun createCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
        ): CompatHolder {
            // Kind 18 wraps a non-hierarchical CollectionInfo; the false argument is the
            // hierarchical flag.
            return CompatHolder(
                18,
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount,
                    columnCount,
                    false,
                    selectionMode
                )
            )
        }
    }
}
