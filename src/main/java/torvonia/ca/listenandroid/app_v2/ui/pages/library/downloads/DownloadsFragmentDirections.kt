/*
 * Provides the navigation action from the downloads page to the details page, carrying a
 * DetailsArguments value. The companion factory wraps the arguments in an action object, which
 * supplies the destination action id. It also packs the arguments into a Bundle under the key
 * "detailsArguments".
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.downloads

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

public class DownloadsFragmentDirections private constructor() {
  public companion object {
    public
        fun actionDownloadsFragmentToDetailsFragment(detailsArguments: DetailsArguments): NavDirections
        = ActionDownloadsFragmentToDetailsFragment(detailsArguments)
  }

  public data class ActionDownloadsFragmentToDetailsFragment(
    public val detailsArguments: DetailsArguments
  ) : NavDirections {
    /**
     * Identifies the navigation-graph action for the downloads-to-details transition.
     */
    public override val actionId: Int = R.id.action_downloadsFragment_to_detailsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The class is checked at runtime, so Parcelable takes priority over Serializable when
        // DetailsArguments implements both.
        if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
          result.putParcelable("detailsArguments", this.detailsArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
          result.putSerializable("detailsArguments", this.detailsArguments as Serializable)
        } else {
          // Reached only when DetailsArguments implements neither interface. The exception is
          // thrown each time the arguments are read, not when the action is created.
          throw UnsupportedOperationException(DetailsArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
