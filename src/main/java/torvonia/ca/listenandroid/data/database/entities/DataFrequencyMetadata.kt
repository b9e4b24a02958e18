/*
 * Holds a location with its stations and flattens them into a DataFrequency entity.
 */
package torvonia.ca.listenandroid.data.database.entities

data class DataFrequencyMetadata(var latitude: Double = .0,
                                 var longitude: Double = .0,
                                 var name: String = "",
                                 var province: String = "",
                                 var stations: List<DataFrequencyStation> = emptyList()) {
    fun mapToDataFrequency(): DataFrequency? {
        // Gives null when there is no station or the first has no frequencies; with one station
        // the second network is null, and any third station is dropped.
        return if (stations.isEmpty() || stations.first().frequencies.isEmpty()) null
        else DataFrequency(latitude,
            longitude,
            name,
            province,
            stations.first().network.id,
            stations.first().frequencies,
            if (stations.size >= 2) stations[1].network.id else null,
            if (stations.size >= 2) stations[1].frequencies else emptyList())
    }
}
