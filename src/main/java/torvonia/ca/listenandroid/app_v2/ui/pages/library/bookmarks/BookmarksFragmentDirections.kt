/*
 * Describes the navigation action from the bookmarks screen to the details screen, carrying one
 * DetailsArguments value. Callers build it through the companion factory. The navigation library
 * reads actionId and arguments from it. The arguments getter packs the value into a new Bundle
 * under the key "detailsArguments", which the destination must read back with that exact key.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.bookmarks

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

class BookmarksFragmentDirections private constructor() {
  public data class ActionBookmarksFragmentToDetailsFragment(
    public val detailsArguments: DetailsArguments
  ) : NavDirections {
    public override val actionId: Int = R.id.action_bookmarksFragment_to_detailsFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
          result.putParcelable("detailsArguments", this.detailsArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
          result.putSerializable("detailsArguments", this.detailsArguments as Serializable)
        } else {
          // This is thrown when arguments is read, not when the action is constructed.
          throw UnsupportedOperationException(DetailsArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * The declared return type is NavDirections, so callers see only actionId and arguments.
     */
    public fun actionBookmarksFragmentToDetailsFragment(detailsArguments: DetailsArguments):
        NavDirections = ActionBookmarksFragmentToDetailsFragment(detailsArguments)
  }
}
