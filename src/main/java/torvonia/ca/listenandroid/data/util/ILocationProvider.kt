package torvonia.ca.listenandroid.data.util

import kotlinx.coroutines.flow.StateFlow

interface ILocationProvider {
    fun fetchUserLocation()
    val userLocation: StateFlow<*>
    val isLocationEnabled: Boolean
    val isMusicContentAllowed: StateFlow<*>
}
