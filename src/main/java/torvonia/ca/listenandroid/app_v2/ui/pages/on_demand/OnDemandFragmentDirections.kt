/*
 * Builds the navigation action that carries a DetailsArguments value from the on-demand screen to
 * the details screen. The companion factory wraps the value in
 * ActionNavigationOnDemandToDetailsFragment. Its actionId names the navigation action, and its
 * arguments getter builds a new Bundle on every read, storing the value under the key
 * "detailsArguments".
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.on_demand

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments

import java.io.Serializable

class OnDemandFragmentDirections private constructor() {
  data class ActionNavigationOnDemandToDetailsFragment(
    val detailsArguments: DetailsArguments
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_on_demand_to_detailsFragment

    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored with
        // putParcelable. A type implementing neither makes every read of arguments throw.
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
    fun actionNavigationOnDemandToDetailsFragment(detailsArguments: DetailsArguments): NavDirections
        =
        ActionNavigationOnDemandToDetailsFragment(detailsArguments)
  }
}
