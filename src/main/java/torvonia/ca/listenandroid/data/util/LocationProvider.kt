/*
 * Finds the device's current location with the fused location client, reverse geocodes it into
 * city, province and country code, and publishes two StateFlows: the last location, and whether
 * music content is allowed, which is true only when the country code is Canada's.
 * fetchUserLocation is the entry point: it checks permission, asks for one current fix, and passes
 * the result through updateIsMusicContentAllowed, isUserInCanada and fetchCityAndCountryCode,
 * which write both flows. The geocoded values are kept in companion-object fields, so every
 * instance shares them, and isUserInCanada uses them as a fallback. Both flows hold null until a
 * fetch sets them.
 */
package torvonia.ca.listenandroid.data.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

class LocationProvider(private val context: Context) : ILocationProvider {

    private val tag = "data.${LocationProvider::class.simpleName}"

    private val geoCoder = Geocoder(context)
    private val locationClient =
        LocationServices.getFusedLocationProviderClient(context)

    // User's assigned location
    private val userLocation : MutableStateFlow<Location?> = MutableStateFlow(null)
    /**
     * Null means not yet decided; false is set when permission is missing, location is off, or the
     * country is not Canada.
     */
    private val isMusicContentAllowed : MutableStateFlow<Boolean?> = MutableStateFlow(null)

    /**
     * Either grant is enough, because the request at fetchUserLocation asks for permission-level
     * granularity, so a coarse-only grant still gets a fix.
     */
    private fun checkLocationPermission() : Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

    /**
     * Only the first address is used. On API 33+ onResult runs later from the listener; below that
     * it runs before this method returns. A null location also clears userLocation.
     */
    private fun fetchCityAndCountryCode(location: Location?, onResult: (String?, String?) -> Unit) {
        if (location == null) {
            userLocation.value = null
            onResult(null, null)
            return
        }

        // Below API 33 the blocking overload is used inside a try, because it can throw, for
        // example IOException when the geocoding service is unreachable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // TIRAMISU is SDK 33
            geoCoder.getFromLocation(location.latitude, location.longitude, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    if (addresses.isEmpty()) {
                        onResult(null, null)
                        return
                    }
                    // Any of locality, adminArea and countryCode may be null on an Address.
                    val city = addresses.first().locality
                    val province = addresses.first().adminArea
                    val countryCode = addresses.first().countryCode

                    // userLocation is emitted when the city changes or this instance has none yet,
                    // so repeated fixes inside the same city do not re-emit.
                    if (mCity != city || userLocation.value == null) {
                        userLocation.value = location
                    }

                    // The fields are written after the check above, so that check compares against
                    // the previous city.
                    mCity = city
                    mProvince = province
                    mCountryCode = countryCode

                    onResult(city, countryCode)
                }
            })
        } else {
            try {
                val addressList = geoCoder.getFromLocation( // Deprecated
                    location.latitude,
                    location.longitude,
                    1
                )
                if (addressList.isNullOrEmpty()) {
                    onResult(null, null)
                } else {
                    val city = addressList.first().locality
                    val province = addressList.first().adminArea
                    val countryCode = addressList.first().countryCode

                    if (mCity != city || userLocation.value == null) {
                        userLocation.value = location
                    }

                    mCity = city
                    mProvince = province
                    mCountryCode = countryCode

                    onResult(city, countryCode)
                }
            } catch (e: Exception) {
                // A failed lookup reports (null, null), so isUserInCanada falls back to the cached
                // country code.
                e.localizedMessage?.let { Log.e(tag, it) }
                onResult(null, null)
            }
        }
    }

    // Check if user is in Canada
    private fun isUserInCanada(location: Location?, onResult: (Boolean) -> Unit) {
        // Without a location, a cached country code answers. With one, the location is geocoded
        // and the cached code is the fallback when the lookup gives none.
        mCountryCode.takeIf { location == null && !it.isNullOrEmpty() }?.let {
            // Locale.CANADA.country is "CA", so a cached "ca" also matches and gives true.
            onResult(it.equals(Locale.CANADA.country, ignoreCase = true))
            return
        }

        // The nullable String equals extension returns false for a null code, so a failed lookup
        // with no cached code counts as outside Canada.
        fetchCityAndCountryCode(location) { _, identifiedCountryCode -> onResult(
            (identifiedCountryCode ?: mCountryCode).equals(Locale.CANADA.country, ignoreCase = true)
        ) }
    }

    // Check if location service is enabled on device
    override fun isLocationEnabled(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // P is SDK 28
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager.isLocationEnabled
    } else {
        // Before API 28 the secure LOCATION_MODE setting is read, with a missing value treated as
        // off, and any other mode counts as enabled.
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE,
            Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF
    }

    /**
     * Without permission both flows are reset at once and no location request is made.
     */
    override fun fetchUserLocation() {
        if (!checkLocationPermission()) {
            userLocation.value = null
            isMusicContentAllowed.value = false
            return
        }

        // A cached fix up to 10000 ms (10 s) old may be returned instead of a fresh one.
        val locationRequest = CurrentLocationRequest.Builder().apply {
            setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
            setMaxUpdateAgeMillis(10000)
            setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
        }.build()

        // The success listener can receive null when no fix exists. isUserInCanada then answers
        // from the cached code, or gives false when there is none.
        locationClient.getCurrentLocation(locationRequest, null).addOnSuccessListener {
            updateIsMusicContentAllowed(it)
        }.addOnFailureListener {
            it.localizedMessage?.let { message -> Log.e(tag, message) }
            // On failure the location is cleared and the answer comes only from the cached country
            // code.
            userLocation.value = null
            updateIsMusicContentAllowed(null)
        }
    }

    override fun getUserLocation(): StateFlow<Location?> = userLocation

    private fun updateIsMusicContentAllowed(location: Location?) {
        // Both checks run again here because this runs in an async callback. When location is off
        // the result is false whatever the cached country.
        if (checkLocationPermission() && isLocationEnabled()) {
            isUserInCanada(location) {
                isMusicContentAllowed.value = it
            }
        } else {
            isMusicContentAllowed.value = false
        }
    }

    override fun isMusicContentAllowed(): StateFlow<Boolean?> = isMusicContentAllowed

    /**
     * These fields belong to the process, not to an instance: every LocationProvider writes the
     * same cache, and the getters let other code read the last geocoded values without an
     * instance.
     */
    companion object {
        private var mCity : String? = null
        private var mProvince: String? = null
        private var mCountryCode: String? = null

        val city: String? get() { return mCity }
        val province: String? get() { return mProvince }
        val countryCode: String? get() { return mCountryCode }
    }
}
