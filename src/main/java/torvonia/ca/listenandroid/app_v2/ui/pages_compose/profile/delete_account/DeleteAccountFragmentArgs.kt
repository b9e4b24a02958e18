/*
 * Holds the three required string arguments of the delete-account page and converts them to and
 * from a Bundle or a SavedStateHandle under the same three keys. Both readers check userInitials,
 * then userFullName, then userEmail, and throw IllegalArgumentException at the first key that is
 * absent or holds null. So the error names only the first bad argument. Writing with toBundle and
 * reading back with fromBundle gives an instance equal to the original.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.delete_account

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class, equality and hashCode compare all three strings.
 */
data class DeleteAccountFragmentArgs(
  public val userInitials: String,
  public val userFullName: String,
  public val userEmail: String,
) : NavArgs {
  /**
   * These keys must match the ones the readers look up; renaming one side makes fromBundle report
   * the argument as missing.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userInitials", this.userInitials)
    result.putString("userFullName", this.userFullName)
    result.putString("userEmail", this.userEmail)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("userInitials", this.userInitials)
    result.set("userFullName", this.userFullName)
    result.set("userEmail", this.userEmail)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeleteAccountFragmentArgs {
      bundle.setClassLoader(DeleteAccountFragmentArgs::class.java.classLoader)
      // Example: if the key is absent, the "is missing" message is thrown; if it is present but
      // holds null, the "non-null" message is thrown.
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
      // Reached only when all three values were found non-null, so the nullable locals smart-cast
      // to String here.
      return DeleteAccountFragmentArgs(__userInitials, __userFullName, __userEmail)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeleteAccountFragmentArgs {
      // Same checks and order as fromBundle, but against the handle's stored keys, with no class
      // loader step.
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
      // An empty handle fails on userInitials first, before the other two keys are checked.
      return DeleteAccountFragmentArgs(__userInitials, __userFullName, __userEmail)
    }
  }
}
