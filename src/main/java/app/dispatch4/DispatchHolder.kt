/*
 * Routes many unrelated callback interfaces through one class, with the constructor's mode
 * choosing what most overrides do. Each override switches on mode, runs a specific branch for
 * listed values and otherwise falls through to an else default. Instances can feed each other:
 * mode 7 builds a mode-9 instance to map track group entries. Branches cast their untyped argument
 * to the type they expect, so a mode paired with the wrong argument type throws
 * ClassCastException.
 */
package app.dispatch4

import app.bridge.MediaBridge
import app.collect.FrozenList
import app.collect.ListTransforms
import app.components.InstanceFactory
import app.components.InstanceListener
import app.concurrent.Sink
import app.consumer.Handler
import app.container.ComponentSource
import app.conversion.RangeConverter
import app.encoding.Transformer
import app.extractor.ContainerExtractor
import app.extractor.ExtractorFactory
import app.formats.BasicExtractor
import app.function.Mapper
import app.gesture.CrossingState
import app.gesture.ThresholdDefaults
import app.gesture.ThresholdResolver
import app.gesture.ThresholdResult
import app.json.JsonNode
import app.net.ResponseParser
import app.pairs.ValuePair
import app.priority.PriorityCodes
import app.remotedata.RemoteDataMapper
import app.report.SessionEvent
import app.resolve.ThresholdResolvers
import app.serialization.EventSerializer
import app.status.StatusProvider
import app.status.StatusRequest
import app.storage.DatabaseFunction
import app.tasks.ErrorListener
import app.threshold.ThresholdInput
import app.tracks.TrackGroupEntry
import app.transport.TransportInfo

import app.viewcompat.InsetsDefaults
import app.viewcompat.InsetsListener
import app.viewcompat.WindowInsetsState

import app.player.PlaybackSource
import app.player.ResourceHolder
import app.player.TrackList

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import android.view.View

import com.google.firebase.installations.FirebaseInstallationsRegistrar

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService

/**
 * mode is fixed at construction and is the only state; createExtractors and getComponents do not
 * consult it.
 */
