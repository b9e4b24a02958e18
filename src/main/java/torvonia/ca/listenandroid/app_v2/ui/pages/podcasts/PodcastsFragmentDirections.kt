/*
 * Describes the navigation from the podcasts screen to the details screen. It carries a
 * DetailsArguments value in a Bundle under the key "detailsArguments". The private constructor
 * leaves the companion factory as the way to get an instance.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts

import torvonia.ca.listenandroid.app_v2.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

class PodcastsFragmentDirections private constructor() {
  public data class ActionNavigationPodcastsToDetailsFragment(
    public val detailsArguments: DetailsArguments
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_podcasts_to_detailsFragment

    /**
     * A new Bundle is built on every read. The declared class is tested for Parcelable first, then
     * Serializable, and any other case throws.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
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
    /**
     * The result is typed as NavDirections, so callers see only the action id and the arguments.
     */
    public fun actionNavigationPodcastsToDetailsFragment(detailsArguments: DetailsArguments):
        NavDirections = ActionNavigationPodcastsToDetailsFragment(detailsArguments)
  }
}
