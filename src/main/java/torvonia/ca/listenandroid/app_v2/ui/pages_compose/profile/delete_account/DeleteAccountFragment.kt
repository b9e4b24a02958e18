/*
 * Shows the account-deletion page. It fills a user-info header from navigation arguments, renders
 * three description paragraphs that each embed an HTML link built from string resources, and
 * starts the delete-account auth flow when the delete text is tapped. loadUi delegates to startUi,
 * which reads both binding and args, so it needs the view binding inflated and the fragment
 * arguments present.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.delete_account

import android.widget.TextView

import androidx.navigation.fragment.navArgs

import auth.ListenAuthManager
import auth.session.AuthAction

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentDeleteAccountBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.util.addHtmlTagsToUrl
import torvonia.ca.listenandroid.app_v2.util.textWithHtmlSupport
import torvonia.ca.listenandroid.data.authentication.addCmpDisablerQuery

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import auth.AuthLauncher

@AndroidEntryPoint
class DeleteAccountFragment :
    Hilt_DeleteAccountFragment<FragmentDeleteAccountBinding>() {

    /**
     * Parsed lazily on first access via DeleteAccountFragmentArgs.fromBundle, so a missing or null
     * key throws IllegalArgumentException inside startUi.
     */
    private val args: DeleteAccountFragmentArgs by navArgs()

    /**
     * Returning null means this page supplies no page analytics data.
     */
    override fun getPageAnalyticsData(): PageAnalyticsData? = null
    override fun getViewBinding(): FragmentDeleteAccountBinding {
        return FragmentDeleteAccountBinding.inflate(layoutInflater)
    }

    /**
     * The link is built and passed as the first format argument of the original string, so that
     * resource needs a placeholder, or the link never appears.
     */
    private fun TextView.setTextWithClickableLink(
        originalTextResId: Int,
        linkStringTextResId: Int,
        linkText: String
    ) {
        // getString resolves to the Fragment's method, since TextView has none. The query is
        // appended before the URL is wrapped, so the clickable target includes it.
        val linkUrl = getString(linkStringTextResId).addCmpDisablerQuery()
        val originalText = getString(originalTextResId, linkUrl.addHtmlTagsToUrl(linkText))
        // Sets the result as HTML, so the anchor built by addHtmlTagsToUrl renders as a link
        // labelled with linkText.
        this.textWithHtmlSupport(originalText)
    }

    private fun startUi() {
        binding.iUserInfo.btUserInitials.text = args.userInitials
        binding.iUserInfo.tvUserFullName.text = args.userFullName
        binding.iUserInfo.tvUserEmail.text = args.userEmail

        binding.tvDeleteAccountDescription1.setTextWithClickableLink(
            R.string.delete_account_content_1,
            R.string.help_centre_url,
            "Northwind Help Centre"
        )
        binding.tvDeleteAccountDescription2.setTextWithClickableLink(
            R.string.delete_account_content_2,
            R.string.subscription_centre_url,
            "Subscription Centre"
        )

        binding.tvDeleteAccountDescription3.setTextWithClickableLink(
            R.string.delete_account_content_3,
            R.string.account_url,
            "Account Page"
        )
        // cbcAuth is read only when tapped, which happens after injection has filled it.
        binding.tvDeleteAccount.setOnClickListener {
            AuthLauncher.launch(cbcAuth, requireContext(), AuthAction.DeleteAccount)
        }

    }


    /**
     * Left empty; this page holds no adapter to clear.
     */
    override fun clearRecyclerViewAdapter() {

    }

    override fun loadUi() {
        startUi()
    }

    /**
     * lateinit, so reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cbcAuth: ListenAuthManager
}
