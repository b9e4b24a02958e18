/*
 * Carries one stream record, with a default for every field, as parsed through Moshi annotations,
 * and copies it into a Stream.
 */
package torvonia.ca.listenandroid.data.database.entities

import com.squareup.moshi.Json

/**
 * The JSON keys "id" and "streamID" fill oldId and newId; a record without one keeps that field at
 * 0.
 */
data class DataStream(@Json(name = "id") var oldId: Int = 0,
                      @Json(name = "streamID") var newId: Int = 0,
                      var title: String = "",
                      var province: String = "",
                      var streamURL: String = "",
                      var validationStreamURL: String = "",
                      var latitude: Double = 0.0,
                      var longitude: Double = 0.0,
                      var programGuideLocationKey: String = "") {
    /**
     * Values go by position, so reordering these fields changes which Stream parameter each one
     * reaches.
     */
    fun mapToStream(): Stream = Stream(oldId,
                                       newId,
                                       title,
                                       province,
                                       streamURL,
                                       validationStreamURL,
                                       latitude,
                                       longitude,
                                       programGuideLocationKey)
}
