/*
 * Tracks the device location and whether music content is allowed, which is true only when
 * location permission is granted, location is switched on and the reverse-geocoded country code is
 * Canada's. fetchUserLocation either asks for permission or requests a current fix from the fused
 * client. The fix is published to userLocation and then passed through
 * updateIsMusicContentAllowed, isUserInCanada and fetchLocality, which caches country code, region
 * and city. Once a country code is cached it is reused, so later fixes are not geocoded again.
 * Permission results must be routed by the host activity into onPermissionResult.
 */
package ule.android.cbc.ca.listenandroid.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.app.ActivityCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

/**
 * The missing-permission lint is suppressed for the whole object. The location client is reached
 * only when permission is granted.
 */
@SuppressLint("MissingPermission")
object LocationProvider {
    @Suppress("PropertyName")
    private val TAG = LocationProvider::class.java.simpleName
    /**
     * Created once, when the object is first touched, from the application context, so that
     * context must already exist at first use.
     */
    private val locationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(CBCListenApplication.getContext())
    /**
     * onPermissionResult matches against this value, so the activity must pass back the code it
     * received.
     */
    private const val permissionRequestCode = 111

    /**
     * Starts null and is reset to null when permission is missing or the fetch fails; callers only
     * see the read-only StateFlow.
     */
    private val _userLocation: MutableStateFlow<Location?> = MutableStateFlow(null)
    val userLocation: StateFlow<Location?>
        get() = _userLocation

    /**
     * Starts false and changes only through updateIsMusicContentAllowed.
     */
    private val _isMusicContentAllowed: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isMusicContentAllowed: StateFlow<Boolean> get() = _isMusicContentAllowed

    /**
     * Filled from the first non-empty geocoder result and never cleared here, so once set it
     * decides every later Canada check.
     */
    var countryCode: String? = null
        private set
    var region: String? = null
        private set
    var city: String? = null
        private set

    /**
     * Without permission, this clears the location and, given an activity, asks for permission.
     * Nothing here fetches again after a grant, so the caller has to call this again.
     */
    fun fetchUserLocation(activity: Activity?) {
        if (!isPermissionGranted()) {
            _userLocation.value = null
            if (activity != null) requestLocationPermission(activity)
        } else {
            locationClient.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, null)
                .addOnSuccessListener { location: Location? ->
                    Log.d(TAG, "Location is: ${location?.latitude}, ${location?.longitude}")
                    _userLocation.value = location
                    // Runs after userLocation is set, so observers see the new location before the
                    // allowed flag changes; a null location on success follows the same path as a
                    // failure.
                    updateIsMusicContentAllowed(location)
                }
                .addOnFailureListener {
                    Log.e(TAG, "getUserLocation failed: ${it.localizedMessage}")
                    _userLocation.value = null
                    // With a cached country code the answer still comes from the cache, so a
                    // failed fetch does not by itself turn music content off.
                    updateIsMusicContentAllowed(null)
                }
        }
    }

    /**
     * One granted entry is enough, mirroring isPermissionGranted accepting either fine or coarse;
     * e.g. [DENIED, GRANTED] gives Granted.
     */
    fun onPermissionResult(requestCode: Int, grantResults: IntArray): PermissionResult {
        var result = PermissionResult.Denied
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty()) {
                for (grant in grantResults) {
                    if (grant == PackageManager.PERMISSION_GRANTED) {
                        result = PermissionResult.Granted
                    }
                }
                return result
            }
        }
        // Reached for a foreign request code and also for a matching code with empty results; both
        // return Denied.
        Log.e(TAG, "Unable to find permission code")
        return result
    }

    private fun requestLocationPermission(activity: Activity) {
        if (!isPermissionGranted()) {
            // Both are requested, but a grant of either one satisfies isPermissionGranted.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                permissionRequestCode
            )
        }
    }

    private fun updateIsMusicContentAllowed(location: Location?) {
        // Permission and the location setting are checked again when the fix arrives; if either is
        // off the flag is forced false without geocoding.
        if (isPermissionGranted() && isLocationEnabled()) {
            isUserInCanada(location) {
                _isMusicContentAllowed.value = it
            }
        } else _isMusicContentAllowed.value = false
    }

    /**
     * True if either coarse or fine location is granted.
     */
    fun isPermissionGranted(): Boolean {
        return (ActivityCompat.checkSelfPermission(
            CBCListenApplication.getContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) ||
                (ActivityCompat.checkSelfPermission(
                    CBCListenApplication.getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
    }

    private fun isUserInCanada(location: Location?, callback: (Boolean) -> Unit) {
        // Check is country code found in which we have previously found
        // doesnt go on with API call.
        if (countryCode.isNullOrEmpty()) {
            // Looks the address up with the geocoder, then answers through
            // the callback.
            fetchLocality(location) {
                // Only the first address is read, and fetchLocality asks the geocoder for at most
                // one.
                if (!it.isNullOrEmpty()) {
                    val countryCodeInternal = it.first().countryCode
                    val city = it.first().locality
                    val region = it.first().adminArea
                    Log.d(TAG, "Locality: $city, $region - $countryCodeInternal")
                    countryCode = countryCodeInternal
                    this.city = city
                    this.region = region
                }
                // Nullable equals with ignoreCase: a null code gives false, and "ca" matches "CA".
                callback(countryCode.equals(Locale.CANADA.country, true))
            }
        } else {
            // Country code already known, answer from the cached value.
            callback(countryCode.equals(Locale.CANADA.country, true))
        }
    }

    //#region getUserLocation helpers.

    /**
     * Checks is Location provider turned on.
     */
    fun isLocationEnabled(): Boolean {
        var locationMode: Int
        // Before P the secure LOCATION_MODE setting is read, with off as the default when it is
        // absent; from P onward LocationManager answers directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            locationMode = Settings.Secure.getInt(
                CBCListenApplication.getContext().contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            )
        } else {
            val locationManager =
                CBCListenApplication.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isLocationEnabled
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    /**
     * Calls back synchronously on the calling thread; a null location or any exception from the
     * geocoder yields null, which leaves the cached fields unchanged.
     */
    private fun fetchLocality(location: Location?, onGetCountryCode: (List<Address>?) -> Unit) {
        if (location == null) {
            onGetCountryCode(null)
            return
        }
        try {
            val geocoder = Geocoder(CBCListenApplication.getContext(), Locale.getDefault())
            onGetCountryCode(
                geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1
                )
            )
        } catch (exception: Exception) {
            Log.e(TAG, "Error getting countryCode: ${exception.localizedMessage}")
            onGetCountryCode(null)
        }
    }

    //#region Default Location helper.
    fun getDefaultStreamLocation(): Location {
        // Fixed coordinates, with TAG as the provider name.
        return Location(TAG).apply {
            latitude = 45.4215320
            longitude = -75.6971890
        }
    }

    /**
     * Result type returned by onPermissionResult.
     */
    enum class PermissionResult {
        Granted, Denied
    }
}
