package torvonia.ca.listenandroid.data.util

import Bd.s0_2

interface ILocationProvider {
    fun fetchUserLocation()
    val userLocation: s0_2<*>
    val isLocationEnabled: Boolean
    val isMusicContentAllowed: s0_2<*>
}
