/*
 * Room entity holding a location and up to two networks, each with its own frequency list.
 */
package torvonia.ca.listenandroid.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DataFrequency(var latitude: Double = .0,
                         var longitude: Double = .0,
                         var name: String = "",
                         var province: String = "",
                         var networkId: Int = 1,
                         var frequency: List<String> = emptyList(),
                         var networkId2: Int? = null,
                         var frequency2: List<String> = emptyList()) {
    /**
     * Declared in the body, so pk is left out of equals, hashCode and copy; 0 lets Room generate
     * it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var pk: Int = 0

    fun mapToFrequency(): Frequency =
        Frequency(latitude, longitude, name, province, networkId, frequency, networkId2, frequency2)
}
