/*
 * Holds the one navigation argument of the live screen, deeplink, which defaults to
 * StartupTab.Live, and copies it into or out of a Bundle or a SavedStateHandle under the key
 * "deeplink". The two writers store the value as Parcelable when StartupTab implements it and as
 * Serializable otherwise. The companion readers accept either form and use the default only when
 * the key is absent. All four methods must use the same key string, because the readers look up
 * exactly what the writers put.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import torvonia.ca.listenandroid.app_v2.util.deeplink.DeeplinkHandler.StartupTab
import java.io.Serializable

data class LiveFragmentArgs(
    val deeplink: StartupTab = StartupTab.Live
) : NavArgs {
    @Suppress("CanBeVal", "UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch is chosen from StartupTab's class, not from the value. Parcelable is tested
        // first, so a type implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(StartupTab::class.java)) {
            result.putParcelable("deeplink", this.deeplink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StartupTab::class.java)) {
            result.putSerializable("deeplink", this.deeplink as Serializable)
        }
        return result
    }

    @Suppress("CanBeVal", "UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(StartupTab::class.java)) {
            result.set("deeplink", this.deeplink as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StartupTab::class.java)) {
            result.set("deeplink", this.deeplink as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal the stored
            // StartupTab with this app's classes.
            bundle.classLoader = LiveFragmentArgs::class.java.classLoader
            val __deeplink : StartupTab
            if (bundle.containsKey("deeplink")) {
                if (Parcelable::class.java.isAssignableFrom(StartupTab::class.java) ||
                        Serializable::class.java.isAssignableFrom(StartupTab::class.java)) {
                    // A key that is present but holds null is rejected with
                    // IllegalArgumentException. Only a missing key leads to the default.
                    __deeplink = bundle.get("deeplink") as StartupTab?
                            ?: throw IllegalArgumentException("Argument \"deeplink\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(StartupTab::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // This matches the constructor's default, so an empty Bundle and
                // LiveFragmentArgs() produce equal objects.
                __deeplink = StartupTab.Live
            }
            return LiveFragmentArgs(__deeplink)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LiveFragmentArgs {
            val __deeplink : StartupTab?
            if (savedStateHandle.contains("deeplink")) {
                if (Parcelable::class.java.isAssignableFrom(StartupTab::class.java) ||
                        Serializable::class.java.isAssignableFrom(StartupTab::class.java)) {
                    // As in fromBundle, a stored null throws here instead of falling back to
                    // StartupTab.Live.
                    __deeplink = savedStateHandle.get<StartupTab?>("deeplink")
                            ?: throw IllegalArgumentException("Argument \"deeplink\" is marked as non-null but was passed a null value")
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
