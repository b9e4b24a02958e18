/*
 * Converts the three required strings of the delete-account page between a typed object and a
 * Bundle or SavedStateHandle. toBundle and toSavedStateHandle write each field under a key equal
 * to its property name, and fromBundle and fromSavedStateHandle read those same keys back, so the
 * key strings must match on both sides for a round trip to return an equal object. The readers
 * reject a missing key or a null value with IllegalArgumentException rather than defaulting.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Being a data class, two instances are equal when all three strings are equal.
 */
public data class DeleteAccountFragmentArgs(
    public val userInitials: String,
    public val userFullName: String,
    public val userEmail: String,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userInitials", this.userInitials)
        result.putString("userFullName", this.userFullName)
        result.putString("userEmail", this.userEmail)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["userInitials"] = this.userInitials
        result["userFullName"] = this.userFullName
        result["userEmail"] = this.userEmail
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): DeleteAccountFragmentArgs {
            // The bundle passed in is changed in place; its class loader stays set after this
            // returns.
            bundle.setClassLoader(DeleteAccountFragmentArgs::class.java.classLoader)
            val __userInitials : String?
            if (bundle.containsKey("userInitials")) {
                // Bundle.getString also returns null when the value under the key is not a String,
                // so for example an Int stored as userInitials ends in the null-value error.
                __userInitials = bundle.getString("userInitials")
                if (__userInitials == null) {
                    throw IllegalArgumentException("Argument \"userInitials\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userInitials\" is missing and does not have an android:defaultValue")
            }
            // Arguments are checked in order, so a bundle lacking both userFullName and userEmail
            // reports only userFullName.
            val __userFullName : String?
            if (bundle.containsKey("userFullName")) {
                __userFullName = bundle.getString("userFullName")
                if (__userFullName == null) {
                    throw IllegalArgumentException("Argument \"userFullName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userFullName\" is missing and does not have an android:defaultValue")
            }
            val __userEmail : String?
            if (bundle.containsKey("userEmail")) {
                __userEmail = bundle.getString("userEmail")
                if (__userEmail == null) {
                    throw IllegalArgumentException("Argument \"userEmail\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userEmail\" is missing and does not have an android:defaultValue")
            }
            // Each value has passed its null check, so all three are smart-cast to String here.
            return DeleteAccountFragmentArgs(__userInitials, __userFullName, __userEmail)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DeleteAccountFragmentArgs {
            // Same key order and missing-versus-null checks as fromBundle, reading from the handle
            // instead.
            val __userInitials : String?
            if (savedStateHandle.contains("userInitials")) {
                __userInitials = savedStateHandle["userInitials"]
                if (__userInitials == null) {
                    throw IllegalArgumentException("Argument \"userInitials\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userInitials\" is missing and does not have an android:defaultValue")
            }
            val __userFullName : String?
            if (savedStateHandle.contains("userFullName")) {
                __userFullName = savedStateHandle["userFullName"]
                if (__userFullName == null) {
                    throw IllegalArgumentException("Argument \"userFullName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userFullName\" is missing and does not have an android:defaultValue")
            }
            val __userEmail : String?
            if (savedStateHandle.contains("userEmail")) {
                __userEmail = savedStateHandle["userEmail"]
                if (__userEmail == null) {
                    throw IllegalArgumentException("Argument \"userEmail\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userEmail\" is missing and does not have an android:defaultValue")
            }
            return DeleteAccountFragmentArgs(__userInitials, __userFullName, __userEmail)
        }
    }
}
