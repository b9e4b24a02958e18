/*
 * Checks the platform version: whether the device runs API level 35 or higher, or a preview build
 * that counts as one.
 */
package sdk.compat

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object SdkCompat {
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
        }
    }

    /**
     * && binds tighter than ||. A codename of "UpsideDownCake" uppercases to "UPSIDEDOWNCAKE",
     * which sorts before "VANILLAICECREAM" because U comes before V, so that preview returns
     * false. The "REL" test excludes final releases of 34.
     */
    fun isAtLeastVanillaIceCream(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && Build.VERSION.CODENAME != "REL" && Build.VERSION.CODENAME.uppercase(
            Locale.ROOT
        ).compareTo("VanillaIceCream".uppercase(Locale.ROOT)) >= 0
    }
}
