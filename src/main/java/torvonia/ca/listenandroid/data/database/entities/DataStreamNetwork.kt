/*
 * Pairs a network ID with a stream record for conversion into a StreamNetwork.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataStreamNetwork(var networkId: Int = 0,
                             var stream: DataStream = DataStream()) {
    // Not part of equals/hashCode/toString
    var pk_streams: Int = 0

    /**
     * pk_streams is not passed on to the result.
     */
    fun mapToStreamNetwork(): StreamNetwork = StreamNetwork(networkId,
                                                            stream.mapToStream())
}
