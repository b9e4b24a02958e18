/*
 * Finds the live stream nearest the user's location, or a default one, and passes its location key
 * to a callback.
 */
package ule.android.cbc.ca.listenandroid.program.ui

import ule.android.cbc.ca.listenandroid.live.viewmodel.LiveViewModel
import ule.android.cbc.ca.listenandroid.utils.LocationProvider

private class LocationKeyLookup(
  private val liveViewModel: LiveViewModel,
  private val callback: (String) -> Unit,
) {
  operator fun invoke() {
    val live =
      liveViewModel.getClosestLiveStream(
        "1",
        LocationProvider.userLocation.value ?: LocationProvider.getDefaultStreamLocation(),
      )
    // No matching stream yields an empty key, so the callback is still invoked.
    val locationKey = if (live != null) live.liveStream.locationKey else ""
    callback(locationKey)
  }
}

internal fun fetchLocationKey(liveViewModel: LiveViewModel, callback: (String) -> Unit) =
  LocationKeyLookup(liveViewModel, callback)()
