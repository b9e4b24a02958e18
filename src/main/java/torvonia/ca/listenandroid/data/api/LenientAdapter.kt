package torvonia.ca.listenandroid.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

/**
 * Reads a JSON null as an empty string when the target type is String; everything else is
 * handled by the next adapter in the Moshi chain.
 */
internal class LenientAdapter : JsonAdapter.Factory {
    override fun create(
        type: Type, annotations: Set<Annotation>, moshi: Moshi,
    ): JsonAdapter<*>? {
        // nextAdapter skips this factory, so the delegate never wraps itself again.
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                return if (reader.peek() == JsonReader.Token.NULL && Types.getRawType(type) == String::class.java) {
                    // The null token must be consumed, or the reader would still sit on it when
                    // parsing continues.
                    reader.nextNull<String>()
                    "" // <-- empty strings instead of null
                } else delegate.fromJson(reader)
            }

            // Writing goes to the delegate, so an empty string read from null is written back as
            // "", not null.
            override fun toJson(writer: JsonWriter, value: Any?) {
                delegate.toJson(writer, value)
            }
        }
    }
}
