/*
 * Builds the navigation action that takes a DetailsArguments value from the onboarding screen to
 * the details screen. The companion factory returns a data class whose actionId names that
 * navigation action. Each time its arguments getter is read, it packs the value into a new Bundle
 * under the "detailsArguments" key.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

class OnboardingFragmentDirections private constructor() {
    data class ActionOnboardingFragmentToDetailsFragment(
        val detailsArguments: DetailsArguments,
    ) : NavDirections {
    	override val actionId: Int = R.id.action_onboardingFragment_to_detailsFragment

    	override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
        	    val result = Bundle()
                // The check is on the class rather than the instance, so the branch depends only
                // on what DetailsArguments is declared to implement. Parcelable is tried first, so
                // a type that implements both Parcelable and Serializable is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                    result.putParcelable("detailsArguments", this.detailsArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                    result.putSerializable("detailsArguments", this.detailsArguments as Serializable)
                } else {
                	throw UnsupportedOperationException(DetailsArguments::class.java.name +
                    	" must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
        	}
    }

    companion object {
        public fun actionOnboardingFragmentToDetailsFragment(detailsArguments: DetailsArguments):
                NavDirections =
                ActionOnboardingFragmentToDetailsFragment(detailsArguments)
    }
}
