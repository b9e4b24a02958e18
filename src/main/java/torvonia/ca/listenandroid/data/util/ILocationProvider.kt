/*
 * Contract for requesting the user's location and exposing it, along with whether music content is
 * allowed, as observable state.
 */
package torvonia.ca.listenandroid.data.util

import android.location.Location
import kotlinx.coroutines.flow.StateFlow

interface ILocationProvider {
    fun fetchUserLocation()
    fun getUserLocation(): StateFlow<Location?>
    fun isLocationEnabled(): Boolean
    fun isMusicContentAllowed(): StateFlow<Boolean?>
}
