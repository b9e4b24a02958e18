package playservices

import com.google.android.gms.common.GoogleApiAvailabilityLight

/**
 * The Google Play services version the app was built against, the minimum it asks for.
 */
object PlayServicesVersion {
    val versionCode: Int
        get() = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
}
