/*
 * Picks, from a list of stream networks, the one whose stream coordinates lie nearest a device
 * location. It measures great-circle distance on a sphere of radius 6371 km and scans the list
 * once.
 */
package torvonia.ca.listenandroid.app_v2.domain

import android.location.Location

import torvonia.ca.listenandroid.data.database.entities.StreamNetwork

import kotlin.math.sin
import kotlin.math.sqrt

class GetClosestStreamUseCase {
  private val TAG = GetClosestStreamUseCase::class.simpleName

  /**
   * Gives the haversine distance in km. For example, (0,0) to (1,0) gives dLat 0.01745 rad and c
   * about 0.01745, so roughly 111.2 km.
   */
  private fun getDistanceBetween(lat1: Double, long1: Double, lat2: Double, long2: Double): Double {
    val R = 6371;  // Radius of the earth in km
    val dLat = Math.toRadians(lat2 - lat1);
    val dLon = Math.toRadians(long2 - long1);
    val a =
      sin(dLat / 2) * sin(dLat / 2) +
      Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
      sin(dLon / 2) * sin(dLon / 2)
    val c = 2 * Math.atan2(sqrt(a), sqrt(1 - a))
    return R * c  // Distance in km
  }

  operator fun invoke(
    location: Location,
    streams: List<StreamNetwork>
  ): StreamNetwork? {
    // -1.0 marks that no stream has been measured yet, so the first stream is always taken. Ties
    // keep the earlier stream, and an empty list returns null.
    var currentShortestDistance = -1.0
    var bestStream: StreamNetwork? = null
    streams.forEach {
      val streamDistance =
        getDistanceBetween(location.latitude, location.longitude, it.stream.latitude, it.stream.longitude)

      if (currentShortestDistance == -1.0 || streamDistance < currentShortestDistance) {
        currentShortestDistance = streamDistance
        bestStream = it
      }
    }

    bestStream?.stream?.programGuideLocationKey

    return bestStream
  }
}
