/*
 * Reads and writes ListenAnalyticsMusicRoyalty as a flat JSON object of four optional strings:
 * trackId, webRadioId, sourceId and userId. All four share one nullable String adapter taken from
 * the Moshi instance passed in. fromJson collects values with set flags and applies them to a
 * default-constructed object, and toJson writes the four names back in the same order.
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
 * The adapter Moshi looks up for the @JsonClass(generateAdapter = true) class ListenAnalyticsMusicRoyalty. Absent
 * names keep the class's defaults; a null written for a non-null property is an error.
 */
@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ListenAnalyticsMusicRoyaltyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ListenAnalyticsMusicRoyalty>() {
  /**
   * Indexes 0 to 3 in this list select the matching branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trackId", "webRadioId", "sourceId", "userId")

  /**
   * One adapter serves all four properties; the "trackId" label only names the property in error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "trackId")

  /**
   * The capacity 49 is the length of "GeneratedJsonAdapter(ListenAnalyticsMusicRoyalty)": 21 plus
   * 27 plus 1.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ListenAnalyticsMusicRoyalty").append(')') }

  override fun fromJson(reader: JsonReader): ListenAnalyticsMusicRoyalty {
    var trackId: String? = null
    // The flag separates an explicit JSON null, which overwrites the default, from a missing name,
    // which keeps it.
    var trackIdSet: Boolean = false
    var webRadioId: String? = null
    var webRadioIdSet: Boolean = false
    var sourceId: String? = null
    var sourceIdSet: Boolean = false
    var userId: String? = null
    var userIdSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          trackId = nullableStringAdapter.fromJson(reader)
          trackIdSet = true
        }
        1 -> {
          webRadioId = nullableStringAdapter.fromJson(reader)
          webRadioIdSet = true
        }
        2 -> {
          sourceId = nullableStringAdapter.fromJson(reader)
          sourceIdSet = true
        }
        3 -> {
          userId = nullableStringAdapter.fromJson(reader)
          userIdSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names and their whole values are dropped, so extra fields from a server do not
          // fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties whose names the JSON lacked keep the values from the no-arg constructor.
    val result = ListenAnalyticsMusicRoyalty()
    if (trackIdSet) result.trackId = trackId
    if (webRadioIdSet) result.webRadioId = webRadioId
    if (sourceIdSet) result.sourceId = sourceId
    if (userIdSet) result.userId = userId
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ListenAnalyticsMusicRoyalty?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trackId")
    // Null strings are passed to the writer too; with serializeNulls off, the writer leaves out
    // that name.
    nullableStringAdapter.toJson(writer, value_.trackId)
    writer.name("webRadioId")
    nullableStringAdapter.toJson(writer, value_.webRadioId)
    writer.name("sourceId")
    nullableStringAdapter.toJson(writer, value_.sourceId)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
