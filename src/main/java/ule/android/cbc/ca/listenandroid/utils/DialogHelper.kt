/*
 * Creates, shows and tracks the app's alert dialogs: launch-count prompts (sign-in promo,
 * notifications, newsletter, battery restrictions), reminder, download and playlist confirmations,
 * and one-time help or thank-you notes. Each tracked dialog kind has one static slot in the
 * companion object, so every instance shares them. A show method first dismisses whatever its slot
 * holds and then stores the new dialog; a dismiss listener or a button handler clears the slot
 * again. Several dialogs are built from one custom layout by getCustomDialog, which returns a
 * builder; callers show it and then wire its positive and cancel views. Preference flags and
 * counters in the injected SharedPreferencesHelper limit how often the launch-driven prompts
 * appear.
 */
package ule.android.cbc.ca.listenandroid.utils

import android.app.Activity
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat

import javax.inject.Inject

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.personalization.diagnostic.util.DiagnosticAlerts
import ule.android.cbc.ca.listenandroid.personalization.diagnostic.util.DiagnosticUtil
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents

/**
 * This class is used to handle the Dialogs ON DEMAND for the app
 */
class DialogHelper @Inject constructor(private val sharedPrefs: SharedPreferencesHelper) {
    /**
     * Passed as the source label with the analytics events logged by the sign-in promo buttons.
     */
    private val TAG = "DialogHelper"
    /**
     * Launch-count thresholds. The sign-in promo and notifications prompt use theirs as minimums
     * (>=), the three newsletter values must equal launchCount exactly, and both battery values
     * are tested with >=.
     */
    private val LAUNCH_COUNT_SIGNIN_ALERT = 2
    private val LAUNCH_COUNT_UNRESTRICTED_BATTERY_FIRST_ALERT = 3
    private val LAUNCH_COUNT_UNRESTRICTED_BATTERY_SECOND_ALERT = 4
    private val LAUNCH_COUNT_NOTIFICATIONS_ALERT = 5
    private val LAUNCH_COUNT_NEWSLETTER_FIRST_ALERT = 10
    private val LAUNCH_COUNT_NEWSLETTER_SECOND_ALERT = 100
    private val LAUNCH_COUNT_NEWSLETTER_THIRD_ALERT = 200

    /**
     * Static slots, one per tracked dialog kind, shared by every DialogHelper instance. A slot
     * holds at most one live dialog. The dismiss listeners compare by identity (===), so an older
     * dialog closing late cannot clear a newer one stored in the same slot.
     */
    companion object {
        private var wifiDialog: AlertDialog? = null
        private var profileReminderDialog: AlertDialog? = null
        private var restrictedContentDialog: AlertDialog? = null
        private var localReminderDialog: AlertDialog? = null
        private var pushNotificationDialog: AlertDialog? = null
        private var inactivePlaylistDialog: AlertDialog? = null
        private var skipInfoDialog: AlertDialog? = null
        private var signInPromoDialog: AlertDialog? = null
        private var favouriteHelpDialog: AlertDialog? = null
        private var thankYouDialog: AlertDialog? = null
        private var newsletterDialog: AlertDialog? = null
        private var continuousPlayDialog: AlertDialog? = null
    }

    /**
     * Clean and dismiss all available dialogs
     */
    fun dismissAllDialogs() {
        // Runs the private dismiss helpers, which together cover all twelve slots. The sign-out
        // and loading dialogs are never stored in a slot, so they are not closed here.
        dismissSkipInfoDialog()
        dismissInactivePlaylistDialog()
        dismissRestrictedContentDialog()
        dismissWifiDialog()
        dismissPushNotificationDialog()
        dismissReminderDialog()
        dismissAllRemindersDialog()
        dismissContinuousPlayDialog()
        dismissNewsletterDialog()
        dismissContinuousPlayDialog()
        dismissFavouriteHelpDialog()
        dismissThankYouDialog()
        dismissSignInPromo()

        LogUtils.LOGD("ALEX", "dismissAllDialogs")
    }

