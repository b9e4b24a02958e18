/*
 * Packs many unrelated roles into one object whose integer kind, fixed by the constructor, decides
 * what the two untyped slots first and second hold. Each method casts those slots to the types its
 * own role needs, so calling a method meant for another kind fails at the cast. The roles are
 * reporting-event data, closed-caption track creation and parsing, a type-system context that
 * mostly forwards to TypeSystemOps, qualified-name lookup over string and name tables,
 * media-session controller calls and callback registration, a work tag query, window-insets
 * handling, a serializer cache, slot-reuse limits and HTTP callbacks. Some roles need a call
 * order: captions need createCaptionTracks before parseClosedCaptionData, and the snapshot map is
 * built only on the first request. The companion object adds a recursive position-callback
 * dispatch over a node tree and a JSON size parser that builds a kind 18 holder.
 */
package app.media.bridge

import android.content.Context
import android.database.Cursor
import android.media.MediaCodec
import android.media.session.PlaybackState
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.p_2
import androidx.fragment.app.H0_2
import androidx.room.z_2
import androidx.work.impl.WorkDatabase_Impl
import castclient.QueueListener
import castclient.RemoteClient
import castqueue.MediaQueueSession
import castqueue.RequestListener
import checker.CapturedConstructor
import checker.EqualityAxioms
import checker.Intersector
import checker.SupertypePolicy
import checker.TypeSystemContext
import checker.TypeSystemOps
import collections.ElementSource
import collections.ImmutableListCopier
import com.google.android.gms.internal.measurement.w1_2
import constraints.ConstraintHolder
import descriptors.TypeParameter
import enums.EnumIndex
import errors.ErrorTypeKind
import errors.ErrorTypes
import events.EventType
import exceptions.UnexpectedTypeException
import extractor.CeaReader
import extractor.ExtractorOutput
import extractor.TrackOutput
import graphics.EdgeInsets
import httpcall.HttpCall
import httpcall.HttpUtils
import httpcall.ResultCallback
import inference.CapturedType
import inference.CapturedTypeConstructor
import insets.InsetsListener
import insets.ViewInsets
import insets.WindowInsetsWrapper
import insetviews.InsetAwareLayout
import jsonmodel.JsonArrayValue
import jsonmodel.JsonEncodable
import jsonmodel.JsonNode
import jsonmodel.JsonObjectValue
import jsonmodel.JsonParseException
import jsonutil.JsonMaps
import layout.SlotIdSet
import layout.SlotReusePolicy
import lazyitem.ContentTypeProvider
import listeners.TaskListenerRegistry
import media.Format
import media.FormatBuilder
import media.MimeTypes
import messaging.RpcClient
import messaging.RpcContinuations
import messaging.RpcExecutors
import metadata.QualifiedNameResolver
import modifier.ChainNode
import models.BaseModel
import nametables.QualifiedName
import nametables.QualifiedNameTable
import nametables.StringTable
import names.Name
import node.DelegatingChainNode
import node.LayoutPhase
import node.NodeUtils
import node.PositionAwareNode
import node.TreeNode
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import options.LayoutOption
import pager.PagerData
import payload.RequestPayload
import properties.IconImage
import properties.Margins
import properties.SizeConstraints
import properties.SizeValue
import rawtypes.RawType
import reflection.ParcelableConverter
import reporting.GestureData
import reporting.PagerSummaryData
import reporting.ReportingEvent
import scatter.LinkedObjectSet
import scatter.ObjectIntTable
import serializercache.KTypeWrapper
import serializercache.ParametrizedCache
import serializercache.ParametrizedCacheEntry
import session.AudioAttributesWrapper
import session.ControllerImpl
import session.ControllerImplApi29
import session.MediaItemDescription
import session.PlaybackInfo
import session.PlaybackStateInfo
import session.SessionToken
import session.TransportControls
import session.TransportControlsApi29
import shapes.Shape
import signatures.MemberSignature
import sizedviews.ConstrainedView
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import tasks.TaskHandle
import tasks.TaskListener
import tracks.TrackSource
import ts.TrackIdGenerator
import typemodel.ArgumentList
import typemodel.ArgumentListMarker
import typemodel.CapturedMarker
import typemodel.ConstructorMarker
import typemodel.SimpleTypeMarker
import typemodel.TypeMarker
import types.DefinitelyNotNullType
import types.FlexibleType
import types.SimpleType
import types.TypeAttributes
import types.TypeConstructor
import types.TypeFactory
import types.TypeProjection
import types.TypeUtils
import types.UnwrappedType
import util.Checks
import util.FormatOutput
import util.ParsableBytes
import variance.Variances
import workdb.InsertionAdapter
import workdb.SharedQuery
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Implements every interface at once, and which members make sense depends on kind. Only getData,
 * getEventType and toString read kind; every other member trusts the slots to hold what it casts
 * them to.
 */
