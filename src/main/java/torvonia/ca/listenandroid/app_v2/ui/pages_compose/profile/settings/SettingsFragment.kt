/*
 * Hosts the Compose settings page inside a fragment. getComposeView builds a ComposeView whose
 * SettingsPage callbacks lead back into this class: one opens a string-resource URL in an external
 * viewer, one starts a contact request through ZendeskUtil, one copies text to the system
 * clipboard, and one navigates to the troubleshooting fragment. getPageAnalyticsData names the
 * page for analytics.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.settings.SettingsFragmentDirections
import torvonia.ca.listenandroid.app_v2.util.ZendeskUtil
import torvonia.ca.listenandroid.app_v2.util.diagnostic.Diagnostic
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.authentication.addCmpDisablerQuery
import dagger.hilt.android.AndroidEntryPoint

/** The settings screen of the profile: [SettingsPage] with its links, contact request and clipboard. */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Replaces the system clipboard's primary clip with a plain-text clip. "Copied Text" is only
     * the clip's label; the message is its content.
     */
    private fun copyToClipBoard(message: String) {
        // requireActivity throws IllegalStateException if the fragment is not attached when a copy
        // callback runs.
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", message))
    }

    /**
     * The resource text is passed through addCmpDisablerQuery before it is parsed. If no installed
     * app can handle the ACTION_VIEW intent, startActivity throws ActivityNotFoundException.
     */
    private fun openLink(@StringRes urlRes: Int) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlRes).addCmpDisablerQuery())))
    }

    /**
     * Each call creates a new ZendeskUtil, so no instance is kept between requests.
     */
    private fun openZendeskRequest(diagnostic: Diagnostic?) {
        val activity = requireActivity()
        // With a diagnostic the request is a Product contact carrying it; without, a Content contact.
        if (diagnostic != null) {
            ZendeskUtil().openContactUs(activity, ZendeskUtil.ContactType.Product, diagnostic)
        } else {
            ZendeskUtil().openContactUs(activity, ZendeskUtil.ContactType.Content)
        }
    }

    /**
     * DisposeOnViewTreeLifecycleDestroyed disposes the composition when the view tree owner's
     * lifecycle is destroyed, not when the view is detached.
     */
    override fun getComposeView(): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Troubleshooting goes through navigate with its navigation direction. The other three
            // callbacks call the private helpers above, each given the value the page passes.
            SettingsPage(
                onNavTroubleshootPage = { navigate(this@SettingsFragment, SettingsFragmentDirections.actionSettingsFragmentToTroubleshootFragment()) },
                onNavExternalLink = { openLink(it) },
                onNavContactUsPage = { openZendeskRequest(it) },
                onCopyMessage = { copyToClipBoard(it) },
            )
        }
    }

    /**
     * Pairs the page title "Settings" with the subsection "settings".
     */
    override fun getPageAnalyticsData(): PageAnalyticsData = PageAnalyticsData(
        AnalyticsValues.ContentPageTitles.SETTINGS,
        AnalyticsValues.ContentSubsection1.SETTINGS
    )
}