    /**
     * Every private dismiss helper has this shape: dismiss the dialog if present, then null the
     * slot. Calling it with an empty slot does nothing.
     */
    private fun dismissSkipInfoDialog() {
        skipInfoDialog?.dismiss()
        skipInfoDialog = null
    }

    /**
     * This function is responsible for display skip dialog.
     *
     * @param activity: reference to a activity to display the dialog properly
     */
    fun showSkipInfoDialog(activity: Activity) {
        dismissSkipInfoDialog()

        val dlgAlert = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        dlgAlert.setView(R.layout.alert_dialog_skip)

        val dialog = dlgAlert.create()
        // The view given by layout id is only installed once the dialog is created and shown, so
        // the findViewById lookups come after show(). A missing id returns null, and the ?.run
        // then skips wiring that button.
        dialog.show()

        dialog.findViewById<TextView>(R.id.tv_skip_ok_btn)?.run {
            setOnClickListener {
                dialog.dismiss()
            }
        }

        // The close button id is taken from another package's R class than the rest of this
        // layout.
        dialog.findViewById<ImageButton>(com.nobexinc.torvonia.rc.R.id.view_close_dialog)?.run {
            setOnClickListener {
                dialog.dismiss()
            }
        }

        // Clears the slot only if it still points at this dialog; once a replacement is stored,
        // the replacement owns the slot.
        dialog.setOnDismissListener {
            if (skipInfoDialog === it) skipInfoDialog = null
        }

        skipInfoDialog = dialog
        // The flag is written each time the dialog is shown. This method never reads it, so it
        // does not stop repeat showings by itself.
        sharedPrefs.put("skip_dialog_shown", true)
    }

    private fun dismissInactivePlaylistDialog() {
        inactivePlaylistDialog?.dismiss()
        inactivePlaylistDialog = null
    }

    /**
     * This function is responsible for displaying a dialog informing
     * that the playlist is no longer active.
     *
     * @param activity: reference to a activity to display the dialog properly
     */
    fun showInactivePlaylistDialog(activity: Activity) {
        // The body is handed to the executor from AppExecutors.mainThread() instead of running
        // inline, so the dismiss, build and show happen when that executor runs it.
        AppExecutors.getInstance().mainThread().execute {
            dismissInactivePlaylistDialog()

            val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            dialog.setMessage("The Playlist is no longer active...")
            dialog.setCancelable(true)
            // cancel() also dismisses the dialog, which fires the dismiss listener and empties the
            // slot.
            dialog.setNegativeButton(activity.getString(R.string.dialog_button_positive)) { dialog, _ ->
                dialog.cancel()
            }
            dialog.setOnDismissListener {
                if (inactivePlaylistDialog === it) inactivePlaylistDialog = null
            }
            val alert = dialog.create()
            inactivePlaylistDialog = alert
            alert.show()
        }
    }

    /**
     * Variant with a continue action. The positive button runs onPositiveClicked, and the standard
     * AlertDialog button handling then closes the dialog, which clears the slot through the
     * listener. Cancel closes it without the callback.
     */
    fun showInactivePlaylistDialog(activity: Activity, onPositiveClicked: () -> Unit) {
        AppExecutors.getInstance().mainThread().execute {
            dismissInactivePlaylistDialog()
            val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            dialog.setMessage(activity.getString(R.string.inactive_playlist_dialog_message))
            dialog.setCancelable(true)
            dialog.setPositiveButton(activity.getString(R.string.inactive_playlist_dialog_continue)) { _, _ ->
                onPositiveClicked()
            }
            dialog.setNegativeButton(activity.getString(R.string.inactive_playlist_dialog_cancel)) { dialog, _ ->
                dialog.cancel()
            }
            val alert = dialog.create()
            // The listener is set on the created dialog rather than on the builder; either way it
            // is attached before show().
            alert.setOnDismissListener {
                if (inactivePlaylistDialog === it) inactivePlaylistDialog = null
            }
            inactivePlaylistDialog = alert
            alert.show()
        }
    }

