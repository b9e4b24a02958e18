/*
 * Multiplexes many unrelated roles in one class. The integer kind set by each constructor picks
 * the role, and the role's state lives in two untyped slots, first and second. The roles include
 * an in-app display delayer, a request-manager registry, image option normalizing, wake lock
 * control, view-to-window matrix mapping and one-entry load caches. The interface methods cast
 * first and second back to the types their role stored. A method called on an instance built by a
 * non-matching constructor fails with a ClassCastException or a null cast. Some methods, such as
 * getData, getType and toString, also branch on kind.
 */
package app.core2

import app.dispatch2.AppDispatchers
import app.dispatch2.DataStoreHolder
import app.deferred.MatrixCalculator
import app.deferred.MatrixMath
import app.deferred.SwitchFunction
import app.debounce.ChannelFlow
import app.debounce.CombinedFlow
import app.debounce.FlowKt
import app.debounce.SharingStart
import app.dispatch3.DispatchTask
import app.form.FormControl
import app.form.FormControlHost
import app.form.state.FormState
import app.form.view.Host
import app.cache.MultiCaseFunction
import app.media.bridge.MultiHolder
import app.media.bridge.ValueHolder
import app.media.common.Log
import app.media.common.Trace
import app.media.common.Wrapper
import app.media.load.Request
import app.media.load.Source
import app.check.ErrorLogger
import app.playback.PlaybackListener
import app.insets.InsetsApplier
import app.insets.ViewInsets
import app.viewcompat.InsetsCompat
import app.viewcompat.InsetsListener
import app.queue.BoundedQueue
import app.counter.Counter
import app.pool.Pool
import app.task.PendingResult
import app.task.TaskRunner
import app.player.PlayerEvent
import app.graphics.Matrix4
import app.graphics.MatrixConversions
import app.coroutines.CoroutineUtils
import app.reporting.ActionHolder
import app.reporting.FrameState
import app.reporting.ReportingEvent
import app.render.BitmapCallback
import app.render.Renderer
import app.tasks.CompletionListener
import app.tasks.Executors
import app.tasks.Task
import app.tasks.TaskResult
import app.tasks.TaskSource
import app.reflect.DescriptorFinder
import app.reflect.FoundClass
import app.provider.DataProvider
import app.image.CachePolicy
import app.image.Error
import app.image.Options
import app.image.Result
import app.image.size.Dimension
import app.image.size.Scale
import app.image.size.Size
import app.image.util.BitmapFlags
import app.image.util.DispatchUtils
import app.image.util.Gate
import app.image.util.Policy
import app.image.util.WakeLockHelper
import app.image.loader.LoaderConfig
import app.imageutils.ImageUtils
import app.glideutil.MainThread
import app.requests.Lifecycle
import app.requests.LifecycleListener
import app.requests.tree.Callbacks
import app.requests.factory.RequestManagerFactory
import app.events.EventType
import app.json.JsonException
import app.json.JsonMap
import app.json.JsonSerializable
import app.json.JsonValue
import app.jsonutil.JsonHelper
import app.text.AnchorStyle
import app.text.ColorParser
import app.display.Delayer
import app.display.LockCombiner
import app.display.LockState
import app.flow.FlowBuilderPair
import app.source.EventSource
import app.manager.ManagerHolder
import app.time.DisplayIntervalHolder
import app.time.Duration
import app.util.ContextUtils
import app.util.Sleeper
import app.util.TimeUtils
import app.scope.AppScope
import app.cachedata.CacheEntry
import app.cachedata.DataSource
import app.options.ClientOptions
import app.listeners.Listener
import app.metrics.UnitValue
import app.settings.Settings
import app.classes.ClassId
import app.classids.ClassIds
import app.resolve.Resolver
import app.meta.Scope
import app.finder.ClassFinder
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.view.View
import android.view.WindowInsetsAnimation
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.j0_2
import com.google.android.gms.internal.measurement.u1_2
import com.urbanairship.UALog
import kotlin.jvm.internal.k_2
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

