/*
 * A single class implements many unrelated callback interfaces, and the kind chosen by a
 * constructor decides what object target holds. Most methods cast target to the type they expect
 * and delegate to it, such as an app bar for window insets, a bitmap store, an event timer, a
 * location result, a lock, a preference store, a state flow or a consent EnumMap. A caller must
 * only invoke the methods that match the constructor it used, since any other call fails its cast
 * with a ClassCastException. The secondary constructors set the kind and build target: 22 builds a
 * consent map, 5 an update-state flow, 7 shared preferences, 20 an edit-text helper, and 2 a weak
 * reference to a WebView.
 */
package app.core

import activityresult.MediaPickRequest
import adsession.AdEventHandler
import analytics.ConsentSource
import analytics.ConsentType
import analytics.LogDispatcher
import analytics.MeasurementReceiverOwner
import analytics.RequestCallback
import analytics.UploadController
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Region
import android.location.Location
import android.net.Uri
import android.os.BadParcelableException
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.profileinstaller.ProfileInstallReceiver
import apierrors.ApiFailure
import app.core2.DispatchHolder
import appsetid.AppSetClient
import attachments.AttachmentMenuListener
import automation.StoredEntry
import automation.SwitchMaps
import bitmaps.BitmapSizes
import collections.CollectionHelpers
import com.bumptech.glide.g_2
import com.google.android.gms.internal.ads.na_2
import com.google.android.gms.internal.ads.ns
import com.google.android.gms.internal.ads.te
import com.google.android.gms.internal.measurement.Y_2
import com.google.android.gms.internal.measurement.i0_2
import com.google.android.gms.internal.measurement.l0_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.gms.location.LocationResult
import com.google.android.material.appbar.AppBarLayout
import common.Checks
import converter.ResponseMapper
import datastore.PreferenceDataStore
import descriptors.ClassDescriptor
import emojitext.EmojiWatcher
import emojitext.WatcherEditableFactory
import errors.UnhandledStateException
import eventlisteners.MeasurementEventListener
import events.EventCallback
import imagecache.BitmapStore
import imaging.BitmapCallback
import imaging.ImageRequest
import imaging.ImageResult
import javaclasses.JavaClassHandle
import listeners.ListenerKey
import listeners.ListenerNotifier
import locationupdates.CurrentLocationCallback
import locks.Lockable
import lookup.LookupLocation
import mediacontracts.ImageAndVideo
import names.SimpleName
import okhttp3.ResponseBody
import packagefragments.LazyPackageFragment
import packageproviders.PackageFragmentProvider
import sources.AutomationSource
import app.debounce.LockStateFlow
import stateflow.StateFlows
import tasks.PendingTask
import tasks.TaskContinuation
import tasks.TaskFactory
import tasks.TaskImpl
import tasks.TaskSource
import textinput.EditTextHelper
import timing.EventTimer
import updates.Finished
import updates.Idle
import updates.Pending
import updates.UpdateState
import updates.Versioned
import viewcompat.ViewInsets
import viewcompat.WindowInsetsListener
import zendesk.classic.messaging.MessagingActivity
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.EnumMap
import java.util.Optional
import java.util.concurrent.locks.ReentrantLock

/**
 * Multi-purpose adapter: [kind] selects the role, [target] holds the object it works on.
 */
