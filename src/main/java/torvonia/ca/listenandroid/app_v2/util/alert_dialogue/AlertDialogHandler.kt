/*
 * Builds and shows the app's styled dialogs from inflated layouts and tracks the one it last
 * showed in currentAlertDialog. Each public show method gathers strings and an icon and passes
 * them to getCustomAlert or getSubscribeAlert. Those two fill or hide each view and return an
 * unshown AlertDialog.Builder, which the show method then shows and stores. Most button callbacks
 * call dismissAlertDialog before the caller's action, and that method clears the stored reference.
 * The two permission dialogs do nothing below Android 12.
 */
package torvonia.ca.listenandroid.app_v2.util.alert_dialogue

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.util.addHtmlTagsToUrl
import torvonia.ca.listenandroid.app_v2.util.hasHttpOrHttpsLink
import torvonia.ca.listenandroid.app_v2.util.textWithHtmlSupport

class AlertDialogHandler(
    private val activity: Activity,
) {
    /**
     * Holds the dialog most recently shown here so button callbacks can close it; null before any
     * dialog is shown and after dismissAlertDialog.
     */
    private var currentAlertDialog: AlertDialog? = null

    /**
     * Prompts sign-in for a restricted feature; the title joins the shared sign-in prefix and the
     * type's title string with a space, and both buttons dismiss before running their callback.
     */
    fun showRestrictedDialog(
        type: RestrictedDialogType,
        onPrimaryButtonClicked: () -> Unit,
        onSecondaryButtonClicked: () -> Unit,
    ) {
        val icon = type.iconRes
        val title = "${activity.getString(R.string.restrictedDialog_signInTo)} ${activity.getString(type.titleRes)}"
        val positiveText = activity.getString(R.string.restrictedDialog_positiveText)
        val negativeText = activity.getString(R.string.restrictedDialog_negativeText)

        val dialogBuilder =
            getCustomAlert(
                title = title,
                message = null,
                messageSpannable = null,
                iconResource = icon,
                isTextCentered = true,
                linkPlaceholder = null,
                primaryButtonText = positiveText,
                secondaryButtonText = negativeText,
                onPrimaryClicked = {
                    dismissAlertDialog()
                    onPrimaryButtonClicked()
                },
                onSecondaryClick = {
                    dismissAlertDialog()
                    onSecondaryButtonClicked()
                },
                onDismiss = { dismissAlertDialog() },
            )

        currentAlertDialog = dialogBuilder.show()
    }

    /**
     * With no secondary text the secondary button is hidden, so the primary action and closing are
     * the only ways out.
     */
    fun showDownloadOnDataDialog(onEnable: () -> Unit) {
        val dialogIcon = R.drawable.download_on_data
        val dialogTitle = activity.getString(R.string.downloadOnDataDialog_title)
        val dialogMessage = activity.getString(R.string.downloadOnDataDialog_message)
        val dialogPositiveText = activity.getString(R.string.downloadOnDataDialog_positiveText)

        val dialogBuilder =
            getCustomAlert(
                title = dialogTitle,
                message = dialogMessage,
                messageSpannable = null,
                iconResource = dialogIcon,
                isTextCentered = true,
                linkPlaceholder = null,
                primaryButtonText = dialogPositiveText,
                secondaryButtonText = null,
                onPrimaryClicked = {
                    dismissAlertDialog()
                    onEnable()
                },
                onDismiss = { dismissAlertDialog() },
            )

        currentAlertDialog = dialogBuilder.show()
    }

    /**
     * onCancel closes through dismissAlertDialog, while tapping a link row opens the URL without
     * closing the dialog.
     */
    fun showSubscribeDialog(
        showTitle: String,
        googleUrl: String?,
        rssUrl: String?,
    ) {
        val dialogBuilder =
            getSubscribeAlert(
                showTitle = showTitle,
                googleUrl = googleUrl,
                rssUrl = rssUrl,
                onCancel = { dismissAlertDialog() },
            )
        currentAlertDialog = dialogBuilder.show()
    }

    /**
     * No title, icon or button text is given, so only the message and close control stay visible;
     * the empty primary callback sits on a hidden button.
     */
    fun showMessageDialog(
        message: String,
        linkPlaceHolder: String? = null,
        disableLinks: Boolean = false,
    ) {
        val dialogBuilder =
            getCustomAlert(
                message = message,
                isTextCentered = false,
                linkPlaceholder = linkPlaceHolder,
                disableLinks = disableLinks,
                onPrimaryClicked = {},
                onDismiss = { dismissAlertDialog() },
            )
        currentAlertDialog = dialogBuilder.show()
    }

    /**
     * The caller's onDismiss also runs after a primary or secondary click, because those clicks
     * dismiss the dialog and its dismiss listener calls onDismiss; onSecondaryClicked runs only
     * when supplied.
     */
    fun showCustomAlertDialog(
        iconRes: Int?,
        title: String,
        message: String,
        primaryButtonText: String,
        onPrimaryClicked: () -> Unit,
        onDismiss: () -> Unit,
        dismissButtonText: String? = null,
        onSecondaryClicked: (() -> Unit)? = null,
        isDismissButtonVisible: Boolean = true,
        isTintEnabled: Boolean = true,
        disableLinksTaging: Boolean = false,
        isRegularText: Boolean = false
    ) {
        val builder =
            getCustomAlert(
                title = title,
                iconResource = iconRes,
                message = message,
                primaryButtonText = primaryButtonText,
                onPrimaryClicked = {
                    dismissAlertDialog()
                    onPrimaryClicked()
                },
                onDismiss = {
                    dismissAlertDialog()
                    onDismiss()
                },
                secondaryButtonText = dismissButtonText,
                onSecondaryClick = {
                    dismissAlertDialog()
                    onSecondaryClicked?.invoke()
                },
                isDismissButtonVisible = isDismissButtonVisible,
                isTintEnabled = isTintEnabled,
                disableLinks = disableLinksTaging,
                isRegularText = isRegularText
            )
        currentAlertDialog = builder.show()
    }

    /**
     * Returns without showing anything below Android 12; otherwise the primary button opens the
     * system page for granting exact alarms, the setting AlarmScheduler checks through
     * canScheduleExactAlarms.
     */
    fun showAlarmPermissionDialog() {
        // Android 12 and above only
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }

        val title = activity.getString(R.string.alarmPermissionDialog_title)
        val message = activity.getString(R.string.alarmPermissionDialog_message)
        val positiveText = activity.getString(R.string.permissionDialog_positiveText)

        val dialogBuilder =
            getCustomAlert(
                title = title,
                message = message,
                iconResource = R.drawable.reminder,
                isTextCentered = true,
                primaryButtonText = positiveText,
                onPrimaryClicked = {
                    dismissAlertDialog()
                    activity.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                },
                onDismiss = { dismissAlertDialog() }
            )

        currentAlertDialog = dialogBuilder.show()
    }

    /**
     * Same Android 12 cut-off as the alarm dialog, but here the primary button opens this app's
     * details page in system settings instead of a dedicated permission screen.
     */
    fun showNotificationPermissionDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }

        val title = activity.getString(R.string.notificationPermissionDialog_title)
        val message = activity.getString(R.string.notificationPermissionDialog_message)
        val positiveText = activity.getString(R.string.permissionDialog_positiveText)

        val dialogBuilder =
            getCustomAlert(
                title = title,
                message = message,
                iconResource = R.drawable.headphones,
                isTextCentered = true,
                primaryButtonText = positiveText,
                onPrimaryClicked = {
                    dismissAlertDialog()
                    activity.startActivity(getAppSettingsIntent())
                },
                onDismiss = { dismissAlertDialog() }
            )

        currentAlertDialog = dialogBuilder.show()
    }

    /**
     * Fills custom_alert_dialog: each text, icon or button whose input is null or blank is set to
     * GONE, so callers choose the layout by which arguments they pass. The returned builder is not
     * yet shown, and onDismiss is wired to both the close button and the dialog's dismiss
     * listener.
     */
    private fun getCustomAlert(
        title: String? = null,
        message: String? = null,
        messageSpannable: Spannable? = null,
        iconResource: Int? = null,
        isTextCentered: Boolean = true,
        linkPlaceholder: String? = null,
        disableLinks: Boolean = false,
        primaryButtonText: String? = null,
        secondaryButtonText: String? = null,
        onPrimaryClicked: () -> Unit,
        onSecondaryClick: () -> Unit = {},
        onDismiss: () -> Unit,
        isDismissButtonVisible: Boolean = true,
        isTintEnabled: Boolean = true,
        isRegularText: Boolean = false
    ): AlertDialog.Builder {
        // Inflated with no parent; the dialog supplies the container once setView is called.
        val dialogView = activity.layoutInflater.inflate(R.layout.custom_alert_dialog, null)

        val titleTextView = ViewCompat.requireViewById<TextView>(dialogView, R.id.alertDialogTitle)
        if (!title.isNullOrBlank()) {
            titleTextView.text = title
        } else {
            hideView(titleTextView)
        }

        val messageTextView = ViewCompat.requireViewById<TextView>(dialogView, R.id.alertDialogMessage)
        messageTextView.textAlignment = if (isTextCentered) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START
        // A non-blank spannable takes precedence over message and is used as given, with no link
        // or HTML handling.
        if (messageSpannable != null && !messageSpannable.isBlank()) {
            messageTextView.text = messageSpannable
        } else if (!message.isNullOrBlank()) {
            // Example: a message holding an http or https URL with disableLinks false goes through
            // addHtmlTagsToUrl with linkPlaceholder before HTML rendering; with disableLinks true
            // it takes the branch below instead.
            if (message.hasHttpOrHttpsLink() && !disableLinks) {
                val updatedMessage = message.addHtmlTagsToUrl(linkPlaceholder)
                messageTextView.textWithHtmlSupport(updatedMessage)
            } else {
                // Lets anchor tags produced by Html.fromHtml respond to taps; with isRegularText
                // the message is set as plain text, so any markup shows literally.
                messageTextView.movementMethod = LinkMovementMethod.getInstance()
                messageTextView.text = if (isRegularText) message else Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
            }
        } else {
            hideView(messageTextView)
        }

        val iconImageView = ViewCompat.requireViewById<ImageView>(dialogView, R.id.alertDialogIcon)
        iconResource?.let {
            // Any existing tint is kept unless isTintEnabled is false, which clears it so
            // multicoloured drawables show their own colours.
            if (!isTintEnabled) {
                iconImageView.imageTintList = null
            }
            iconImageView.setImageResource(it)
        } ?: run {
            hideView(iconImageView)
        }

        val primaryButton = ViewCompat.requireViewById<Button>(dialogView, R.id.alertDialogPrimaryButton)

        if (!primaryButtonText.isNullOrBlank()) {
            primaryButton.text = primaryButtonText
        } else {
            hideView(primaryButton)
        }
        // The listener is attached even when the button is hidden; a GONE view cannot be tapped,
        // so the callback runs only when button text was given.
        primaryButton.setOnClickListener { onPrimaryClicked() }

        val secondaryButton = ViewCompat.requireViewById<Button>(dialogView, R.id.alertDialogSecondaryButton)
        if (!secondaryButtonText.isNullOrBlank()) {
            secondaryButton.text = secondaryButtonText
        } else {
            hideView(secondaryButton)
        }
        secondaryButton.setOnClickListener { onSecondaryClick() }

        val closeButton = ViewCompat.requireViewById<Button>(dialogView, R.id.alertDialogCloseButton)
        // Hiding the close button only removes that control; onDismiss stays attached through the
        // dismiss listener below.
        if (isDismissButtonVisible) {
            closeButton.setOnClickListener { onDismiss() }
        } else {
            hideView(closeButton)
        }

        val builder =
            AlertDialog.Builder(
                activity,
                R.style.alertDialogTheme,
            )

        builder.setView(dialogView)
        // Runs onDismiss whenever the dialog closes, including after a button callback has already
        // called dismissAlertDialog.
        builder.setOnDismissListener { onDismiss() }

        return builder
    }

    /**
     * Fills subscribe_alert_dialog with a heading formatted from showTitle; the builder gets no
     * dismiss listener, so onCancel runs only from the cancel button.
     */
    private fun getSubscribeAlert(
        showTitle: String,
        googleUrl: String?,
        rssUrl: String?,
        onCancel: () -> Unit,
    ): AlertDialog.Builder {
        val dialogView = activity.layoutInflater.inflate(R.layout.subscribe_alert_dialog, null)

        val title = ViewCompat.requireViewById<TextView>(dialogView, R.id.alertDialogSubscribeTitle)
        title.text = activity.getString(R.string.subscribeDialog_heading, showTitle)

        val google = ViewCompat.requireViewById<TextView>(dialogView, R.id.alertDialogGoogleUrl)
        // The Google and RSS rows are each hidden when no URL is given.
        if (!googleUrl.isNullOrBlank()) {
            // Only the Google row's text is set here; the RSS row keeps whatever text the layout
            // gives it.
            google.text = activity.getString(R.string.subscribeDialog_urlGoogleText)
            google.setOnClickListener { openExternalLink(googleUrl) }
        } else {
            hideView(google)
        }

        val rss = ViewCompat.requireViewById<TextView>(dialogView, R.id.alertDialogRssUrl)
        if (!rssUrl.isNullOrBlank()) {
            rss.setOnClickListener { openExternalLink(rssUrl) }
        } else {
            hideView(rss)
        }

        val cancel = ViewCompat.requireViewById<Button>(dialogView, R.id.alertDialogSubscribeCancelButton)
        cancel.setOnClickListener { onCancel() }

        val builder =
            AlertDialog.Builder(
                activity,
                R.style.alertDialogTheme,
            )
        builder.setView(dialogView)
        return builder
    }

    /**
     * Dismisses and forgets the tracked dialog; calling it again, or when nothing is stored, does
     * nothing thanks to the null check.
     */
    private fun dismissAlertDialog() {
        currentAlertDialog?.dismiss()
        currentAlertDialog = null
    }

    /**
     * Builds a package URI for this app so the system opens its details page in settings.
     */
    private fun getAppSettingsIntent(): Intent =
        Intent().apply {
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.application.packageName, null)
        }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it; callers here pass only non-blank
     * URLs.
     */
    private fun openExternalLink(url: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
    }

    /**
     * GONE also removes the view's space, so hidden rows leave no gaps in the dialog.
     */
    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Pairs each restricted feature with its dialog icon and the title fragment shown after the
     * sign-in prefix.
     */
    enum class RestrictedDialogType(
        val iconRes: Int,
        val titleRes: Int,
    ) {
        FAVOURITE(R.drawable.favourite_filled, R.string.restrictedDialog_titleFavourite),
        BOOKMARK(R.drawable.bookmark_filled, R.string.restrictedDialog_titleBookmark),
        DOWNLOAD(R.drawable.download, R.string.restrictedDialog_titleDownload),
        REMINDER(R.drawable.reminder, R.string.restrictedDialog_titleReminder)
    }
}
