/*
 * Builds the navigation actions that leave the details screen. The companion factories wrap their
 * parameters in data classes implementing NavDirections, and each one exposes a fixed actionId and
 * a fresh Bundle of arguments. One action targets the playlog destination with five primitive or
 * string values. The other returns to the details destination with a new DetailsArguments and
 * encodes it the same way as DetailsFragmentArgs.toBundle.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

public class DetailsFragmentDirections private constructor() {
    public companion object {
        public fun actionDetailsFragmentToDetailsPlaylogFragment(
            networId: Int,
            showId: String,
            yyyyMmDd: Int,
            datePretty: String,
            featurePosition: String,
        ): NavDirections =
                ActionDetailsFragmentToDetailsPlaylogFragment(networId, showId, yyyyMmDd, datePretty,
                featurePosition)

        public fun actionDetailsFragmentSelf(detailsArguments: DetailsArguments): NavDirections =
                ActionDetailsFragmentSelf(detailsArguments)
    }

    /**
     * As data classes, two actions with equal fields are equal and have equal hash codes.
     */
    public data class ActionDetailsFragmentToDetailsPlaylogFragment(
        public val networId: Int,
        public val showId: String,
        public val yyyyMmDd: Int,
        public val datePretty: String,
        public val featurePosition: String,
    ) : NavDirections {
        /**
         * The id comes from generated resources and must name an action declared from the details
         * destination, or navigation with it fails.
         */
        public override val actionId: Int = R.id.action_detailsFragment_to_detailsPlaylogFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The receiving side must read these exact key strings, including the spelling
                // "networId"; a mismatch leaves that argument missing there.
                result.putInt("networId", this.networId)
                result.putString("showId", this.showId)
                result.putInt("yyyyMmDd", this.yyyyMmDd)
                result.putString("datePretty", this.datePretty)
                result.putString("featurePosition", this.featurePosition)
                return result
            }
    }

    public data class ActionDetailsFragmentSelf(
        public val detailsArguments: DetailsArguments,
    ) : NavDirections {
        /**
         * This is a self action, so the same destination is shown again with the arguments below.
         */
        public override val actionId: Int = R.id.action_detailsFragment_self

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable wins over Serializable here too, so this Bundle has the same layout
                // that DetailsFragmentArgs.fromBundle reads.
                if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                    result.putParcelable("detailsArguments", this.detailsArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                    result.putSerializable("detailsArguments", this.detailsArguments as Serializable)
                } else {
                    throw UnsupportedOperationException("${DetailsArguments::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
