/*
 * Runs a device check and shows it as four status cards (internet, location, storage,
 * notifications), plus the local time and the app version. On resume and on the retry button,
 * startDiagnostic clears the status icons, shows a spinner in each card, hides every resolution
 * panel and asks the view model to run the check. The view model answers through its LiveData with
 * a Diagnostic. updateViews then sets a pass or warning icon on each card, and handleErrors opens
 * at most one resolution panel per card with a message and, most of the time, a button. The
 * spinners are hidden last. All of this works through the view binding, which exists only between
 * onCreateView and onDestroyView.
 */
package ule.android.cbc.ca.listenandroid.personalization.diagnostic.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import kotlin.math.roundToInt
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.databinding.FragmentDiagnosticBinding
import ule.android.cbc.ca.listenandroid.personalization.diagnostic.data.Diagnostic
import ule.android.cbc.ca.listenandroid.personalization.diagnostic.util.DiagnosticAlerts
import ule.android.cbc.ca.listenandroid.personalization.diagnostic.util.DiagnosticUtil
import ule.android.cbc.ca.listenandroid.personalization.diagnostic.viewmodel.DiagnosticViewModel
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent

/**
 * Keeps no diagnostic result of its own: each result comes from the view model's LiveData and is
 * written straight into the views, so the screen shows only the latest emission.
 */
class DiagnosticFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold views after
     * they are gone. The binding getter throws if it is used outside that window, for example by a
     * resolution lambda that runs after the view is destroyed.
     */
    private var _binding: FragmentDiagnosticBinding? = null
    private val binding get() = _binding!!
    private val TAG = DiagnosticFragment::class.java.simpleName

    /**
     * viewModels() scopes the view model to this fragment, so it outlives a recreated view. Its
     * LiveData hands the last Diagnostic to the new observer as soon as the observer is attached.
     */
    private val diagnosticViewModel: DiagnosticViewModel by viewModels()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentDiagnosticBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged once per view creation, not once per diagnostic run, so a retry or a resume does
        // not log the page again.
        logPageLoaded()
        // Observing with viewLifecycleOwner stops delivery at onDestroyView, so updateViews never
        // runs against a null binding.
        diagnosticViewModel.diagnosticLiveData.observe(viewLifecycleOwner) { diagnostic ->
            updateViews(diagnostic)
        }
        // Retry takes the same reset-then-run path as onResume.
        binding.btRetry.setOnClickListener {
            startDiagnostic()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a settings screen opened by a resolution
        // button checks the device again without any other trigger.
        startDiagnostic()
    }

    /**
     * Order matters here: the cards are filled first, then handleErrors opens the resolution
     * panels, and the spinners are hidden last. handleErrors only makes panels visible; hiding
     * them happens only in startDiagnostic.
     */
    private fun updateViews(diagnostic: Diagnostic) {
        LogUtils.LOGD(TAG, "updateViews")

        setInternetSection(diagnostic.isInternetConnected, diagnostic.internetConnectionType)
        setLocationSection(
            diagnostic.location,
            diagnostic.isGpsEnabled,
            diagnostic.isGpsPermissionGranted,
            diagnostic.isInCanada
        )
        setStorageSection(
            diagnostic.storageAvailable,
            diagnostic.isStoragePermissionGranted
        )
        setNotificationsSection(
            diagnostic.isPushNotificationsAllowed,
            diagnostic.isPowerSaveModeOn,
            diagnostic.isBackgroundRestrictionOn
        )
        binding.tvLocalTime.text = diagnostic.localTime
        binding.tvAppVersion.text = diagnostic.appVersion

        handleErrors(diagnostic)
        hideLoadingProgressBars()
    }

    private fun setInternetSection(isConnected: Boolean, connectionType: String) {
        // The connection type comparison below is exact and case-sensitive. Any other string,
        // including an empty one, gets the wifi icon. The pass or fail result depends only on
        // isConnected, never on the type.
        binding.includeCards.findViewById<TextView>(R.id.tvConnectionType).text = connectionType
        val ivInternet = binding.includeCards.findViewById<ImageView>(R.id.ivInternetStatus)
        setPassFailIcon(ivInternet, isConnected)
        if (connectionType == "Cellular Data") {
            binding.includeCards.findViewById<ImageView>(R.id.ivConnectionTypeIcon)
                .setImageResource(R.drawable.ic_cellular)
        } else
            binding.includeCards.findViewById<ImageView>(R.id.ivConnectionTypeIcon).setImageResource(R.drawable.ic_wifi)
    }

    private fun setLocationSection(
        location: String,
        isGpsEnabled: Boolean,
        isPermissionGranted: Boolean,
        isInCanada: Boolean
    ) {
        binding.includeCards.findViewById<TextView>(R.id.tvLocation).text = location
        val ivLocation = binding.includeCards.findViewById<ImageView>(R.id.ivLocationStatus)
        // All four checks must hold. For example, GPS on, permission granted and location
        // "Toronto" with isInCanada false still shows a warning. The "Unknown" match is exact, and
        // handleErrors uses the same literal.
        val isPass = isGpsEnabled && isPermissionGranted && location != "Unknown" && isInCanada
        setPassFailIcon(ivLocation, isPass)
    }

    @SuppressLint("SetTextI18n")
    private fun setStorageSection(availableStorage: Int, isPermissionGranted: Boolean) {
        if (availableStorage < 1000) {
            binding.includeCards.findViewById<TextView>(R.id.tvStorage).text =
                "$availableStorage Mb Available"
        } else if (availableStorage >= 1000) {
            // Dividing by a double keeps the fraction, so roundToInt rounds to the nearest Gb:
            // 1999 shows as "2 Gb".
            binding.includeCards.findViewById<TextView>(R.id.tvStorage).text =
                "${(availableStorage / 1000.0).roundToInt()} Gb Available"
        }
        val ivStorage = binding.includeCards.findViewById<ImageView>(R.id.ivStorageStatus)
        // Uses the same threshold as the storage branch in handleErrors, so the icon and the panel
        // agree about low space.
        val isPass = isPermissionGranted && availableStorage >= DiagnosticUtil.MINIMUM_STORAGE_AVAILABLE
        setPassFailIcon(ivStorage, isPass)
    }

    private fun setNotificationsSection(
        isPushNotificationsAllowed: Boolean,
        isPowerSaveModeOn: Boolean,
        isBackgroundRestrictionOn: Boolean
    ) {
        // The label reflects only the push setting, but the icon below also fails when power save
        // or background restriction is on. So "On" can appear next to a warning icon.
        if (isPushNotificationsAllowed) {
            binding.includeCards.findViewById<TextView>(R.id.tvNotification).text =
                requireContext().resources.getString(R.string.label_on)
        } else {
            binding.includeCards.findViewById<TextView>(R.id.tvNotification).text =
                requireContext().resources.getString(R.string.label_off)
        }
        val ivNotification =
            binding.includeCards.findViewById<ImageView>(R.id.ivNotificationsStatus)
        val isPass =
            isPushNotificationsAllowed && !isPowerSaveModeOn && !isBackgroundRestrictionOn
        setPassFailIcon(ivNotification, isPass)
    }

    /**
     * The content description gives screen readers the result, which the icon alone shows only
     * visually.
     */
    private fun setPassFailIcon(imageView: ImageView, passed: Boolean) {
        if (passed) {
            imageView.setImageResource(R.drawable.ic_check_circle)
            imageView.contentDescription = "No Issues."
        } else {
            imageView.setImageResource(R.drawable.ic_warning)
            imageView.contentDescription = "Issue Found."
        }
    }

    private fun showLoadingProgressBars() {
        // Clears the previous run's pass or warning icons so they are not shown beside the spinner
        // while a new result is pending.
        binding.includeCards.findViewById<ImageView>(R.id.ivInternetStatus).setImageDrawable(null)
        binding.includeCards.findViewById<ImageView>(R.id.ivLocationStatus).setImageDrawable(null)
        binding.includeCards.findViewById<ImageView>(R.id.ivStorageStatus).setImageDrawable(null)
        binding.includeCards.findViewById<ImageView>(R.id.ivNotificationsStatus)
            .setImageDrawable(null)
        binding.includeCards.findViewById<ProgressBar>(R.id.pbInternet).visibility = View.VISIBLE
        binding.includeCards.findViewById<ProgressBar>(R.id.pbLocation).visibility = View.VISIBLE
        binding.includeCards.findViewById<ProgressBar>(R.id.pbStorage).visibility = View.VISIBLE
        binding.includeCards.findViewById<ProgressBar>(R.id.pbNotifications).visibility =
            View.VISIBLE
    }

    private fun hideLoadingProgressBars() {
        // Called only from updateViews, so the spinners stay visible until the view model emits a
        // result.
        binding.includeCards.findViewById<ProgressBar>(R.id.pbInternet).visibility = View.GONE
        binding.includeCards.findViewById<ProgressBar>(R.id.pbLocation).visibility = View.GONE
        binding.includeCards.findViewById<ProgressBar>(R.id.pbStorage).visibility = View.GONE
        binding.includeCards.findViewById<ProgressBar>(R.id.pbNotifications).visibility = View.GONE
    }

    private fun hideResolutionContainers() {
        // Needed before each run because handleErrors only ever makes containers visible. Without
        // this, a panel from an earlier result would stay open after the issue is resolved.
        binding.includeCards.findViewById<View>(R.id.internetResolutionContainer).visibility =
            View.GONE
        binding.includeCards.findViewById<View>(R.id.locationResolutionContainer).visibility =
            View.GONE
        binding.includeCards.findViewById<View>(R.id.storageResolutionContainer).visibility =
            View.GONE
        binding.includeCards.findViewById<View>(R.id.notificationsResolutionContainer).visibility =
            View.GONE
    }

    private fun startDiagnostic() {
        // The views are reset before the view model is called, so a result delivered during or
        // after that call is not wiped out by the reset.
        showLoadingProgressBars()
        hideResolutionContainers()
        diagnosticViewModel.startDiagnostic()
    }

    /**
     * Each of the four sections is judged on its own. Within a section, an if/else-if chain picks
     * the first failing condition in priority order, so each container gets at most one message.
     * For example, location permission denied together with GPS off shows only the permission
     * message.
     */
    private fun handleErrors(diagnostic: Diagnostic) {
        //Internet Commands
        if (!diagnostic.isInternetConnected) {
            val message = requireContext().getString(R.string.diagnostic_internet_disabled)
            // The lambda calls requireContext when it is clicked, not when it is built, so it
            // throws if the fragment is detached at that moment.
            val resolution: () -> Unit = {
                val diagnosticAlerts = DiagnosticAlerts()
                diagnosticAlerts.openInternetSettings(requireContext())
            }
            val resolutionContainer =
                binding.includeCards.findViewById<View>(R.id.internetResolutionContainer)
            displayResolution(resolutionContainer, message, resolution)
        }

        //Location Resolutions
        if (!diagnostic.isGpsPermissionGranted) {
            val message =
                requireContext().getString(R.string.diagnostic_location_permission_disabled)
            val resolution: () -> Unit = {
                val diagnosticAlerts = DiagnosticAlerts()
                diagnosticAlerts.requestLocationPermission(requireContext())
            }
            val resolutionContainer =
                binding.includeCards.findViewById<View>(R.id.locationResolutionContainer)
            displayResolution(resolutionContainer, message, resolution)
        } else if (!diagnostic.isGpsEnabled) {
            val message = requireContext().getString(R.string.diagnostic_location_disabled)
            val resolution: () -> Unit = {
                val diagnosticAlerts = DiagnosticAlerts()
                diagnosticAlerts.openLocationSettings(requireContext())
            }
            val resolutionContainer =
                binding.includeCards.findViewById<View>(R.id.locationResolutionContainer)
            displayResolution(resolutionContainer, message, resolution)
        } else if (diagnostic.location == "Unknown") {
            val message = requireContext().getString(R.string.diagnostic_location_unknown)
            // An unknown location offers no settings screen. The button re-runs the whole
            // diagnostic, which resets every card and not just location.
            val resolution: () -> Unit = {
                startDiagnostic()
            }
            val resolutionContainer =
                binding.includeCards.findViewById<View>(R.id.locationResolutionContainer)
            displayResolution(resolutionContainer, message, resolution)
        } else if (!diagnostic.isInCanada) {
            val message = requireContext().getString(R.string.diagnostic_location_not_in_canada)
            val resolution: () -> Unit = {
                DiagnosticAlerts().requestPreciseLocation(requireContext())

            }
            val resolutionContainer =
                binding.includeCards.findViewById<View>(R.id.locationResolutionContainer)
            displayResolution(resolutionContainer, message, resolution)
        }

        //Storage Commands
        if (!diagnostic.isStoragePermissionGranted) {
            val message = requireContext().getString(R.string.diagnostic_storage_permission)
            val resolution: () -> Unit = {
                DiagnosticAlerts().requestStoragePermission(requireContext())
            }
            val resolutionContainer =
                binding.includeCards.findViewById<View>(R.id.storageResolutionContainer)
            displayResolution(resolutionContainer, message, resolution)
        } else if (diagnostic.storageAvailable < DiagnosticUtil.MINIMUM_STORAGE_AVAILABLE) {
            val message = requireContext().getString(R.string.diagnostic_storage_minimum)
            val resolutionContainer =
                binding.includeCards.findViewById<View>(R.id.storageResolutionContainer)
            // Low space has no in-app action, so the panel shows the message without the fix
            // button.
            displayResolutionWithoutButton(resolutionContainer, message)
        }

        //Notifications Commands
        if (!diagnostic.isPushNotificationsAllowed) {
            val message = requireContext().getString(R.string.diagnostic_notifications_disabled)
            val resolution: () -> Unit = {
                val diagnosticAlerts = DiagnosticAlerts()
                diagnosticAlerts.requestEnablePushNotifications(requireContext())
            }
            val resolutionContainer =
                binding.includeCards.findViewById<View>(R.id.notificationsResolutionContainer)
            displayResolution(resolutionContainer, message, resolution)
        } else if (diagnostic.isBackgroundRestrictionOn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val message =
                requireContext().getString(R.string.diagnostic_battery_restrictions_enabled)
            val resolution: () -> Unit = {
                val diagnosticAlerts = DiagnosticAlerts()
                diagnosticAlerts.requestUnrestrictedBackground(requireContext())
            }
            val resolutionContainer =
                binding.includeCards.findViewById<View>(R.id.notificationsResolutionContainer)
            displayResolution(resolutionContainer, message, resolution)
        } else if (diagnostic.isBackgroundRestrictionOn) {
            val message =
                requireContext().getString(R.string.diagnostic_background_restrictions_enabled)
            val resolution: () -> Unit = {
                val diagnosticAlerts = DiagnosticAlerts()
                diagnosticAlerts.requestDisableBackgroundRestrictions(requireContext())
            }
            val resolutionContainer =
                binding.includeCards.findViewById<View>(R.id.notificationsResolutionContainer)
            displayResolution(resolutionContainer, message, resolution)
        } else if (diagnostic.isPowerSaveModeOn) {
            val message =
                requireContext().getString(R.string.diagnostic_power_save_enabled)
            val resolution: () -> Unit = {
                val diagnosticAlerts = DiagnosticAlerts()
                diagnosticAlerts.openPowerSettings(requireContext())
            }
            val resolutionContainer =
                binding.includeCards.findViewById<View>(R.id.notificationsResolutionContainer)
            displayResolution(resolutionContainer, message, resolution)
        }
    }

    private fun displayResolution(
        resolutionContainer: View,
        message: String,
        resolution: () -> Unit
    ) {
        // The tag check accepts only a container inflated from the resolution item layout. Any
        // other view is left unchanged and only an error is logged.
        if (resolutionContainer.tag == "item_diagnostic_resolution") {
            // Animates the layout change of the whole container, so the cards below slide instead
            // of jumping when the panel appears.
            TransitionManager.beginDelayedTransition(binding.clContainer, AutoTransition())
            resolutionContainer.visibility = View.VISIBLE
            // Made visible again here because displayResolutionWithoutButton may have hidden this
            // same button in an earlier run.
            resolutionContainer.findViewById<TextView>(R.id.tvResolutionFixIssue).visibility =
                View.VISIBLE
            resolutionContainer.findViewById<TextView>(R.id.tvResolutionMessage).text = message
            // Replaces any earlier listener, so only the most recent resolution runs on click.
            resolutionContainer.findViewById<TextView>(R.id.tvResolutionFixIssue).setOnClickListener {
                resolution()
            }
        } else {
            LogUtils.LOGE(TAG, "Invalid View! Please pass the item_diagnostic_resolution")
        }
    }

    private fun displayResolutionWithoutButton(resolutionContainer: View, message: String) {
        if (resolutionContainer.tag == "item_diagnostic_resolution") {
            TransitionManager.beginDelayedTransition(binding.clContainer, AutoTransition())
            resolutionContainer.visibility = View.VISIBLE
            // Hides the button but leaves any earlier click listener attached to it. That listener
            // cannot be reached while the button is gone.
            resolutionContainer.findViewById<TextView>(R.id.tvResolutionFixIssue).visibility =
                View.GONE
            resolutionContainer.findViewById<TextView>(R.id.tvResolutionMessage).text = message
        } else {
            LogUtils.LOGE(TAG, "Invalid View! Please pass the item_diagnostic_resolution")
        }
    }

    //ANALYTICS
    private fun logPageLoaded() {
        // Builds the analytics content with the troubleshooting page title, the troubleshooting
        // subsection and the page type, then reports a single page load.
        val analyticsContent =
                ListenAnalyticsContent(AnalyticsValues.ContentPageTitles.TROUBLESHOOTING.value)
        analyticsContent.subsection1 = AnalyticsValues.ContentSubsection1.TROUBLESHOOTING.value
        analyticsContent.type = AnalyticsValues.ContentType.PAGE.value
        ListenAnalytics.trackPageLoaded(analyticsContent)
    }
}