class MultiHolder : ReportingEvent, RequestListener, TaskContinuation, SlotReusePolicy, ParametrizedCache,
    QualifiedNameResolver, InsetsListener, TypeSystemContext, Callback, TaskCompleteListener {
    /**
     * Fixed at construction. The numbered constructors below set it themselves, while the two
     * general constructors take any value from the caller.
     */
    val kind: Int

    /**
     * What these slots mean changes with kind. clear() resets both to null, after which methods
     * that cast a slot to a non-null type fail.
     */
    var first: Any? = null
    var second: Any? = null

    /**
     * Stores both slots exactly as given under a kind chosen by the caller, such as kind 10, whose
     * toString joins the two values as strings.
     */
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The order is crossed: binding goes into second and function into first, the reverse of the
     * parameter list.
     */
    constructor(binding: Any?, function: Any?, kind: Int) {
        this.kind = kind
        this.second = binding
        this.first = function
    }

    /**
     * Kind 14 description builder. second supplies the class simple name that toString puts first,
     * and first collects the "name=value" entries appended by addFieldToDescription.
     */
    constructor(bindingReference: Any?) {
        kind = 14
        this.second = bindingReference
        this.first = ArrayList<String>()
    }

    /**
     * Kind 2 reporting event: getEventType returns the gesture event type from first, and getData
     * returns the GestureData from second.
     */
    constructor(identifier: String, value: JsonNode?) {
        kind = 2
        val data = GestureData(identifier, value)
        first = EventType.IN_APP_GESTURE
        second = data
    }

    /**
     * Kind 3: the page count and completion flag are copied as values at this point, while
     * viewedPages is passed on as the same list object.
     */
    constructor(pagerData: PagerData, viewedPages: ArrayList<*>) {
        kind = 3
        val identifier = pagerData.identifier
        val pageCount = pagerData.pageCount
        val completed = pagerData.isCompleted
        val data = PagerSummaryData(identifier, viewedPages, pageCount, completed)
        first = EventType.IN_APP_PAGER_SUMMARY
        second = data
    }

    /**
     * Kind 21: getStringAt, resolveNameParts, getQualifiedName and isComplete all read these two
     * tables.
     */
    constructor(strings: StringTable, qualifiedNames: QualifiedNameTable) {
        kind = 21
        this.first = strings
        this.second = qualifiedNames
    }

    /**
     * Kind 25: the optional map and the axioms back areEquivalentTypes, and a null map only turns
     * off the mapping check there.
     */
    constructor(axioms: HashMap<*, *>?, equalityAxioms: EqualityAxioms) {
        kind = 25
        this.first = axioms
        this.second = equalityAxioms
    }

    /**
     * Kind 18: both strings are parsed once here and toString prints the parsed values;
     * sizeFromJson reaches this constructor from JSON.
     */
    constructor(width: String, height: String) {
        kind = 18
        this.first = SizeValue.parse(width)
        this.second = SizeValue.parse(height)
    }

    /**
     * Kind 0: first keeps the database that getTagsForWorkSpec later queries.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        this.first = database
        this.second = InsertionAdapter(database, 7)
        SharedQuery(database, 21)
    }

    /**
     * Kind 23: the view is held weakly, so this holder does not keep it alive, and
     * clampToConstraints returns sizes unchanged once the view has been collected.
     */
    constructor(view: ConstrainedView?, constraints: SizeConstraints?) {
        kind = 23
        this.first = WeakReference(view)
        this.second = constraints
    }

    /**
     * Kind 8: second gets one output slot per format, in the same order, each starting as null.
     * createCaptionTracks fills these slots and parseClosedCaptionData passes the array on, so the
     * tracks must be created first.
     */
    constructor(formats: List<*>) {
        kind = 8
        this.first = formats
        this.second = arrayOfNulls<TrackOutput>(formats.size)
    }

    /**
     * For kind 11 the slots hold the primary and secondary layout options, and for kind 20 first
     * holds a node vector with room for 16. Kind 6 leaves both slots null. Every other kind gets
     * an empty HashMap in first with second left null, which getSnapshotMap relies on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
            }

            11 -> {
                val primary = LayoutOption.PRIMARY
                val secondary = LayoutOption.SECONDARY
                this.first = primary
                this.second = secondary
            }

            20 -> {
                first = NodeVector(arrayOfNulls<TreeNode>(16))
            }

            else -> {
                first = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 16: first holds the model and second holds the state map.
     */
    constructor(model: BaseModel?, state: HashMap<*, *>?, map: HashMap<*, *>?) {
        kind = 16
        this.first = model
        this.second = state
    }

    /**
     * Kind 13 slot reuse: first gives each slot id's content type to areEqualByKey and
     * removeMatchingEntries, and second is the per-type counter table that removeMatchingEntries
     * resets on each call.
     */
    constructor(contentTypes: ContentTypeProvider) {
        this.kind = 13
        this.first = contentTypes
        this.second = ObjectIntTable()
    }

    /**
     * Kind 19: first is the compute function run on cache misses, and second is the per-class
     * cache used by invokeCached. Being a ConcurrentHashMap lets threads share it without locking.
     */
    constructor(compute: (KClass<Any>, List<KType>) -> Any?) {
        kind = 19
        this.first = compute
        this.second = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Kind 5: second starts as a pattern with both block counts zero, next to the crypto info it
     * belongs with.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 5
        this.first = cryptoInfo
        this.second = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Kind 12: a null token is rejected before any slot is set. second is a synchronized set, and
     * which controller implementation goes into first depends on whether the device runs API 29 or
     * later.
     */
    constructor(context: Context, sessionToken: SessionToken?) {
        kind = 12
        if (sessionToken == null) {
            throw IllegalArgumentException("sessionToken must not be null")
        }
        second = Collections.synchronizedSet(HashSet<Any?>())
        if (Build.VERSION.SDK_INT >= 29) {
            first = ControllerImplApi29(context, sessionToken)
        } else {
            first = ControllerImpl(context, sessionToken)
        }
    }

    /**
     * Kind 28 does the same for a compat token. registerCallback and unregisterCallback use second
     * as the registry of callbacks.
     */
    constructor(context: Context, sessionToken: MediaSessionCompat.Token?) {
        kind = 28
        if (sessionToken == null) {
            throw IllegalArgumentException("sessionToken must not be null")
        }
        second = Collections.synchronizedSet(HashSet<Any?>())
        if (Build.VERSION.SDK_INT >= 29) {
            first = android.support.v4.media.session.g_2(context, sessionToken)
        } else {
            first = android.support.v4.media.session.f_2(context, sessionToken)
        }
    }

    /**
     * Kind 24: only second is set, and first stays null.
     */
    constructor(source: TrackSource?) {
        kind = 24
        this.second = source
    }

    /**
     * Kind 1: indices are stored as given and may be null.
     */
    constructor(elements: ElementSource, indices: IntArray?) {
        kind = 1
        this.first = ImmutableListCopier.copyOf(elements)
        this.second = indices
    }

    /**
     * Kind 15 reads shapes and an optional icon. The 'shapes' field is required, and when it is
     * absent a JsonParseException naming the field is thrown.
     */
    @Throws(JsonParseException::class)
    constructor(json: JsonObjectValue) {
        kind = 15
        val shapesValue = json.get("shapes") ?: throw JsonParseException("Missing required field: 'shapes'", 0)
        val shapesType: KClass<*> = JsonArrayValue::class
        // Because shapesType is JsonArrayValue::class, the list branch is the one taken, and a
        // null from optList throws NullPointerException.
        val shapesList: JsonArrayValue = when (shapesType) {
            String::class -> shapesValue.optString() as JsonArrayValue
            Boolean::class -> shapesValue.getBoolean(false) as JsonArrayValue
            Long::class -> shapesValue.getLong(0L) as JsonArrayValue
            ULong::class -> shapesValue.getLong(0L).toULong() as JsonArrayValue
            Double::class -> shapesValue.getDouble(0.0) as JsonArrayValue
            Float::class -> shapesValue.getFloat(0.0f) as JsonArrayValue
            Int::class -> shapesValue.getInt(0) as JsonArrayValue
            UInt::class -> shapesValue.getInt(0).toUInt() as JsonArrayValue
            JsonArrayValue::class -> shapesValue.optList()
                ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonList")

            JsonObjectValue::class -> (shapesValue.optMap()
                ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonList")) as JsonArrayValue

            JsonNode::class -> shapesValue as JsonArrayValue
            else -> throw JsonParseException(
                H0_2.o(JsonArrayValue::class.java, StringBuilder("Invalid type '"), "' for field 'shapes'"),
                0
            )
        }
        // Every array element must be a JSON map, and the shapes keep the array's order.
        first = shapesList.map {
            Shape.fromJson(it.requireMap())
        }
        // A missing icon leaves second null rather than failing the parse.
        val icon = JsonMaps.optMap(json, "icon")
        second = if (icon != null) IconImage.fromJson(icon) else null
    }

    override fun getParameterVariance(typeParameter: TypeParameter): Int {
        return Variances.toModel(typeParameter.varianceCode())
    }

    /**
     * The minimum is applied before the maximum, so when the two bounds conflict the maximum wins.
     * Ordinal 0 scales parentSize by the fraction and truncates, ordinal 1 derives the bound from
     * dips() with the view's context, and any other type leaves that side unbounded. Example:
     * parentSize 400 and size 150 with a min fraction of 0.5 give 200; a max fraction of 0.25 then
     * gives 100, which is returned.
     */
    fun clampToConstraints(min: SizeValue?, max: SizeValue?, parentSize: Int, size: Int): Int {
        val view = (first as WeakReference<*>).get() as View? ?: return size
        var result = size
        if (min != null) {
            val minSize = when (EnumIndex.ordinal(min.type)) {
                0 -> (min.fraction() * parentSize).toInt()
                1 -> w1_2.g(view.context, min.dips()).toInt()
                else -> Int.MIN_VALUE
            }
            if (result < minSize) result = minSize
        }
        if (max != null) {
            val maxSize = when (EnumIndex.ordinal(max.type)) {
                0 -> (max.fraction() * parentSize).toInt()
                1 -> w1_2.g(view.context, max.dips()).toInt()
                else -> Int.MAX_VALUE
            }
            if (result > maxSize) return maxSize
        }
        return result
    }

    override fun onDecoderInitialized(
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long,
        length: Long
    ) {
        // Forwards only when a listener is stored; with first null this does nothing.
        val listener = first as RequestListener?
        listener?.onDecoderInitialized(
            decoderName,
            initializedTimestampMs,
            initializationDurationMs,
            length
        )
    }

    /**
     * Nine bytes are needed for the two ints and one byte read below. These reads move data
     * forward even when the header does not match, and second must already hold the outputs from
     * createCaptionTracks.
     */
    fun parseClosedCaptionData(timeUs: Long, data: ParsableBytes) {
        if (data.bytesLeft() >= 9) {
            val startCode = data.readInt()
            val identifier = data.readInt()
            val dataType = data.readUnsignedByte()
            // user data start code, "GA94" identifier and caption data type 3
            if (startCode == 434 && identifier == 1195456820 && dataType == 3) {
                CeaReader.consume(timeUs, data, second as Array<TrackOutput>)
            }
        }
    }

    override fun typeConstructor(type: SimpleTypeMarker): TypeConstructor {
        return TypeSystemOps.constructorOf(type)
    }

    /**
     * Creates one caption track per format, in order, and stores each in the matching slot of
     * second. Both the loop bound and the slot come from that array, whose size equals the format
     * list. Example: two formats produce two fresh ids and fill outputs[0] and outputs[1].
     */
    fun createCaptionTracks(output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        var i = 0
        while (true) {
            val outputs = second as Array<TrackOutput?>
            if (i >= outputs.size) {
                return
            }
            // trackId and formatId are read only after the new id is generated, so every pass uses
            // fresh values.
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val trackOutput = output.track(idGenerator.trackId, 3)
            val format = (first as List<*>)[i] as Format
            val mimeType = format.sampleMimeType
            // Only the two CEA caption MIME types pass the check below; any other value goes to
            // Checks.checkArgument with the type in the message.
            val isCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            Checks.checkArgument("Invalid closed caption MIME type provided: $mimeType", isCaption)
            val builder = FormatBuilder()
            idGenerator.checkInitialized()
            builder.id = idGenerator.formatId
            // The container type is always MPEG transport stream. Selection flags, language,
            // accessibility channel and initialization data are copied from the source format.
            builder.containerMimeType = MimeTypes.normalize("video/mp2t")
            builder.sampleMimeType = MimeTypes.normalize(mimeType)
            builder.selectionFlags = format.selectionFlags
            builder.language = format.language
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            FormatOutput.apply(builder, trackOutput)
            outputs[i] = trackOutput
            i++
        }
    }

    /**
     * Package parts are joined with "/" and class parts with ".". For example, packages [kotlin,
     * collections] with classes [Map, Entry] give "kotlin/collections/Map.Entry", and with no
     * package parts the result is just "Map.Entry".
     */
    override fun getQualifiedName(index: Int): String {
        val parts = resolveNameParts(index)
        val packageParts = parts.first
        val className = parts.second.joinToString(".")
        if (packageParts.isEmpty()) {
            return className
        }
        return packageParts.joinToString("/") + "/" + className
    }

    override fun lowerBound(type: FlexibleType): SimpleType {
        return TypeSystemOps.lowerBoundOf(type)
    }

    override fun capturedConstructor(type: CapturedMarker): CapturedConstructor {
        return TypeSystemOps.capturedConstructorOf(type)
    }

    /**
     * Returns null when the platform controller reports no playback info. Otherwise it copies the
     * type, wrapped audio attributes, volume control, max volume and current volume into a new
     * PlaybackInfo.
     */
    fun getPlaybackInfo(): PlaybackInfo? {
        val info = (first as ControllerImpl).controller.playbackInfo
        if (info != null) {
            return PlaybackInfo(
                info.playbackType,
                AudioAttributesWrapper.wrap(info.audioAttributes),
                info.volumeControl,
                info.maxVolume,
                info.currentVolume
            )
        }
        return null
    }

    /**
     * True only when the type turns into a simple type and that simple type has a
     * definitely-not-null form.
     */
    override fun isDefinitelyNotNull(type: TypeMarker): Boolean {
        val simple = TypeSystemOps.asSimpleType(type)
        return (if (simple != null) TypeSystemOps.asDefinitelyNotNull(simple) else null) != null
    }

    /**
     * Prefers the state from the session binder. With no binder, or after a RemoteException, it
     * converts the platform controller's state instead, and returns null when that is also absent.
     */
    fun getPlaybackState(): PlaybackStateInfo? {
        val impl = first as ControllerImpl
        val binder = impl.token.binder()
        if (binder != null) {
            try {
                return binder.getPlaybackState()
            } catch (e: RemoteException) {
                // a dead session binder falls back to the platform controller
            }
        }
        val playbackState: PlaybackState? = impl.controller.playbackState
        return if (playbackState != null) PlaybackStateInfo.fromPlatform(playbackState) else null
    }

    override fun getSupertypes(type: SimpleTypeMarker): Collection<*> {
        return TypeSystemOps.supertypesOf(this, type)
    }

    /**
     * Builds a read-only copy of the map in first once and caches it in second. Synchronization
     * makes concurrent first calls produce a single snapshot, and later changes to the map do not
     * show in the cached copy. This works only when second starts null, as the kind constructor's
     * default branch leaves it.
     */
    @Synchronized
    fun <K, V> getSnapshotMap(): Map<K, V?> {
        if (second == null) {
            second = Collections.unmodifiableMap(HashMap(first as HashMap<K, V?>))
        }
        return second as Map<K, V?>
    }

    /**
     * An out-of-range index returns null instead of throwing: for a type with two arguments, both
     * index 2 and index -1 give null.
     */
    override fun getArgument(type: SimpleTypeMarker, index: Int): TypeProjection? {
        if (index >= 0 && index < TypeSystemOps.argumentCount(type)) {
            return TypeSystemOps.argumentAt(type, index)
        }
        return null
    }

    /**
     * Returns the distinct tags for one work spec id. A null workSpecId and a non-null one take
     * separate calls on the query object, and a null tag column becomes a null entry in the list.
     */
    fun getTagsForWorkSpec(workSpecId: String?): ArrayList<String?> {
        val query = z_2.a(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            query.d0(1)
        } else {
            query.l(1, workSpecId)
        }
        val database = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = com.bumptech.glide.d_2.h0(database, query, false)
        try {
            // Sized to the cursor's row count up front, so the list does not grow while it is
            // filled.
            val tags = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                tags.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return tags
        } finally {
            cursor.close()
            query.d()
        }
    }

    override fun isDenotable(type: SimpleTypeMarker): Boolean {
        return TypeSystemOps.isDenotable(TypeSystemOps.constructorOf(type))
    }

    /**
     * Wraps the platform transport controls in the API 29 subtype on API 29 and later, and in the
     * base type otherwise.
     */
    fun getTransportControls2(): TransportControls {
        val controls = (first as ControllerImpl).controller.transportControls
        if (Build.VERSION.SDK_INT >= 29) {
            return TransportControlsApi29(controls)
        }
        return TransportControls(controls)
    }

    override fun asFlexibleType(type: TypeMarker): FlexibleType? {
        return TypeSystemOps.asFlexibleType(type)
    }

    /**
     * Makes the same API-level choice for the compat controls taken from first.
     */
    fun getTransportControlsCompat(): android.support.v4.media.session.k_2 {
        val controls = (first as android.support.v4.media.session.f_2).a.transportControls
        if (Build.VERSION.SDK_INT >= 29) {
            return android.support.v4.media.session.l(controls)
        }
        return android.support.v4.media.session.k_2(controls)
    }

    /**
     * Removes the listener stored in second from the registry in first while holding the
     * registry's lock, so the list is not changed at the same time by other code that takes that
     * lock.
     */
    override fun removeListener(task: TaskHandle) {
        val registry = first as TaskListenerRegistry
        val listener = second as TaskListener
        synchronized(registry.lock) {
            registry.listeners.remove(listener)
        }
    }

    /**
     * A null callback is rejected. The set in second turns a repeat registration of the same
     * callback into a no-op, so the setup below runs once per callback until it is unregistered.
     */
    fun registerCallback(callback: androidx.mediarouter.app.o_2?) {
        if (callback == null) {
            throw IllegalArgumentException("callback must not be null")
        }
        if ((second as MutableSet<Any?>).add(callback)) {
            // Handler() with no argument binds to the calling thread's Looper, so registration has
            // to come from a thread that has one.
            val handler = Handler()
            callback.f(handler)
            val impl = first as android.support.v4.media.session.f_2
            impl.a.registerCallback(callback.a, handler)
            // Under impl.b's lock, the callback is either handed over now or kept in impl.c,
            // depending on whether impl.e.a() returns a value; callback.c records which path was
            // taken.
            synchronized(impl.b) {
                if (impl.e.a() != null) {
                    val extraCallback = android.support.v4.media.session.e_2(callback)
                    impl.d.put(callback, extraCallback)
                    callback.c = extraCallback
                    // A RemoteException here is swallowed after the wrapper has already been
                    // stored in impl.d and callback.c, so those entries stay in place even though
                    // the call failed.
                    try {
                        impl.e.a().k1(extraCallback)
                        callback.e(13, null, null)
                    } catch (e: RemoteException) {
                        // a dead session binder is ignored
                    }
                } else {
                    callback.c = null
                    impl.c.add(callback)
                }
            }
        }
    }

    /**
     * Consumed or empty system insets return CONSUMED without touching any child. Otherwise,
     * children listed in insetExempt receive the insets unchanged. Every other child receives the
     * insets reduced by the system insets, and its constraint margins are set to its recorded
     * margins plus the matching system inset. The constraint set is applied once after the loop,
     * and the reduced insets are returned.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val applied = ViewInsets.onApplyWindowInsets(v, insets)
        val impl = applied.impl
        val systemInsets: EdgeInsets = impl.getInsets(7)
        if (!impl.isConsumed() && systemInsets != EdgeInsets.NONE) {
            val layout = second as InsetAwareLayout
            val childCount = layout.childCount
            var i = 0
            var changed = false
            var top: Int
            var left: Int
            var bottom: Int
            var right: Int
            var constraintSet: p_2
            // The inset values and the constraint set are read at the top of every pass, before
            // the exit check, so they are assigned even when the layout has no children.
            while (true) {
                val holder = first as ConstraintHolder
                top = systemInsets.top
                left = systemInsets.left
                bottom = systemInsets.bottom
                right = systemInsets.right
                constraintSet = holder.constraints as p_2
                if (i >= childCount) {
                    break
                }
                val child: View = layout.getChildAt(i) as ViewGroup
                if (layout.insetExempt.get(child.id, false)) {
                    ViewInsets.dispatchApplyWindowInsets(child, applied)
                } else {
                    ViewInsets.dispatchApplyWindowInsets(child, impl.inset(left, top, right, bottom))
                    // Children with no recorded margins use zero on every side and get only the
                    // system inset. Example: a margin top of 8 with a system top of 24 sets the
                    // top constraint to the value derived from 8 with the holder's context, plus
                    // 24.
                    var margins = layout.marginsById.get(child.id) as Margins?
                    val id = child.id
                    if (margins == null) {
                        margins = Margins(0, 0, 0, 0)
                    }
                    val marginTop = margins.top
                    val context = holder.context as Context
                    // The four calls pair the top, bottom, start and end margins with the top,
                    // bottom, left and right insets, in that order.
                    constraintSet.r(id, 3, w1_2.g(context, marginTop.toFloat()).toInt() + top)
                    constraintSet.r(id, 4, w1_2.g(context, margins.bottom.toFloat()).toInt() + bottom)
                    constraintSet.r(id, 6, w1_2.g(context, margins.start.toFloat()).toInt() + left)
                    constraintSet.r(id, 7, w1_2.g(context, margins.end.toFloat()).toInt() + right)
                    changed = true
                }
                i++
            }
            // The set is applied once after the loop rather than per child, and when every child
            // is exempt it is not applied at all.
            if (changed) {
                constraintSet.b(layout)
            }
            return impl.inset(left, top, right, bottom)
        }
        return WindowInsetsWrapper.CONSUMED
    }

    /**
     * Sessions whose flags lack the 4 bit are rejected before any bundle is built. Otherwise the
     * description is converted to its compat parcelable and sent as a remove-queue-item command
     * with no result receiver.
     */
    fun removeQueueItem(description: MediaItemDescription) {
        val impl = first as ControllerImpl
        if ((impl.controller.flags and 4L) == 0L) {
            throw UnsupportedOperationException("This session doesn't support queue management operations")
        }
        val bundle = Bundle()
        bundle.putParcelable(
            "android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION",
            ParcelableConverter.convert(description, MediaDescriptionCompat.CREATOR)
        )
        impl.controller.sendCommand("android.support.v4.media.session.command.REMOVE_QUEUE_ITEM", bundle, null)
    }

    /**
     * True when the two bounds of a flexible type disagree on nullability; for example, a lower
     * String and an upper String? give true. A plain simple type is its own lower and upper bound,
     * so it gives false.
     */
    override fun differsInNullability(type: UnwrappedType): Boolean {
        return TypeSystemOps.isMarkedNullable(lowerBoundIfFlexible(type)) !=
            TypeSystemOps.isMarkedNullable(upperBoundIfFlexible(type))
    }

    /**
     * Walks from index up the parent chain until parentIndex is -1, adding each short name to the
     * front so both lists end up outermost first. Ordinal 0 adds to the class parts, 1 to the
     * package parts, and 2 adds to the class parts and sets the third value; other ordinals add
     * nothing. Example: Entry, whose parent is Map, whose parent is package collections under
     * kotlin, gives packages [kotlin, collections] and classes [Map, Entry].
     */
    fun resolveNameParts(index: Int): Triple<LinkedList<String>, LinkedList<String>, Boolean> {
        val packageParts = LinkedList<String>()
        val classParts = LinkedList<String>()
        var local = false
        var current = index
        while (current != -1) {
            val name = (second as QualifiedNameTable).names[current] as QualifiedName
            val shortName = (first as StringTable).strings[name.shortNameIndex] as String
            // A null kind throws here through the non-null assertion.
            when (name.kind!!.ordinal) {
                0 -> classParts.addFirst(shortName)
                1 -> packageParts.addFirst(shortName)
                2 -> {
                    classParts.addFirst(shortName)
                    local = true
                }
            }
            current = name.parentIndex
        }
        return Triple(packageParts, classParts, local)
    }

    /**
     * Finds or creates the cache entry for the class, using putIfAbsent so racing threads end up
     * sharing one entry. It then looks up the result for the exact list of type arguments, wrapped
     * as KTypeWrapper keys. A miss runs the compute function inside runCatching, so failures are
     * cached too, as failed Results. If another thread stores a result first, putIfAbsent returns
     * that result and it is returned instead, though the compute function may still run more than
     * once for the same key.
     */
    override fun invokeCached(type: KClass<Any>, types: ArrayList<KType>): Result<Any?> {
        val cache = second as ConcurrentHashMap<Class<*>, ParametrizedCacheEntry>
        val javaClass = type.java
        var entry = cache[javaClass]
        if (entry == null) {
            entry = ParametrizedCacheEntry()
            val previous = cache.putIfAbsent(javaClass, entry)
            if (previous != null) {
                entry = previous
            }
        }
        val keys = types.map { KTypeWrapper(it) }
        val serializers = entry.serializers as ConcurrentHashMap<List<KTypeWrapper>, Result<Any?>>
        var cached = serializers[keys]
        if (cached == null) {
            val computed = runCatching {
                (first as (KClass<Any>, List<KType>) -> Any?).invoke(type, types)
            }
            cached = serializers.putIfAbsent(keys, computed)
            if (cached == null) {
                cached = computed
            }
        }
        return cached
    }

    /**
     * A callback that is not in the set returns at once without touching first. callback.f(null)
     * sits in finally, so it runs even when removal from first throws.
     */
    fun unregisterCallback(callback: androidx.mediarouter.app.o_2?) {
        if (callback == null) {
            throw IllegalArgumentException("callback must not be null")
        }
        if (!(second as MutableSet<Any?>).remove(callback)) {
            return
        }
        try {
            (first as android.support.v4.media.session.f_2).b(callback)
        } finally {
            callback.f(null)
        }
    }

    override fun isCapturedType(type: SimpleTypeMarker): Boolean {
        return TypeSystemOps.isCapturedType(type)
    }

    /**
     * Name and descriptor are joined with no separator; for example, "get" and
     * "(I)Ljava/lang/Object;" give "get(I)Ljava/lang/Object;".
     */
    fun nameWithSuffix(name: Name, desc: String): MemberVisitor {
        val signatureText = name.asString() + desc
        val signature = MemberSignature(signatureText)
        return MemberVisitor(this, signature)
    }

    override fun getTypeParamCount(constructor: ConstructorMarker): Int {
        return TypeSystemOps.parametersCount(constructor)
    }

    override fun getAttributes(type: TypeMarker): TypeAttributes {
        return TypeSystemOps.attributesOf(type)
    }

    override fun isMarkedNullable(type: SimpleTypeMarker): Boolean {
        return TypeSystemOps.isMarkedNullable(type)
    }

    override fun makeNullable(type: SimpleTypeMarker, nullable: Boolean): SimpleType {
        return TypeSystemOps.withNullability(type, nullable)
    }

    /**
     * An empty list throws, a single type is returned unchanged, and any error type yields an
     * intersection error type. Otherwise the lower bounds are intersected, and when any input is
     * flexible the result is flexible, running from the intersection of the lower bounds to that
     * of the upper bounds. Example: [A!, B] gives a flexible type from A's lower bound & B to A's
     * upper bound & B.
     */
    override fun intersectTypes(types: ArrayList<UnwrappedType>): UnwrappedType {
        val size = types.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        if (size != 1) {
            var hasErrorType = false
            var hasFlexibleType = false
            // The map visits every type before the error check runs, so a type that is neither
            // simple nor flexible throws even when an error type was seen earlier.
            val lowerBounds = types.map { type ->
                hasErrorType = hasErrorType || TypeUtils.isError(type)
                when (type) {
                    is SimpleType -> type
                    is FlexibleType -> {
                        hasFlexibleType = true
                        type.lowerBound
                    }

                    else -> throw UnexpectedTypeException(0)
                }
            }
            if (hasErrorType) {
                return ErrorTypes.create(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
            }
            val intersector = Intersector.INSTANCE
            if (!hasFlexibleType) {
                return intersector.intersect(lowerBounds)
            }
            val upperBounds = types.map { TypeUtils.upperIfFlexible(it) }
            return TypeFactory.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds))
        }
        return types.single()
    }

    override fun getArgumentAt(type: TypeMarker, index: Int): TypeProjection {
        return TypeSystemOps.argumentAt(type, index)
    }

    override fun getCaptureStatus(type: CapturedMarker): Int {
        return TypeSystemOps.captureStatusOf(type)
    }

    /**
     * Unwraps T & Any to T. Any other type, or a definitely-not-null type with no original, is
     * returned as it is.
     */
    override fun originalIfDefinitelyNotNull(type: SimpleTypeMarker): SimpleTypeMarker {
        val definitelyNotNull = TypeSystemOps.asDefinitelyNotNull(type)
        if (definitelyNotNull != null) {
            val original = TypeSystemOps.originalOf(definitelyNotNull)
            if (original != null) {
                return original
            }
        }
        return type
    }

    override fun getUpperBound(type: FlexibleType): SimpleType {
        return TypeSystemOps.upperBoundOf(type)
    }

    override fun asCapturedType(type: SimpleTypeMarker): CapturedMarker? {
        return TypeSystemOps.asCaptured(this, type)
    }

    override fun supertypePolicyFor(type: SimpleTypeMarker): SupertypePolicy {
        return TypeSystemOps.supertypePolicyFor(this, type)
    }

    override fun getBoundType(type: SimpleTypeMarker): SimpleType {
        return TypeSystemOps.boundTypeOf(type)
    }

    override fun asDefinitelyNotNullType(type: SimpleTypeMarker): DefinitelyNotNullType? {
        return TypeSystemOps.asDefinitelyNotNull(type)
    }

    override fun createCommonSuperType(lower: SimpleTypeMarker, upper: SimpleTypeMarker): UnwrappedType {
        return TypeSystemOps.commonSuperType(this, lower, upper)
    }

    override fun isTypeParameterFree(constructor: ConstructorMarker): Boolean {
        return TypeSystemOps.isParameterFree(constructor)
    }

    override fun getTypeArgumentCount(type: TypeMarker): Int {
        return TypeSystemOps.argumentCount(type)
    }

    /**
     * Both constructors must be TypeConstructor instances, or require throws
     * IllegalArgumentException. They count as equivalent when they are the same constructor, when
     * the axioms in second say so, or when the map in first sends either one to the other; a null
     * map skips only that last check.
     */
    override fun areEquivalentTypes(c1: ConstructorMarker, c2: ConstructorMarker): Boolean {
        require(c1 is TypeConstructor)
        require(c2 is TypeConstructor)
        if (!TypeSystemOps.sameConstructors(c1, c2)) {
            if (!(second as EqualityAxioms).areEqual(c1, c2)) {
                val matchingConstructors = first as HashMap<*, *>?
                if (matchingConstructors != null) {
                    val matchForFirst = matchingConstructors[c1] as TypeConstructor?
                    val matchForSecond = matchingConstructors[c2] as TypeConstructor?
                    if (matchForFirst != null && matchForFirst == c2 || matchForSecond != null && matchForSecond == c1) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    /**
     * True only when the type is simple and TypeSystemOps sees it as captured.
     */
    override fun isCapturedSimpleType(type: SimpleTypeMarker): Boolean {
        val simple = TypeSystemOps.asSimpleType(type)
        return (if (simple != null) TypeSystemOps.asCaptured(this, simple) else null) != null
    }

    override fun isNothingConstructor(constructor: ConstructorMarker): Boolean {
        return TypeSystemOps.isNothingConstructor(constructor)
    }

    override fun asArgumentList(type: SimpleTypeMarker): ArgumentListMarker {
        return TypeSystemOps.argumentListOf(type)
    }

    override fun isInlineClassConstructor(type: CapturedMarker): Boolean {
        return type is CapturedType
    }

    override fun isDenotableConstructor(constructor: ConstructorMarker): Boolean {
        return TypeSystemOps.isDenotable(constructor)
    }

    override fun isRawType(type: TypeMarker): Boolean {
        return type is RawType
    }

    /**
     * Indexes straight into the string table, so an out-of-range index throws.
     */
    override fun getStringAt(index: Int): String {
        return (first as StringTable).strings[index] as String
    }

    /**
     * Kind 2 returns the gesture data, and every other kind is treated as a pager summary, so only
     * kinds 2 and 3 get here without a cast failure.
     */
    override fun getData(): JsonEncodable {
        return when (kind) {
            2 -> second as GestureData
            else -> second as PagerSummaryData
        }
    }

    override fun getProjectionType(projection: TypeProjection): UnwrappedType {
        return TypeSystemOps.projectionTypeOf(projection)
    }

    override fun getDefaultType(type: CapturedMarker): UnwrappedType {
        return TypeSystemOps.defaultTypeOf(type)
    }

    override fun isClassConstructor(constructor: ConstructorMarker): Boolean {
        return TypeSystemOps.isClassConstructor(constructor)
    }

    /**
     * A failed task is returned unchanged. When a successful result bundle carries the messenger
     * key checked here, the request bundle in second is sent again through the client in first and
     * continued on the direct executor with the unwrap continuation. Any other result returns the
     * original task.
     */
    override fun unwrapMessengerMessage(task: TaskHandle): Any {
        val rpc = first as RpcClient
        if (!task.isSuccessful()) {
            return task
        }
        val bundle = task.getResult() as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            rpc.send(second as Bundle).continueWithTask(RpcExecutors.DIRECT, RpcContinuations.UNWRAP_RESPONSE)
        } else {
            task
        }
    }

    override fun getProjectionVariance(projection: TypeProjection): Int {
        return TypeSystemOps.projectionVarianceOf(projection)
    }

    override fun isDynamicType(constructor: ConstructorMarker): Boolean {
        return TypeSystemOps.isDynamic(constructor)
    }

    override fun getParameter(constructor: ConstructorMarker, index: Int): TypeParameter {
        return TypeSystemOps.parameterAt(constructor, index)
    }

    /**
     * Clears the counters, then walks the linked set from head to the Int.MAX_VALUE end mark,
     * counting each slot's content type. The next index is read from bits 31 and up of links
     * before any removal, so removing the current slot does not break the walk. Example: nine
     * slots of one type keep the first seven in walk order and remove the last two.
     */
    override fun removeMatchingEntries(slotIds: SlotIdSet) {
        val counts = second as ObjectIntTable
        counts.clear()
        val set = slotIds.ids as LinkedObjectSet
        val elements = set.elements
        val links = set.links
        var index = set.head
        while (index != Int.MAX_VALUE) {
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val slotId = elements[index]
            val contentType = (first as ContentTypeProvider).contentTypeOf(slotId)
            val found = counts.indexOf(contentType)
            val count = if (found >= 0) counts.values[found] else 0
            // at most seven slots are kept for each content type
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                counts.setValue(count + 1, contentType)
            }
            index = next
        }
    }

    override fun isUnresolved(constructor: ConstructorMarker): Boolean {
        return TypeSystemOps.isUnresolved(constructor)
    }

    /**
     * A flexible type yields its upper bound. Any other type must turn into a simple type, or the
     * non-null assertion throws.
     */
    override fun upperBoundIfFlexible(type: TypeMarker): SimpleType {
        val flexible = TypeSystemOps.asFlexibleType(type)
        if (flexible != null) {
            val upper = TypeSystemOps.upperBoundOf(flexible)
            if (upper != null) {
                return upper
            }
        }
        return TypeSystemOps.asSimpleType(type)!!
    }

    override fun getTypeProjectionFor(constructor: CapturedTypeConstructor): TypeProjection {
        return TypeSystemOps.projectionOf(constructor)
    }

    override fun getLowerBound(type: TypeMarker): UnwrappedType {
        return TypeSystemOps.lowerBoundTypeOf(type)
    }

    override fun isStarProjection(projection: TypeProjection): Boolean {
        return TypeSystemOps.isStarProjection(projection)
    }

    /**
     * A simple type counts its own arguments. Otherwise only ArgumentList is accepted, and any
     * other marker throws with its value and class in the message.
     */
    override fun getTypeArgumentsSize(list: ArgumentListMarker): Int {
        if (list is SimpleTypeMarker) {
            return TypeSystemOps.argumentCount(list)
        }
        if (list !is ArgumentList) {
            throw IllegalStateException("unknown type argument list type: $list, ${list::class}")
        }
        return list.size
    }

    /**
     * Uses the same dispatch as getTypeArgumentsSize and returns the projection at index.
     */
    override fun getTypeArgumentAt(list: ArgumentListMarker, index: Int): TypeProjection {
        if (list is SimpleTypeMarker) {
            return TypeSystemOps.argumentAt(list, index)
        }
        if (list !is ArgumentList) {
            throw IllegalStateException("unknown type argument list type: $list, ${list::class}")
        }
        return list[index] as TypeProjection
    }

    /**
     * Kinds 2 and 3 both store the event type in first, so both branches read it from there.
     */
    override fun getEventType(): EventType {
        return when (kind) {
            2 -> first as EventType
            else -> first as EventType
        }
    }

    /**
     * Exceptions thrown by the callback are caught here: each one passes through
     * HttpUtils.throwIfFatal and is then printed rather than rethrown here.
     */
    override fun onFailure(call: Call, e: IOException) {
        try {
            (first as ResultCallback).onFailure(second as HttpCall, e)
        } catch (failure: Throwable) {
            HttpUtils.throwIfFatal(failure)
            failure.printStackTrace()
        }
    }

    /**
     * A parse failure is reported through callback.onFailure and then returns, so onResponse never
     * runs for that response. Exceptions from either callback call are handled the same way as in
     * onFailure.
     */
    override fun onResponse(call: Call, response: Response) {
        val callback = first as ResultCallback
        val httpCall = second as HttpCall
        val parsed = try {
            httpCall.parseResponse(response)
        } catch (failure: Throwable) {
            HttpUtils.throwIfFatal(failure)
            try {
                callback.onFailure(httpCall, failure)
            } catch (callbackFailure: Throwable) {
                HttpUtils.throwIfFatal(callbackFailure)
                callbackFailure.printStackTrace()
            }
            return
        }
        try {
            callback.onResponse(httpCall, parsed)
        } catch (failure: Throwable) {
            HttpUtils.throwIfFatal(failure)
            failure.printStackTrace()
        }
    }

    override fun checkSimpleType(type: SimpleTypeMarker) {
        TypeSystemOps.checkSimpleType(type)
    }

    /**
     * Returns the third value from resolveNameParts, which is true when any name on the chain has
     * kind ordinal 2.
     */
    override fun isComplete(index: Int): Boolean {
        return resolveNameParts(index).third
    }

    override fun checkFlexible(type: TypeMarker) {
        TypeSystemOps.asFlexibleType(type)
    }

    override fun isInlineTypeParameter(type: CapturedMarker): Boolean {
        return TypeSystemOps.isInlineTypeParameter(type)
    }

    override fun getUpperBounds(constructor: ConstructorMarker): Collection<*> {
        return TypeSystemOps.upperBoundsOf(constructor)
    }

    override fun approximateType(type: TypeMarker): TypeMarker {
        return TypeSystemOps.approximate(this, type)
    }

    /**
     * Mirrors upperBoundIfFlexible using the lower bound, and differsInNullability and
     * typeConstructorOfType both rely on it.
     */
    override fun lowerBoundIfFlexible(type: TypeMarker): SimpleType {
        val flexible = TypeSystemOps.asFlexibleType(type)
        if (flexible != null) {
            val lower = TypeSystemOps.lowerBoundOf(flexible)
            if (lower != null) {
                return lower
            }
        }
        return TypeSystemOps.asSimpleType(type)!!
    }

    override fun isSubtypeOf(subType: SimpleTypeMarker, superType: SimpleTypeMarker): Boolean {
        return TypeSystemOps.isSubtype(subType, superType)
    }

    /**
     * A simple type gives its constructor directly; otherwise the constructor of its flexible
     * lower bound is used.
     */
    override fun typeConstructorOfType(type: TypeMarker): TypeConstructor {
        return TypeSystemOps.constructorOf(TypeSystemOps.asSimpleType(type) ?: lowerBoundIfFlexible(type))
    }

    override fun isNothing(type: SimpleTypeMarker): Boolean {
        return TypeSystemOps.isNothingConstructor(TypeSystemOps.constructorOf(type))
    }

    /**
     * Runs only when a listener is stored in first. For status 2001 it logs the session's sequence
     * number and tells every queue listener of the remote client that the queue is out of sync,
     * then forwards the event to the listener. Other statuses are forwarded directly.
     */
    override fun fromFrameworkEvent(
        namespace: String,
        requestId: Long,
        statusCode: Int,
        payload: RequestPayload?,
        startTime: Long,
        endTime: Long
    ) {
        if (first as RequestListener? != null) {
            if (statusCode == 2001) {
                val session = second as MediaQueueSession
                session.logger.debug(
                    "Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d",
                    session.sequenceNumber
                )
                val queueListeners =
                    (session.clientHolder.client as RemoteClient).queueListeners as CopyOnWriteArrayList<QueueListener>
                // Iterating a CopyOnWriteArrayList uses a snapshot, so listeners added or removed
                // during notification do not change this loop.
                for (queueListener in queueListeners) {
                    queueListener.onQueueOutOfSync()
                }
            }
            (first as RequestListener).fromFrameworkEvent(namespace, requestId, statusCode, payload, startTime, endTime)
        }
    }

    /**
     * True for a dynamic type that is not nullable.
     */
    override fun isDynamicNotNullType(type: SimpleTypeMarker): Boolean {
        return TypeSystemOps.isDynamic(typeConstructorOfType(type)) && !TypeSystemOps.isNullableSimple(type)
    }

    override fun hasVariance(typeParameter: TypeParameter, constructor: ConstructorMarker): Boolean {
        return TypeSystemOps.hasVariance(typeParameter, constructor)
    }

    override fun addSubtypeConstraint(type: SimpleTypeMarker, constructor: ConstructorMarker) {
    }

    override fun isIntersectionType(constructor: ConstructorMarker): Boolean {
        return TypeSystemOps.isIntersection(constructor)
    }

    override fun markNullable(type: SimpleTypeMarker) {
        TypeSystemOps.markNullable(type)
    }

    override fun asSimpleType(type: TypeMarker): SimpleType? {
        return TypeSystemOps.asSimpleType(type)
    }

    /**
     * Entries keep call order, and toString joins them with ", ". For example, calling with (3,
     * "id") and then ("x", "name") on a holder for Foo gives "Foo{id=3, name=x}".
     */
    fun addFieldToDescription(value: Any?, name: String) {
        (first as ArrayList<String>).add("$name=$value")
    }

    override fun originalType(type: DefinitelyNotNullType): SimpleType {
        return TypeSystemOps.originalOf(type)
    }

    /**
     * Makes the same support check as removeQueueItem, then sends the description and the target
     * index in one add-at command.
     */
    fun addQueueItemAt(description: MediaItemDescription, index: Int) {
        val impl = first as ControllerImpl
        if ((impl.controller.flags and 4L) == 0L) {
            throw UnsupportedOperationException("This session doesn't support queue management operations")
        }
        val bundle = Bundle()
        bundle.putParcelable(
            "android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION",
            ParcelableConverter.convert(description, MediaDescriptionCompat.CREATOR)
        )
        bundle.putInt("android.support.v4.media.session.command.ARGUMENT_INDEX", index)
        impl.controller.sendCommand("android.support.v4.media.session.command.ADD_QUEUE_ITEM_AT", bundle, null)
    }

    /**
     * Two slots count as reusable for each other when their content types are equal, and two null
     * content types also match.
     */
    override fun areEqualByKey(slotId: Any?, reusableSlotId: Any?): Boolean {
        val contentTypes = first as ContentTypeProvider
        return contentTypes.contentTypeOf(slotId) == contentTypes.contentTypeOf(reusableSlotId)
    }

    /**
     * After this, methods that cast a slot to a non-null type fail, including kind 14 toString
     * through second!!.
     */
    fun clear() {
        first = null
        second = null
    }

    /**
     * Kind 10 prints the two slots joined by ", ", with null shown as "null". Kind 14 prints the
     * description built by addFieldToDescription, kind 18 prints the parsed size, and other kinds
     * get the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            10 -> (first as String?) + ", " + (second as String?)
            14 -> {
                val builder = StringBuilder(100)
                builder.append(second!!.javaClass.simpleName)
                builder.append('{')
                val fields = first as ArrayList<*>
                val size = fields.size
                for (i in 0 until size) {
                    builder.append(fields[i] as String?)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }

            18 -> "Size { width=" + (first as SizeValue?) + ", height=" + (second as SizeValue?) + " }"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Visits only nodes with a positive positioned-callback count, so a node with none is
         * skipped along with its whole subtree. Callbacks run only when the node is idle, has no
         * pending measure or layout, is not deactivated and is attached. Whenever the count is
         * positive, though, needsPositionDispatch is cleared and the children are visited in
         * order.
         */
        @JvmStatic
        fun dispatchPositionedHierarchy(node: TreeNode) {
            if (node.positionedCallbackCount > 0) {
                var index = 0
                if (node.layoutState.phase == LayoutPhase.Idle && !node.isMeasurePending() &&
                    !node.isLayoutPending() && !node.isDeactivated && node.isAttached()
                ) {
                    val head = node.nodeChain.head as ChainNode
                    // bit 0x100 marks nodes that receive position callbacks
                    if ((head.aggregateKindSet and 0x100) != 0) {
                        var current: ChainNode? = head
                        while (current != null) {
                            if ((current.kindSet and 0x100) != 0) {
                                var pending: ChainNode? = current
                                var stack: NodeVector? = null
                                // Delegating nodes are expanded with an explicit stack instead of
                                // recursion. A single matching delegate replaces pending directly,
                                // and only when a second one turns up are pending and the later
                                // delegates pushed onto a vector of 16 created on first use.
                                while (pending != null) {
                                    if (pending is PositionAwareNode) {
                                        pending.onPositioned(NodeUtils.requireCoordinator(pending, 256))
                                    } else if ((pending.kindSet and 0x100) != 0 && pending is DelegatingChainNode) {
                                        var delegate: ChainNode? = pending.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x100) != 0) {
                                                if (++count == 1) {
                                                    pending = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = NodeVector(arrayOfNulls<ChainNode>(16))
                                                    }
                                                    if (pending != null) {
                                                        stack.add(pending)
                                                        pending = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // With exactly one matching delegate, the loop goes on
                                        // with that delegate without popping the stack.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // Otherwise the next node comes from the stack, and the inner
                                    // loop ends when this leaves pending null.
                                    pending = NodeUtils.pop(stack)
                                }
                            }
                            // The walk along the chain stops once the current node's
                            // aggregateKindSet lacks the bit, so nodes past that point are not
                            // visited.
                            if ((current.aggregateKindSet and 0x100) == 0) {
                                break
                            }
                            current = current.child
                        }
                    }
                }
                // Cleared even when the readiness checks above skipped the callbacks.
                node.needsPositionDispatch = false
                val children = node.children()
                val content = children.content
                val size = children.size
                while (index < size) {
                    dispatchPositionedHierarchy(content[index] as TreeNode)
                    index++
                }
            }
        }

        /**
         * Width and height must both be present as strings, or a JsonParseException is thrown. The
         * values then go through the kind 18 constructor, which parses them.
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun sizeFromJson(json: JsonObjectValue): MultiHolder {
            val width = json.opt("width").getString()
            val height = json.opt("height").getString()
            if (width == null || height == null) {
                throw JsonParseException("Size requires both width and height!", 0)
            }
            return MultiHolder(width, height)
        }
    }
}
