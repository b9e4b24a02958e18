/*
 * Navigation directions from the favourites screen to the details screen, packing a
 * DetailsArguments into a Bundle under the key "detailsArguments". Callers use the companion
 * factory, and actionId links the object to the navigation graph's action.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.favourites

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

class FavouritesFragmentDirections private constructor() {
  data class ActionFavouritesFragmentToDetailsFragment(
    val detailsArguments: DetailsArguments
  ) : NavDirections {
    override val actionId: Int = R.id.action_favouritesFragment_to_detailsFragment

    /**
     * Each cast below runs only after its isAssignableFrom check has passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is parcelled; if
        // it implements neither, reading arguments throws.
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
    fun actionFavouritesFragmentToDetailsFragment(detailsArguments: DetailsArguments): NavDirections
        = ActionFavouritesFragmentToDetailsFragment(detailsArguments)
  }
}
