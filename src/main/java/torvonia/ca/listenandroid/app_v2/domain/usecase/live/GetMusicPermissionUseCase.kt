/*
 * Passes the location provider's nullable Boolean StateFlow, telling whether music content is
 * allowed, straight through, with no mapping.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live

import kotlinx.coroutines.flow.StateFlow
import torvonia.ca.listenandroid.data.util.LocationProvider

class GetMusicPermissionUseCase(
    private val locationProvider: LocationProvider,
) {
    operator fun invoke(): StateFlow<Boolean?> {
        return locationProvider.isMusicContentAllowed()
    }
}
