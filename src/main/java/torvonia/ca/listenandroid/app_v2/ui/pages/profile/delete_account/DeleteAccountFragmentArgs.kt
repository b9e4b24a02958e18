/*
 * Carries the three user strings the delete-account screen needs and converts them to and from a
 * Bundle or a SavedStateHandle. Writers and readers use the same fixed keys, so renaming a key on
 * one side breaks the other. Each reader checks userInitials, then userFullName, then userEmail,
 * and throws IllegalArgumentException at the first key that is absent or holds null. No partly
 * filled instance is built, and empty strings pass unchanged.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.delete_account

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeleteAccountFragmentArgs(
    val userInitials: String,
    val userFullName: String,
    val userEmail: String
) : NavArgs {
    /**
     * Stores each field under its property name, the keys fromBundle reads, so a round trip yields
     * an equal instance.
     */
    fun toBundle() = Bundle().apply {
        putString("userInitials", userInitials)
        putString("userFullName", userFullName)
        putString("userEmail", userEmail)
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle can rebuild the args from a handle
     * filled here.
     */
    fun toSavedStateHandle() = SavedStateHandle().apply {
        set("userInitials", userInitials)
        set("userFullName", userFullName)
        set("userEmail", userEmail)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteAccountFragmentArgs {
            // Gives the Bundle this class's loader before any read, so any unparcelling resolves
            // classes through it.
            bundle.classLoader = DeleteAccountFragmentArgs::class.java.classLoader
            val __userInitials : String?
            if (bundle.containsKey("userInitials")) {
                __userInitials = bundle.getString("userInitials")
                if (__userInitials == null) {
                    throw IllegalArgumentException("Argument \"userInitials\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userInitials\" is missing and does not have an android:defaultValue")
            }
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
            // Reached only when all three values are non-null, so the smart-cast strings fit the
            // non-null constructor.
            return DeleteAccountFragmentArgs(__userInitials, __userFullName, __userEmail)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeleteAccountFragmentArgs {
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
