/*
 * Builds one Material 3 alert dialog and a set of preset dialogs for permissions, contact,
 * sign-out, restricted access and copyable messages. Each preset passes its own icon, strings and
 * callbacks to CAlertDialog. CAlertDialog puts a dismiss button above the icon, the title in the
 * title slot, and the message plus up to three buttons stacked in the text slot. Clicking an
 * action button only calls its callback, so the dialog stays on screen until the caller stops
 * composing it. The private previews wrap each preset in ListenTheme.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.CButtonText
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenIconPageInfo
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp

/**
 * Alert dialog with a close button above the icon; the message and the action
 * buttons are stacked in a single column in the text slot.
 */
@Composable
fun CAlertDialog(
    @DrawableRes icon: Int?,
    iconColor: Color = LocalContentColor.current,
    title: String?,
    message: DialogMessage?,
    @StringRes primaryButtonText: Int?,
    @StringRes secondaryButtonText: Int? = null,
    @StringRes tertiaryButtonText: Int? = null,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit = {},
    onTertiaryClick: () -> Unit = {},
    onDismiss: () -> Unit,
) {
    // confirmButton is left empty because the actions are drawn in the text slot, where they stack
    // vertically and centred rather than sitting in the dialog's button row. Back press or a tap
    // outside calls onDismissRequest, which goes to the same onDismiss as the close button.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        icon = {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // The close control sits in the icon slot so it appears at the very top of the
                // dialog, before any icon.
                DismissButton(onDismiss)
                // When icon is null, only the close button remains in this slot.
                if (icon != null) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(dimenIconPageInfo),
                        tint = iconColor
                    )
                }
            }
        },
        title = {
            if (title != null) {
                // A null title leaves the title slot empty instead of drawing a blank heading.
                CTextTitle(text = title, textAlign = TextAlign.Center)
            }
        },
        text = {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // Plain text goes to CTextBody and annotated text to CTextBodyAnnotatedString,
                // both centred. A null message draws nothing, so the column can hold only buttons,
                // as in the contact-us and restricted presets.
                when (message) {
                    is DialogMessage.Text -> CTextBody(text = message.value, textAlign = TextAlign.Center)
                    is DialogMessage.Annotated -> CTextBodyAnnotatedString(text = message.value, textAlign = TextAlign.Center)
                    null -> {}
                }
                // Each button is shown only when its label resource is non-null. The spacer is
                // added only with the primary button, so it separates the message from the
                // buttons, while the secondary and tertiary buttons follow with no gap.
                if (primaryButtonText != null) {
                    Spacer(modifier = Modifier.size(dimenPaddingApp))
                    Button(onClick = {
                        onPrimaryClick()
                    }) {
                        Text(stringResource(primaryButtonText))
                    }
                }
                // The secondary button does not depend on the primary one. With a null primary
                // label, it shows right after the message with no spacer.
                if (secondaryButtonText != null) {
                    Button(onClick = {
                        onSecondaryClick()
                    }) {
                        Text(stringResource(secondaryButtonText))
                    }
                }
                if (tertiaryButtonText != null) {
                    // The tertiary action uses the text-style button, so it is drawn with less
                    // emphasis than the filled primary and secondary buttons.
                    CButtonText(
                        textRes = tertiaryButtonText,
                        onClick = onTertiaryClick
                    )
                }
            }
        },
        confirmButton = {}
    )
}

@Composable
fun CAlertDialogAlarmsPermission(
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit
) {
    // The primary button's label is the settings OK string, and clicking it calls onOpenSettings.
    // There is no secondary or tertiary action.
    CAlertDialog(
        icon = R.drawable.ic_alarm_placeholder,
        title = stringResource(R.string.alarm_settings_alarm_permission_disabled_header),
        message = DialogMessage.Text(
            stringResource(R.string.alarm_settings_alarm_permission_disabled_detail)
        ),
        primaryButtonText = R.string.settings_app_ok_button,
        onPrimaryClick = onOpenSettings,
        onDismiss = onDismiss
    )
}

/**
 * With no message, the title is followed directly by two filled buttons: a technical issue and a
 * question.
 */
@Composable
fun CAlertDialogContactUs(
    onDismiss: () -> Unit,
    onTechnical: () -> Unit,
    onQuestion: () -> Unit
) {
    CAlertDialog(
        icon = R.drawable.ic_help,
        title = stringResource(R.string.action_contact_us),
        message = null,
        primaryButtonText = R.string.label_info_technical_issue,
        secondaryButtonText = R.string.question,
        onPrimaryClick = onTechnical,
        onSecondaryClick = onQuestion,
        onDismiss = onDismiss
    )
}

/**
 * No icon or title is shown, only the message and a copy button. onCopy receives the same string
 * the dialog displays. Copying does not call onDismiss.
 */
@Composable
fun CAlertDialogCopyableMessage(
    message: String,
    onDismiss: () -> Unit,
    onCopy: (String) -> Unit
) {
    CAlertDialog(
        icon = null,
        title = null,
        message = DialogMessage.Text(message),
        primaryButtonText = R.string.onboarding_loading_error_dialog_copy_to_clipboard_button,
        onPrimaryClick = { onCopy(message) },
        onDismiss = onDismiss
    )
}