class DispatchHolder : ReportingEvent, BitmapCallback, InsetsListener, CompletionListener, DescriptorFinder,
    MatrixCalculator, FormControl, DataProvider {
    /**
     * Untyped slots whose meaning depends on kind. Methods cast them back, and lookupByBytes,
     * lookupByUri and updateWakeLock also overwrite second after construction.
     */
    var first: Any? = null
    var second: Any? = null
    /**
     * Fixed at construction. Every method that branches on kind relies on it matching what the
     * constructor stored.
     */
    val kind: Int
    /**
     * Builds kind 7. first is a ManagerHolder that shares the event source's flow, and second is a
     * Delayer whose state combines a lock flow with that same source flow.
     */
    constructor(store: DataStoreHolder, source: EventSource) {
        kind = 7
        val manager = ManagerHolder()
        manager.flow = source.flow
        val defaultInterval = DisplayIntervalHolder.DEFAULT
        // The stored interval is read under this key with 0 as the default, then passed through
        // TimeUtils.toMillis with SECONDS as its unit.
        val displayInterval = TimeUtils.toMillis(store.getLong(0L, "UAInAppMessageManagerDisplayInterval"), Duration.SECONDS)
        val sleeper = Sleeper.DEFAULT
        val dispatcher = AppDispatchers.DEFAULT
        val delayer = Delayer()
        delayer.sleeper = sleeper
        // The delayer gets its own coroutine scope, built from the default dispatcher merged with
        // a freshly created default context.
        delayer.scope = CoroutineUtils.createScope(ContextUtils.merge(dispatcher, CoroutineUtils.createDefault()))
        // Starts UNLOCKED. This one flow object is stored in the delayer and also fed into both
        // the value getter and the combined flow, so a lock change made through the delayer
        // reaches its combined state.
        val lockState = FlowKt.mutableStateFlow(LockState.UNLOCKED)
        delayer.lockState = lockState
        val combiner = LockCombiner.INSTANCE
        val flow = source.flow
        val valueGetter = MultiCaseFunction(lockState, flow, 4)
        val transform = SwitchFunction(3, combiner, k_2::class.java, "suspendConversion0",
            "combineStates\$suspendConversion0(Lkotlin/jvm/functions/Function2;Ljava/lang/Object;Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0, 1)
        val combined = CombinedFlow(lockState, flow, transform, 0)
        // Both halves of the pair are built from the same two flows, lockState and the source
        // flow.
        delayer.state = FlowBuilderPair(valueGetter, combined)
        delayer.displayInterval = displayInterval
        first = manager
        second = delayer
    }
    /**
     * Kind 3. getType returns IN_APP_RESOLUTION from first, and getData returns this frame state
     * from second.
     */
    constructor(state: FrameState) {
        kind = 3
        first = EventType.IN_APP_RESOLUTION
        second = state
    }
    /**
     * Kind 1. The empty map in first is the lifecycle-to-request-manager registry that
     * getRequestManager fills.
     */
    constructor(factory: RequestManagerFactory) {
        kind = 1
        first = HashMap<Any?, Any?>()
        second = factory
    }
    /**
     * Kind 23 stores a data source plus the process-wide CacheEntry. Any other kind stores
     * Resources and a package name for getStringByName.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (this.kind) {
            23 -> {
                first = DataSource(context, ClientOptions.DEFAULT)
                // Locking on the class object makes the null check and the creation one atomic
                // step, so concurrent callers share a single instance. The application context
                // keeps that shared instance from holding a shorter-lived context.
                synchronized(CacheEntry::class.java) {
                    if (CacheEntry.instance == null) {
                        CacheEntry.instance = CacheEntry(context.getApplicationContext())
                    }
                    // Assigned inside the lock, so second sees either the instance created here or
                    // the one an earlier caller created.
                    second = CacheEntry.instance
                }
            }
            else -> {
                ErrorLogger.check(context)
                val resources = context.getResources()
                first = resources
                // This package name is later passed to getIdentifier, so names are resolved in
                // that package.
                second = resources.getResourcePackageName(2132017333)
            }
        }
    }
    /**
     * Takes second before first. Callers must pass the arguments in that order, unlike the
     * four-argument constructor.
     */
    constructor(second: Any?, first: Any?, kind: Int) {
        this.kind = kind

        this.second = second
        this.first = first
    }
    constructor(kind: Int, first: Any?) {
        this.kind = kind
        this.first = first
    }
    /**
     * The flag is ignored, and first and second stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }
    /**
     * Kind 2. getType returns IN_APP_PAGE_ACTION, and getData returns the ActionHolder built from
     * text and value.
     */
    constructor(text: String?, value: JsonValue?) {
        kind = 2
        val action = ActionHolder(text, value)
        first = EventType.IN_APP_PAGE_ACTION


        second = action

    }
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) : super() {
        this.kind = kind
        this.first = first
        this.second = second
    }
    /**
     * Kind 16 reads a color and optional anchor styles. Every other kind requires both 'selected'
     * and 'unselected' maps and throws when either is absent.
     */
    @Throws(JsonException::class)
    constructor(kind: Int, map: JsonMap) {
        this.kind = kind
        when (this.kind) {
            16 -> {
                first = ColorParser.parse(map, "color")
                val styles = JsonHelper.getMap(map, "styles")
                var list: ArrayList<Any?>? = null
                if (styles != null) {
                    val parsed = ArrayList<Any?>()
                    val iterator = (styles.values as ArrayList<JsonValue>).iterator()
                    while (iterator.hasNext()) {
                        val value = iterator.next()
                        var style: Any? = null
                        // A style string that fails to parse is logged and skipped, so one bad
                        // entry does not fail the whole constructor.
                        try {
                            style = AnchorStyle.parse(value.getString())
                        } catch (ex: JsonException) {
                            val message = ex.message
                            UALog.w("Failed to parse anchor styles: $message")
                        }
                        if (style != null) {
                            parsed.add(style)
                        }
                    }
                    // The second pass keeps only UNDERLINE entries. If the parsed styles are
                    // [UNDERLINE, X, UNDERLINE] with X any other style, the result is [UNDERLINE,
                    // UNDERLINE]. When there is no styles map at all, second stays null rather
                    // than an empty list.
                    list = ArrayList<Any?>()
                    val iterator2 = parsed.iterator()
                    while (iterator2.hasNext()) {
                        val item = iterator2.next()
                        if (item === AnchorStyle.UNDERLINE) {
                            list.add(item)
                        }
                    }
                }
                second = list
            }
            else -> {
                // A missing field raises JsonException. A field that is present but not a map
                // raises NullPointerException instead.
                val selected = map.get("selected")
                if (selected == null) {
                    throw JsonException("Missing required field: 'selected'", 0)
                }
                val selectedMap = selected.optMap()
                if (selectedMap == null) {
                    throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                }
                first = ValueHolder(selectedMap)
                val unselected = map.get("unselected")
                if (unselected == null) {
                    throw JsonException("Missing required field: 'unselected'", 0)
                }
                val unselectedMap = unselected.optMap()
                if (unselectedMap == null) {
                    throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                }
                second = ValueHolder(unselectedMap)
            }
        }
    }
    /**
     * Kind 0. The InputMethodManager is looked up only on the first getInputMethodManager call,
     * from the view's context. NONE mode does no synchronization, so that first access should come
     * from a single thread. A null view makes that first access fail on the cast.
     */
    constructor(view: View?) {
        kind = 0
        first = view
        second = lazy(LazyThreadSafetyMode.NONE) {
            (first as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }
    /**
     * Kind 18. Stores the lower and upper bounds as unit values, which toString prints.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 18
        first = UnitValue.of(bounds.getLowerBound())
        second = UnitValue.of(bounds.getUpperBound())
    }

    companion object {
        @JvmStatic
        fun createError(request: Options, throwable: Throwable?): Error {
            return Error(null, request, throwable)
        }
    }
    /**
     * Kind 19. first is the scratch matrix that mapPointsToWindow reuses at every step, and second
     * is the two-int buffer it passes to getLocationInWindow.
     */
    constructor(floats: FloatArray?) {
        kind = 19
        first = floats
        second = IntArray(2)
    }
    /**
     * Keeps the application context, so this holder does not pin a shorter-lived context such as
     * an activity.
     */
    constructor(context: Context, settings: Settings) {

        kind = 21
        first = context.getApplicationContext()
        second = settings

    }
    /**
     * Kind 28 gets a bounded queue and a counter. Every other kind gets an empty AtomicReference
     * and a pool.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            28 -> {
                first = BoundedQueue(8)
                second = Counter(16)
            }
            else -> {
                first = AtomicReference<Any?>()
                second = Pool(0)
            }
        }
    }
    /**
     * Kind 29. normalizeOptions reads the gate in first, and both buildRequest and
     * normalizeOptions read the policy in second. The config argument is not stored.
     */
    constructor(config: LoaderConfig?, gate: Gate?) {
        kind = 29
        first = gate
        // The policy implementation depends on the API level and the blocking flag.
        val sdk = Build.VERSION.SDK_INT
        second = if (sdk >= 26 && !BitmapFlags.BLOCKED) {
            // API 26 and 27 get a WakeLockHelper. API 28 and above get Wrapper(12, true). Below
            // 26, or when BLOCKED is set, the result is Wrapper(12, false). For example, SDK 30
            // without the block yields Wrapper(12, true).
            if (sdk != 26 && sdk != 27) {
                Wrapper(12, true)
            } else {
                WakeLockHelper()
            }
        } else {
            Wrapper(12, false)
        }

    }
    constructor(scope: AppScope) {
        kind = 10
        // The channel is created with Int.MAX_VALUE as its capacity argument. second exposes it as
        // a flow shared in the given scope.
        val channel = TimeUtils.channel(Int.MAX_VALUE, 6, null)
        first = channel
        second = FlowKt.shareIn(ChannelFlow(channel), scope, SharingStart.DEFAULT, 0)
    }
    constructor(handler: Handler?, listener: PlaybackListener?) {
        kind = 22
        // The handler is kept only when there is a listener, and in that case it must be non-null
        // or the !! throws. With no listener, first is null and dispatchOnHandler drops every
        // event.
        first = if (listener != null) handler!! else null
        second = listener
    }
    /**
     * Removes the entry keyed by the TaskSource in first from the map inside the MultiHolder. The
     * result argument is not used.
     */
    override fun removeListener(result: TaskResult) {
        val holder = second as MultiHolder
        val listeners = holder.value as MutableMap<Any?, Any?>
        listeners.remove(first as TaskSource?)
    }
    /**
     * Copies the stored initial padding into a fresh ViewInsets on every pass. The applier can
     * then adjust the copy while the original stays intact for later inset dispatches.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val padding = ViewInsets()
        val initial = second as ViewInsets
        padding.start = initial.start
        padding.top = initial.top
        padding.end = initial.end
        padding.bottom = initial.bottom
        return (first as InsetsApplier).apply(view, insets, padding)
    }
    /**
     * Resets target to identity before mapPointsToWindow multiplies the view-to-window transforms
     * into it.
     */
    override fun mapMatrix(view: View, target: FloatArray) {
        Matrix4.setIdentity(target)
        mapPointsToWindow(view, target)
    }
    /**
     * The listener wraps this holder so the fetch completion can reach it. The returned task is
     * the one with the listener attached on the default executor.
     */
    override fun fetchData(): Task {
        val task = (first as DataSource).fetch()
        val listener = Listener(1, this)
        return task.addListener(Executors.DEFAULT, listener)
    }
    /**
     * A one-entry cache keyed by byte content. Arrays.equals compares contents, so a different
     * array with the same bytes still hits and returns the earlier pending result without a new
     * load.
     */
    fun lookupByBytes(bytes: ByteArray?): PendingResult? {
        val cache = second as CacheEntry?
        if (cache != null) {
            val cachedBytes = cache.bytes as ByteArray?
            if (cachedBytes != null && Arrays.equals(cachedBytes, bytes)) {
                val result = (second as CacheEntry).result as PendingResult?
                Trace.end(result)
                return result
            }
        }
        val source = first as Source
        val request = Request(source, bytes, 0)
        val result = (source.executor as TaskRunner).load(request)

        // Only the latest request is remembered. Loading A, then B, then A issues three loads,
        // because B replaced A's entry.
        second = CacheEntry(bytes, result)

        return result
    }
    /**
     * Intentionally does nothing for this holder.
     */
    override fun showState(state: FormState) {

    }
    /**
     * Stores the bitmap, which may be null, in the shared holder. It then gives that holder to the
     * renderer and redraws so the new value is shown.
     */
    override fun setBitmap(bitmap: Bitmap?) {
        val holder = first as MultiHolder
        holder.value = bitmap
        val renderer = second as Renderer
        renderer.holder = holder
        renderer.redraw()
    }
    /**
     * Returns null when the finder locates no class file for the id. Otherwise the resolver in
     * second builds the result.
     */
    override fun findClassDescriptor(classId: ClassId): FoundClass? {
        val resolver = second as Resolver
        val scope = Scope.DEFAULT
        val classFile = com.bumptech.glide.d_2.a0(first as ClassFinder?, classId, scope)
        classFile ?: return null
        ClassIds.of(classFile.type).equals(classId)
        return resolver.resolve(classFile)
    }
    /**
     * Kind 2 returns the ActionHolder. Every other kind casts second to FrameState, so only kinds
     * 2 and 3 return normally.
     */
    override fun getData(): JsonSerializable {
        when (kind) {
            2 -> {
                return second as ActionHolder
            }
            else -> {
                return second as FrameState
            }
        }
    }
    override fun refresh() {
        u1_2.p(first as Host?)
    }
    /**
     * GONE rather than INVISIBLE, so a hidden host also gives up its layout space.
     */
    override fun setBusy(visible: Boolean) {
        val host = first as Host
        host.visibility = if (visible) View.VISIBLE else View.GONE

    }
    override fun setBounds(from: FormControlHost?, to: FormControlHost?) {
        u1_2.a0(first as Host?, second as Drawable?, from, to)
    }
    /**
     * Both branches cast first to EventType, which only kinds 2 and 3 store.
     */
    override fun getType(): EventType {
        when (kind) {
            2 -> {
                return first as EventType
            }

            else -> {

                return first as EventType
            }
        }
    }
    fun getInputMethodManager(): InputMethodManager? {
        // Reading value triggers the lazy lookup set up by the View constructor on the first call
        // only.
        return (second as Lazy<*>).value as InputMethodManager?
    }
    /**
     * Keeps one request manager per lifecycle. Later calls with the same lifecycle return the
     * stored manager. visible only triggers manager.j() when the manager is first created.
     */
    fun getRequestManager(context: Context, glide: com.bumptech.glide.b_2, lifecycle: androidx.lifecycle.w_2,
                          fragmentManager: j0_2, visible: Boolean): com.bumptech.glide.n_2 {
        MainThread.check()
        MainThread.check()
        // The registry is an unsynchronized HashMap, so all calls have to stay on one thread.
        val managers = first as HashMap<Any?, Any?>
        val existing = managers[lifecycle] as com.bumptech.glide.n_2?
        if (existing == null) {
            val managerLifecycle = Lifecycle(lifecycle)
            val callbacks = Callbacks(this, fragmentManager)
            val manager = com.bumptech.glide.n_2(glide, managerLifecycle, callbacks, context)

            // The manager is registered before the lifecycle listener is added, so the listener is
            // attached only after the manager is already in the map.
            managers[lifecycle] = manager


            managerLifecycle.add(LifecycleListener(this, lifecycle))
            if (visible) {
                manager.j()
            }
            return manager
        }
        return existing
    }
    fun getStringByName(name: String?): String? {
        val packageName = second as String?
        val resources = first as Resources
        // getIdentifier returns 0 when no string of that name exists in the package. That case is
        // mapped to null, so an unknown name yields null rather than an exception.
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }
    fun dispatchOnHandler(event: PlayerEvent?) {
        // No handler means no listener was given, and the event is dropped.
        val handler = first as Handler?
        if (handler != null) {
            val task = DispatchTask(this, event, 14)


            // The task runs later on the handler's thread, not on the caller's thread.
            handler.post(task)
        }
    }
    override fun setEnabled(enabled: Boolean) {
        Host.resolve(first as Host?).isEnabled = enabled
    }
    override fun toString(): String {
        // Only kind 18 has a custom form, for example Bounds{lower=… upper=…}. Other kinds use the
        // default Object string.
        when (kind) {
            18 -> {
                val text: String = "Bounds{lower=" + (first as UnitValue?) + " upper=" + (second as UnitValue?) + "}"
                return text
            }

            else -> {
                return super.toString()
            }
        }
    }
    /**
     * Recurses to the topmost View ancestor first, so the transforms are multiplied in from the
     * outermost view inward. Each level undoes its own scroll, then offsets by its position. Take
     * a child at left 10, top 20, with no scroll and an identity matrix, whose root parent sits at
     * window location (0, 50) with no scroll and an identity matrix. Its net offset is (10, 70).
     */
    fun mapPointsToWindow(view: View, target: FloatArray) {
        val parent = view.getParent()
        // One scratch matrix is reused at every recursion level and reinitialized to identity
        // before each use. Calls sharing this holder must therefore not overlap.
        val scratch = first as FloatArray

        if (parent is View) {
            mapPointsToWindow(parent, target)
            var dx = -view.getScrollX().toFloat()
            var dy = -view.getScrollY().toFloat()
            Matrix4.setIdentity(scratch)
            Matrix4.translate(scratch, dx, dy)
            MatrixMath.multiply(target, scratch)
            dx = view.getLeft().toFloat()
            dy = view.getTop().toFloat()
            Matrix4.setIdentity(scratch)
            Matrix4.translate(scratch, dx, dy)
            MatrixMath.multiply(target, scratch)
        } else {
            // The root has no View parent, so its window location takes the place of left and top.
            val location = second as IntArray
            view.getLocationInWindow(location)
            var dx = -view.getScrollX().toFloat()
            var dy = -view.getScrollY().toFloat()
            Matrix4.setIdentity(scratch)
            Matrix4.translate(scratch, dx, dy)
            MatrixMath.multiply(target, scratch)
            dx = location[0].toFloat()
            dy = location[1].toFloat()
            Matrix4.setIdentity(scratch)
            Matrix4.translate(scratch, dx, dy)
            MatrixMath.multiply(target, scratch)
        }
        // An identity matrix is skipped because applying it changes nothing.
        val matrix = view.getMatrix()
        if (!matrix.isIdentity) {
            val inverse = android.graphics.Matrix()
            matrix.invert(inverse)
            // The inverse of the view's own matrix is converted into scratch and multiplied in
            // after the translations.
            MatrixConversions.invert(inverse, scratch)
            MatrixMath.multiply(target, scratch)
        }
    }
    fun buildRequest(request: Options, size: Size): Result {
        var config = request.config
        // Falls back to ARGB_8888 when the policy rejects the requested config.
        if (ImageUtils.isNotNull(config) &&
            (ImageUtils.isNotNull(config) && !request.allowHardware || !(second as Policy).allows(size))) {
            config = Bitmap.Config.ARGB_8888
        }

        // An undefined width or height forces FIT. For example, width UNDEFINED with height 200
        // gives FIT whatever scale was requested.
        val scale = if (size.width == Dimension.UNDEFINED || size.height == Dimension.UNDEFINED) Scale.FIT else request.scale

        // RGB_565 is allowed only when the request asks for it and the config is not ALPHA_8.
        val allowRgb565 = if (request.allowRgb565) config != Bitmap.Config.ALPHA_8 else false

        val allowInexactSize = DispatchUtils.isEnabled(request)
        val tags = request.tags
        val parameters = request.parameters
        val diskCachePolicy = request.diskCachePolicy
        val networkCachePolicy = request.networkCachePolicy
        val context = request.context
        val premultipliedAlpha = request.premultipliedAlpha
        val headers = request.headers
        val memoryCachePolicy = request.memoryCachePolicy
        // The Result gets null for its color space and disk cache key.
        return Result(context, config, null, size, scale, allowInexactSize, allowRgb565, premultipliedAlpha, null, headers,
            tags, parameters, memoryCachePolicy, diskCachePolicy, networkCachePolicy)
    }
    // Returns a copy only when the config or the network cache policy had to change.
    fun normalizeOptions(options: Result): Result {
        // A non-null config that the policy disallows is replaced by ARGB_8888.
        var config = options.config
        var networkCachePolicy = options.networkCachePolicy
        var changed = false
        if (ImageUtils.isNotNull(config) && !(second as Policy).isAllowed()) {
            config = Bitmap.Config.ARGB_8888
            changed = true
        }
        if (options.networkCachePolicy.enabled) {
            val gate = first as Gate
            // The refresh and the read happen under the gate's own lock, so isOpen reflects the
            // refresh just made.
            val open = synchronized(gate) {
                gate.refresh()
                gate.isOpen
            }
            // A closed gate disables the network cache. Enabled network caching plus a closed gate
            // yields a copy with DISABLED, and every other field is unchanged.
            if (!open) {
                networkCachePolicy = CachePolicy.DISABLED
                changed = true
            }
        }

        if (changed) {
            return Result(options.context, config, options.colorSpace, options.size, options.scale,
                options.allowInexactSize, options.allowRgb565, options.premultipliedAlpha, options.diskCacheKey,
                options.headers, options.tags, options.parameters, options.memoryCachePolicy,
                options.diskCachePolicy, networkCachePolicy)
        }
        // When nothing changed, the same instance is returned, not a copy.
        return options
    }
    fun updateWakeLock(enabled: Boolean, stayAwake: Boolean) {
        // The wake lock is created lazily on the first enabling call. It is not reference counted,
        // so a single release undoes any number of acquires.
        if (enabled && (second as PowerManager.WakeLock?) == null) {
            val powerManager = (first as Context).getSystemService("power") as PowerManager?
            if (powerManager == null) {
                Log.warn("PowerManager is null, therefore not creating the WakeLock.")
                return
            }
            val newLock = powerManager
                .newWakeLock(1, "ExoPlayer:WakeLockManager")
            second = newLock
            newLock.setReferenceCounted(false)
        }
        val wakeLock = second as PowerManager.WakeLock?
        if (wakeLock == null) {
            return
        }
        // The lock is acquired only when both flags are true. Any other combination releases it.
        if (enabled && stayAwake) {
            wakeLock.acquire()
        } else {
            wakeLock.release()
        }
    }
    /**
     * The same one-entry cache as lookupByBytes, keyed by Uri equality instead of byte contents.
     */
    fun lookupByUri(uri: Uri?): PendingResult? {
        val cache = second as CacheEntry?
        if (cache != null) {
            val cachedUri = cache.uri as Uri?
            if (cachedUri != null && cachedUri == uri) {
                val result = (second as CacheEntry).result as PendingResult?
                Trace.end(result)
                return result
            }
        }
        val source = first as Source
        val request = Request(source, uri, 1)
        val result = (source.executor as TaskRunner).load(request)
        // Replaces the previous entry, so only the most recent Uri is cached.
        second = CacheEntry(uri, result)
        return result
    }
}
