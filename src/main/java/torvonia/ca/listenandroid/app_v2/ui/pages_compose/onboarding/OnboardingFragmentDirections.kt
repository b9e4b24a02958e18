/*
 * Describes the navigation action from the onboarding screen to the details screen. The companion
 * factory wraps a DetailsArguments value in a data class that supplies the action id. Each read of
 * its arguments property packs that value into a new Bundle. The value is stored as Parcelable or
 * Serializable, depending on which interface the DetailsArguments class implements.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

class OnboardingFragmentDirections private constructor() {
  public data class ActionOnboardingFragmentToDetailsFragment(
    public val detailsArguments: DetailsArguments,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_onboarding_fragment_to_details_fragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so callers never share one Bundle instance.
        val result = Bundle()
        // The check looks at the declared DetailsArguments class, not at the runtime instance.
        // Parcelable is tested first, so a class implementing both interfaces is stored with
        // putParcelable.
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

  public companion object {
    public fun actionOnboardingFragmentToDetailsFragment(detailsArguments: DetailsArguments):
        NavDirections = ActionOnboardingFragmentToDetailsFragment(detailsArguments)
  }
}
