/*
 * Holds the single required navigation argument, showId, and converts it to and from a Bundle or
 * SavedStateHandle, both under the key "showId". Both factory methods throw
 * IllegalArgumentException when the key is missing or its value is null, so every instance they
 * build has a non-null showId.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.reminders

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ReminderEditFragmentArgs(
  val showId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("showId", this.showId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showId", this.showId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ReminderEditFragmentArgs {
      // Sets the class loader the bundle uses when it unparcels its values.
      bundle.setClassLoader(ReminderEditFragmentArgs::class.java.classLoader)
      val __showId : String?
      if (bundle.containsKey("showId")) {
        __showId = bundle.getString("showId")
        // A key that is present but holds null is told apart from a missing key; both throw, with
        // different messages.
        if (__showId == null) {
          throw IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"showId\" is missing and does not have an android:defaultValue")
      }
      return ReminderEditFragmentArgs(__showId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReminderEditFragmentArgs {
      val __showId : String?
      if (savedStateHandle.contains("showId")) {
        // The indexed get returns the stored value typed as String?, so a null stored value
        // reaches the check below.
        __showId = savedStateHandle["showId"]
        if (__showId == null) {
          throw IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"showId\" is missing and does not have an android:defaultValue")
      }
      return ReminderEditFragmentArgs(__showId)
    }
  }
}
