/*
 * Builds the navigation actions that leave the live page: one to the details screen carrying a
 * DetailsArguments, and one to the schedule screen carrying two ints. Each action pairs a fixed
 * action id with an arguments Bundle that is built fresh on every read. The companion functions
 * create the actions and return them typed as NavDirections.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live

import androidx.navigation.NavDirections

import android.os.Bundle
import android.os.Parcelable

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments

import java.io.Serializable

public class LiveFragmentDirections private constructor() {
  public data class ActionNavigationLiveToDetailsFragment(
    public val detailsArguments: DetailsArguments,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigation_live_to_detailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // DetailsArguments is stored as Parcelable if it implements that, else as Serializable. A
        // type with neither throws UnsupportedOperationException when arguments is read, not when
        // the action is created.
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

  public data class ActionNavigationLiveToScheduleFragment(
    public val networkId: Int,
    public val streamId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigation_live_to_scheduleFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both ids are stored as plain ints. For example, networkId 3 and streamId 7 give a bundle
        // with networkId=3 and streamId=7.
        result.putInt("networkId", this.networkId)
        result.putInt("streamId", this.streamId)
        return result
      }
  }

  public companion object {
    public fun actionNavigationLiveToDetailsFragment(detailsArguments: DetailsArguments):
        NavDirections = ActionNavigationLiveToDetailsFragment(detailsArguments)

    public fun actionNavigationLiveToScheduleFragment(
      networkId: Int,
      streamId: Int,
    ): NavDirections = ActionNavigationLiveToScheduleFragment(networkId, streamId)
  }
}
