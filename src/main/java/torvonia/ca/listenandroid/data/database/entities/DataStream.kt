package torvonia.ca.listenandroid.data.database.entities

import w9.i_2

/**
 * Every parameter has a default, so a no-argument constructor exists; unset ids stay 0.
 */
data class DataStream(@i_2(name = "id") var oldId: Int = 0,
                      @i_2(name = "streamID") var newId: Int = 0,
                      var title: String = "",
                      var province: String = "",
                      var streamURL: String = "",
                      var validationStreamURL: String = "",
                      var latitude: Double = 0.0,
                      var longitude: Double = 0.0,
                      var programGuideLocationKey: String = "") {
    /**
     * Arguments are positional, and oldId/newId and latitude/longitude share types, so reordering
     * either side swaps them without a compile error.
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