class Dispatcher(@JvmField val kind: Int, @JvmField var target: Any?) : 
        TaskContinuation,
        EventCallback,
        ResponseMapper,
        ListenerNotifier,
        WindowInsetsListener,
        AttachmentMenuListener,
        BitmapCallback,
        ns,
        RequestCallback,
        te,
        Lockable {

    companion object {
        /**
         * Builds a label from the source's name; the detail is appended only when SwitchMaps gives
         * 1 for the source's ordinal.
         */
        @JvmStatic
        fun describeAutomationSource(source: AutomationSource, detail: String?): String {
            return when (SwitchMaps.automationSource[source.ordinal]) {
                // A null detail becomes an empty string, so the label still ends with a dot, e.g.
                // "AutomationSourceInfo.X.".
                1 -> StringBuilder("AutomationSourceInfo.").append(source).append('.').append(detail ?: "").toString()
                else -> "AutomationSourceInfo.$source"
            }
        }
    }

    /**
     * Keeps the insets on the app bar only while it fits system windows, and stores null
     * otherwise.
     */
    override fun onApplyWindowInsets(view: View, insets: ViewInsets): ViewInsets {
        val appBar = target as AppBarLayout
        val newInsets: ViewInsets?
        if (appBar.fitsSystemWindows) {
            newInsets = insets
        } else {
            newInsets = null
        }
        // Work is done only when the stored value changes, so repeated dispatches of equal insets
        // cause no extra layout pass.
        if (appBar.g != newInsets) {
            appBar.g = newInsets
            // Drawing stays enabled only when f0 is set and topInset is positive.
            appBar.setWillNotDraw(!(appBar.f0 != null && appBar.topInset > 0))
            appBar.requestLayout()
        }
        // The incoming insets are returned unchanged and not consumed, so they still reach other
        // listeners.
        return insets
    }

    override fun onEvent(value: Int) {
    }

    /**
     * Measures the bitmap first, so the store receives its size together with the request, bitmap
     * and map.
     */
    override fun onBitmapReady(request: ImageRequest, bitmap: Bitmap?, map: Map<*, *>) {
        val size = BitmapSizes.sizeOf(bitmap)
        (target as BitmapStore).store(request, bitmap, map, size)
    }

    /**
     * The elapsed time is computed here as now minus the start, e.g. a start of 1000 read at 1250
     * records 250 ms.
     */
    override fun recordDuration(code: Int, startMillis: Long) {
        (target as EventTimer).recorder.recordDuration(code, System.currentTimeMillis() - startMillis)
    }

    override fun onResult(code: Int, serializable: Serializable?) {
        if (code == 6 || code == 7 || code == 8) {
            serializable as Throwable?
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    override fun recordTimedEvent(code: Int, name: String, startMillis: Long) {
        (target as EventTimer).recorder.recordTimedEvent(code, System.currentTimeMillis() - startMillis, null, null, name)
    }

    override fun onRequestFailed(name: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (target as UploadController).onRequestComplete(name, status, error, body, headers)
    }

    /**
     * Wrapping the mapped value in Optional turns a null result into Optional.empty instead of
     * returning null.
     */
    override fun mapResponse(value: Any?): Any {
        val responseBody = value as ResponseBody?
        return Optional.ofNullable((target as ResponseMapper).mapResponse(responseBody))
    }

    /**
     * Completes a current-location request from a batch of locations and then removes its one-time
     * listener.
     */
    override fun onLocationResult(value: Any?) {
        val callback = value as CurrentLocationCallback
        val locations = (target as LocationResult).a
        val location: Location?
        if (locations.size == 0) {
            location = null
        } else {
            // With several locations, the last entry of the list is used.
            location = locations[locations.size - 1] as Location
        }
        // The result is set before unregistering, so the caller gets its location even if the
        // unregister call fails.
        callback.resultSource.trySetResult(location)
        try {
            val client = callback.client
            // The listener key must have a non-empty type, and the same type string is used to
            // build the key below.
            Checks.notEmpty("GetCurrentLocation", "Listener type must not be empty")
            client.unregisterListener(ListenerKey(callback, "GetCurrentLocation"), false, TaskSource())
        } catch (remoteException: RemoteException) {
        }
    }

    /**
     * Valid only for kind 5, where target is a state flow that starts at Idle.
     */
    fun getState(): UpdateState {
        return (target as LockStateFlow).value as UpdateState
    }

    /**
     * Returns the task unchanged when it succeeded, was canceled, or failed with something other
     * than an ApiFailure.
     */
    override fun handleAppSetIdResult(task: PendingTask): Any {
        val holder = target as DispatchHolder
        var result: PendingTask = task
        if (!task.isSuccessful() && !(task as TaskImpl).canceled) {
            val exception = task.failure()
            if (exception is ApiFailure) {
                val code = exception.status.code
                // Status codes 43001, 43002, 43003 and 17 start a fresh fetch instead, e.g. code
                // 17 returns the new fetchInfo task. Codes 43000 and 15 become failed tasks with
                // readable messages.
                if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
                    if (code == 43000) return TaskFactory.forFailure(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                    if (code == 15) return TaskFactory.forFailure(Exception("The operation to get app set ID timed out. Please try again later."))
                } else {
                    result = (holder.client as AppSetClient).fetchInfo()
                }
            }
        }
        // Any other ApiFailure code falls through, and the original failed task is passed on.
        return result
    }

    /**
     * All arguments are ignored; the only effect is calling K0 on the handler's listener when one
     * is set.
     */
    override fun notifyAdEvent(event: String, code: Int, detail: String, flag: Boolean) {
        val listener = (target as AdEventHandler).listener
        listener?.K0()
    }

    override fun createResult(request: ImageRequest): ImageResult? {
        return null
    }

    /**
     * The lock and unlock calls delegate to the same ReentrantLock, so they must be paired on one
     * thread as usual for that lock.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    /**
     * Moves a value and its timestamp from two separate keys into one StoredEntry under targetKey,
     * and returns the entry.
     */
    fun migrateEntry(targetKey: String, timestampKey: String, valueKey: String): StoredEntry? {
        val dataStore = target as PreferenceDataStore
        val value = dataStore.getString(valueKey, null)
        val timestamp = dataStore.getLong(-1L, timestampKey)
        // A value of -1 serves as the marker for a missing timestamp, so a stored timestamp of
        // exactly -1 also blocks the migration.
        if (value != null && timestamp != -1L) {
            val entry = StoredEntry(timestamp, null, value)
            dataStore.put(targetKey, entry)
            // The old keys are removed only after the new entry is written, so a failed put leaves
            // the source data in place.
            dataStore.remove(timestampKey)
            dataStore.remove(valueKey)
            return entry
        }
        return null
    }

    /**
     * Registers a listener at most once, with identity checked through the first element of each
     * stored Pair.
     */
    fun addMeasurementListener(listener: MeasurementEventListener) {
        val measurement = target as l0_2
        val listeners = measurement.e
        // The duplicate check and the insertion share one synchronized block, so two threads
        // cannot add the same listener twice.
        val wrapper: i0_2 = synchronized(listeners) {
            for (index in 0 until listeners.size) {
                if (listener == (listeners[index] as Pair<*, *>).first) {
                    return
                }
            }
            i0_2(listener).also { listeners.add(Pair(listener, it)) }
        }
        // When i is set, the wrapper is registered on it directly. Any of the listed exceptions is
        // swallowed and falls through to the path below.
        if (measurement.i != null) {
            try {
                measurement.i.registerOnMeasurementEventListener(wrapper)
                return
            } catch (remoteException: RemoteException) {
            } catch (badParcelableException: BadParcelableException) {
            } catch (illegalArgumentException: IllegalArgumentException) {
            } catch (illegalStateException: IllegalStateException) {
            } catch (networkOnMainThreadException: NetworkOnMainThreadException) {
            } catch (nullPointerException: NullPointerException) {
            } catch (securityException: SecurityException) {
            } catch (unsupportedOperationException: UnsupportedOperationException) {
            }
        }
        // Reached when i is null or direct registration threw: a Y_2 built with the wrapper and
        // the value 3 is handed to b.
        measurement.b(Y_2(measurement, wrapper, 3))
    }

    /**
     * Nested classes resolve recursively through their outer class, e.g. Outer.Inner first
     * resolves Outer and then looks up "Inner" in its inner scope.
     */
    fun resolveClassDescriptor(javaClass: JavaClassHandle): ClassDescriptor? {
        val fqName = javaClass.fqName()
        val klass = javaClass.klass
        val declaringClass = klass.declaringClass
        val outerClass: JavaClassHandle?
        if (declaringClass != null) {
            outerClass = JavaClassHandle(declaringClass)
        } else {
            outerClass = null
        }
        // Returns null when the outer class cannot be resolved or the name does not resolve to a
        // ClassDescriptor.
        if (outerClass != null) {
            val outerDescriptor = resolveClassDescriptor(outerClass)
            val scope = outerDescriptor?.innerScope()
            val classifier = scope?.findClassifier(SimpleName.identifier(klass.simpleName), LookupLocation.FROM_JAVA_LOADER)
            if (classifier is ClassDescriptor) {
                return classifier
            }
        } else {
            // A top-level class is resolved through the first package fragment for its parent
            // package name, using that fragment's Java resolver.
            val parent = fqName.parent()
            val fragment = CollectionHelpers.firstOrNull(u1_2.S((target as PackageFragmentProvider).packageFragments(parent))) as LazyPackageFragment?
            if (fragment != null) {
                val resolver = fragment.context.javaResolver
                return resolver.resolveClass(SimpleName.identifier(klass.simpleName), javaClass)
            }
        }
        return null
    }

    /**
     * Launches the document picker with the activity's fixed MIME type list held in A.
     */
    override fun onSelectDocumentClicked() {
        val pickers = (target as MessagingActivity).i
        val mimeTypes = MessagingActivity.A
        pickers.documentPicker.launch(mimeTypes)
    }

    override fun onSelectMediaClicked() {
        val launcher = (target as MessagingActivity).i.galleryPicker
        val mediaType = ImageAndVideo
        val request = MediaPickRequest()
        request.mediaType = mediaType
        launcher.launch(request)
    }

    override fun onTakePhotoClicked(photoUri: Uri) {
        val pickers = (target as MessagingActivity).i
        // The URI is stored on the picker holder before the camera launches, so the holder keeps
        // the destination the photo is written to.
        pickers.pendingPhotoUri = photoUri
        pickers.takePicture.launch(photoUri)
    }

    /**
     * Replaces the current state with [newState] unless the current one is final
     * or already has an equal or higher version.
     */
    fun updateState(newState: UpdateState) {
        // Compare-and-set loop: it recomputes the next state from a fresh read each time and
        // retries until no other writer changed the value in between.
        var flow: LockStateFlow
        var next: UpdateState
        do {
            flow = target as LockStateFlow
            val current = flow.value
            next = current as UpdateState
            // A Pending or Idle state is always replaced by the new state.
            if (next is Pending || next == Idle) {
                next = newState
                continue
            }
            if (next is Versioned) {
                val version = next.version
                // When the current and new versions are equal, or the new one is lower, the
                // current state is kept, e.g. current 3 and new 3 leaves 3. A compare-and-set of
                // the value with itself then ends the loop.
                if (newState.version <= version) {
                    continue
                }
                next = newState
                continue
            }
            // A Finished state is kept as is; any other state type throws UnhandledStateException.
            if (next !is Finished) {
                throw UnhandledStateException(0)
            }
        } while (!flow.compareAndSet(current, next))
    }

    /**
     * Picks a logger from level and the two flags, then forwards the message with up to three
     * arguments.
     */
    fun dispatchEvent(level: Int, message: String, args: List<Any?>, service: Boolean, standard: Boolean) {
        val index = level - 1
        val logger: na_2
        val host = target as LogDispatcher
        // Level 1 maps to verbose, 2 to error, 4 to warning, 5 to info, and 3 or any other value
        // to debug. For error and info, service selects the service variant, and otherwise a false
        // standard selects the local variant.
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        val log = (host.owner as MeasurementReceiverOwner).logger
                        MeasurementReceiverOwner.checkInitialized(log)
                        logger = log.debug
                    } else if (service) {
                        val log = (host.owner as MeasurementReceiverOwner).logger
                        MeasurementReceiverOwner.checkInitialized(log)
                        logger = log.infoService
                    } else if (!standard) {
                        val log = (host.owner as MeasurementReceiverOwner).logger
                        MeasurementReceiverOwner.checkInitialized(log)
                        logger = log.infoLocal
                    } else {
                        val log = (host.owner as MeasurementReceiverOwner).logger
                        MeasurementReceiverOwner.checkInitialized(log)
                        logger = log.info
                    }
                } else {
                    val log = (host.owner as MeasurementReceiverOwner).logger
                    MeasurementReceiverOwner.checkInitialized(log)
                    logger = log.warning
                }
            } else if (service) {
                val log = (host.owner as MeasurementReceiverOwner).logger
                MeasurementReceiverOwner.checkInitialized(log)
                logger = log.errorService
            } else if (!standard) {
                val log = (host.owner as MeasurementReceiverOwner).logger
                MeasurementReceiverOwner.checkInitialized(log)
                logger = log.errorLocal
            } else {
                val log = (host.owner as MeasurementReceiverOwner).logger
                MeasurementReceiverOwner.checkInitialized(log)
                logger = log.error
            }
        } else {
            val log = (host.owner as MeasurementReceiverOwner).logger
            MeasurementReceiverOwner.checkInitialized(log)
            logger = log.verbose
        }
        // Exactly one, two or three arguments are forwarded; with zero or more than three, only
        // the message is logged.
        when (args.size) {
            1 -> logger.f(args[0], message)
            2 -> logger.g(args[0], args[1], message)
            3 -> logger.h(message, args[0], args[1], args[2])
            else -> logger.e(message)
        }
    }

    /**
     * Codes -30, -20, -10, 0 and 30 map to TCF, API, MANIFEST, API and INITIALIZATION; any other
     * code stores UNSET.
     */
    fun putStatusFromCode(type: ConsentType, code: Int) {
        val source: ConsentSource
        if (code == -30) {
            source = ConsentSource.TCF
        } else if (code == -20) {
            source = ConsentSource.API
        } else if (code == -10) {
            source = ConsentSource.MANIFEST
        } else if (code == 0) {
            source = ConsentSource.API
        } else if (code == 30) {
            source = ConsentSource.INITIALIZATION
        } else {
            source = ConsentSource.UNSET
        }
        (target as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    fun putStatus(type: ConsentType, source: ConsentSource) {
        (target as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    override fun toString(): String {
        // For kind 22 the result is "1" followed by each consent type's source code in enum
        // declaration order. A type missing from the map contributes UNSET's code, so every type
        // is always represented.
        if (kind == 22) {
            val sb = StringBuilder("1")
            val types = ConsentType.values()
            var index = 0
            while (index < types.size) {
                val type = types[index]
                var source = (target as EnumMap<ConsentType, ConsentSource>).get(type)
                if (source == null) {
                    source = ConsentSource.UNSET
                }
                sb.append(source.code)
                index += 1
            }
            return sb.toString()
        } else {
            return super.toString()
        }
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    /**
     * The map is copied into a new EnumMap built from the class, because EnumMap's copy
     * constructor throws when given an empty map that is not an EnumMap.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) : this(22, EnumMap<ConsentType, ConsentSource>(ConsentType::class.java).also { copy ->
        copy.putAll(map)
    })

    /**
     * Kind 11 holds an unmodifiable snapshot, so later changes to the config's map are not seen.
     */
    constructor(glideConfig: g_2) : this(11, Collections.unmodifiableMap(HashMap(glideConfig.a)))

    /**
     * Kind 2 holds the WebView through a WeakReference, so this object does not keep the view
     * alive.
     */
    constructor(view: WebView) : this(2, WeakReference(view))

    /**
     * Kind 5 starts with an Idle state flow and 22 with an empty consent map; every other kind
     * gets an empty Region.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        5 -> StateFlows.create(Idle)
        22 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        else -> Region()
    })

    constructor(dataStore: PreferenceDataStore) : this(16, dataStore)

    /**
     * Kind 7 opens the app-ID preferences and uses a marker file in noBackupFilesDir, which
     * Android excludes from backups.
     */
    constructor(context: Context) : this(7, context.getSharedPreferences("com.google.android.gms.appid", 0)) {
        val sharedPreferences = target as SharedPreferences
        val noBackupFilesDir = context.noBackupFilesDir
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // Existing preferences are cleared only when this call itself creates the marker, so the
        // clear happens at most once per marker.
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        synchronized(this) {
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.message
                }
            }
        }
    }

    /**
     * Kind 20 attaches an emoji text watcher to the field and installs a shared editable factory
     * on it.
     */
    constructor(editText: EditText) : this(20, EditTextHelper().also { helper ->
        helper.editText = editText
        val watcher = EmojiWatcher(editText)
        helper.textWatcher = watcher
        editText.addTextChangedListener(watcher)
        // The factory is created lazily with double-checked locking, so every EditText shares one
        // instance.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.LOCK) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // The lookup uses reflection and any failure is ignored; the factory is
                        // installed even when the class cannot be loaded.
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false,
                                WatcherEditableFactory::class.java.classLoader)
                    } catch (e: Throwable) {
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    })
}