    private fun dismissRestrictedContentDialog() {
        restrictedContentDialog?.dismiss()
        restrictedContentDialog = null
    }

    fun showRestrictedContentDialog(activity: Activity) {
        // Runs inline on the calling thread, unlike showInactivePlaylistDialog.
        dismissRestrictedContentDialog()

        val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        dialog.setMessage(activity.getString(R.string.playlist_dialog_missing_location_permission))
        dialog.setCancelable(true)
        // The handler empties the slot itself, so when the dismiss listener fires, the identity
        // check sees null and leaves the slot alone.
        dialog.setPositiveButton((activity.getString(R.string.notification_confirmation_button))) { _, _ ->
            dismissRestrictedContentDialog()
        }
        dialog.setOnDismissListener {
            if (restrictedContentDialog === it) restrictedContentDialog = null
        }
        val alert = dialog.create()
        restrictedContentDialog = alert
        alert.show()
    }

    private fun dismissWifiDialog() {
        wifiDialog?.dismiss()
        wifiDialog = null
    }

    fun showWifiDialog(
        activity: Activity,
        onPositiveCallback: () -> Unit,
        onNegativeCallback: () -> Unit
    ) {
        dismissWifiDialog()

        // Builder.show() creates, shows and returns the dialog, so the slot holds the visible
        // instance. Both buttons close it by default after running their callback, and the
        // listener then clears the slot.
        wifiDialog =
                AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                        .setTitle(activity.getString(R.string.download_wifi_title))
                        .setMessage(activity.getString(R.string.download_wifi_message))
                        .setPositiveButton(
                                activity.getString(R.string.dialog_button_enable)
                        ) { _, _ ->
                            onPositiveCallback()
                        }
                        .setNegativeButton(
                                activity.getString(R.string.dialog_button_cancel)
                        ) { _, _ ->
                            onNegativeCallback()
                        }.setOnDismissListener {
                            if (wifiDialog === it) wifiDialog = null
                        }
                        .show()
    }

    private fun dismissPushNotificationDialog() {
        pushNotificationDialog?.dismiss()
        pushNotificationDialog = null
    }

