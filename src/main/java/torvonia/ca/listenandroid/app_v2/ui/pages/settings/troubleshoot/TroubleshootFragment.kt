/*
 * Runs a device diagnostic and shows the result as four status cards: internet, location, storage
 * and notifications. On every resume and on Retry, runDiagnostic clears the old icons, shows
 * spinners, hides every resolution panel and asks the view model to run the check. The Diagnostic
 * LiveData observed in startUi drives updateViews, which fills each card, the local time and the
 * app version. handleErrors then opens a resolution panel for each failing card, with a message
 * and usually a fix button that calls back into DiagnosticAlerts, the view model or runDiagnostic.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot

import android.os.Build
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.widget.ImageView

import androidx.fragment.app.viewModels

import auth.ListenAuthManager

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentTroubleshootBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.util.diagnostic.Diagnostic
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticAlerts
import torvonia.ca.listenandroid.app_v2.util.diagnostic.DiagnosticTool
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.util.NetworkObserver.ConnectionType

import dagger.hilt.android.AndroidEntryPoint

import kotlin.math.abs

import javax.inject.Inject

@AndroidEntryPoint
class TroubleshootFragment : Hilt_TroubleshootFragment<FragmentTroubleshootBinding>() {

    private val tag = TroubleshootFragment::class.simpleName

    /**
     * Scoped to this fragment, so the same view model and its diagnostic LiveData survive
     * configuration changes.
     */
    private val viewModel: TroubleshootViewModel by viewModels()

    override fun getPageAnalyticsData(): PageAnalyticsData {
        return PageAnalyticsData(
            AnalyticsValues.ContentPageTitles.TROUBLESHOOTING,
            AnalyticsValues.ContentSubsection1.TROUBLESHOOTING
        )
    }

    override fun getViewBinding(): FragmentTroubleshootBinding {
        return FragmentTroubleshootBinding.inflate(layoutInflater)
    }

    override fun loadUi() {
        startUi()
    }

    override fun clearRecyclerViewAdapter() {

    }

    override fun onResume() {
        super.onResume()
        // Running on every resume re-checks the device when the user comes back from a settings
        // screen or permission prompt opened by a resolution action.
        runDiagnostic()
    }

    /**
     * The UI is reset before the view model is triggered, so stale results never show while a new
     * diagnostic runs; updateViews hides the spinners again once a result arrives.
     */
    private fun runDiagnostic() {
        showLoadingProgressBars()
        // handleErrors only ever shows panels and never hides them, so without this reset a panel
        // for an issue that is now fixed would stay on screen.
        hideResolutionContainers()
        viewModel.runDiagnostic()
    }

    private fun showLoadingProgressBars() {
        // Clearing the drawable keeps the previous run's pass/fail icon from showing next to the
        // spinner.
        binding.includeCards.ivInternetStatus.setImageDrawable(null)
        binding.includeCards.ivLocationStatus.setImageDrawable(null)
        binding.includeCards.ivStorageStatus.setImageDrawable(null)
        binding.includeCards.ivNotificationsStatus.setImageDrawable(null)

        binding.includeCards.pbInternet.setIsVisible(true)
        binding.includeCards.pbLocation.setIsVisible(true)
        binding.includeCards.pbStorage.setIsVisible(true)
        binding.includeCards.pbNotifications.setIsVisible(true)
    }

    private fun startUi() {
        binding.btRetry.setOnClickListener { runDiagnostic() }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // cannot touch a stale binding; each emission redraws every section.
        viewModel.diagnostic.observe(viewLifecycleOwner) {
            updateViews(it)
        }
    }

    /**
     * Sections are filled first and resolution panels opened next; spinners are hidden last, so
     * the pass/fail icons replace them in one pass.
     */
    private fun updateViews(diagnostic: Diagnostic) {
        setInternetSection(diagnostic.internetConnectionType)
        setLocationSection(diagnostic.location, diagnostic.isLocationEnabled, diagnostic.isLocationPermissionGranted, diagnostic.isInCanada)
        setStorageSection(diagnostic.storageAvailable)
        setNotificationsSection(diagnostic.isNotificationsPermissionGranted, diagnostic.isPowerSaveModeOn, diagnostic.isBackgroundRestrictionOn)

        binding.tvLocalTime.text = diagnostic.localTime
        binding.tvAppVersion.text = diagnostic.appVersion

        handleErrors(diagnostic)

        hideLoadingProgressBars()
    }

    private fun setInternetSection(connectionType: ConnectionType) {
        // Shows the raw enum name, for example "Wifi", rather than a localized string.
        binding.includeCards.tvConnectionType.text = connectionType.name
        setPassFailIcon(binding.includeCards.ivInternetStatus, connectionType != ConnectionType.Disconnected)

        // The when has no else, so it must cover every ConnectionType value; adding one to the
        // enum stops this from compiling until it is mapped to an icon.
        val connectivityIcon = when(connectionType) {
            ConnectionType.Wifi -> R.drawable.ic_wifi
            ConnectionType.Cellular -> R.drawable.ic_cellular
            ConnectionType.Disconnected -> R.drawable.ic_no_connectivity
        }

        binding.includeCards.ivConnectionTypeIcon.setImageResource(connectivityIcon)
    }

    /**
     * isInside receives diagnostic.isInCanada from updateViews.
     */
    private fun setLocationSection(location: String?, isGpsEnabled: Boolean, isPermissionGranted: Boolean, isInside: Boolean) {
        // Only null falls back to "unavailable"; a blank string is shown as it is, yet the success
        // check below still fails it.
        binding.includeCards.tvLocation.text = location ?: getString(R.string.unavailable)

        // All five conditions must hold. For example, permission granted and GPS on but a null
        // location gives the location_off icon and a failed status.
        val success = isGpsEnabled && isPermissionGranted && location != null && !location.isBlank() && isInside

        val locationIcon = if (success) R.drawable.ic_compass else R.drawable.ic_location_off
        binding.includeCards.ivLocationIcon.setImageResource(locationIcon)

        setPassFailIcon(binding.includeCards.ivLocationStatus, success)
    }

    /**
     * The value is shown in MB below 1000 and in whole GB from there on; integer division
     * truncates, so 2500 shows as 2 GB and 1999 as 1 GB.
     */
    private fun setStorageSection(availableStorage: Int) {
        binding.includeCards.tvStorage.text = if (availableStorage < 1000) getString(R.string.text_mb, availableStorage.toString())
            else getString(R.string.text_gb, abs(availableStorage / 1000).toString())

        // The pass threshold is checked against the raw value, not the rounded number shown in the
        // text.
        setPassFailIcon(binding.includeCards.ivStorageStatus, availableStorage >= DiagnosticTool.STORAGE_REQUIREMENT)
    }

    private fun setNotificationsSection(isEnabled: Boolean, isPowerSaveModeOn: Boolean, isBackgroundRestrictionOn: Boolean) {
        binding.includeCards.tvNotification.text = if (isEnabled) getString(R.string.enabled) else getString(R.string.disabled)

        // Pass needs the permission plus no power saving and no background restriction. The bell
        // icon below reflects only the permission, so a granted permission with power saving on
        // shows a bell with a failed status.
        val isSuccess = isEnabled && !isPowerSaveModeOn && !isBackgroundRestrictionOn

        val notificationsIcon = if (isEnabled) R.drawable.ic_bell else R.drawable.ic_bell_off
        binding.includeCards.ivNotificationIcon.setImageResource(notificationsIcon)

        setPassFailIcon(binding.includeCards.ivNotificationsStatus, isSuccess)
    }

    private fun setPassFailIcon(imageView: ImageView, success: Boolean) {
        val icon = if (success) R.drawable.ic_checkmark_small else R.drawable.ic_rewind
        // The content description gives screen readers the pass/fail state, which the icon alone
        // only shows visually.
        val contentDescription = if (success) getString(R.string.passed) else getString(R.string.failed)

        imageView.setImageResource(icon)
        imageView.contentDescription = contentDescription
    }

    private fun hideLoadingProgressBars() {
        binding.includeCards.pbInternet.setIsVisible(false)
        binding.includeCards.pbLocation.setIsVisible(false)
        binding.includeCards.pbStorage.setIsVisible(false)
        binding.includeCards.pbNotifications.setIsVisible(false)
    }

    private fun hideResolutionContainers() {
        binding.includeCards.internetResolutionContainer.root.setIsVisible(false)
        binding.includeCards.locationResolutionContainer.root.setIsVisible(false)
        binding.includeCards.storageResolutionContainer.root.setIsVisible(false)
        binding.includeCards.notificationsResolutionContainer.root.setIsVisible(false)
    }

    /**
     * The four sections are checked on their own, so several panels can open at once. Within the
     * location and notifications chains, only the first failing cause is shown, with prerequisites
     * such as permission checked before settings.
     */
    private fun handleErrors(diagnostic: Diagnostic) {
        val diagnosticAlerts = DiagnosticAlerts(requireActivity())
        if (diagnostic.internetConnectionType == ConnectionType.Disconnected) {
            val internetErrorMessage = getString(R.string.no_internet_connection)
            displayInternetResolution(internetErrorMessage) {
                diagnosticAlerts.openInternetSettings()
            }
        }
        if (!diagnostic.isLocationPermissionGranted) {
            val locationErrorMessage = getString(R.string.location_permission_is_needed)
            displayLocationResolution(locationErrorMessage) {
                diagnosticAlerts.requestLocationPermission()
            }
        } else if (!diagnostic.isLocationEnabled) {
            val locationErrorMessage = getString(R.string.location_is_disabled)
            displayLocationResolution(locationErrorMessage) {
                diagnosticAlerts.openLocationSettings()
            }
        } else if (diagnostic.location == null) {
            val locationErrorMessage = getString(R.string.could_not_retrieve_your_location)
            // When the location could not be read, the fix action just runs the whole diagnostic
            // again.
            displayLocationResolution(locationErrorMessage) {
                runDiagnostic()
            }
        } else if (!diagnostic.isInCanada) {
            val locationErrorMessage = getString(R.string.you_can_t_stream_outside_of_canada)
            displayLocationResolution(locationErrorMessage) {
                diagnosticAlerts.requestPreciseLocation()
            }
        }
        // Uses the same threshold as the storage pass icon, so the panel opens exactly when that
        // card fails.
        if (diagnostic.storageAvailable < DiagnosticTool.STORAGE_REQUIREMENT) {
            val storageErrorMessage = getString(R.string.you_don_t_have_enough_space_for_streaming_downloading)
            displayStorageResolution(storageErrorMessage)
        }
        if (!diagnostic.isNotificationsPermissionGranted) {
            val notificationErrorMessage = getString(R.string.notifications_are_disabled)
            displayNotificationsResolution(notificationErrorMessage) {
                // The permission request is handed to the view model as a lambda, and
                // runDiagnostic is called as soon as allowNotifications returns.
                viewModel.allowNotifications { diagnosticAlerts.requestNotificationsPermission() }
                runDiagnostic()
            }
        } else if (diagnostic.isBackgroundRestrictionOn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val notificationErrorMessage = getString(R.string.background_restrictions_are_on)
            displayNotificationsResolution(notificationErrorMessage) {
                diagnosticAlerts.requestUnrestrictedBackground()
            }
        } else if (diagnostic.isBackgroundRestrictionOn) {
            val notificationErrorMessage = getString(R.string.background_activity_is_restricted)
            displayNotificationsResolution(notificationErrorMessage) {
                diagnosticAlerts.requestDisableBackgroundRestrictions()
            }
        } else if (diagnostic.isPowerSaveModeOn) {
            val notificationErrorMessage = getString(R.string.low_power_mode_is_on)
            displayNotificationsResolution(notificationErrorMessage) {
                diagnosticAlerts.openPowerSettings()
            }
        }
    }

    private fun animateContainer() {
        // Animates the layout changes made to clContainer's subtree during this frame, so the
        // visibility change that follows slides in instead of appearing at once.
        TransitionManager.beginDelayedTransition(binding.clContainer, AutoTransition())
    }

    private fun displayInternetResolution(errorMessage: String, action: () -> Unit) {
        animateContainer()

        binding.includeCards.internetResolutionContainer.root.setIsVisible(true)
        binding.includeCards.internetResolutionContainer.tvResolutionFixIssue.setIsVisible(true)
        binding.includeCards.internetResolutionContainer.tvResolutionMessage.text = errorMessage
        // Setting the listener again replaces the previous one, so the button always runs the
        // action from the latest diagnostic.
        binding.includeCards.internetResolutionContainer.tvResolutionFixIssue.setOnClickListener {
            action()
        }
    }

    private fun displayLocationResolution(errorMessage: String, action: () -> Unit) {
        animateContainer()

        binding.includeCards.locationResolutionContainer.root.setIsVisible(true)
        binding.includeCards.locationResolutionContainer.tvResolutionFixIssue.setIsVisible(true)
        binding.includeCards.locationResolutionContainer.tvResolutionMessage.text = errorMessage
        // Each location cause passes a different action, and the newest listener replaces the old
        // one.
        binding.includeCards.locationResolutionContainer.tvResolutionFixIssue.setOnClickListener {
            action()
        }
    }

    private fun displayStorageResolution(errorMessage: String) {
        animateContainer()

        binding.includeCards.storageResolutionContainer.root.setIsVisible(true)
        // The storage panel has no action, so its fix button is hidden even though the panel
        // layout includes one.
        binding.includeCards.storageResolutionContainer.tvResolutionFixIssue.setIsVisible(false)
        binding.includeCards.storageResolutionContainer.tvResolutionMessage.text = errorMessage
    }

    private fun displayNotificationsResolution(errorMessage: String, action: () -> Unit) {
        animateContainer()

        binding.includeCards.notificationsResolutionContainer.root.setIsVisible(true)
        binding.includeCards.notificationsResolutionContainer.tvResolutionFixIssue.setIsVisible(true)
        binding.includeCards.notificationsResolutionContainer.tvResolutionMessage.text = errorMessage
        // The action varies by cause, for example a permission request or opening power settings,
        // and the latest call wins.
        binding.includeCards.notificationsResolutionContainer.tvResolutionFixIssue.setOnClickListener {
            action()
        }
    }

    // region hilt
    @Inject
    lateinit var cbcAuth: ListenAuthManager
    // endregion hilt
}
