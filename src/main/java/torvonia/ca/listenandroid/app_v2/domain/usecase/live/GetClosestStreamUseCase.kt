package torvonia.ca.listenandroid.app_v2.domain.usecase.live

import android.location.Location
import torvonia.ca.listenandroid.data.database.entities.StreamNetwork
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class GetClosestStreamUseCase constructor() {
    private val tag = GetClosestStreamUseCase::class.simpleName

    operator fun invoke(location: Location, streams: List<StreamNetwork>): StreamNetwork? {
        // -1.0 marks "no distance yet". Real distances are never negative, so it cannot clash with
        // one.
        var smallestDistance: Double = -1.0
        val nearestStream = streams.fold(
            null,
            { nearestStream: StreamNetwork?, network: StreamNetwork ->
                network.also {
                    getDistanceBetween(location.latitude, location.longitude, it.stream.latitude, it.stream.longitude)
                .let { distance ->
                            if (smallestDistance == -1.0 || distance < smallestDistance) {
                                smallestDistance = distance
                                return@fold network
                            }
                        }
                }
                // The value of network.also is discarded, so a farther stream keeps the previous
                // nearest.
                nearestStream
            })

        return nearestStream
    }

    /**
     * Calculates the distance between two set location values
     * @param locationStartLat latitude of the users current location
     * @param locationStartLong longitude of the users current location
     * @param locationEndLat latitude of the target location
     * @param locationEndLong longitude of the target location
     * @return a double value of the distance in kilometers.
     */
    private fun getDistanceBetween(
        locationStartLat: Double,
        locationStartLong: Double,
        locationEndLat: Double,
        locationEndLong: Double
    ): Double {
        val earthRadius = 6371 // radius of the Earth in km

        val dLat = Math.toRadians(locationEndLat - locationStartLat)
        val dLon = Math.toRadians(locationEndLong - locationStartLong)

        // convert each location latitude to radians
        val latitudeStartRads = Math.toRadians(locationStartLat)
        val latitudeEndRads = Math.toRadians(locationEndLat)

        // haversine formula implementation
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(latitudeStartRads) * cos(latitudeEndRads) * sin(dLon / 2) * sin(dLon / 2)
        // For example, from (0, 0) to (0, 1): dLon is 0.017453 rad, a is about 7.615e-5, c is
        // about 0.017453, and the result is about 111.2 km.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        // returns the result in km
        return earthRadius * c
    }
}
