/*
 * Describes the single navigation action from the schedule screen to the details screen. The
 * private constructor leaves the companion factory as the only entry point. The action carries one
 * DetailsArguments value, which the arguments getter packs into a new Bundle under
 * "detailsArguments" each time it is read.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.schedule

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments

import java.io.Serializable

class ScheduleFragmentDirections private constructor() {
    data class ActionScheduleFragmentToDetailsFragment(
        val detailsArguments: DetailsArguments,
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_scheduleFragment_to_detailsFragment

        override val arguments: Bundle
            @Suppress("CanBeVal")
            get() {
                val result = Bundle()
                // The type test runs on the DetailsArguments class, not on the instance.
                // Parcelable is chosen over Serializable when both apply. If neither applies, the
                // failure only surfaces when arguments is read, not when the action is built.
                if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                    result.putParcelable("detailsArguments",
                            this.detailsArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                    result.putSerializable("detailsArguments", this.detailsArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(DetailsArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionScheduleFragmentToDetailsFragment(detailsArguments: DetailsArguments):
                NavDirections = ActionScheduleFragmentToDetailsFragment(detailsArguments)
    }
}
