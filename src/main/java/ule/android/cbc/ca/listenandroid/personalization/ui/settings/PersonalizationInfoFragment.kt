/*
 * Renders the app's settings and info screen, showing each stored preference as an On/Off label
 * and flipping the preference when its row is tapped. When the activity is created, the fragment
 * wires every row in a fixed sequence. Sleep timer state, reminders and the signed-in user arrive
 * through LiveData observed with the view's lifecycle, so labels update while the screen is shown.
 * Navigation rows either start an ACTION_VIEW intent for a URL or ask the hosting
 * PersonalizationActivity to show another page. A broadcast receiver is registered on the
 * application context in onStart and removed in onStop.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.urbanairship.UAirship

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.membership.UserState
import ule.android.cbc.ca.listenandroid.membership.UserViewModel
import ule.android.cbc.ca.listenandroid.personalization.PersonalizationSubPage
import ule.android.cbc.ca.listenandroid.personalization.diagnostic.util.DiagnosticAlerts
import ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.RemindersViewModel
import ule.android.cbc.ca.listenandroid.personalization.sleep_timer.SleepTimerFragment
import ule.android.cbc.ca.listenandroid.personalization.sleep_timer.SleepTimerValues
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity
import ule.android.cbc.ca.listenandroid.services.SleepTimerService
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.DialogHelper
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents

@AndroidEntryPoint
class PersonalizationInfoFragment : Hilt_PersonalizationInfoFragment() {

    companion object {
        /**
         * Used as the log tag and as the source name passed with the newsletter Firebase event.
         */
        private val TAG = PersonalizationInfoFragment::class.java.simpleName
    }

    // Dialog Helper
    @Inject
    lateinit var dialogHelper: DialogHelper


    // Shared Preferences Helper
    @Inject
    lateinit var sharedPrefs: SharedPreferencesHelper

    /**
     * Scoped to the activity, so this fragment shares one RemindersViewModel instance with the
     * activity and its other fragments.
     */
    private val remindersViewModel: RemindersViewModel by activityViewModels()

    /**
     * Activity-scoped like remindersViewModel, so sign-in state seen here matches what other
     * screens in the activity observe.
     */
    private val userViewModel: UserViewModel by activityViewModels()

    /**
     * Registered in onStart and unregistered in onStop; because it is registered on the
     * application context, nothing removes it automatically when the fragment goes away.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            when (action) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_info_section, container, false)
    }

    /**
     * Runs after onCreateView has returned the inflated layout, which every setup call below needs
     * because each one uses requireView().
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        handleSettingsNavigation()
        handleInfoNavigation()

        // The observers started here and in getRemindersData and displayProfileData use
        // viewLifecycleOwner, so they stop when the view is destroyed and start again with a new
        // view.
        setTimerIndicator()
        setDownloadIndicatorAndListener()
        setNotificationsIndicatorAndListener()
        setStreamQualityIndicatorAndListener()
        setContinuousPlayIndicatorAndListener()

        populateVersion()

        getRemindersData()
        displayProfileData()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceivers()
    }

    override fun onStart() {
        super.onStart()

        LOGD(TAG, "onStart")
        registerReceivers()
    }

    private fun registerReceivers() {
        val filter = IntentFilter()
        // Only this action is accepted by the filter.
        filter.addAction("action_local_reminder_update")
        CBCListenApplication.getApplication().registerReceiver(mMessageReceiver, filter)
    }

    private fun unregisterReceivers() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so an onStop without a matching registration is logged instead of crashing.
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver)
        } catch (e: IllegalArgumentException) {
            LOGE(TAG, "Error unregistering receiver: " + e.localizedMessage)
        }
    }

    private fun setDownloadIndicatorAndListener() {

        // The preference defaults to false, so a fresh install shows Off.
        if (sharedPrefs.getBoolean("allow_download_on_data", false)) {
            requireView().findViewById<TextView>(R.id.tv_download_wifi_indicator).text =
                getString(R.string.label_on)
        } else {
            requireView().findViewById<TextView>(R.id.tv_download_wifi_indicator).text =
                getString(R.string.label_off)
        }

        requireView().findViewById<LinearLayout>(R.id.download_wifi_container).setOnClickListener {
            // The stored value is read again on each tap rather than cached, so the label and the
            // preference stay in step even if the preference changed elsewhere.
            if (sharedPrefs.getBoolean("allow_download_on_data", false)) {
                requireView().findViewById<TextView>(R.id.tv_download_wifi_indicator).text =
                    getString(R.string.label_off)
                sharedPrefs.put("allow_download_on_data", false)
            } else {
                requireView().findViewById<TextView>(R.id.tv_download_wifi_indicator).text =
                    getString(R.string.label_on)
                sharedPrefs.put("allow_download_on_data", true)
            }
        }
    }

    private fun setNotificationsIndicatorAndListener() {
        // This preference defaults to true, so notifications show On until the user turns them
        // off.
        if (sharedPrefs.getBoolean("push_notifications_enabled", true)) {
            requireView().findViewById<TextView>(R.id.tv_push_notifications_indicator).text =
                getString(R.string.label_on)
        } else {
            requireView().findViewById<TextView>(R.id.tv_push_notifications_indicator).text =
                getString(R.string.label_off)
        }

        requireView().findViewById<LinearLayout>(R.id.push_notification_container)
            .setOnClickListener {
                // togglePushNotifications stores the flipped value and returns it, and the label
                // is set from that return value.
                if (togglePushNotifications()) {
                    requireView().findViewById<TextView>(R.id.tv_push_notifications_indicator).text =
                        getString(R.string.label_on)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_push_notifications_indicator).text =
                        getString(R.string.label_off)
                }
            }
    }

    private fun setStreamQualityIndicatorAndListener() {

        // On means the low-quality stream is selected, because the key stores whether quality is
        // low.
        if (sharedPrefs.getBoolean("stream_quality_low", false)) {
            requireView().findViewById<TextView>(R.id.tv_stream_quality_indicator).text =
                getString(R.string.label_on)
        } else {
            requireView().findViewById<TextView>(R.id.tv_stream_quality_indicator).text =
                getString(R.string.label_off)
        }

        requireView().findViewById<LinearLayout>(R.id.stream_quality_container)
            .setOnClickListener {
                if (sharedPrefs.getBoolean("stream_quality_low", false)) {
                    sharedPrefs.put("stream_quality_low", false)
                    requireView().findViewById<TextView>(R.id.tv_stream_quality_indicator).text =
                        getString(R.string.label_off)
                } else {
                    sharedPrefs.put("stream_quality_low", true)
                    requireView().findViewById<TextView>(R.id.tv_stream_quality_indicator).text =
                        getString(R.string.label_on)
                }
            }
    }

    /**
     * The "continuous_play_on" preference defaults to true, so continuous play is on
     * until the user turns it off.
     */
    private fun setContinuousPlayIndicatorAndListener() {
        requireView().findViewById<TextView>(R.id.tv_continuous_play_indicator).text = if (sharedPrefs.getBoolean("continuous_play_on", true)) {
            getString(R.string.label_on)
        } else {
            getString(R.string.label_off)
        }

        requireView().findViewById<LinearLayout>(R.id.continuous_play_container).setOnClickListener {
            // The default of true here must match the one used for the label above, or a fresh
            // install would show On but turn the setting on again on the first tap.
            val currentSetting = sharedPrefs.getBoolean("continuous_play_on", true)
            if (currentSetting) {
                sharedPrefs.put("continuous_play_on", false)
                requireView().findViewById<TextView>(R.id.tv_continuous_play_indicator).text = getString(R.string.label_off)
            } else {
                sharedPrefs.put("continuous_play_on", true)
                requireView().findViewById<TextView>(R.id.tv_continuous_play_indicator).text = getString(R.string.label_on)
            }
        }
    }

    /**
     * Toggles the stored push notification setting and Airship's user notifications.
     *
     * @return the new notification status
     */
    private fun togglePushNotifications(): Boolean {
        // The default of true matches the label setup, so with no stored value the first tap gives
        // newStatus = !true = false and disables notifications.
        val newStatus = !sharedPrefs.getBoolean("push_notifications_enabled", true)
        sharedPrefs.put("push_notifications_enabled", newStatus)
        Log.d(TAG, "Notification status changed to: ${if(newStatus) "enabled" else "disabled"}")

        //Check if UAirship is set to get the instance in order to change the notification value
        if (UAirship.isFlying()) {
            Log.d(TAG, "Updating airship notifications")
            UAirship.shared().pushManager.setUserNotificationsEnabled(newStatus)
        }

        return newStatus
    }

    private fun setTimerIndicator() {
        // Every value other than SleepTimerValues.OFF counts as an active timer, so any selected
        // duration shows On.
        SleepTimerService.selectedTimerLiveData.observe(
            viewLifecycleOwner,
            Observer { sleepTimerItemType ->
                if (sleepTimerItemType == SleepTimerValues.OFF) {
                    requireView().findViewById<TextView>(R.id.tv_timer_indicator).text =
                        getString(R.string.label_off)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_timer_indicator).text =
                        getString(R.string.label_on)
                }
            })
    }


    private fun showToast(strToast: String) {
        // The isAdded check keeps the toast from being built when the fragment has no activity.
        if (isAdded) Toast.makeText(activity, strToast, Toast.LENGTH_SHORT).show()
    }

    private fun handleSettingsNavigation() {

        // An explicit user choice stored under dark_mode_enabled takes precedence; only when that
        // key is absent is the system_dark_mode value used, for example key absent and
        // system_dark_mode true gives On.
        var darkModeEnabled = if (sharedPrefs.contains("dark_mode_enabled")) {
            sharedPrefs.getBoolean("dark_mode_enabled", false)
        } else {
            sharedPrefs.getBoolean("system_dark_mode", false)
        }
        LOGD(TAG, "darkModeEnabled: $darkModeEnabled")
        if (darkModeEnabled) {
            requireView().findViewById<TextView>(R.id.tv_dark_mode_indicator).text =
                getString(R.string.label_on)
        } else {
            requireView().findViewById<TextView>(R.id.tv_dark_mode_indicator).text =
                getString(R.string.label_off)
        }

        // The branch depends on darkModeEnabled as read when this method ran, since the listener
        // captures that local variable.
        requireView().findViewById<LinearLayout>(R.id.dark_mode_container).setOnClickListener {
            if (darkModeEnabled) {
                // Already in Dark mode. Setting off
                sharedPrefs.put("dark_mode_enabled", false)
                // setDefaultNightMode applies to the whole app, and AppCompat recreates started
                // activities to apply the new theme.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                requireView().findViewById<TextView>(R.id.tv_dark_mode_indicator).text =
                    getString(R.string.label_off)
            } else {
                // Setting dark mode
                sharedPrefs.put("dark_mode_enabled", true)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                requireView().findViewById<TextView>(R.id.tv_dark_mode_indicator).text =
                    getString(R.string.label_on)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.sleep_timer_container).setOnClickListener {

            // Send to personalization sleep timer fragment
            val sleepTimerFragment = SleepTimerFragment()
            (activity as PersonalizationActivity).replaceFragment(
                sleepTimerFragment,
                "personalization_sleep_timer"
            )
        }

        requireView().findViewById<LinearLayout>(R.id.newsletter_container).setOnClickListener {
            FirebaseEvents.logEvent(
                FirebaseEvents.Event.NEWSLETTER_CLICKED,
                TAG,
                "Newsletter CTA Clicked"
            )
            // Every {uuid} placeholder in the URL template is replaced with the Adobe ID before
            // the URL is parsed.
            val link = getString(R.string.newsletter_subscription_url)
                .replace("{uuid}", CBCListenApplication.getAdobeID())
            // Starts an ACTION_VIEW intent for the URL, which the system hands to whatever app
            // handles that link, usually a browser.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(link)
                )
            )
        }
    }

    private fun handleInfoNavigation() {
        requireView().findViewById<LinearLayout>(R.id.faqs_container).setOnClickListener {
            // Uses lifecycleScope so any work started for the contact page is cancelled when this
            // fragment's lifecycle ends.
            DiagnosticAlerts().requestContactUsPage(requireContext(), lifecycleScope)
        }

        requireView().findViewById<LinearLayout>(R.id.feedback_container).setOnClickListener {
            // The URL comes from the AppSettings singleton at click time, so a value updated after
            // the screen opened is still used.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(AppSettings.getInstance().faqUrl)
                )
            )
        }

        requireView().findViewById<LinearLayout>(R.id.privacy_container).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(AppSettings.getInstance().privacyUrl)
                )
            )
        }

        requireView().findViewById<LinearLayout>(R.id.terms_container).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(AppSettings.getInstance().termsUrl)
                )
            )
        }

        // This row and the frequency finder row below do not open pages themselves; they ask
        // PersonalizationActivity to show the chosen PersonalizationSubPage.
        requireView().findViewById<LinearLayout>(R.id.diagnostic_container).setOnClickListener {
            (activity as PersonalizationActivity).openPersonalizationPage(PersonalizationSubPage.Troubleshoot)

        }

        requireView().findViewById<LinearLayout>(R.id.frequency_finder_container)
            .setOnClickListener {
                (activity as PersonalizationActivity).openPersonalizationPage(
                    PersonalizationSubPage.FrequencyFinder
                )
            }
    }

    // Shows the account section for a signed in user and hides it otherwise,
    // with a loading alert while the user state is loading
    private fun displayProfileData() {
        LOGD(TAG, "Registering to receive userAccountData")
        // One loading alert is created per call and reused across emissions: Loading shows it and
        // either final state dismisses it.
        val loadingAlert = dialogHelper.getLoadingAlert(requireActivity())
        // LiveData can emit SignedIn more than once; each time the click listeners are set again,
        // replacing the previous ones.
        userViewModel.getUserState().observe(viewLifecycleOwner) {
            when (it) {
                is UserState.SignedIn -> {
                    LOGD(TAG, "User logged in, acquiring user details")
                    loadingAlert.dismiss()
                    requireView().findViewById<TextView>(R.id.account_section).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.manage_profile).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.manage_profile).setOnClickListener {
                        context?.let { mContext -> userViewModel.openEditProfileCustomTab(mContext) }
                    }

                    requireView().findViewById<TextView>(R.id.sign_out).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.sign_out).setOnClickListener {
                        // Nothing happens if the fragment is detached; otherwise the token is
                        // invalidated only after the user confirms in the sign-out dialog.
                        context?.let { _ ->
                            dialogHelper.showSignOutAlert(requireActivity()) { isUserSignOut ->
                                if (isUserSignOut) {
                                    userViewModel.invalidateToken()
                                }
                            }
                        }
                    }

                    requireView().findViewById<TextView>(R.id.delete_account).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.delete_account).setOnClickListener {
                        val activity = this.activity
                        // Uses a type check, so on any other host the tap is ignored instead of
                        // failing on a cast.
                        if (activity is PersonalizationActivity) {
                            activity.displayDeleteProfileFragment()
                        }
                    }



                    // The four divider views are shown and hidden together with the account rows
                    // so no stray separators remain when signed out.
                    requireView().findViewById<View>(R.id.account_devider_first).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.account_devider_second).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.account_devider_fourth).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.account_devider_third).visibility =
                        View.VISIBLE

                }
                is UserState.SignedOut -> {
                    LOGD(TAG, "No user logged in, showing sign in button")
                    loadingAlert.dismiss()
                    // The account section, the profile, sign-out and delete rows, and the dividers
                    // are all hidden, which leaves no account controls for a signed-out user.
                    requireView().findViewById<TextView>(R.id.account_section).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.manage_profile).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.sign_out).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.delete_account).visibility =
                        View.GONE

                    requireView().findViewById<View>(R.id.account_devider_first).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.account_devider_second).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.account_devider_fourth).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.account_devider_third).visibility =
                        View.GONE

                }
                is UserState.Loading -> {
                    // Loading only shows the alert and leaves account views as they were, so the
                    // previous state stays visible until a final state arrives.
                    loadingAlert.show()
                }
            }
        }
    }

    private fun populateVersion() {
        try {
            // Looks up the app's own package with flags 0, which returns the basic PackageInfo
            // that includes the version fields.
            val pInfo: PackageInfo = CBCListenApplication.getContext().packageManager.getPackageInfo(
                CBCListenApplication.getContext().packageName,
                0
            )
            val version = pInfo.versionName
            // longVersionCode exists only from API 28 (P); older releases use the int versionCode
            // widened to Long, so both paths give the same type.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode
            } else {
                pInfo.versionCode.toLong()
            }
            // The version name and the code as text fill the two format arguments of the string
            // resource, for example code 1234 is passed as "1234".
            val versionString =
                getString(R.string.personalization_info_version_code_value, version, "$versionCode")

            requireView().findViewById<TextView>(R.id.tv_version_number).text = versionString
        } catch (packageException: PackageManager.NameNotFoundException) {
            // On failure the version TextView keeps its layout text.
            LOGE(TAG, "Couldn't find package... ${packageException.localizedMessage}")
        }
    }

    /**
     * Observes the locally saved reminders and shows their count
     *
     */
    private fun getRemindersData() {
        // Each emission of the local reminder list updates the count and refreshes the activity's
        // toolbar, so adding or removing a reminder elsewhere shows here.
        remindersViewModel.getLocalReminders().observe(viewLifecycleOwner) { mediaList ->
            displayRemindersData(mediaList.size)
            (activity as PersonalizationActivity).updateFavouriteToolbar()
        }
    }

    /**
     * Shows the reminders count and opens the reminders list on click
     *
     * @param reminders Number of saved reminders
     */
    private fun displayRemindersData(reminders: Int) {
        // Guards against emissions that arrive while the fragment is detached, where requireView
        // and the activity would not be usable.
        if (isAdded) {
            // The count is the list size as given, for example three saved reminders show "3", and
            // an empty list shows "0".
            requireView().findViewById<TextView>(R.id.tv_fav_reminders_count).text =
                reminders.toString()

            //Go to favourite reminder list
            requireView().findViewById<LinearLayout>(R.id.fav_reminders_container)
                .setOnClickListener {
                    (activity as PersonalizationActivity).displayRemindersFragment(
                        "personalization_reminders"
                    )
                }
        }
    }

}
