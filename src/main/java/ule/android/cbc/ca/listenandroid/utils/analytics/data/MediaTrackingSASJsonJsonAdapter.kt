/*
 * Reads and writes MediaTrackingSASJson: two optional booleans, pageview and media, and an
 * optional nested mediaprops object. One boolean adapter serves both flags, and the nested adapter
 * comes from Moshi for MediaTrackingMediaProps. fromJson fills locals with set flags and applies
 * them to a default-constructed instance, and toJson writes the three names in options order.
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
 * The adapter Moshi looks up for the @JsonClass(generateAdapter = true) class MediaTrackingSASJson. Absent
 * names keep the class's defaults; a null written for a non-null property is an error.
 */
@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class MediaTrackingSASJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaTrackingSASJson>() {
  /**
   * Index 0 is pageview, 1 is media and 2 is mediaprops, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageview", "media", "mediaprops")

  /**
   * The boxed Boolean adapter reads JSON null as null instead of failing; the "pageview" label
   * only names the property in error messages, though media uses the same adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "pageview")

  private val nullableMediaTrackingMediaPropsAdapter: JsonAdapter<MediaTrackingMediaProps?> = moshi.adapter(MediaTrackingMediaProps::class.java, emptySet(),
      "mediaprops")

  /**
   * The capacity 42 is the length of "GeneratedJsonAdapter(MediaTrackingSASJson)": 21 plus 20 plus
   * 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MediaTrackingSASJson").append(')') }

  override fun fromJson(reader: JsonReader): MediaTrackingSASJson {
    var pageview: Boolean? = null
    // A JSON null still sets the flag, so {"media": null} replaces the default with null, while
    // JSON without media keeps the default.
    var pageviewSet: Boolean = false
    var media: Boolean? = null
    var mediaSet: Boolean = false
    var mediaprops: MediaTrackingMediaProps? = null
    var mediapropsSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pageview = nullableBooleanAdapter.fromJson(reader)
          pageviewSet = true
        }
        1 -> {
          media = nullableBooleanAdapter.fromJson(reader)
          mediaSet = true
        }
        2 -> {
          mediaprops = nullableMediaTrackingMediaPropsAdapter.fromJson(reader)
          mediapropsSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are skipped along with their whole value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Names missing from the JSON leave the constructor's defaults in place.
    val result = MediaTrackingSASJson()
    if (pageviewSet) result.pageview = pageview
    if (mediaSet) result.media = media
    if (mediapropsSet) result.mediaprops = mediaprops
    return result
  }

  override fun toJson(writer: JsonWriter, value_: MediaTrackingSASJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageview")
    // Null flags are passed to the writer as well; whether they appear in the output depends on
    // the writer's serializeNulls setting.
    nullableBooleanAdapter.toJson(writer, value_.pageview)
    writer.name("media")
    nullableBooleanAdapter.toJson(writer, value_.media)
    writer.name("mediaprops")
    nullableMediaTrackingMediaPropsAdapter.toJson(writer, value_.mediaprops)
    writer.endObject()
  }
}
