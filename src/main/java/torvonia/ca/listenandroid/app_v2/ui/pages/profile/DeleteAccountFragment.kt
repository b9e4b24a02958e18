/*
 * Shows a delete-account page: the user's initials, full name and email come from the navigation
 * arguments, three description texts each get a link set into a format string, and a button opens
 * the account deletion page through AuthCustomTabs. loadUi hands off to startUi, which reads
 * binding, so the view binding from getViewBinding must exist before loadUi runs.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.navigation.fragment.navArgs
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentDeleteAccountBinding
import torvonia.ca.listenandroid.app_v2.util.addHtmlTagsToUrl
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.util.textWithHtmlSupport
import torvonia.ca.listenandroid.authentication.AuthCustomTabs
import torvonia.ca.listenandroid.authentication.AuthEndpoints
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteAccountFragment :
    Hilt_DeleteAccountFragment<FragmentDeleteAccountBinding>() {
    /**
     * Read from the fragment's arguments on first access; a missing or null user field there makes
     * DeleteAccountFragmentArgs.fromBundle throw.
     */
    private val args: DeleteAccountFragmentArgs by navArgs()

    // Fills the format string with an HTML link built from the link resource.
    private fun setTextWithClickableLink(textView: TextView, @StringRes formatResId: Int, @StringRes linkResId: Int, linkText: String) {
        // AuthEndpoints.addCmpDisablerQuery is applied to the raw URL from linkResId before
        // addHtmlTagsToUrl wraps it with linkText.
        val link = AuthEndpoints.addCmpDisablerQuery(getString(linkResId)).addHtmlTagsToUrl(linkText)
        // The wrapped link fills the format string's placeholder, and textWithHtmlSupport renders
        // the result as HTML.
        textView.textWithHtmlSupport(getString(formatResId, link))
    }

    private fun startUi() {
        binding.iUserInfo.btUserInitials.text = args.userInitials
        binding.iUserInfo.tvUserFullName.text = args.userFullName
        binding.iUserInfo.tvUserEmail.text = args.userEmail

        setTextWithClickableLink(binding.tvDeleteAccountDescription1, R.string.auth_delete_info_first, R.string.help_center, "CBC Help Centre")
        setTextWithClickableLink(binding.tvDeleteAccountDescription2, R.string.auth_delete_info_second, R.string.subscription_center, "Subscription Centre")
        setTextWithClickableLink(binding.tvDeleteAccountDescription3, R.string.auth_delete_info_third, R.string.account_page, "Account Page")

        // Each tap builds a new AuthCustomTabs from the current context.
        binding.tvDeleteAccount.setOnClickListener {
            AuthCustomTabs(requireContext()).openDeleteAccountPage()
        }
    }

    override fun loadUi() {
        startUi()
    }

    /**
     * No analytics data is reported for this page.
     */
    override fun getPageAnalyticsData(): PageAnalyticsData? {
        return null
    }

    override fun getViewBinding(): FragmentDeleteAccountBinding =
        FragmentDeleteAccountBinding.inflate(layoutInflater)

    override fun clearRecyclerViewAdapter() { }
}
