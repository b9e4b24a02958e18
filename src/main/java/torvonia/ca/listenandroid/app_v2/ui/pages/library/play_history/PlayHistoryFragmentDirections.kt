/*
 * Builds the navigation action from the play history screen to the details screen, carrying one
 * DetailsArguments value in a Bundle under the key "detailsArguments". Callers use the companion
 * factory, which wraps the value in a data class whose arguments getter builds a new Bundle on
 * every read.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.play_history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

class PlayHistoryFragmentDirections private constructor() {
  data class ActionPlayHistoryFragmentToDetailsFragment(
    public val detailsArguments: DetailsArguments
  ) : NavDirections {
    public override val actionId: Int = R.id.action_playHistoryFragment_to_detailsFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable. If it implements neither, reading arguments throws
        // UnsupportedOperationException.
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

  public companion object {
    public fun actionPlayHistoryFragmentToDetailsFragment(detailsArguments: DetailsArguments):
        NavDirections = ActionPlayHistoryFragmentToDetailsFragment(detailsArguments)
  }
}
