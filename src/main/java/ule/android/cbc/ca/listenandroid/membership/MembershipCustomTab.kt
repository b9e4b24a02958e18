/*
 * Opens membership web pages in a Custom Tab styled with the membership colour. Each public method
 * supplies either a fixed endpoint or a URL from the caller and passes it to openUrl. openUrl
 * builds the colour scheme, animations and share setting, then launches the tab. No state is kept
 * between calls.
 */
package ule.android.cbc.ca.listenandroid.membership

import android.content.Context
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import ule.android.cbc.ca.listenandroid.R

class MembershipCustomTab {

    fun openSignInPage(context: Context) {
        openUrl(context, MembershipEndpoints.signInUrl, R.color.colorMembership)
    }

    fun openProfilePage(context: Context) {
        openUrl(context, MembershipEndpoints.profileUrl, R.color.colorMembership)
    }

    fun openDeleteAccountPage(context: Context) {
        openUrl(context, MembershipEndpoints.deleteUrl, R.color.colorMembership)
    }

    fun openDescriptionUrl(context: Context, url: String) {
        openUrl(context, url, R.color.colorMembership)
    }

    /**
     * Uses the same slide animations for entering and leaving and turns the share action off;
     * Uri.parse does not validate, so a malformed url is passed on unchanged.
     */
    private fun openUrl(context: Context, url: String, @ColorRes colorRes: Int) {
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(context.getColor(colorRes))
            .build()

        val intentBuilder = CustomTabsIntent.Builder().apply {
            setDefaultColorSchemeParams(colorSchemeParams)
            setStartAnimations(context, R.anim.info_slide_in, R.anim.info_slide_out)
            setExitAnimations(context, R.anim.info_slide_in, R.anim.info_slide_out)
            setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        }

        val webIntent = intentBuilder.build()
        webIntent.launchUrl(context, Uri.parse(url))
    }
}
