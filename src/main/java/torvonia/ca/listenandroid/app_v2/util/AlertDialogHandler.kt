/*
 * Builds and shows this activity's modal dialogs: permission prompts, a mobile-data download
 * prompt, sign-out and thank-you notices, copyable and plain messages, a contact chooser and a
 * subscribe chooser. Most public show methods pass texts, an icon and callbacks to getCustomAlert,
 * which inflates one shared layout and hides each title, message, icon or button left null or
 * blank. The contact and subscribe dialogs inflate their own layouts instead. Each returned
 * builder is shown at once and the resulting dialog is stored in currentAlertDialog, so every
 * button callback first calls dismissAlertDialog to close that dialog before running the caller's
 * action.
 */
package torvonia.ca.listenandroid.app_v2.util

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat

import torvonia.ca.listenandroid.app_v2.R

import androidx.appcompat.app.AlertDialog

class AlertDialogHandler(
    private val activity: Activity
) {
    /**
     * The dialog most recently shown by any show method; each one overwrites this field without
     * dismissing an earlier dialog, and dismissAlertDialog is the only place that clears it.
     */
    private var currentAlertDialog: AlertDialog? = null

    /**
     * Dismisses the stored dialog and clears the field, so a later call before the next dialog is
     * shown finds null and does nothing.
     */
    private fun dismissAlertDialog() {
        currentAlertDialog?.dismiss()
        currentAlertDialog = null
    }

    private fun hideView(view: View) {
        // GONE rather than INVISIBLE, so an omitted title, message, icon or button takes no space
        // in the dialog layout.
        view.visibility = View.GONE
    }

    private fun getAppSettingsIntent(): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a URI such as package:<applicationId>, which the details-settings action needs in
        // order to open this app's own settings page rather than a list.
        val uri = Uri.fromParts("package", activity.application.packageName, null)
        intent.data = uri
        return intent
    }

    // Permissions

    fun showAlarmPermissionDialog() {
        // The exact-alarm request action exists only from API 31 (S), so on older releases no
        // dialog is shown at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        val title = activity.getString(R.string.reminders)
        val message = activity.getString(R.string.reminders_permission)
        val primaryButtonText = activity.getString(R.string.take_me_there)
        val dismissButtonText = activity.getString(R.string.cancel)
        currentAlertDialog = getCustomAlert(
            title = title,
            message = message,
            iconResource = R.drawable.ic_alarm,
            primaryButtonText = primaryButtonText,
            dismissButtonText = dismissButtonText,
            onPrimaryClicked = {
                dismissAlertDialog()
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                activity.startActivity(intent)
            },
            onDismiss = { dismissAlertDialog() }
        ).show()
    }

    fun showNotificationPermissionDialog() {
        // Unlike the alarm dialog, this one opens the general app details page built by
        // getAppSettingsIntent rather than a permission-specific screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        val title = activity.getString(R.string.notifications)
        val message = activity.getString(R.string.notifications_permission)
        val primaryButtonText = activity.getString(R.string.take_me_there)
        val dismissButtonText = activity.getString(R.string.cancel)
        currentAlertDialog = getCustomAlert(
            title = title,
            message = message,
            iconResource = R.drawable.ic_notification,
            primaryButtonText = primaryButtonText,
            dismissButtonText = dismissButtonText,
            onPrimaryClicked = {
                dismissAlertDialog()
                activity.startActivity(getAppSettingsIntent())
            },
            onDismiss = { dismissAlertDialog() }
        ).show()
    }

    // Preferences

    fun showDownloadOnDataDialog(onEnable: () -> Unit) {
        val title = activity.getString(R.string.download_settings)
        val message = activity.getString(R.string.download_settings_message)
        val primaryButtonText = activity.getString(R.string.enable)
        val dismissButtonText = activity.getString(R.string.cancel)
        currentAlertDialog = getCustomAlert(
            title = title,
            message = message,
            iconResource = R.drawable.ic_cellular,
            primaryButtonText = primaryButtonText,
            dismissButtonText = dismissButtonText,
            onPrimaryClicked = {
                dismissAlertDialog()
                onEnable()
            },
            onDismiss = { dismissAlertDialog() }
        ).show()
    }

    // Authentication

    fun showAuthSignOutDialog(onSignOut: () -> Unit) {
        // No title or icon is passed, so getCustomAlert hides both and only the message and two
        // buttons remain.
        currentAlertDialog = getCustomAlert(
            message = activity.getString(R.string.auth_signout_sure),
            primaryButtonText = "Sign Out",
            dismissButtonText = "Cancel",
            onPrimaryClicked = {
                dismissAlertDialog()
                onSignOut.invoke()
            },
            onDismiss = { dismissAlertDialog() }
        ).show()
    }

    fun showAuthThankYouDialog(email: String? = null) {
        // Left empty when no usable email is given; getCustomAlert treats an empty spannable as
        // blank and, with no plain message either, hides the message view.
        var styledEmail = SpannableStringBuilder("")
        if (!email.isNullOrBlank()) {
            styledEmail = SpannableStringBuilder(
                activity.getString(R.string.auth_thankyou_email_activation_message, email)
            )
            // The bold span covers only the last email.length characters, which marks the email
            // only if the formatted string ends with it. For example, a formatted text of length
            // 40 with a 12-character email gets bold on indices 28 to 40.
            styledEmail.setSpan(
                StyleSpan(Typeface.BOLD),
                styledEmail.length - email.length,
                styledEmail.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val title = activity.getString(R.string.auth_thankyou_title)
        // With no dismiss text the secondary button is hidden, so Close is the only button;
        // dismissing by other means runs the empty onDismiss and leaves the field set.
        currentAlertDialog = getCustomAlert(
            title = title,
            messageSpannable = styledEmail,
            iconResource = R.drawable.ic_cbc_icon,
            primaryButtonText = "Close",
            onPrimaryClicked = { dismissAlertDialog() },
            onDismiss = {}
        ).show()
    }

    // Share Message

    fun showCopyableMessageDialog(message: String, onCopy: (msg: String) -> Unit) {
        // The dialog is dismissed before onCopy runs, and the same message text that was displayed
        // is handed back to the caller.
        currentAlertDialog = getCustomAlert(
            message = message,
            primaryButtonText = "Copy",
            dismissButtonText = "Close",
            onPrimaryClicked = {
                dismissAlertDialog()
                onCopy(message)
            },
            onDismiss = { dismissAlertDialog() }
        ).show()
    }

    fun showMessageDialog(
        message: String,
        linkPlaceholder: String? = null,
        disableLinks: Boolean = false
    ) {
        // No primary text is given, so the primary button is hidden and its empty click handler
        // can never fire; Close is the only button.
        currentAlertDialog = getCustomAlert(
            message = message,
            isTextCentered = false,
            linkPlaceholder = linkPlaceholder,
            disableLinks = disableLinks,
            dismissButtonText = "Close",
            onPrimaryClicked = {},
            onDismiss = { dismissAlertDialog() }
        ).show()
    }

    // Content Feedback

    fun showContactDialog(onTechnical: () -> Unit, onProgram: () -> Unit) {
        // Each wrapper dismisses the dialog before calling the caller's action, so the chosen
        // screen opens with the chooser already closed.
        currentAlertDialog = getContactAlert(
            onTechnical = {
                dismissAlertDialog()
                onTechnical.invoke()
            },
            onProgram = {
                dismissAlertDialog()
                onProgram.invoke()
            },
            onCancel = { dismissAlertDialog() }
        ).show()
    }

    // Subscribe

    fun showSubscribeDialog(showTitle: String, googleUrl: String, rssUrl: String) {
        // The three lambdas are passed by position as onCancel, onGoogle and onRss, so their order
        // must match getSubscribeAlert's parameter order.
        currentAlertDialog = getSubscribeAlert(
            showTitle,
            {
                dismissAlertDialog()
            },
            {
                dismissAlertDialog()
                openExternalLink(googleUrl)
            },
            {
                dismissAlertDialog()
                openExternalLink(rssUrl)
            }
        ).show()
    }

    // Implementation

    private fun getCustomAlert(
        title: String? = null,
        message: String? = null,
        messageSpannable: Spannable? = null,
        iconResource: Int? = null,
        isTextCentered: Boolean = true,
        linkPlaceholder: String? = null,
        disableLinks: Boolean = false,
        primaryButtonText: String? = null,
        dismissButtonText: String? = null,
        onPrimaryClicked: () -> Unit,
        onDismiss: () -> Unit
    ): AlertDialog.Builder {
        // Inflated with a null root, so the layout's root layout params are dropped and the dialog
        // decides the final size.
        val views = activity.layoutInflater.inflate(R.layout.item_alert_dialog, null)

        // Title
        val tvTitle = ViewCompat.requireViewById<TextView>(views, R.id.tv_alert_title)
        if (title.isNullOrBlank()) {
            hideView(tvTitle)
        } else {
            tvTitle.text = title
        }

        // Message
        val tvMessage = ViewCompat.requireViewById<TextView>(views, R.id.tv_alert_message)
        // Only the message alignment is configurable; showMessageDialog is the sole caller that
        // asks for start alignment.
        tvMessage.textAlignment = if (isTextCentered) {
            View.TEXT_ALIGNMENT_CENTER
        } else {
            View.TEXT_ALIGNMENT_TEXT_START
        }
        // Message precedence: a non-blank spannable wins, then a null or blank message hides the
        // view, then a message containing an http or https link goes through addHtmlTagsToUrl with
        // the placeholder unless links are disabled, and any other message is parsed as compact
        // HTML.
        if (!messageSpannable.isNullOrBlank()) {
            tvMessage.text = messageSpannable
        } else if (message.isNullOrBlank()) {
            hideView(tvMessage)
        } else if (message.hasHttpOrHttpsLink() && !disableLinks) {
            val styledMessage = message.addHtmlTagsToUrl(linkPlaceholder)
            tvMessage.textWithHtmlSupport(styledMessage)
        } else {
            val styledMessage = Html.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT)
            tvMessage.text = styledMessage
        }

        // Icon
        val ivIcon = ViewCompat.requireViewById<ImageView>(views, R.id.iv_alert_icon)
        if (iconResource == null) {
            hideView(ivIcon)
        } else {
            ivIcon.setImageResource(iconResource)
        }

        // Primary
        val btPrimary = ViewCompat.requireViewById<Button>(views, R.id.bt_primary)
        if (primaryButtonText.isNullOrBlank()) {
            hideView(btPrimary)
        } else {
            btPrimary.text = primaryButtonText
        }
        // The listener is attached even when the button is hidden; a GONE view receives no clicks,
        // so it is inert in that case.
        btPrimary.setOnClickListener { onPrimaryClicked.invoke() }

        // Secondary
        val btSecondary = ViewCompat.requireViewById<Button>(views, R.id.bt_secondary)
        if (dismissButtonText.isNullOrBlank()) {
            hideView(btSecondary)
        } else {
            val buttonText = SpannableStringBuilder(dismissButtonText)
            // Underlines the whole dismiss text (from 0 to its length) to style the secondary
            // action differently from the primary button.
            buttonText.setSpan(UnderlineSpan(), 0, buttonText.length, 0)
            btSecondary.text = buttonText
        }
        btSecondary.setOnClickListener { onDismiss.invoke() }

        // Alert
        val alert = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        alert.setView(views)
        // Dismissal by back press, outside touch or dismiss() also routes through onDismiss, so
        // the secondary-button callback and this listener can both fire for one dialog; callers
        // must tolerate a repeated call.
        alert.setOnDismissListener(DialogInterface.OnDismissListener {
            onDismiss.invoke()
        })

        return alert
    }

    /**
     * Returns a builder without a dismiss listener; only the three click handlers call back into
     * the caller.
     */
    private fun getContactAlert(
        onTechnical: () -> Unit,
        onProgram: () -> Unit,
        onCancel: () -> Unit
    ): AlertDialog.Builder {
        val views = activity.layoutInflater.inflate(R.layout.item_alert_contact_us, null)

        // Technical Issue
        val tvTechnical = ViewCompat.requireViewById<TextView>(views, R.id.btAlertContactTechnical)
        tvTechnical.setOnClickListener { onTechnical.invoke() }

        // Program Issue
        val tvProgram = ViewCompat.requireViewById<TextView>(views, R.id.btAlertContactProgram)
        tvProgram.setOnClickListener { onProgram.invoke() }

        // Dismiss
        val btCancel = ViewCompat.requireViewById<Button>(views, R.id.btAlertContactCancel)
        btCancel.setOnClickListener { onCancel.invoke() }

        // Alert
        val alert = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        alert.setView(views)

        return alert
    }

    /**
     * Like getContactAlert, it sets no dismiss listener, so closing the dialog by other means
     * invokes none of the three callbacks.
     */
    private fun getSubscribeAlert(
        showTitle: String,
        onCancel: () -> Unit,
        onGoogle: () -> Unit,
        onRss: () -> Unit
    ): AlertDialog.Builder {
        val views = activity.layoutInflater.inflate(R.layout.item_alert_subscribe, null)

        // Message
        val tvMessage = ViewCompat.requireViewById<TextView>(views, R.id.tv_alert_subscribe_message)
        // The show title is inserted as the format argument of the subscribe_message string.
        tvMessage.text = activity.getString(R.string.subscribe_message, showTitle)

        // Google
        val btGoogle = ViewCompat.requireViewById<TextView>(views, R.id.tv_subscribe_google)
        btGoogle.setOnClickListener { onGoogle.invoke() }

        // RSS
        val btRss = ViewCompat.requireViewById<TextView>(views, R.id.tv_subscribe_rss)
        btRss.setOnClickListener { onRss.invoke() }

        // Dismiss
        val btCancel = ViewCompat.requireViewById<Button>(views, R.id.bt_subscribe_cancel)
        btCancel.setOnClickListener { onCancel.invoke() }

        // Alert
        val alert = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        alert.setView(views)

        return alert
    }

    private fun openExternalLink(url: String) {
        // Opens the URL in whatever app handles ACTION_VIEW for that URI, usually a browser.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
    }

    fun showCustomAlertDialog(
        iconRes: Int?,
        title: String,
        message: String,
        primaryButtonText: String,
        dismissButtonText: String,
        onPrimaryClicked: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // Guards against running two callbacks for one dialog. A primary click sets handled, then
        // dismissAlertDialog triggers the dismiss listener, whose wrapper sees handled and skips
        // onDismiss. A secondary click sets handled before dismissing, so the listener's repeat
        // call is skipped too and onDismiss runs exactly once.
        var handled = false
        currentAlertDialog = getCustomAlert(
            title = title,
            message = message,
            iconResource = iconRes,
            primaryButtonText = primaryButtonText,
            dismissButtonText = dismissButtonText,
            onPrimaryClicked = {
                handled = true
                dismissAlertDialog()
                onPrimaryClicked.invoke()
            },
            onDismiss = {
                if (!handled) {
                    // Set before dismissing, because dismissAlertDialog makes the dismiss listener
                    // call this wrapper again.
                    handled = true
                    dismissAlertDialog()
                    onDismiss.invoke()
                }
            }
        ).show()
    }
}
