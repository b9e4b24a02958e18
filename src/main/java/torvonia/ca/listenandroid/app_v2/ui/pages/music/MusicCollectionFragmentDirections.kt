/*
 * Builds navigation directions from the music collection screen to the details screen, carrying
 * one DetailsArguments value. The companion factory wraps that value in a data class that pairs a
 * fixed action id with a new Bundle, filled under the "detailsArguments" key on each read of
 * arguments.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

class MusicCollectionFragmentDirections private constructor() {
  public data class ActionMusicCollectionFragmentToDetailsFragment(
    public val detailsArguments: DetailsArguments
  ) : NavDirections {
    public override val actionId: Int = R.id.action_musicCollectionFragment_to_detailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, so Parcelable wins when DetailsArguments
        // implements both interfaces; if it implements neither, reading arguments throws instead
        // of returning a Bundle.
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
    public fun actionMusicCollectionFragmentToDetailsFragment(detailsArguments: DetailsArguments):
        NavDirections = ActionMusicCollectionFragmentToDetailsFragment(detailsArguments)
  }
}