    fun showPushNotificationDialog(
        activity: Activity,
        launchCount: Int
    ) {
        // Shown once. The flag must be unset and the launch count at least five: launchCount 4
        // shows nothing, while launchCount 7 shows it if the flag is still false.
        if (!sharedPrefs.getBoolean("user_seen_notification_introduction", false) &&
                launchCount >= LAUNCH_COUNT_NOTIFICATIONS_ALERT
        ) {
            dismissPushNotificationDialog()

            // The flag is stored before showing, so the prompt counts as seen even if the app
            // closes while it is open.
            sharedPrefs.put("user_seen_notification_introduction", true)

            // The title is a custom inflated view, and the dialog is not cancelable, so back and
            // outside taps do not close it; only the button does. No dismiss listener is set, so
            // only dismissPushNotificationDialog clears this slot.
            pushNotificationDialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                    .setCustomTitle(
                            LayoutInflater.from(activity).inflate(
                                    R.layout.dialog_notification_custom_title,
                                    null
                            )
                    )
                    .setMessage(R.string.notification_info_description)
                    .setPositiveButton(R.string.notification_confirmation_button) { _, _ ->
                        dismissPushNotificationDialog()
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    private fun dismissReminderDialog() {
        localReminderDialog?.dismiss()
        localReminderDialog = null
    }

    fun showRemindersDialog(
        activity: Activity,
        showTitle: String,
        location: String,
        onPositiveCallback: () -> Unit
    ) {
        // localReminderDialog is shared with showRemoveRemindersDialog, so opening either one
        // closes the other.
        dismissReminderDialog()

        localReminderDialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(activity.getString(R.string.local_reminder_set_title))
                .setMessage(activity.getString(R.string.local_reminder_message, showTitle, location))
                .setPositiveButton("Yes") { _, _ ->
                    dismissReminderDialog()
                    // The slot is emptied before the callback runs, so a callback that opens
                    // another reminder dialog finds a free slot. When the old dialog's dismiss
                    // listener fires afterwards, the === check sees the new instance and keeps it.
                    onPositiveCallback()
                }
                .setNegativeButton("No", null)
                .setOnDismissListener {
                    if (localReminderDialog === it) localReminderDialog = null
                }
                .show()
    }

    fun showRemoveRemindersDialog(
        activity: Activity,
        showTitle: String,
        onPositiveCallback: () -> Unit
    ) {
        // Uses the same localReminderDialog slot as showRemindersDialog; the message is formatted
        // with showTitle only.
        dismissReminderDialog()

        localReminderDialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(activity.getString(R.string.local_reminder_cancel_title))
                .setMessage(activity.getString(R.string.local_reminder_cancel_message, showTitle))
                .setPositiveButton("Yes") { _, _ ->
                    dismissReminderDialog()
                    onPositiveCallback()
                }
                .setNegativeButton("No", null)
                .setOnDismissListener {
                    if (localReminderDialog === it) localReminderDialog = null
                }
                .show()
    }

    private fun dismissAllRemindersDialog() {
        profileReminderDialog?.dismiss()
        profileReminderDialog = null
    }

    fun showRemoveAllRemindersDialog(
        activity: Activity,
        onPositiveCallback: () -> Unit
    ) {
        // This dialog has its own slot, profileReminderDialog, so it can be open at the same time
        // as a single-reminder dialog.
        dismissAllRemindersDialog()

        profileReminderDialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(activity.getString(R.string.local_reminder_cancel_all_title))
                .setMessage(activity.getString(R.string.local_reminder_cancel_all_message))
                .setPositiveButton("Yes") { _, _ ->
                    dismissAllRemindersDialog()
                    onPositiveCallback()
                }
                .setNegativeButton("No", null)
                .setOnDismissListener {
                    if (profileReminderDialog === it) profileReminderDialog = null
                }
                .show()
    }

    private fun dismissNewsletterDialog() {
        newsletterDialog?.dismiss()
        newsletterDialog = null
    }

    fun showPushNewsletterDialog(
        activity: Activity,
        launchCount: Int,
        onPositiveCallback: () -> Unit,
        onNegativeCallback: () -> Unit
    ) {
        // Exact matches only: launchCount 10, 100 or 200 shows the prompt, while 11 or 150 does
        // not. No preference flag is read here.
        if (launchCount == LAUNCH_COUNT_NEWSLETTER_FIRST_ALERT
                || launchCount == LAUNCH_COUNT_NEWSLETTER_SECOND_ALERT
                || launchCount == LAUNCH_COUNT_NEWSLETTER_THIRD_ALERT
        ) {
            dismissNewsletterDialog()

            val title = activity.getString(R.string.newsletter_info_title)
            val descriptionText = activity.getString(R.string.newsletter_info_description)
            // Wrapped in a builder because getCustomDialog takes a Spanned; no spans are added.
            val description = SpannableStringBuilder(descriptionText)
            val positiveTitle = activity.getString(R.string.newsletter_confirmation_button)
            val cancelText = activity.getString(R.string.maybe_later)

            // show() on the returned builder creates and displays the dialog, and the result is
            // kept in the slot. The buttons live in the custom view, so they do not close the
            // dialog on their own; the handlers below do that.
            newsletterDialog = getCustomDialog(
                activity,
                title,
                description,
                R.drawable.ic_newsletter_dialog,
                positiveTitle,
                cancelText
            ).show()

            newsletterDialog?.run {
                // Each handler clears the slot before running its callback. Looking bt_positive up
                // as a Button here and as a TextView in showSignInPromo both work, since Button is
                // a TextView.
                findViewById<Button>(R.id.bt_positive)?.setOnClickListener {
                    dismissNewsletterDialog()
                    onPositiveCallback()
                }
            }

            newsletterDialog?.run {
                findViewById<TextView>(R.id.bt_cancel)?.setOnClickListener {
                    dismissNewsletterDialog()
                    onNegativeCallback()
                }
            }
        }
    }

    private fun dismissContinuousPlayDialog() {
        continuousPlayDialog?.dismiss()
        continuousPlayDialog = null
    }

    fun showContinuousPlayDialog(
        activity: Activity,
        onPositiveCallback: () -> Unit,
        onOpenSettingsCallback: () -> Unit
    ) {
        // Same custom-dialog flow as the newsletter prompt, but with no launch-count gate.
        dismissContinuousPlayDialog()

        val title = activity.getString(R.string.continuous_play_title)
        val descriptionText = activity.getString(R.string.continuous_play_message)
        val description = SpannableStringBuilder(descriptionText)
        val positiveTitle = activity.getString(R.string.notification_confirmation_button)
        // The cancel view is relabelled from the continuous_play_settings string and leads to
        // onOpenSettingsCallback instead of only closing.
        val cancelText = activity.getString(R.string.continuous_play_settings)

        continuousPlayDialog = getCustomDialog(
            activity,
            title,
            description,
            R.drawable.ic_continuous,
            positiveTitle,
            cancelText
        ).show()

        continuousPlayDialog?.run {
            findViewById<Button>(R.id.bt_positive)?.setOnClickListener {
                dismissContinuousPlayDialog()
                onPositiveCallback()
            }
        }

        continuousPlayDialog?.run {
            findViewById<TextView>(R.id.bt_cancel)?.setOnClickListener {
                dismissContinuousPlayDialog()
                // The dialog is closed and its slot emptied before control passes to
                // onOpenSettingsCallback.
                onOpenSettingsCallback()
            }
        }
    }

    private fun dismissFavouriteHelpDialog() {
        favouriteHelpDialog?.dismiss()
        favouriteHelpDialog = null
    }

    /**
     * OneTime help dialogs
     */

    fun showFavouriteHelpDialog(activity: Activity) {
        dismissFavouriteHelpDialog()

        val title = activity.getString(R.string.favourite_help_title)
        val message =
            SpannableStringBuilder(activity.getString(R.string.listen_recommended_help_message))
        val cancelText = activity.getString(R.string.dismiss)

        // A null positive title makes getCustomDialog hide the positive button, which leaves the
        // cancel text as the only control. That control just closes the dialog.
        favouriteHelpDialog = getCustomDialog(
            activity,
            title,
            message,
            R.drawable.ic_stars,
            null,
            cancelText
        ).show()

        favouriteHelpDialog?.run {
            findViewById<TextView>(R.id.bt_cancel)?.setOnClickListener {
                dismissFavouriteHelpDialog()
            }
        }
    }

    /**
     * Shown at most twice, from the third launch on, and only if
     * diagnostic determines that there is an active background restriction;
     * the alert asks the user to lift the restriction
     */

   fun showBatteryRestrictionsDialog(
       activity: Activity,
       sharedPrefs: SharedPreferencesHelper,
       launchCount: Int
   ) {
       // A new DiagnosticUtil is made on each call and asked whether a background restriction is
       // on.
       val diagnostic = DiagnosticUtil()
       val shouldAlertUser =  diagnostic.isBackgroundRestrictionOn()
       // The counter is read from the sharedPrefs parameter, which shadows the injected field. The
       // count is read and written through whichever helper the caller passes.
       var alertDisplayedCount = sharedPrefs.getInt("battery_alert_count", 0)

       // With thresholds 3 and 4, the launch test passes for any launchCount of 3 or more, so the
       // stored count below 2 is what limits showings.
       if(alertDisplayedCount < 2 && (launchCount >= LAUNCH_COUNT_UNRESTRICTED_BATTERY_FIRST_ALERT || launchCount >= LAUNCH_COUNT_UNRESTRICTED_BATTERY_SECOND_ALERT ) )
       {
           // we should not show this alert more than 2 times
           if (shouldAlertUser && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
               // The count rises only when a restriction is reported. A restricted launch 3 gives
               // 1, a restricted launch 4 gives 2, and nothing is shown after that; launches with
               // no restriction leave the count unchanged. SDK S and later take one alert, and
               // older versions take the other.
               alertDisplayedCount++
               sharedPrefs.put("battery_alert_count", alertDisplayedCount)
               DiagnosticAlerts().requestUnrestrictedBackground(activity)
           } else if (shouldAlertUser) {
               alertDisplayedCount++
               sharedPrefs.put("battery_alert_count", alertDisplayedCount)
               DiagnosticAlerts().requestDisableBackgroundRestrictions(activity)
           }
       }
    }

    /**
     * User Section
     */

    private fun dismissThankYouDialog() {
        thankYouDialog?.dismiss()
        thankYouDialog = null
    }

    fun showThankYouDialog(
        activity: Activity,
        email: String?
    ) {
        dismissThankYouDialog()

        val message =
            if (!email.isNullOrBlank()) {
                SpannableStringBuilder(
                    activity.getString(
                        R.string.thankyou_email_activation_message,
                        email
                    )
                ).apply {
                    // Bolds the last email.length characters of the formatted text, which are the
                    // email only when the string resource puts it at the end. For example, a
                    // 30-character message with an 8-character email bolds characters 22 to 30.
                    this.setSpan(StyleSpan(Typeface.BOLD), length - email.length, length, 33)
                }
            } else {
                // A null or blank email gives an empty message, which getCustomDialog then hides
                // entirely.
                SpannableStringBuilder("")
            }

        val title = activity.getString(R.string.thankyou_title)
        val cancelText = activity.getString(R.string.cd_close_btn)

        // Red-themed with no positive button, so the close text is the only control.
        thankYouDialog = getCustomDialog(
            activity,
            title,
            message,
            R.drawable.ic_textless_logo,
            null,
            cancelText,
            true
        ).show()

        thankYouDialog?.run {
            findViewById<TextView>(R.id.bt_cancel)?.setOnClickListener {
                dismissThankYouDialog()
            }
        }
    }

    /**
     * Dialog to confirm user sign out
     */
    fun showSignOutAlert(activity: Activity, response: (Boolean) -> Unit) {
        // Closes every tracked dialog first. This confirmation is not stored in any slot, so later
        // dismissAllDialogs calls cannot close it.
        dismissAllDialogs()

        // response gets false for cancel and true for sign out; closing by back or an outside tap
        // calls neither.
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setMessage(activity.getString(R.string.confirm_sign_out))
            .setNegativeButton(activity.getString(R.string.dialog_button_cancel)) { _, _ ->
                response(false)
            }
            .setPositiveButton(activity.getString(R.string.sign_out)) { _, _ ->
                response(true)
            }
            .create()
            .show()

    }

    /**
     * Builds a simple AlertDialog with an infinite spin
     */

    fun getLoadingAlert(activity: Activity): AlertDialog {
        // Returns the dialog unshown and untracked, so the caller must show and dismiss it.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_loading, null)
        return AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setView(dialogView)
            .create()
    }

    private fun dismissSignInPromo() {
        signInPromoDialog?.dismiss()
        signInPromoDialog = null
    }

    fun showSignInPromo(
        activity: Activity,
        launchCount: Int,
        onPositiveCallback: () -> Unit
    ) {
        // Shown at most once per stored flag, from the second launch on: launchCount 1 shows
        // nothing, while launchCount 2 or more shows it as long as the flag is false.
        if (!sharedPrefs.getBoolean("dialog_sign_in_promo_displayed", false) &&
            launchCount >= LAUNCH_COUNT_SIGNIN_ALERT
        ) {
            dismissSignInPromo()

            // The flag is stored before showing, so the promo is not repeated even if the user
            // leaves without tapping.
            sharedPrefs.put("dialog_sign_in_promo_displayed", true)

            val title = activity.getString(R.string.sign_in_promo_title)
            val descriptionText = activity.getString(R.string.sign_in_promo_message)
            val description = SpannableStringBuilder(descriptionText)
            val positiveTitle = activity.getString(R.string.sign_in)
            val negativeTitle = activity.getString(R.string.not_now)

            signInPromoDialog = getCustomDialog(
                activity,
                title,
                description,
                R.drawable.ic_textless_logo,
                positiveTitle,
                negativeTitle,
                true
            ).show()

            /*Positive Button*/
            signInPromoDialog?.run {
                // Both handlers close the dialog and log a membership event labelled with TAG;
                // only the sign-in choice runs onPositiveCallback.
                findViewById<TextView>(R.id.bt_positive)?.setOnClickListener {
                    dismissSignInPromo()
                    FirebaseEvents.logEvent(
                        FirebaseEvents.Event.MEMBERSHIP,
                        TAG, "Click Promo - SignIn"
                    )
                    onPositiveCallback()
                }
            }

            /*Negative Button*/
            signInPromoDialog?.run {
                findViewById<TextView>(R.id.bt_cancel)?.setOnClickListener {
                    dismissSignInPromo()
                    FirebaseEvents.logEvent(
                        FirebaseEvents.Event.MEMBERSHIP,
                        TAG, "Click Promo - Not Now"
                    )
                }
            }
        }
    }

    /**
     * All Dialogs with a Title and Description that needs a single attention from the user.
     * Most of our dialog needs a unique description with a positive and cancel button
     */
    private fun getCustomDialog(
        activity: Activity,
        title: String,
        description: Spanned,
        image: Int,
        positiveTitle: String?,
        negativeTitle: String,
        isCBCRedTheme: Boolean = false
    ): AlertDialog.Builder {

        // Inflated with no parent. All views are filled in here, before any dialog exists, so
        // callers only attach listeners after show().
        val view = activity.layoutInflater.inflate(R.layout.dialog_custom_elements, null)

        // requireViewById throws if the id is missing from the layout, unlike the null-returning
        // findViewById lookups used by callers.
        ViewCompat.requireViewById<TextView>(view, com.nobexinc.torvonia.rc.R.id.tv_title).text = title

        ViewCompat.requireViewById<TextView>(view, R.id.tv_message).apply {
            // A blank description, such as the empty message from showThankYouDialog, hides the
            // message view instead of leaving an empty line.
            if (description.isBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = description
            }
        }

        val positiveButton = ViewCompat.requireViewById<Button>(view, R.id.bt_positive)

        val dialogIcon = ViewCompat.requireViewById<ImageView>(view, R.id.iv_icon).apply {
            this.context.run {
                // The red theme tints the icon and the positive button background with
                // colorMembership; the button is tinted even when it is hidden below.
                if (isCBCRedTheme) {
                    getColor(R.color.colorMembership).also { color ->
                        setColorFilter(color)
                        positiveButton.setBackgroundColor(color)
                    }
                }
            }
            // The color filter stays on the ImageView, so it also applies to the image set after
            // it.
            setImageResource(image)
        }

        val cancelButton = ViewCompat.requireViewById<TextView>(view, R.id.bt_cancel).apply {
            text = negativeTitle
            // The cancel control is plain text, so it is underlined to read as a tappable action.
            underline()
        }

        /*Positive button is hidden when no title is given*/
        positiveTitle?.let {
            // A non-null positiveTitle shows and labels the button; null sets it to GONE, so it
            // takes no space.
            positiveButton.run {
                visibility = View.VISIBLE
                text = it
            }
        } ?: positiveButton.apply { visibility = View.GONE }

        // Returns a builder, not a dialog, so each caller decides when to show it. The layout's
        // buttons are plain views, not AlertDialog buttons, so they never dismiss the dialog by
        // themselves.
        return AlertDialog.Builder(activity, R.style.AlertDialogTheme).apply {
            setView(view)
        }
    }

    /**
     * Extra Options
     */

    private fun TextView.underline() {
        // ORs the underline flag into the existing paint flags, so any flags already set stay on.
        this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

}
