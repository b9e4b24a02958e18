/*
 * Builds navigation directions leading away from the profile screen, each pairing a navigation
 * action id with the Bundle of arguments the destination reads. The companion's factory functions
 * are the entry points. The two data-class directions pack their fields into a new Bundle each
 * time arguments is read. The others carry only an action id and no arguments. Each result is a
 * NavDirections object, which the Navigation library's navigate call accepts.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.entities.DetailsArguments
import java.io.Serializable

/**
 * The private constructor prevents instances, so the class is reached only through its companion
 * object.
 */
class ProfileFragmentDirections private constructor() {
  public data class ActionProfileFragmentToDetailsFragment(
    public val detailsArguments: DetailsArguments
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_detailsFragment

    /**
     * A fresh Bundle is built on every read, so changes a caller makes to one result do not reach
     * later reads.
     */
    public override val arguments: Bundle
      @CheckResult
      get() {
        val result = Bundle()
        // The check looks at the declared DetailsArguments class, not the runtime value, and
        // Parcelable is tried first. A type implementing both interfaces is therefore stored with
        // putParcelable under the "detailsArguments" key.
        if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
          result.putParcelable("detailsArguments", this.detailsArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
          result.putSerializable("detailsArguments", this.detailsArguments as Serializable)
        } else {
          // If DetailsArguments implements neither interface, every read of arguments throws, not
          // just the first.
          throw UnsupportedOperationException(DetailsArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionProfileFragmentToDeleteAccountFragment(
    public val userInitials: String,
    public val userFullName: String,
    public val userEmail: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_deleteAccountFragment

    public override val arguments: Bundle
      @CheckResult
      get() {
        val result = Bundle()
        // The destination must read these same key strings. All three values are non-null Kotlin
        // Strings.
        result.putString("userInitials", this.userInitials)
        result.putString("userFullName", this.userFullName)
        result.putString("userEmail", this.userEmail)
        return result
      }
  }

  public companion object {
    public fun actionProfileFragmentToDetailsFragment(detailsArguments: DetailsArguments):
        NavDirections = ActionProfileFragmentToDetailsFragment(detailsArguments)

    /**
     * ActionOnlyNavDirections supplies an empty Bundle, so this destination and the ones below
     * receive no arguments.
     */
    public fun actionProfileFragmentToSettingsFragmentComp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsFragmentComp)

    public fun actionProfileFragmentToDeleteAccountFragment(
      userInitials: String,
      userFullName: String,
      userEmail: String
    ): NavDirections = ActionProfileFragmentToDeleteAccountFragment(userInitials, userFullName,
        userEmail)

    public fun actionLibraryFragmentToBookmarksFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_libraryFragment_to_bookmarksFragment)

    public fun actionLibraryFragmentToDownloadsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_libraryFragment_to_downloadsFragment)

    public fun actionLibraryFragmentToFavouritesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_libraryFragment_to_favouritesFragment)

    public fun actionLibraryFragmentToPlayHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_libraryFragment_to_playHistoryFragment)

    public fun actionLibraryFragmentToRemindersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_libraryFragment_to_remindersFragment)

    public fun actionSettingsFragmentToFrequencyFinderFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_frequencyFinderFragment)

    public fun actionSettingsFragmentToTroubleshootFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_troubleshootFragment)
  }
}
