/*
 * Carries the two required string arguments of the music collection page, musicLineupId and
 * featurePosition, to and from a Bundle or a SavedStateHandle. The write and read methods use the
 * same literal keys, so a renamed key must change in all four methods. Reading fails fast with
 * IllegalArgumentException and never supplies defaults.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.NavArgs

data class MusicCollectionFragmentArgs(
  val musicLineupId: String,
  val featurePosition: String
) : NavArgs {
  /**
   * Both values are non-null by type, so the resulting Bundle always passes fromBundle's checks.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("musicLineupId", this.musicLineupId)
    result.putString("featurePosition", this.featurePosition)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("musicLineupId", this.musicLineupId)
    result.set("featurePosition", this.featurePosition)
    return result
  }

  companion object {
    @Suppress("CanBeVal", "LocalVariableName")
    @JvmStatic
    fun fromBundle(bundle: Bundle): MusicCollectionFragmentArgs {
      // Sets the class loader before any value is read, so unparcelling can resolve classes
      // through this class's loader.
      bundle.setClassLoader(MusicCollectionFragmentArgs::class.java.classLoader)
      val __musicLineupId : String?
      if (bundle.containsKey("musicLineupId")) {
        __musicLineupId = bundle.getString("musicLineupId")
        if (__musicLineupId == null) {
          throw IllegalArgumentException("Argument \"musicLineupId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"musicLineupId\" is missing and does not have an android:defaultValue")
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
      // Reached only when both values have passed their checks.
      return MusicCollectionFragmentArgs(__musicLineupId, __featurePosition)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MusicCollectionFragmentArgs {
      val __musicLineupId : String?
      if (savedStateHandle.contains("musicLineupId")) {
        // Applies the same missing and null checks as fromBundle, reading from the handle's stored
        // values and not from a Bundle.
        __musicLineupId = savedStateHandle["musicLineupId"]
        if (__musicLineupId == null) {
          throw IllegalArgumentException("Argument \"musicLineupId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"musicLineupId\" is missing and does not have an android:defaultValue")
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
      return MusicCollectionFragmentArgs(__musicLineupId, __featurePosition)
    }
  }
}
