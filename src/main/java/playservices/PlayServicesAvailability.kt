package playservices

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Checks whether Google Play services is installed, enabled and at least a given version.
 * availabilityStatus() gives 0 (ConnectionResult.SUCCESS) when it is usable.
 */
class PlayServicesAvailability private constructor(private val api: GoogleApiAvailability) {

    fun availabilityStatus(context: Context, minVersionCode: Int): Int =
        api.isGooglePlayServicesAvailable(context, minVersionCode)

    companion object {
        val instance: PlayServicesAvailability
            get() = PlayServicesAvailability(GoogleApiAvailability.getInstance())
    }
}
