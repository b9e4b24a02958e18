/*
 * Builds the navigation directions the profile screen uses to reach settings, account deletion and
 * a details page. Callers go through the companion factories, each of which returns a
 * NavDirections that pairs a fixed action id with a Bundle. The Bundle's keys are the constructor
 * parameter names.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import android.os.Bundle
import android.os.Parcelable
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion factories and the nested classes as the only entry
 * points.
 */
class ProfileFragmentDirections private constructor() {
    data class ActionProfileFragmentToDeleteAccountFragment(
        val userInitials: String,
        val userFullName: String,
        val userEmail: String
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_profileFragment_to_deleteAccountFragment

        /**
         * A fresh Bundle is built on every read, so changes to a returned Bundle never reach later
         * reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("userInitials", this.userInitials)
            result.putString("userFullName", this.userFullName)
            result.putString("userEmail", this.userEmail)
            return result
        }
    }

    data class ActionProfileFragmentToDetailsFragment(
        val detailsArguments: DetailsArguments
    ) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_detailsFragment

        // Stores the arguments as Parcelable or Serializable, whichever DetailsArguments implements.
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check uses the declared DetailsArguments class, not the runtime object. If it
            // implements both interfaces, Parcelable wins.
            if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                result.putParcelable("detailsArguments",
                        this.detailsArguments as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
                result.putSerializable("detailsArguments",
                        this.detailsArguments as Serializable)
            } else {
                // This is thrown only when the arguments are read, not when the direction is
                // created.
                throw UnsupportedOperationException(
                        "${DetailsArguments::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
            }

            return result
        }
    }

    companion object {
        /**
         * Settings takes no arguments, so only the action id is carried.
         */
        fun actionProfileFragmentToSettingsFragmentComp(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsFragmentComp)

        /**
         * As data classes, two directions with equal strings compare equal.
         */
        fun actionProfileFragmentToDeleteAccountFragment(
            userInitials: String,
            userFullName: String,
            userEmail: String
        ): NavDirections = ActionProfileFragmentToDeleteAccountFragment(
                userInitials,
                userFullName,
                userEmail
                )

        fun actionProfileFragmentToDetailsFragment(detailsArguments: DetailsArguments):
                NavDirections = ActionProfileFragmentToDetailsFragment(detailsArguments)
    }
}