class DispatchHolder(val mode: Int) : 
    ResponseParser, InstanceFactory, ErrorListener, Mapper, InsetsListener, Sink,
    Handler, DatabaseFunction, ExtractorFactory, StatusProvider, Transformer, InstanceListener, ThresholdResolver {

    override fun applyInsets(view: View, windowInsets: WindowInsetsState): WindowInsetsState {
        return when (mode) {
            10 -> {
                // Mode 10 pads the view by the insets returned for 7 and reports the insets as
                // consumed; other modes defer to InsetsDefaults.
                val insets = windowInsets.impl.getInsets(7)
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                WindowInsetsState.CONSUMED
            }
            else -> InsetsDefaults.applyDefault(view, windowInsets)
        }
    }
    /**
     * Every non-null result requires MediaBridge.check to accept statusCode; mode 1 returns null
     * whatever the response.
     */
    override fun parseResult(statusCode: Int, headers: LinkedHashMap<*, *>, responseBody: String?): Any? {
        return when (mode) {
            0 -> if (MediaBridge.check(statusCode))
                // Mode 0 reads user_id and password as strings from the top-level JSON object into
                // Credentials.
                JsonNode.parse(responseBody).requireObject().let {
                    Credentials(it.get("user_id").requireString(), it.get("password").requireString())
                } else null
            1 -> null
            2 -> if (MediaBridge.check(statusCode))
                // Mode 2 yields the messages entry of the top-level object, read through the opt
                // accessors.
                JsonNode.parse(responseBody).optObject().get("messages").optList() else null
            else -> if (MediaBridge.check(statusCode) && responseBody != null) {
                JsonNode.parse(responseBody)?.let { RemoteDataMapper.fromJson(it) }
            } else null
        }
    }
    override fun accept(t: Any) {
        when (mode) {
            // Mode 8 releases the holder's resource; any other mode calls shutdown, which stops
            // new submissions while queued tasks still run.
            8 -> (t as ResourceHolder).resource.release()
            else -> (t as ExecutorService).shutdown()
        }
    }

    override fun apply(t: Any): Any? {
        return when (mode) {
            // Mode 6 yields the runtime class's simple name, e.g. BasicExtractor for the instance
            // from createExtractors.
            6 -> (t as ContainerExtractor).let { it::class.java.simpleName }
            // Mode 7 maps each group entry of the current tracks through a mode-9 instance, which
            // returns entry.group, and stores the result as a FrozenList copy.
            7 -> (t as PlaybackSource).currentTracks().let { r ->
                FrozenList.copyOf(ListTransforms.transform(DispatchHolder(9), r.groups))
            }
            9 -> (t as TrackGroupEntry).group
            // Modes 12 and 13 project the first and second element of a ValuePair.
            12 -> (t as ValuePair).first
            13 -> (t as ValuePair).second
            // Mode 15 turns each group entry into a Bundle and stores the list under
            // TrackList.GROUPS_KEY; the list is presized to the group count.
            15 -> (t as TrackList).let { n ->
                val bundle = Bundle()
                val groups = n.groups
                val list = ArrayList<Bundle>(groups.count)
                val iterator = groups.listIterator(0)
                while (iterator.hasNext()) {
                    // Each element is cast to TrackGroupEntry, so groups must hold only such
                    // entries.
                    list.add((iterator.next() as TrackGroupEntry).toBundle())
                }
                bundle.putParcelableArrayList(TrackList.GROUPS_KEY, list)
                bundle
            }
            // Mode 19 joins events to contexts on context_id, so it lists each distinct transport
            // context with at least one event; use closes the cursor afterwards.
            19 -> (t as SQLiteDatabase).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf()).use { cursor ->
                val list = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    val e = TransportInfo.builder().apply {
                        setBackendName(cursor.getString(1))
                        // Column indexes follow the SELECT order: 1 backend_name, 2 priority, 3
                        // extras.
                        priority = PriorityCodes.fromValue(cursor.getInt(2))
                        // A null extras column leaves extras null; otherwise the text is
                        // Base64-decoded with flags 0, the DEFAULT setting.
                        extras = cursor.getString(3)?.let { Base64.decode(it, 0) }
                    }.build()
                    list.add(e)
                }
                list
            }
            else -> (t as SessionEvent).let {
                // The default branch encodes a SessionEvent to bytes; after an IOException, the
                // bytes written before it are returned.
                EventSerializer.ENCODER.let { n ->
                    ByteArrayOutputStream().let { stream ->
                        try {
                            n.encode(it, stream)
                        } catch (e: IOException) {
                        }
                        stream.toByteArray()
                    }
                }
            }
        }
    }
    /**
     * Builds a new one-element array on each call.
     */
    override fun createExtractors(): Array<ContainerExtractor> = arrayOf(BasicExtractor())
    override fun createResult(parameters: ThresholdInput): ThresholdResult {
        return when (mode) {
            28 -> {
                // Mode 28 converts start and end with the same RangeConverter and sets the flag
                // only when the state is CROSSED.
                val e = parameters.source as RangeConverter
                ThresholdResult(e.convert(e.start), e.convert(e.end), parameters.state() == CrossingState.CROSSED)
            }
            else -> ThresholdResolvers.resolve(parameters, ThresholdDefaults.STANDARD)
        }
    }
    override fun onError(e: Exception) {
        // Failures are ignored.
    }
    /**
     * Resolves extractor classes by name, so Class.forName throws when a class is absent. Mode 20
     * returns the FLAC extractor's int-argument constructor only when FlacLibrary.isAvailable
     * returns true, else null. Other modes return the MIDI extractor's no-argument constructor.
     */
    fun getExtractorConstructor(): Constructor<*>? {
        return when (mode) {
            20 -> if (java.lang.Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
                Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                    .asSubclass(ContainerExtractor::class.java)
                    .getConstructor(Int::class.javaPrimitiveType)
            } else null
            else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(ContainerExtractor::class.java)
                .getConstructor()
        }
    }
    override fun getComponents(container: ComponentSource): Any? {
        return FirebaseInstallationsRegistrar.a(container)
    }
    /**
     * The request is not consulted; only mode decides the returned code.
     */
    override fun getStatusCode(h: StatusRequest): Any? {
        return when (mode) {
            24 -> 403
            else -> -1
        }
    }
}
