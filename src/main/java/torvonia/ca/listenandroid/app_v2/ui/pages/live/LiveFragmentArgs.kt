/*
 * Carries the start tab passed to the live page and converts it to and from a Bundle or
 * SavedStateHandle under the key "deeplink". Writing stores the tab as Parcelable when StartupTab
 * implements it, else as Serializable, and reading accepts either. A missing key yields
 * StartupTab.Live, while a key that is present but holds null throws IllegalArgumentException.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import androidx.navigation.NavArgs

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import torvonia.ca.listenandroid.app_v2.util.deeplink.DeeplinkHandler.StartupTab

import java.io.Serializable

public data class LiveFragmentArgs(
  public val deeplink: StartupTab = StartupTab.Live,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the type, not the value: if StartupTab were neither Parcelable nor
    // Serializable, the bundle would stay empty, and fromBundle would then read the default Live.
    if (Parcelable::class.java.isAssignableFrom(StartupTab::class.java)) {
      result.putParcelable("deeplink", this.deeplink as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StartupTab::class.java)) {
      result.putSerializable("deeplink", this.deeplink as Serializable)
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(StartupTab::class.java)) {
      result.set("deeplink", this.deeplink as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StartupTab::class.java)) {
      result.set("deeplink", this.deeplink as Serializable)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LiveFragmentArgs {
      // Setting the class loader lets the bundle unparcel StartupTab with this app's classes
      // before get is called.
      bundle.classLoader = LiveFragmentArgs::class.java.classLoader
      val __deeplink : StartupTab?
      if (bundle.containsKey("deeplink")) {
        if (Parcelable::class.java.isAssignableFrom(StartupTab::class.java) ||
            Serializable::class.java.isAssignableFrom(StartupTab::class.java)) {
          // Example: a bundle that maps "deeplink" to null passes containsKey, so the null reaches
          // the check below and throws.
          __deeplink = bundle.get("deeplink") as StartupTab?
          if (__deeplink == null) {
            throw IllegalArgumentException(
                "Argument \"deeplink\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(StartupTab::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __deeplink = StartupTab.Live
      }
      return LiveFragmentArgs(__deeplink)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LiveFragmentArgs {
      val __deeplink : StartupTab?
      if (savedStateHandle.contains("deeplink")) {
        if (Parcelable::class.java.isAssignableFrom(StartupTab::class.java) ||
            Serializable::class.java.isAssignableFrom(StartupTab::class.java)) {
          // Same key, default and null rules as fromBundle, but no class loader is set here.
          __deeplink = savedStateHandle.get<StartupTab?>("deeplink") as StartupTab?
          if (__deeplink == null) {
            throw IllegalArgumentException(
                "Argument \"deeplink\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(StartupTab::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __deeplink = StartupTab.Live
      }
      return LiveFragmentArgs(__deeplink)
    }
  }
}
