/*
 * Builds the navigation actions that leave the live screen. One goes to the schedule screen with
 * networkId and streamId, and one goes to the details screen with a DetailsArguments value. Each
 * action pairs a fixed resource action id with a Bundle of its arguments. The private constructor
 * leaves the companion factories as the only way to obtain them.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

class LiveFragmentDirections private constructor() {
    data class ActionNavigationLiveToScheduleFragment(
        val networkId: Int,
        val streamId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_navigation_live_to_scheduleFragment

        /**
         * Recomputed on every read, so each access returns a new Bundle built from the two ids.
         * For example, ids 3 and 7 give networkId=3 and streamId=7.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("networkId", this.networkId)
                result.putInt("streamId", this.streamId)
                return result
            }
    }

    data class ActionNavigationLiveToDetailsFragment(
        val detailsArguments: DetailsArguments
    ) : NavDirections {
        override val actionId: Int = R.id.action_navigation_live_to_detailsFragment

        @Suppress("CanBeVal", "UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is preferred over Serializable. If DetailsArguments implements
                // neither, UnsupportedOperationException is thrown when arguments is read, not
                // when the action is constructed.
                if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                    result.putParcelable("detailsArguments", this.detailsArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                    result.putSerializable("detailsArguments",
                            this.detailsArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(DetailsArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * The factories return the NavDirections interface, so callers see only actionId and
         * arguments.
         */
        fun actionNavigationLiveToScheduleFragment(networkId: Int, streamId: Int): NavDirections =
                ActionNavigationLiveToScheduleFragment(networkId, streamId)

        fun actionNavigationLiveToDetailsFragment(detailsArguments: DetailsArguments): NavDirections
                = ActionNavigationLiveToDetailsFragment(detailsArguments)
    }
}
