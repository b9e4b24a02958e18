/*
 * Gathers unrelated helpers into one class whose three untyped fields, owner, state and target,
 * are cast to whatever each method expects. Those are a pool with its factory and resetter, a task
 * registry and future, a locale cache with its monitor, cue timestamps, form field bindings, a
 * preference store holding an xor-encoded user token, a remote device client, a media session and
 * byte buffers read by header parsers. An instance works only through the methods that match what
 * its constructor stored; any other method casts a field to the wrong type and throws. Methods
 * rarely call each other: decodeUserToken calls getUserId, and isParentReady recurses through
 * state.
 */
package app.richpush

import analytics.AnalyticsCallback
import analytics.AnalyticsHandler
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.LocaleList
import android.os.RemoteException
import android.util.Log
import android.view.View
import binder.BaseProxy
import bridge.EventBridge
import buffers.ByteBufferStream
import buffers.ByteBuffers
import client.Checks
import client.ServiceClient
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.u1_2
import com.urbanairship.UALog
import common.RemoteClient
import common.RemoteService
import common.Strings
import compat.RemoteCall
import device.DeviceClient
import expression.ExpressionState
import form.FieldBinding
import form.FieldBounds
import app.form.FormControl
import format.MediaFormat
import imaging.ImageSource
import locale.LocaleEntry
import locale.LocaleSet
import media.MediaListener
import media.MediaSource
import model.FieldModel
import parsing.HeaderParser
import pooling.ObjectFactory
import pooling.Poolable
import pooling.Resetter
import pools.Pool
import prefs.PreferenceStore
import render.RenderScope
import scheduling.TaskRegistry
import settings.ClientSettings
import subtitle.TimedCues
import sync.Monitor
import tasks.CompletionListener
import tasks.TaskResult
import tasks.TaskSource
import tracking.ChangeTracker
import util.ArraySearch
import util.Assertions
import webvtt.CueComparator
import webvtt.TimedCue
import widget.BufferPool
import widget.FieldView
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class RichPushHelper(
    var owner: Any?,
    var state: Any?,
    var target: Any?
) : TimedCues, CompletionListener, FormControl, ImageSource, AnalyticsHandler, AnalyticsCallback, RemoteCall
{
    constructor() : this(null, null, null)
    // Stores the factory as owner, the resetter as state and the pool as target, which is the
    // layout acquire and releaseObject cast back to.
    constructor(pool: Pool, factory: ObjectFactory, resetter: Resetter) : this(factory, resetter, pool)
    // Keeps the tracker as owner and the parent helper as state, and takes a snapshot of the
    // tracker's current value as target, so isParentReady can later compare that snapshot with the
    // tracker.
    constructor(tracker: ChangeTracker, parent: RichPushHelper) : this(tracker, parent, tracker.current)
    constructor(context: Context, settings: ClientSettings) : this(context, context.packageName, settings.config)
    companion object {
        var counter = 0

        // Returns null when either string is empty; otherwise each byte of s1 is xored with a byte
        // of s2 and each result is passed through the formatter into the builder.
        fun xorHex(s1: String, s2: String): String? {
            var result: String? = null
            if (Strings.isEmpty(s1) || Strings.isEmpty(s2)) {
                // Do nothing
            } else {
                val chars1 = s1.toByteArray()
                val chars2 = s2.toByteArray()

                // xor with the key bytes
                var i: Int
                val orVal = ByteArray(chars1.size)
                i = 0
                while (i < chars1.size) {
                    // The modulo wraps the key index, so a shorter s2 is reused from its start:
                    // with a 4-byte s2, byte 5 of s1 pairs with byte 1 of s2. s2 can't be empty
                    // here because empty inputs were filtered out above, so the modulo never
                    // divides by zero.
                    orVal[i] = (chars1[i].toInt() xor chars2[i % chars2.size].toInt()).toByte()
                    i++
                }

                // Convert number to string
                val sBuilder = StringBuilder()
                i = 0
                while (i < orVal.size) {
                    sBuilder.append(String.format("", orVal[i]))
                    i++
                }
                result = sBuilder.toString()
            }
            return result
        }

        // Points the bundle at this class's own loader so that values unparceled from it can
        // resolve classes that loader sees; a null bundle is ignored.
        fun applyClassLoader(bundle: Bundle?) {
            if (bundle != null) {
                val loader = RichPushHelper::class.java.classLoader
                bundle.classLoader = loader
            }
        }
    }

    // Removes the key held in state from the registry's pending map while holding that map's lock,
    // so this removal can't interleave with other code that locks the same map. It then cancels
    // the scheduled future in target with false, so a task that is already running is not
    // interrupted.
    override fun cancelPending(task: TaskResult) {
        synchronized((owner as TaskRegistry).pending) {
            (owner as TaskRegistry).pending.remove(state as String?)
        }
        (target as ScheduledFuture<*> as Future<*>).cancel(false)
    }

    // Forwards the bundle, then blocks for up to 500 ms until onResult counts down the latch
    // stored in target. The whole exchange holds state's lock, so only one signal waits at a time.
    // A timeout or an interrupt just ends the wait, and in every case target is cleared, so a late
    // onResult finds no latch.
    override fun onSignal(bundle: Bundle?) {
        synchronized(state!!) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Objects.toString(bundle)
            }
            // The latch is created before forwarding so that a reply arriving while forward is
            // still running is not missed.
            target = CountDownLatch(1)
            (owner as EventBridge).forward(bundle)
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            }
            try {
                if ((target as CountDownLatch).await(500L, TimeUnit.MILLISECONDS)) {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    }
                }
            } catch (e: InterruptedException) {
            }
            target = null
        }
    }

    // Releases the waiting onSignal only for one specific value of s. This runs without state's
    // lock and reads target once, so a reply that arrives after onSignal has cleared target does
    // nothing.
    override fun onResult(s: String, bundle: Bundle?) {
        val countDownLatch = target as CountDownLatch?
        if (countDownLatch != null && "" == s) {
            countDownLatch.countDown()
        }
    }

    // Stores the playback info on the session impl and notifies each registered callback while
    // holding the impl lock. It then hands a platform state to the session, building it and
    // caching it on the info the first time only.
    fun updatePlaybackState(playback: PlaybackStateInfo) {
        val impl = owner as MediaSessionImpl
        impl.playbackState = playback
        synchronized(impl.lock) {
            // The loop runs from one below beginBroadcast's returned count down to 0.
            // finishBroadcast comes after the loop, still inside the lock, so it is paired with
            // the beginBroadcast call.
            for (i in impl.callbacks.beginBroadcast() - 1 downTo 0) {
                val callback = impl.callbacks.getBroadcastItem(i) as SessionCallback
                // A RemoteException from one callback is swallowed so that the remaining callbacks
                // are still notified.
                try {
                    callback.onPlaybackStateChanged(playback)
                } catch (e: RemoteException) {
                }
            }
            impl.callbacks.finishBroadcast()
        }
        val session = impl.session
        // the platform state is built once and cached on the playback info
        if (playback.platformState == null) {
            val builder = PlaybackState.Builder()
            builder.setState(playback.state, playback.position, playback.speed, playback.updateTime)
            builder.setBufferedPosition(playback.bufferedPosition)
            builder.setActions(playback.actions)
            builder.setErrorMessage(playback.errorMessage)
            for (item in playback.customActions as List<*>) {
                val customAction = item as CustomActionInfo
                // A custom action's existing platform form is reused when present; otherwise one
                // is built from its action, name, icon and extras.
                var platformAction = customAction.platformAction
                if (platformAction == null) {
                    val actionBuilder = PlaybackState.CustomAction.Builder(
                        customAction.action, customAction.name, customAction.icon
                    )
                    actionBuilder.setExtras(customAction.extras)
                    platformAction = actionBuilder.build()
                }
                if (platformAction != null) {
                    builder.addCustomAction(platformAction)
                }
            }
            builder.setActiveQueueItemId(playback.activeItemId)
            builder.setExtras(playback.extras)
            playback.platformState = builder.build()
        }
        // Repeated calls with the same info object reuse the PlaybackState cached above instead of
        // rebuilding it.
        session.setPlaybackState(playback.platformState)
    }

    // Reads the render params in target, the same object that setDuration, setFormat, setSource
    // and setListener write.
    fun getDuration(): Long {
        return (target as RenderScope).params.duration
    }

    override fun showState(state: ExpressionState) {
        // this.state is needed because the parameter named state shadows the property.
        val formState = (this.state as FieldBinding)
        val field = formState.model as FieldModel
        val textSource = field.textSource
        // The text source's expression is null when the field has no text source; the field
        // default is also passed to the helper.
        val value: String = C1_2.N(state, textSource?.expression, field.defaultValue) as String
        val text = (this.target as kotlin.jvm.internal.x_2)
        // The view is touched only when the new string differs from the one remembered in target,
        // which avoids redundant view updates.
        if (value != text.a) {
            u1_2.d(this.owner as FieldView?, formState, value)
            text.a = value
        }
    }

    override fun setBounds(bounds: FieldBounds, container: FieldBounds) {
        u1_2.a0(this.owner as FieldView?, null, bounds, container)
    }

    // When not busy the view becomes GONE rather than INVISIBLE, so it also gives up its layout
    // space.
    override fun setBusy(busy: Boolean) {
        (owner as FieldView).visibility = if (busy) View.VISIBLE else View.GONE
    }

    override fun setEnabled(enabled: Boolean) {
        (owner as FieldView).isEnabled = enabled
    }

    // Returns the stored id only when a user token is stored too, so an id without a token reads
    // as no user.
    fun getUserId(): String? {
        val store = state as PreferenceStore
        if (store.getString("com.urbanairship.user.USER_TOKEN", null) == null) {
            return null
        }
        return store.getString("com.urbanairship.user.ID", null)
    }

    // Recovers the token by hex-decoding the stored string and xoring the bytes with the user id's
    // bytes. Returns null when the id or token is missing or empty, when the hex length is odd, or
    // when a pair fails to parse.
    fun decodeUserToken(): String? {
        val store = state as PreferenceStore
        if (store.getString("com.urbanairship.user.ID", null) == null) {
            return null
        }

        // The token is stored as hex, xor-ed with the user id
        val inbox_user_data_path = store.getString("com.urbanairship.user.USER_TOKEN", null)
        // getUserId reads both preferences again, so the empty checks below cover both values as
        // read this time.
        val inbox_user_id = this.getUserId()
        if (Strings.isEmpty(inbox_user_data_path) || Strings.isEmpty(inbox_user_id)) {
            return null
        }
        try {
            val n = inbox_user_data_path.length
            // Two hex digits make one byte, so an odd length can't be split: a 6-character string
            // gives 3 bytes, while a 5-character one returns null.
            if (n % 2 != 0) {
                return null
            }

            // do the hex decoding
            var i: Int
            val xorVal = ByteArray(n / 2)
            i = 0
            while (i < n) {
                // The digits at i and i+1 fill byte i/2. A pair that fails to parse throws
                // NumberFormatException, which the second catch turns into null.
                xorVal[i / 2] = inbox_user_data_path.substring(i, i + 2).toByte(16)
                i += 2
            }

            // do the xor
            val inbox_user_id_array = inbox_user_id.toByteArray()
            val decoded = ByteArray(n / 2)
            i = 0
            while (i < decoded.size) {
                // The id bytes repeat as the key: with a 3-byte id, decoded byte 4 uses id byte 1.
                decoded[i] = (xorVal[i].toInt() xor inbox_user_id_array[i % inbox_user_id_array.size].toInt()).toByte()
                i++
            }
            return String(decoded, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            UALog.e(e, "RichPushUser - Unable to decode string.")
            return null
        } catch (e: NumberFormatException) {
            UALog.e(e, "RichPushUser - String contains invalid hex numbers.")
            return null
        }
    }

    // Draws a new call id from the client's counter, registers the callback under it, then writes
    // state, target and the id into a parcel and transacts code 9 on the service. The id is drawn
    // before the connection check runs. A RemoteException undoes the registration and fails the
    // callback with that exception.
    override fun sendRequest(connection: Any, callback: Any?) {
        val currentBaseUrl = this.state as String?
        val description = this.target as String?
        val nameCallbackResolver: ServiceClient = connection as RemoteClient
        val callback = callback as TaskSource?
        val googleApiClientImpl = this.owner as DeviceClient

        val register = googleApiClientImpl.pendingRequests
        val nextCallId = googleApiClientImpl.requestCounter.incrementAndGet()
        Checks.checkState("Not connected to device", googleApiClientImpl.connectionState == 2)
        try {
            // The callback is registered before the transact call. On failure it is removed so the
            // map does not keep an entry for a call that was never sent.
            register.put(nextCallId, callback)
            val service: BaseProxy = nameCallbackResolver.getService() as RemoteService
            var _data = service.obtainParcel()
            _data.writeString(currentBaseUrl)
            _data.writeString(description)
            _data.writeLong(nextCallId)
            service.transact(_data, 9)
        } catch (remoteException: RemoteException) {
            register.remove(nextCallId)
            callback!!.fail(remoteException)
        }
    }

    // All these accessors share target's render params, so a value set here is what getFormat or
    // getDuration later returns.
    fun setListener(m: MediaListener) {
        (target as RenderScope).params.listener = m
    }

    fun setSource(mediaSource: MediaSource?) {
        (target as RenderScope).params.source = mediaSource
    }

    fun setFormat(f: MediaFormat) {
        (target as RenderScope).params.format = f
    }

    fun getFormat(): MediaFormat {
        return (target as RenderScope).params.format
    }

    fun setDuration(duration: Long) {
        (target as RenderScope).params.duration = duration
    }

    // Caches a LocaleSet built from the default locale list in state, and keeps the list instance
    // it came from in owner. Checking and rebuilding happen while holding target's monitor, so two
    // threads can't both overwrite the cache fields at once.
    fun getLocales(): LocaleSet? {
        val defaultLocales = LocaleList.getDefault()
        val cached: LocaleSet?
        synchronized(target as Monitor) {
            cached = state as LocaleSet?
            // rebuild when nothing is cached or the default list changed
            if (cached == null || defaultLocales !== owner as LocaleList?) {
                val size = defaultLocales.size()
                val list = ArrayList<LocaleEntry>(size)
                for (i in 0 until size) {
                    list.add(LocaleEntry(defaultLocales.get(i)))
                }
                val newList = LocaleSet(list)
                owner = defaultLocales
                state = newList
                return newList
            }
        }
        // Reached only when the cached set still matches; it is returned after the monitor is
        // released.
        return cached
    }

    override fun findIndex(us: Long): Int {
        val timeUsAll = target as LongArray
        val index: Int = ArraySearch.searchCeil(timeUsAll, us, false)
        // Any index at or past the end is mapped to -1: with 3 timestamps, a returned index of 3
        // gives -1.
        return if (index < timeUsAll.size) index else -1
    }

    override fun size(): Int {
        return (target as LongArray).size
    }

    override fun getTimestamp(i: Int): Long {
        Assertions.checkArgument(i >= 0)
        val timeUsAll = target as LongArray
        Assertions.checkArgument(i < timeUsAll.size)
        return timeUsAll[i]
    }

    // false only while the tracked value is unchanged here and along the whole parent chain
    fun isParentReady(): Boolean {
        // With a chain A to B to no parent, if A's tracked value is unchanged but B's has changed,
        // B returns true, so A returns true.
        if ((owner as ChangeTracker).current === target) {
            val parent = state as RichPushHelper?
            if (parent == null || !parent.isParentReady()) {
                return false
            }
        }
        return true
    }

    // state stores each cue's start and end side by side, at 2i and 2i+1, with the end excluded.
    // Cues that have a line position pass through unchanged; the others are sorted and rebuilt
    // with line -1 - index and lineType 1.
    override fun buildCues(timeUs: Long): List<Any?> {
        val applicableCues: MutableList<Any?> = ArrayList()
        val bottomCues = ArrayList<TimedCue>()
        var i = 0
        while (i < (owner as List<TimedCue>).size) {
            val times = state as LongArray
            // With times [0, 5000, 3000, 8000], a timeUs of 4000 selects both cues, while 5000
            // selects only the second because the end is excluded.
            if (times[2 * i] <= timeUs && timeUs < times[2 * i + 1]) {
                val textCue: TimedCue = (owner as List<TimedCue>)[i]
                val analyzedTextCue = textCue.cue
                // cues without a line position are stacked from the bottom
                if (analyzedTextCue.line == -3.4028235E38f) {
                    bottomCues.add(textCue)
                } else {
                    applicableCues.add(analyzedTextCue)
                }
            }
            i++
        }
        // Sorting happens before line numbers are assigned, so the first cue in comparator order
        // gets line -1 and the second gets -2.
        Collections.sort(bottomCues, CueComparator(1))
        for (i in bottomCues.indices) {
            val builder = bottomCues[i].cue.buildUpon()
            builder.line = (-1 - i).toFloat()
            builder.lineType = 1
            applicableCues.add(builder.build())
        }
        return applicableCues
    }

    // Asks each parser in turn for an orientation from the prepared buffer and returns the first
    // value that is not -1. Returns -1 when no parser gives one or the prepared buffer is null.
    @Throws(IOException::class)
    override fun findParserIndex(): Int {
        val wrapped: ByteBuffer? = ByteBuffers.prepare(this.owner as ByteBuffer?)
        val options = this.state as BufferPool?
        if (wrapped != null) {
            val parsers = this.target as ArrayList<HeaderParser>
            val size = parsers.size
            for (i in 0 until size) {
                val orientation: Int
                try {
                    orientation = parsers[i].getOrientation(wrapped, options)
                } finally {
                    // The position is reset in finally, so the next parser reads from the start
                    // even if the previous one stopped partway.
                    wrapped.position(0)
                }
                if (orientation != -1) {
                    return orientation
                }
            }
        }
        return -1
    }

    // Takes an object from the pool, falling back to the factory when the pool returns null, and
    // clears a Poolable's recycled flag so it counts as in use.
    fun acquire(): Any? {
        var result: Any?
        result = (target as Pool).acquire()
        if (result == null) {
            result = (owner as ObjectFactory).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                result!!.javaClass.toString()
            }
        }
        if (result is Poolable) {
            result.verifier().recycled = false
        }
        return result
    }

    override fun rewind() {
    }

    // Marks a Poolable as recycled, then passes any instance, Poolable or not, to the resetter
    // before giving it back. The return value is whatever the pool's release returns.
    fun releaseObject(instance: Any?): Boolean {
        if (instance is Poolable) {
            instance.verifier().recycled = true
        }
        (this.state as Resetter).reset(instance)
        return (target as Pool).release(instance)
    }

    // Decodes from a stream over the prepared buffer in owner, passing no padding rect.
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        return BitmapFactory.decodeStream(
            ByteBufferStream(ByteBuffers.prepare(owner as ByteBuffer?)), null, options
        )
    }

    // Uses the same buffer in owner and the same parser list in target as findParserIndex.
    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType? {
        return C1_2.x(
            this.target as ArrayList<*>?,
            ByteBuffers.prepare(this.owner as ByteBuffer?)
        )
    }
}
