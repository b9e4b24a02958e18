/*
 * Opens account web pages in a Custom Tab whose toolbar uses the membership colour, and recognises
 * the deep link that brings back a sign-in token. The profile, sign-out, sign-in and
 * delete-account pages go through AuthEndpoints.addCmpDisablerQuery first. Description links open
 * unchanged.
 */
package torvonia.ca.listenandroid.authentication

import android.content.Context
import torvonia.ca.listenandroid.R
import android.net.Uri
import android.content.Intent
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

class AuthCustomTabs(private val context: Context) {

    companion object {

        private const val INTENT_SCHEME = "cbclisten"
        private const val INTENT_SIGNIN_TOKEN = "token="

        /**
         * @return Boolean : Returns true if the [Intent.getData] contains a login token, false otherwise.
         */
        fun isAuthSignIn(intentData: Uri) =
            intentData.scheme?.startsWith(INTENT_SCHEME) == true &&
                    intentData.schemeSpecificPart.contains(INTENT_SIGNIN_TOKEN)
    }

    /**
     * @param url: the URL of the page that you want to open
     */
    private fun openUrl(url: String, @ColorRes colorRes: Int) {
        val colorSchemeParams =
            CustomTabColorSchemeParams.Builder().apply {
                setToolbarColor(context.getColor(colorRes))
            }.build()

        // The same slide animations are used for entering and leaving the tab, and launchUrl needs
        // the Context to start it.
        CustomTabsIntent.Builder().also {
            it.setDefaultColorSchemeParams(colorSchemeParams)
            it.setStartAnimations(context, R.anim.anim_slide_in, R.anim.anim_slide_out)
            it.setExitAnimations(context, R.anim.anim_slide_in, R.anim.anim_slide_out)
            // Hides the share action in the tab's menu.
            it.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        }.build().launchUrl(context, Uri.parse(url))
    }

    fun openProfilePage() {
        openUrl(AuthEndpoints.addCmpDisablerQuery(AuthEndpoints.PROFILE_URL), R.color.colorMembership)
    }

    fun openSignOutPage() {
        openUrl(AuthEndpoints.addCmpDisablerQuery(AuthEndpoints.SIGNOUT_URL), R.color.colorMembership)
    }

    fun openSignInPage() {
        openUrl(AuthEndpoints.addCmpDisablerQuery(AuthEndpoints.SIGNIN_URL), R.color.colorMembership)
    }

    fun openDeleteAccountPage() {
        openUrl(AuthEndpoints.addCmpDisablerQuery(AuthEndpoints.DELETE_URL), R.color.colorMembership)
    }

    fun openDescriptionUrl(url: String) {
        openUrl(url, R.color.colorMembership)
    }
}
