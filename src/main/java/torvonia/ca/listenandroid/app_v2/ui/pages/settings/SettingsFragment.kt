/*
 * Builds the settings screen: each switch is seeded from SettingsViewModel and writes back through
 * it when toggled, while text rows open web pages, a contact dialog, a sleep timer sheet or other
 * screens. loadUi runs startUi, which wires the controls once, and onResume refreshes the
 * notification switch separately. The fragment keeps no settings state itself; all reads and
 * writes go through the view model.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentSettingsBinding
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.ProfileFragmentDirections
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.sleep_timer.SleepTimerBottomDialog
import torvonia.ca.listenandroid.app_v2.util.AlertDialogHandler
import torvonia.ca.listenandroid.app_v2.util.PlantEasterEgg
import torvonia.ca.listenandroid.app_v2.util.ZendeskUtil
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.authentication.AuthEndpoints
import dagger.hilt.android.AndroidEntryPoint

/**
 * Handles interactions with the settings_fragment
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<FragmentSettingsBinding>() {
    private val TAG = SettingsFragment::class.simpleName
    private val viewModel: SettingsViewModel by viewModels()

    override fun getViewBinding() = FragmentSettingsBinding.inflate(layoutInflater)

    override fun loadUi() {
        startUi()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so the switch follows permission changes made outside the app.
        // If the startUi listener is attached by then, a changed value also calls
        // onAllowNotifications with the new state; an unchanged value fires nothing.
        binding.swSettingsAllowNotificationsControl.isChecked = viewModel.canReceiveNotifications()
    }

    /**
     * Sets up the UI elements by setting listeners and modifying their view
     */
    private fun startUi() {
        // Each switch is given its stored value before its listener is attached, so seeding the UI
        // does not write that same value back through the view model.
        binding.swSettingsAllowDataControl.isChecked = viewModel.canDownloadOnData()
        binding.swSettingsAllowDataControl.setOnCheckedChangeListener { _, b ->
            viewModel.allowDownloadOnData(b)
        }

        binding.swSettingsAllowNotificationsControl.setOnCheckedChangeListener { _, b ->
            onAllowNotifications(b)
        }

        binding.swSettingsLowBandwidthControl.isChecked = viewModel.isLowBandwidth()
        binding.swSettingsLowBandwidthControl.setOnCheckedChangeListener { _, b ->
            viewModel.setLowBandwidth(b)
        }

        // Checked when the stored theme is dark or the current configuration is in night mode; see
        // SettingsViewModel.isDarkMode.
        binding.swSettingsDarkModeControl.isChecked = viewModel.isDarkMode(requireContext())
        binding.swSettingsDarkModeControl.setOnCheckedChangeListener { _, b ->
            viewModel.setDarkMode(b)
        }

        binding.tvSettingsPrivacyPolicy.setOnClickListener {
            openLink(R.string.privacy_url)
        }
        binding.tvSettingsTermsOfUse.setOnClickListener {
            openLink(R.string.terms_url)
        }
        binding.tvSettingsAccessibility.setOnClickListener {
            openLink(R.string.accessibility_url)
        }

        binding.tvSettingsContactUs.setOnClickListener {
            openZendeskRequest()
        }
        binding.tvSettingsFaq.setOnClickListener {
            openLink(R.string.faq_url)
        }
        binding.tvSettingsVersion.text = "2.1.8"

        binding.tvSettingsFrequencyFinder.setOnClickListener {
            openFrequencyFinder()
        }

        binding.tvSettingsSleepTimer.setOnClickListener {
            openSleepTimer()
        }

        binding.tvSettingsTroubleshooting.setOnClickListener {
            openTroubleshoot()
        }


        // Easter Egg
        addEasterEgg()
    }

    /**
     * Plants the easter egg on the version title
     */
    private fun addEasterEgg() {
        // Hands PlantEasterEgg the version title view, the number 60145, the device ID and the
        // account ID. Either ID may be an empty string when nothing is stored.
        val plantEasterEgg = PlantEasterEgg()
        plantEasterEgg.invoke(
            requireActivity(),
            binding.tvSettingsVersionTitle,
            60145,
            viewModel.getDeviceUuid(),
            viewModel.getCbcPlusId()
        )
    }

    /**
     * Open the page in zendesk that lets you contact CBC
     */
    private fun openZendeskRequest() {
        val zendesk = ZendeskUtil()
        val popup = AlertDialogHandler(requireActivity())

        // Only the technical choice gathers a diagnostic and sends it with the Product contact
        // type. The program choice opens the Content type without one, so a diagnostic is
        // collected only when it is needed.
        popup.showContactDialog(onTechnical = {

            val diagnostic = viewModel.getDiagnostic()
            zendesk.openContactUs(requireActivity(), ZendeskUtil.ContactType.Product, diagnostic)
        }, onProgram = {
            zendesk.openContactUs(requireActivity(), ZendeskUtil.ContactType.Content)
        })
    }

    /**
     * User toggled whether they can receive notifications
     *
     * @param checked- Whether the switch is on or not
     */
    private fun onAllowNotifications(checked: Boolean) {
        viewModel.allowNotifications(requireActivity(), checked)
    }

    /**
     * Open the given link
     *
     * @param link- The string resource of the link to open
     */
    private fun openLink(link: Int) {
        // The resource string goes through AuthEndpoints.addCmpDisablerQuery before parsing. The
        // resulting URI is handed to whichever app handles ACTION_VIEW.
        val url = AuthEndpoints.addCmpDisablerQuery(getString(link))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    private fun openFrequencyFinder() {
        // Uses an action from ProfileFragmentDirections whose start is the settings destination;
        // openTroubleshoot works the same way.
        val navOptions = ProfileFragmentDirections.actionSettingsFragmentToFrequencyFinderFragment()
        navigate(this, navOptions)
    }

    private fun openSleepTimer() {
        // Open bottom dialog
        val sleepTimerBottomSheetDialog = SleepTimerBottomDialog()
        // Shown on childFragmentManager, so the sheet belongs to this fragment rather than to the
        // activity.
        sleepTimerBottomSheetDialog.show(childFragmentManager, sleepTimerBottomSheetDialog.tag)
    }

    private fun openTroubleshoot() {
        val navOptions = ProfileFragmentDirections.actionSettingsFragmentToTroubleshootFragment()
        navigate(this, navOptions)
    }

    /**
     * Left empty because this screen has no recycler view adapter to clear.
     */
    override fun clearRecyclerViewAdapter() {
    }

    override fun getPageAnalyticsData(): PageAnalyticsData? {
        // Null means this page supplies no page analytics data.
        return null
    }
}
