/*
 * Room type converters that store List<Int> and List<String> columns as JSON array text through
 * Gson and read them back.
 */
package ule.android.cbc.ca.listenandroid.data.database.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson

class ListenDatabaseConverter {

    private val gson = Gson()

    @TypeConverter
    fun listOfIdsToString(value: List<Int>): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun stringToListOfIds(value: String): List<Int> {
        return gson.fromJson(value, Array<Int>::class.java).toList()
    }

    /**
     * For lists the backend sends as string and not int
     */
    @TypeConverter
    fun listOfStringsToString(value: List<String>): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun stringToListOfStrings(value: String?): List<String> {
        // A null or blank column becomes an empty list and is never handed to Gson.
        // stringToListOfIds has no such guard.
        return if (value.isNullOrBlank()) {
            emptyList()
        } else {
            gson.fromJson(value, Array<String>::class.java).toList()
        }
    }
}
