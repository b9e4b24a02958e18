/*
 * Builds navigation directions from the music screen toward troubleshooting, details and a music
 * collection. The companion factories are the entry points. The troubleshooting action carries no
 * arguments; the other two return data classes that pair a fixed action id with a Bundle rebuilt
 * on every read of arguments.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

class MusicFragmentDirections private constructor() {
  public data class ActionNavigationMusicToDetailsFragment(
    public val detailsArguments: DetailsArguments
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigation_music_to_detailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable on the declared class, and a type implementing
        // neither makes this getter throw UnsupportedOperationException.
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

  public data class ActionNavigationMusicToMusicCollectionFragment(
    public val musicLineupId: String,
    public val featurePosition: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigation_music_to_musicCollectionFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each string goes in under a key equal to its property name, so the destination reads
        // "musicLineupId" and "featurePosition".
        result.putString("musicLineupId", this.musicLineupId)
        result.putString("featurePosition", this.featurePosition)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections supplies only the action id, so the destination receives an empty
     * argument Bundle.
     */
    public fun actionNavigationMusicToTroubleshootFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_music_to_troubleshootFragment)

    public fun actionNavigationMusicToDetailsFragment(detailsArguments: DetailsArguments):
        NavDirections = ActionNavigationMusicToDetailsFragment(detailsArguments)

    public fun actionNavigationMusicToMusicCollectionFragment(musicLineupId: String,
        featurePosition: String): NavDirections =
        ActionNavigationMusicToMusicCollectionFragment(musicLineupId, featurePosition)
  }
}
