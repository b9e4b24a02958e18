/*
 * Builds a subscription dialog for a program from a Bundle of strings passed in through
 * newInstance. onViewCreated reads the title, hosts and two links, wires the close button and then
 * fills the description and link rows. Each link row is shown only when its link is non-empty, and
 * the divider only when both are. Tapping a visible row hands its URI to whatever activity handles
 * an ACTION_VIEW intent.
 */
package ule.android.cbc.ca.listenandroid.program.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ule.android.cbc.ca.listenandroid.R

class SubscriptionDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.alert_dialog_subscribe, container)
    }

    /**
     * Views are looked up with requireView(), so the helpers called here are only valid after
     * onCreateView has returned a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each missing argument, or a missing Bundle, falls back to an empty string, so the later
        // checks only need to test for emptiness.
        val showTitle = arguments?.getString("subscription_show_title") ?: ""
        val host = arguments?.getString("program_details_hosts") ?: ""
        val googleLink = arguments?.getString("subscription_google_url") ?: ""
        val rssLink = arguments?.getString("subscription_rss_url") ?: ""

        // dismissAllowingStateLoss lets the close tap dismiss the dialog even after the host has
        // saved its state, where a plain dismiss would throw.
        view.findViewById<ImageButton>(R.id.view_close_dialog)
               .setOnClickListener { dismissAllowingStateLoss() }

        // The divider separates the two link rows, so it is shown only when both rows will be
        // visible. For example, with only an RSS link it is GONE.
        if (googleLink.isNotEmpty() && rssLink.isNotEmpty()) {
            requireView().findViewById<View>(R.id.v_divider_item).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.v_divider_item).visibility = View.GONE
        }

        populateDescription(showTitle, host)
        populateSubscriptionLinks(googleLink, rssLink)
    }

    /**
     * When hosts is non-empty, the title and hosts are first merged through
     * program_name_with_host, and that merged text fills both placeholders of the description.
     * Otherwise the bare title fills both.
     */
    private fun populateDescription(showTitle: String?, hosts: String?) {
        if (!hosts.isNullOrEmpty()) {
            val showWithHost = getString(R.string.program_name_with_host, showTitle, hosts)
            val desc = getString(R.string.dialog_subscribe_description, showWithHost, showWithHost)
            requireView().findViewById<TextView>(R.id.tv_subscribe_dialog_info).text = desc
        } else {
            val desc = getString(R.string.dialog_subscribe_description, showTitle, showTitle)
            requireView().findViewById<TextView>(R.id.tv_subscribe_dialog_info).text = desc
        }
    }

    /**
     * Each link row is handled on its own. An empty or null link hides the row and attaches no
     * listener, while a non-empty link makes the row visible and clickable.
     */
    private fun populateSubscriptionLinks(googleLink: String?, rssLink: String?) {
        if (googleLink.isNullOrEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.google_play_container).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.google_play_container).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.google_play_container)
                    .setOnClickListener {
                        // The link is parsed on each tap rather than up front, so nothing is
                        // parsed for a row that is never tapped.
                        val link = Uri.parse(googleLink)
                        startSubscriptionIntent(link)
                    }
        }

        if (rssLink.isNullOrEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.rss_container).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rss_container).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rss_container)
                    .setOnClickListener {
                        val link = Uri.parse(rssLink)
                        startSubscriptionIntent(link)
                    }
        }
    }

    private fun startSubscriptionIntent(link: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, link)
        startActivity(intent)
    }

    companion object {
        const val TAG = "SubscriptionDialogFragment"

        /**
         * The Bundle is stored as the fragment arguments. onViewCreated reads these keys from it:
         * subscription_show_title, program_details_hosts, subscription_google_url and
         * subscription_rss_url.
         */
        fun newInstance(args: Bundle): SubscriptionDialogFragment {
            val fragment = SubscriptionDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
