/*
 * Converts ListenAnalyticsJson to and from JSON with Moshi. The constructor asks Moshi once for a
 * nested adapter per property type, and fromJson and toJson reuse those adapters. fromJson accepts
 * names in any order, holds each value in a local with a flag, and then copies only the flagged
 * values onto a no-arg instance. toJson writes all nine names in a fixed order and passes each
 * value, null or not, to its nested adapter.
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
 * The adapter Moshi looks up for the @JsonClass(generateAdapter = true) class ListenAnalyticsJson. Absent
 * names keep the class's defaults; a null written for a non-null property is an error.
 */
@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ListenAnalyticsJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ListenAnalyticsJson>() {
  /**
   * This order fixes the index selectName returns, for example app is 0, ts is 7 and sponsor is 8;
   * the branches in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app", "device", "user", "session", "content", "feature", "event", "ts", "sponsor")

  private val nullableListenAnalyticsAppAdapter: JsonAdapter<ListenAnalyticsApp?> = moshi.adapter(ListenAnalyticsApp::class.java, emptySet(),
      "app")

  private val nullableListenAnalyticsDeviceAdapter: JsonAdapter<ListenAnalyticsDevice?> = moshi.adapter(ListenAnalyticsDevice::class.java, emptySet(),
      "device")

  private val nullableListenAnalyticsUserAdapter: JsonAdapter<ListenAnalyticsUser?> = moshi.adapter(ListenAnalyticsUser::class.java, emptySet(),
      "user")

  private val nullableListenAnalyticsSessionAdapter: JsonAdapter<ListenAnalyticsSession?> = moshi.adapter(ListenAnalyticsSession::class.java, emptySet(),
      "session")

  private val nullableListenAnalyticsContentAdapter: JsonAdapter<ListenAnalyticsContent?> = moshi.adapter(ListenAnalyticsContent::class.java, emptySet(),
      "content")

  private val nullableListenAnalyticsFeatureAdapter: JsonAdapter<ListenAnalyticsFeature?> = moshi.adapter(ListenAnalyticsFeature::class.java, emptySet(),
      "feature")

  /**
   * Nullable String adapter for event; the "event" label only names the property in error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "event")

  /**
   * Primitive long adapter; ts is the only property here that is not nullable.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "ts")

  private val nullableListenAnalyticsSponsorAdapter: JsonAdapter<ListenAnalyticsSponsor?> = moshi.adapter(ListenAnalyticsSponsor::class.java, emptySet(),
      "sponsor")

  /**
   * The capacity 41 is the exact length of "GeneratedJsonAdapter(ListenAnalyticsJson)": 21
   * characters for the prefix, 19 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ListenAnalyticsJson").append(')') }

  override fun fromJson(reader: JsonReader): ListenAnalyticsJson {
    var app: ListenAnalyticsApp? = null
    // Each property has a flag because an explicit JSON null and an absent name both leave the
    // variable null, and only the first should overwrite the default.
    var appSet: Boolean = false
    var device: ListenAnalyticsDevice? = null
    var deviceSet: Boolean = false
    var user: ListenAnalyticsUser? = null
    var userSet: Boolean = false
    var session: ListenAnalyticsSession? = null
    var sessionSet: Boolean = false
    var content: ListenAnalyticsContent? = null
    var contentSet: Boolean = false
    var feature: ListenAnalyticsFeature? = null
    var featureSet: Boolean = false
    var event: String? = null
    var eventSet: Boolean = false
    // ts is held as Long? so that "not read yet" can be null, although the property itself is
    // non-null.
    var ts: Long? = null
    var tsSet: Boolean = false
    var sponsor: ListenAnalyticsSponsor? = null
    var sponsorSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options for a known name, or -1 for any other; a name that
      // appears twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          app = nullableListenAnalyticsAppAdapter.fromJson(reader)
          appSet = true
        }
        1 -> {
          device = nullableListenAnalyticsDeviceAdapter.fromJson(reader)
          deviceSet = true
        }
        2 -> {
          user = nullableListenAnalyticsUserAdapter.fromJson(reader)
          userSet = true
        }
        3 -> {
          session = nullableListenAnalyticsSessionAdapter.fromJson(reader)
          sessionSet = true
        }
        4 -> {
          content = nullableListenAnalyticsContentAdapter.fromJson(reader)
          contentSet = true
        }
        5 -> {
          feature = nullableListenAnalyticsFeatureAdapter.fromJson(reader)
          featureSet = true
        }
        6 -> {
          event = nullableStringAdapter.fromJson(reader)
          eventSet = true
        }
        7 -> {
          // A null from the adapter stops parsing with a JsonDataException that names ts and the
          // reader's path.
          ts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts", "ts", reader)
          tsSet = true
        }
        8 -> {
          sponsor = nullableListenAnalyticsSponsorAdapter.fromJson(reader)
          sponsorSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the entire value, nested objects and arrays included, so unknown
          // names never break the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starts from the class's defaults; only properties flagged as set are overwritten below.
    val result = ListenAnalyticsJson()
    if (appSet) result.app = app
    if (deviceSet) result.device = device
    if (userSet) result.user = user
    if (sessionSet) result.session = session
    if (contentSet) result.content = content
    if (featureSet) result.feature = feature
    if (eventSet) result.event = event
    // The !! cannot fail, because tsSet is only true after a non-null value was stored.
    if (tsSet) result.ts = ts!!
    if (sponsorSet) result.sponsor = sponsor
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ListenAnalyticsJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null; whether a null actually appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("app")
    nullableListenAnalyticsAppAdapter.toJson(writer, value_.app)
    writer.name("device")
    nullableListenAnalyticsDeviceAdapter.toJson(writer, value_.device)
    writer.name("user")
    nullableListenAnalyticsUserAdapter.toJson(writer, value_.user)
    writer.name("session")
    nullableListenAnalyticsSessionAdapter.toJson(writer, value_.session)
    writer.name("content")
    nullableListenAnalyticsContentAdapter.toJson(writer, value_.content)
    writer.name("feature")
    nullableListenAnalyticsFeatureAdapter.toJson(writer, value_.feature)
    writer.name("event")
    nullableStringAdapter.toJson(writer, value_.event)
    writer.name("ts")
    // ts is always written as a number, since the property cannot be null.
    longAdapter.toJson(writer, value_.ts)
    writer.name("sponsor")
    nullableListenAnalyticsSponsorAdapter.toJson(writer, value_.sponsor)
    writer.endObject()
  }
}
