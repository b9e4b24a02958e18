/*
 * Holds the five arguments the playlog details screen needs and moves them to and from a Bundle or
 * a SavedStateHandle. Each value is stored under a key spelled exactly like its property. The two
 * writers store every field. The two readers demand every key and rebuild the data class, throwing
 * IllegalArgumentException when a key is absent or a value is null, because no defaults exist.
 * Writers and readers must agree on the key strings, so renaming a property means changing all
 * four methods together.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * All five values are required and non-null. yyyyMmDd carries a date packed into an Int, which the
 * fragment turns into a string before parsing it.
 */
data class DetailsPlaylogFragmentArgs(
    val networId: Int,
    val showId: String,
    val yyyyMmDd: Int,
    val datePretty: String,
    val featurePosition: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // These key strings must match the ones read in fromBundle character for character, or the
        // reader will report the argument as missing.
        result.putInt("networId", this.networId)
        result.putString("showId", this.showId)
        result.putInt("yyyyMmDd", this.yyyyMmDd)
        result.putString("datePretty", this.datePretty)
        result.putString("featurePosition", this.featurePosition)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Starts with an empty handle. set stores each value under the same key string used by the
        // Bundle path, so either reader can rebuild the same arguments.
        val result = SavedStateHandle()
        result.set("networId", this.networId)
        result.set("showId", this.showId)
        result.set("yyyyMmDd", this.yyyyMmDd)
        result.set("datePretty", this.datePretty)
        result.set("featurePosition", this.featurePosition)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailsPlaylogFragmentArgs {
            // The class loader is set before any get call, so values unparcelled from this Bundle
            // resolve against this class's loader.
            bundle.classLoader = DetailsPlaylogFragmentArgs::class.java.classLoader
            val __networId : Int
            // The presence check comes first because getInt returns 0 for a missing key, and that
            // would be indistinguishable from a stored 0.
            if (bundle.containsKey("networId")) {
                __networId = bundle.getInt("networId")
            } else {
                throw IllegalArgumentException("Required argument \"networId\" is missing and does not have an android:defaultValue")
            }
            val __showId : String?
            if (bundle.containsKey("showId")) {
                // getString returns null when the key exists but holds null or a non-String value.
                // That is why the null check is separate from the presence check.
                __showId = bundle.getString("showId")
                if (__showId == null) {
                    throw IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"showId\" is missing and does not have an android:defaultValue")
            }
            val __yyyyMmDd : Int
            if (bundle.containsKey("yyyyMmDd")) {
                // The same presence rule as networId applies here: without it, a missing date
                // would silently read as 0.
                __yyyyMmDd = bundle.getInt("yyyyMmDd")
            } else {
                throw IllegalArgumentException("Required argument \"yyyyMmDd\" is missing and does not have an android:defaultValue")
            }
            val __datePretty : String?
            if (bundle.containsKey("datePretty")) {
                __datePretty = bundle.getString("datePretty")
                if (__datePretty == null) {
                    throw IllegalArgumentException("Argument \"datePretty\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"datePretty\" is missing and does not have an android:defaultValue")
            }
            val __featurePosition : String?
            if (bundle.containsKey("featurePosition")) {
                __featurePosition = bundle.getString("featurePosition")
                if (__featurePosition == null) {
                    throw IllegalArgumentException("Argument \"featurePosition\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"featurePosition\" is missing and does not have an android:defaultValue")
            }
            // Reached only when every key was present and every string was non-null. The locals
            // are smart-cast to non-null and passed in declaration order.
            return DetailsPlaylogFragmentArgs(__networId, __showId, __yyyyMmDd, __datePretty, __featurePosition)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DetailsPlaylogFragmentArgs {
            // Ints are read as Int? here because the handle stores boxed values, and a key stored
            // as null comes back as null, unlike with Bundle.getInt.
            val __networId : Int?
            if (savedStateHandle.contains("networId")) {
                __networId = savedStateHandle["networId"]
                if (__networId == null) {
                    throw IllegalArgumentException("Argument \"networId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"networId\" is missing and does not have an android:defaultValue")
            }
            val __showId : String?
            if (savedStateHandle.contains("showId")) {
                __showId = savedStateHandle["showId"]
                if (__showId == null) {
                    throw IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"showId\" is missing and does not have an android:defaultValue")
            }
            val __yyyyMmDd : Int?
            if (savedStateHandle.contains("yyyyMmDd")) {
                // A key stored as null passes contains but yields null, which the next check
                // rejects instead of defaulting to 0.
                __yyyyMmDd = savedStateHandle["yyyyMmDd"]
                if (__yyyyMmDd == null) {
                    throw IllegalArgumentException("Argument \"yyyyMmDd\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"yyyyMmDd\" is missing and does not have an android:defaultValue")
            }
            val __datePretty : String?
            if (savedStateHandle.contains("datePretty")) {
                __datePretty = savedStateHandle["datePretty"]
                if (__datePretty == null) {
                    throw IllegalArgumentException("Argument \"datePretty\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"datePretty\" is missing and does not have an android:defaultValue")
            }
            val __featurePosition : String?
            if (savedStateHandle.contains("featurePosition")) {
                __featurePosition = savedStateHandle["featurePosition"]
                if (__featurePosition == null) {
                    throw IllegalArgumentException("Argument \"featurePosition\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"featurePosition\" is missing and does not have an android:defaultValue")
            }
            // The arguments are built in the same order as in fromBundle, so both readers yield
            // equal data class instances for the same stored values.
            return DetailsPlaylogFragmentArgs(__networId, __showId, __yyyyMmDd, __datePretty, __featurePosition)
        }
    }
}
