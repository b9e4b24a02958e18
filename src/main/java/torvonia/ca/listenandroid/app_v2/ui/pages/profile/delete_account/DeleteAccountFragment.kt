/*
 * Shows the delete-account screen. loadUi fills the user header from the navigation arguments,
 * then fills three description paragraphs that each embed a link. It also wires a click that
 * passes the DeleteAccount action and the injected auth manager to AuthLauncher. Hilt fills
 * cbcAuth, and the code reads it only when that click fires.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.delete_account

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentDeleteAccountBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.util.addHtmlTagsToUrl
import torvonia.ca.listenandroid.app_v2.util.textWithHtmlSupport
import torvonia.ca.listenandroid.data.authentication.addCmpDisablerQuery
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import auth.ListenAuthManager
import auth.session.AuthAction
import auth.AuthLauncher

@AndroidEntryPoint
class DeleteAccountFragment : Hilt_DeleteAccountFragment<FragmentDeleteAccountBinding>() {
    /**
     * Built from the fragment's arguments Bundle through fromBundle on first access, which startUi
     * triggers; a missing or null argument throws there.
     */
    private val args: DeleteAccountFragmentArgs by navArgs()

    @Inject
    lateinit var cbcAuth: ListenAuthManager

    private fun onDeleteAccountClick(v: View) {
        AuthLauncher.launch(
            auth = cbcAuth,
            context = requireContext(),
            action = AuthAction.DeleteAccount
        )
    }

    private fun setTextWithClickableLink(
        textView: TextView,
        textResId: Int,
        urlResId: Int,
        text: String,
    ) {
        // Reads the URL resource, appends the query from addCmpDisablerQuery, and wraps the result
        // in HTML link tags labelled with text. That markup becomes the format argument of
        // textResId, and the formatted string is rendered as HTML.
        textView.textWithHtmlSupport(
            text = getString(
                textResId,
                getString(urlResId)
                    .addCmpDisablerQuery()
                    .addHtmlTagsToUrl(text)
            )
        )
    }

    private fun startUi() = with(binding) {
        iUserInfo.btUserInitials.text = args.userInitials
        iUserInfo.tvUserFullName.text = args.userFullName
        iUserInfo.tvUserEmail.text = args.userEmail

        // Each call pairs one paragraph with its link target and visible label; the labels are
        // literal strings, not resources.
        setTextWithClickableLink(
            textView = tvDeleteAccountDescription1,
            textResId = R.string.auth_delete_info_first,
            urlResId = R.string.help_center,
            text = "Acme Help Centre"
        )

        setTextWithClickableLink(
            textView = tvDeleteAccountDescription2,
            textResId = R.string.auth_delete_info_second,
            urlResId = R.string.subscription_center,
            text = "Subscription Centre"
        )

        setTextWithClickableLink(
            textView = tvDeleteAccountDescription3,
            textResId = R.string.auth_delete_info_third,
            urlResId = R.string.account_page,
            text = "Account Page"
        )

        tvDeleteAccount.setOnClickListener(::onDeleteAccountClick)
    }

    override fun clearRecyclerViewAdapter() = Unit

    public override fun getViewBinding() = FragmentDeleteAccountBinding.inflate(layoutInflater)

    public override fun loadUi() {
        startUi()
    }

    override fun getPageAnalyticsData(): PageAnalyticsData? = null
}
