/*
 * Carries one required DetailsArguments value for the details screen and converts it to and from a
 * Bundle and a SavedStateHandle, always under the key "detailsArguments". toBundle and
 * toSavedStateHandle write the value, and the companion's fromBundle and fromSavedStateHandle read
 * it back. Each direction checks the DetailsArguments class at runtime and picks Parcelable before
 * Serializable. If the class is neither, it throws UnsupportedOperationException. Both readers
 * throw IllegalArgumentException when the key is missing or holds null, so a round trip works only
 * if writer and reader use the same key string.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

public data class DetailsFragmentArgs(
    public val detailsArguments: DetailsArguments,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both Parcelable and Serializable
        // is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
            result.putParcelable("detailsArguments", this.detailsArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
            result.putSerializable("detailsArguments", this.detailsArguments as Serializable)
        } else {
            throw UnsupportedOperationException("${DetailsArguments::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
            result.set("detailsArguments", this.detailsArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
            result.set("detailsArguments", this.detailsArguments as Serializable)
        } else {
            throw UnsupportedOperationException("${DetailsArguments::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): DetailsFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal DetailsArguments with this
            // class's loader when the stored value is read below.
            bundle.setClassLoader(DetailsFragmentArgs::class.java.getClassLoader())
            val __detailsArguments : DetailsArguments?
            if (bundle.containsKey("detailsArguments")) {
                if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java) ||
                            Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                    // The stored value is cast to the expected type, so a different type saved
                    // under this key fails here with ClassCastException.
                    __detailsArguments = bundle.get("detailsArguments") as DetailsArguments?
                } else {
                    throw UnsupportedOperationException("${DetailsArguments::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present but mapped to null, and a non-null property cannot hold
                // that, so it is rejected.
                if (__detailsArguments == null) {
                    throw IllegalArgumentException("Argument \"detailsArguments\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no fallback value, so a Bundle without the key is always an error.
                throw IllegalArgumentException("Required argument \"detailsArguments\" is missing and does not have an android:defaultValue")
            }
            return DetailsFragmentArgs(__detailsArguments)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DetailsFragmentArgs {
            val __detailsArguments : DetailsArguments?
            if (savedStateHandle.contains("detailsArguments")) {
                if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java) ||
                            Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                    // Unlike fromBundle, there is no class loader step, because the handle returns
                    // the object already stored in it.
                    __detailsArguments = savedStateHandle.get<DetailsArguments?>("detailsArguments")
                } else {
                    throw UnsupportedOperationException("${DetailsArguments::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__detailsArguments == null) {
                    throw IllegalArgumentException("Argument \"detailsArguments\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"detailsArguments\" is missing and does not have an android:defaultValue")
            }
            return DetailsFragmentArgs(__detailsArguments)
        }
    }
}
