/*
 * Converts column values for the database: lists of Ints and Strings to and from JSON text through
 * one shared Moshi instance, and PlayHistoryType to and from its value string. Encoding failures
 * give an empty string, while decoding failures and blank input give an empty list.
 */
package torvonia.ca.listenandroid.data.database

import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class DatabaseTypeConverter {
    private val tag = "data.DatabaseTypeConverter"
    /**
     * Built once per converter and reused by every list conversion; KotlinJsonAdapterFactory lets
     * Moshi handle Kotlin classes by reflection.
     */
    private val moshi = Moshi.Builder().also { it.add(KotlinJsonAdapterFactory()) }.build()

    fun listOfIntsToString(value: List<Int>): String {
        return try {
            // Int::class.javaObjectType gives java.lang.Integer, since a generic List element type
            // cannot be the primitive int.
            val type = Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
            moshi.adapter<List<Int>>(type).toJson(value)
        } catch (e: Exception) {
            e.localizedMessage
            ""
        }
    }

    fun stringToListOfInts(value: String?): List<Int> {
        // Null, empty or whitespace-only text yields an empty list without calling Moshi.
        if (value.isNullOrBlank()) { return emptyList() }

        return try {
            val type = Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
            // The JSON literal null decodes to null, which also becomes an empty list.
            moshi.adapter<List<Int>>(type).fromJson(value) ?: emptyList()
        } catch (e: Exception) {
            e.localizedMessage
            emptyList()
        }
    }

    fun listOfStringsToString(value: List<String>): String {
        return try {
            val type = Types.newParameterizedType(List::class.java, String::class.java)
            moshi.adapter<List<String>>(type).toJson(value)
        } catch (e: Exception) {
            e.localizedMessage
            ""
        }
    }

    fun stringToListOfStrings(value: String?): List<String> {
        if (value.isNullOrBlank()) { return emptyList() }

        return try {
            val type = Types.newParameterizedType(List::class.java, String::class.java)
            moshi.adapter<List<String>>(type).fromJson(value) ?: emptyList()
        } catch (e: Exception) {
            e.localizedMessage
            emptyList()
        }
    }

    fun playHistoryTypeToString(type: PlayHistoryType): String {
        return type.value
    }

    fun stringToPlayHistoryType(value: String): PlayHistoryType {
        // first throws NoSuchElementException when no entry has a matching value, so an unknown
        // stored string is not caught here.
        return PlayHistoryType.entries.first { it.value == value }
    }

}