/**
 * Clicking the allow-data button only calls onEnable. Closing the dialog is left to onDismiss or
 * to the caller.
 */
@Composable
fun CAlertDialogDownloadOnDataPermission(
    onEnable: () -> Unit,
    onDismiss: () -> Unit
) {
    CAlertDialog(
        icon = R.drawable.ic_download,
        title = stringResource(R.string.download_over_cellular_request_header),
        message = DialogMessage.Text(stringResource(R.string.download_over_cellular_request_detail)),
        primaryButtonText = R.string.download_over_cellular_request_enable_allow_data_button,
        onPrimaryClick = onEnable,
        onDismiss = onDismiss
    )
}

/**
 * Matches the alarm preset in shape, but its button label comes from the notification settings
 * strings.
 */
@Composable
fun CAlertDialogNotificationsPermission(
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit
) {
    CAlertDialog(
        icon = R.drawable.ic_notification,
        title = stringResource(R.string.notification_settings_notification_permission_disabled_header),
        message = DialogMessage.Text(
            stringResource(R.string.notification_settings_notification_permission_disabled_detail)
        ),
        primaryButtonText = R.string.notification_settings_open_settings_button,
        onPrimaryClick = onOpenSettings,
        onDismiss = onDismiss
    )
}

/**
 * Unlike the other presets, the icon and title come from the caller. Sign-in is the filled primary
 * action and account creation is the low-emphasis tertiary one, with no secondary button between
 * them.
 */
@Composable
fun CAlertDialogRestricted(
    @DrawableRes icon: Int,
    title: String,
    onSignIn: () -> Unit,
    onCreateAccount: () -> Unit,
    onDismiss: () -> Unit
) {
    CAlertDialog(
        icon = icon,
        title = title,
        message = null,
        primaryButtonText = R.string.restricted_sign_in_button,
        tertiaryButtonText = R.string.restricted_new_account_button,
        onPrimaryClick = onSignIn,
        onTertiaryClick = onCreateAccount,
        onDismiss = onDismiss
    )
}

/**
 * action_sign_out serves as both the title and the primary button label. The detail string is the
 * message.
 */
@Composable
fun CAlertDialogSignOut(
    onSignOut: () -> Unit,
    onDismiss: () -> Unit
) {
    CAlertDialog(
        icon = R.drawable.ic_logout,
        title = stringResource(R.string.action_sign_out),
        message = DialogMessage.Text(stringResource(R.string.action_sign_out_detail)),
        primaryButtonText = R.string.action_sign_out,
        onPrimaryClick = onSignOut,
        onDismiss = onDismiss
    )
}

/**
 * The full-width row with End arrangement pushes the close control to the right edge of the column
 * it sits in.
 */
@Composable
private fun DismissButton(onDismiss: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onDismiss) {
            // The icon has no content description because the text label next to it already names
            // the action.
            Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
            Text(stringResource(R.string.dismiss))
        }
    }
}

/**
 * Previews only the close button, outside any dialog.
 */
@Preview
@Composable
private fun PreviewBase() {
    ListenTheme {
        DismissButton {}
    }
}

@Preview
@Composable
private fun PreviewRestricted() {
    ListenTheme {
        // Uses the alarm placeholder icon and the alarm paywall header to show the caller-supplied
        // icon and title path.
        CAlertDialogRestricted(
            icon = R.drawable.ic_alarm_placeholder,
            title = stringResource(R.string.hard_paywall_header_alarm),
            onSignIn = {},
            onCreateAccount = {},
            onDismiss = {}
        )
    }
}

@Preview
@Composable
private fun PreviewContactUs() {
    ListenTheme {
        CAlertDialogContactUs(
            onDismiss = {},
            onTechnical = {},
            onQuestion = {}
        )
    }
}

@Preview
@Composable
private fun PreviewAlarmPermissions() {
    ListenTheme {
        CAlertDialogAlarmsPermission(
            onOpenSettings = {},
            onDismiss = {}
        )
    }
}

@Preview
@Composable
private fun PreviewNotificationsPermissions() {
    ListenTheme {
        CAlertDialogNotificationsPermission(
            onOpenSettings = {},
            onDismiss = {}
        )
    }
}

@Preview
@Composable
private fun PreviewDownloadSettings() {
    ListenTheme {
        CAlertDialogDownloadOnDataPermission(
            onEnable = {},
            onDismiss = {}
        )
    }
}

@Preview
@Composable
private fun PreviewSignOut() {
    ListenTheme {
        CAlertDialogSignOut(
            onSignOut = {},
            onDismiss = {}
        )
    }
}

@Preview
@Composable
private fun PreviewCopyableMessage() {
    ListenTheme {
        // All callbacks are no-ops, so the preview shows only the layout.
        CAlertDialogCopyableMessage(
            message = "",
            onDismiss = {},
            onCopy = {}
        )
    }
}
