/*
 * Hosts the settings screen: getComposeView renders SettingsPage with four callbacks that route
 * back here to open the troubleshoot page, open a link from a string resource, start a Zendesk
 * contact request and copy text. It also supplies the page analytics title and subsection. The
 * callbacks use requireActivity or requireContext, so they throw if the fragment is detached.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.settings

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.util.ZendeskUtil
import torvonia.ca.listenandroid.app_v2.util.diagnostic.Diagnostic
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.authentication.addCmpDisablerQuery
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    private val tag = SettingsFragment::class.simpleName

    fun copyToClipBoard(message: String) {
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as
                    ClipboardManager
        // The label only describes the clip; the message is the text that gets copied.
        val clip = ClipData.newPlainText("Copied Text", message)
        clipboard.setPrimaryClip(clip)
    }

    fun openLink(@StringRes urlRes: Int) {
        val string = getString(urlRes)
        // The resource text has addCmpDisablerQuery applied before parsing, so the viewer opens
        // that changed URL rather than the raw resource string.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                    Uri.parse(string.addCmpDisablerQuery())
            )
        )
    }

    fun openTroubleshootPage() {
        navigate(this, SettingsFragmentDirections.actionSettingsFragmentToTroubleshootFragment())
    }

    fun openZendeskRequest(diagnostic: Diagnostic?) {
        val zendeskUtil = ZendeskUtil()
        val activity = requireActivity()
        // A diagnostic selects the Product contact type and is passed along; null falls back to
        // the Content type without one.
        if (diagnostic != null) {
            zendeskUtil.openContactUs(activity, ZendeskUtil.ContactType.Product, diagnostic)
        } else {
            zendeskUtil.openContactUs(activity, ZendeskUtil.ContactType.Content)
        }
    }

    override fun getComposeView(): View {
        return ComposeView(requireContext()).apply {
                    // Keeps the composition until the view tree's lifecycle is destroyed, rather
                    // than disposing it when the view detaches from the window.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        SettingsPage(
                            { openTroubleshootPage() },
                            { openLink(it) },
                            { openZendeskRequest(it) },
                            { copyToClipBoard(it) }
                        )
                    }
                }
    }

    override fun getPageAnalyticsData(): PageAnalyticsData {
        return PageAnalyticsData(
            AnalyticsValues.ContentPageTitles.SETTINGS,
            AnalyticsValues.ContentSubsection1.SETTINGS
        )
    }
}
