/*
 * Builds the navigation action from the search screen to the details screen. The companion factory
 * wraps a DetailsArguments value in an action with a fixed action id. Reading `arguments` builds a
 * new Bundle each time, storing that value under the "detailsArguments" key.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

class SearchFragmentDirections private constructor() {
  public data class ActionSearchFragmentToDetailsFragment(
    public val detailsArguments: DetailsArguments
  ) : NavDirections {
    public override val actionId: Int = R.id.action_searchFragment_to_detailsFragment

    public override val arguments: Bundle
      get() {
      val __result = Bundle()
      // The check uses the declared class DetailsArguments, not the runtime object. If the class
      // is both Parcelable and Serializable, Parcelable wins.
      if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
        __result.putParcelable("detailsArguments", this.detailsArguments as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
        __result.putSerializable("detailsArguments", this.detailsArguments as Serializable)
      } else {
        // This throws when `arguments` is read, not when the action is created.
        throw UnsupportedOperationException(DetailsArguments::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return __result
    }
  }

  public companion object {
    public fun actionSearchFragmentToDetailsFragment(detailsArguments: DetailsArguments):
        NavDirections = ActionSearchFragmentToDetailsFragment(detailsArguments)
  }
}
