/*
 * Converts MediaTrackingHeartbeat to and from JSON with Moshi. Unlike the ListenAnalyticsJson
 * adapter, ts is nullable here, so each of the eight properties may be absent or null and no name
 * raises a null error. It reuses the content, app, device and user types found in
 * ListenAnalyticsJson, and adds session and player types of its own. fromJson records values and
 * set flags per name and copies the set ones onto a default-constructed instance, while toJson
 * writes the eight names in options order.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.Suppress
import kotlin.collections.emptySet
import kotlin.text.buildString

/**
 * The adapter Moshi looks up for the @JsonClass(generateAdapter = true) class MediaTrackingHeartbeat. Absent
 * names keep the class's defaults; a null written for a non-null property is an error.
 */
@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class MediaTrackingHeartbeatJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaTrackingHeartbeat>() {
  /**
   * The indexes run event 0, ts 1 and so on to user 7, which differs from the order in
   * ListenAnalyticsJson's options.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event", "ts", "content", "session", "player", "app", "device", "user")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "event")

  /**
   * javaObjectType asks for the boxed Long adapter, which reads JSON null as null instead of
   * failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "ts")

  private val nullableListenAnalyticsContentAdapter: JsonAdapter<ListenAnalyticsContent?> = moshi.adapter(ListenAnalyticsContent::class.java, emptySet(),
      "content")

  private val nullableMediaTrackingHeartbeatSessionAdapter: JsonAdapter<MediaTrackingHeartbeatSession?> = moshi.adapter(MediaTrackingHeartbeatSession::class.java, emptySet(),
      "session")

  private val nullableMediaTrackingHeartbeatPlayerAdapter: JsonAdapter<MediaTrackingHeartbeatPlayer?> = moshi.adapter(MediaTrackingHeartbeatPlayer::class.java, emptySet(),
      "player")

  private val nullableListenAnalyticsAppAdapter: JsonAdapter<ListenAnalyticsApp?> = moshi.adapter(ListenAnalyticsApp::class.java, emptySet(),
      "app")

  private val nullableListenAnalyticsDeviceAdapter: JsonAdapter<ListenAnalyticsDevice?> = moshi.adapter(ListenAnalyticsDevice::class.java, emptySet(),
      "device")

  private val nullableListenAnalyticsUserAdapter: JsonAdapter<ListenAnalyticsUser?> = moshi.adapter(ListenAnalyticsUser::class.java, emptySet(),
      "user")

  /**
   * The capacity 44 is the length of "GeneratedJsonAdapter(MediaTrackingHeartbeat)": 21 plus 22
   * plus 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MediaTrackingHeartbeat").append(')') }

  override fun fromJson(reader: JsonReader): MediaTrackingHeartbeat {
    var event: String? = null
    var eventSet: Boolean = false
    // A per-name flag lets an explicit null replace a default, while a missing name leaves the
    // default alone.
    var ts: Long? = null
    var tsSet: Boolean = false
    var content: ListenAnalyticsContent? = null
    var contentSet: Boolean = false
    var session: MediaTrackingHeartbeatSession? = null
    var sessionSet: Boolean = false
    var player: MediaTrackingHeartbeatPlayer? = null
    var playerSet: Boolean = false
    var app: ListenAnalyticsApp? = null
    var appSet: Boolean = false
    var device: ListenAnalyticsDevice? = null
    var deviceSet: Boolean = false
    var user: ListenAnalyticsUser? = null
    var userSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index from options, or -1 for a name not listed; a repeated name
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          event = nullableStringAdapter.fromJson(reader)
          eventSet = true
        }
        1 -> {
          // A JSON null for ts is stored as null and still counts as set.
          ts = nullableLongAdapter.fromJson(reader)
          tsSet = true
        }
        2 -> {
          content = nullableListenAnalyticsContentAdapter.fromJson(reader)
          contentSet = true
        }
        3 -> {
          session = nullableMediaTrackingHeartbeatSessionAdapter.fromJson(reader)
          sessionSet = true
        }
        4 -> {
          player = nullableMediaTrackingHeartbeatPlayerAdapter.fromJson(reader)
          playerSet = true
        }
        5 -> {
          app = nullableListenAnalyticsAppAdapter.fromJson(reader)
          appSet = true
        }
        6 -> {
          device = nullableListenAnalyticsDeviceAdapter.fromJson(reader)
          deviceSet = true
        }
        7 -> {
          user = nullableListenAnalyticsUserAdapter.fromJson(reader)
          userSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starts from the defaults of the no-arg constructor; only flagged properties are replaced.
    val result = MediaTrackingHeartbeat()
    if (eventSet) result.event = event
    // No null check is needed, since both the local and the property accept null.
    if (tsSet) result.ts = ts
    if (contentSet) result.content = content
    if (sessionSet) result.session = session
    if (playerSet) result.player = player
    if (appSet) result.app = app
    if (deviceSet) result.device = device
    if (userSet) result.user = user
    return result
  }

  override fun toJson(writer: JsonWriter, value_: MediaTrackingHeartbeat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is always emitted; with serializeNulls off, the writer drops names whose value is
    // null.
    writer.name("event")
    nullableStringAdapter.toJson(writer, value_.event)
    writer.name("ts")
    // With ts null and serializeNulls off, the output has no ts name at all.
    nullableLongAdapter.toJson(writer, value_.ts)
    writer.name("content")
    nullableListenAnalyticsContentAdapter.toJson(writer, value_.content)
    writer.name("session")
    nullableMediaTrackingHeartbeatSessionAdapter.toJson(writer, value_.session)
    writer.name("player")
    nullableMediaTrackingHeartbeatPlayerAdapter.toJson(writer, value_.player)
    writer.name("app")
    nullableListenAnalyticsAppAdapter.toJson(writer, value_.app)
    writer.name("device")
    nullableListenAnalyticsDeviceAdapter.toJson(writer, value_.device)
    writer.name("user")
    nullableListenAnalyticsUserAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
