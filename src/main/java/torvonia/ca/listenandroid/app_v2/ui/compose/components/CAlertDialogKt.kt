/*
 * Builds a family of confirmation dialogs on top of the Material3 AlertDialog. The general
 * CAlertDialog takes an optional icon, title, message and up to three action buttons, and leaves
 * out each part whose argument is null. The named variants fill in fixed resources and pass their
 * callbacks through to it. Those variants resolve strings with stringResource, so they must be
 * called from inside a composition. The private preview functions render each variant inside
 * ListenTheme.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components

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
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons.CButtonText
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenIconPageInfo
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp

/**
 * The confirmButton slot is left empty: every action button is stacked in the text slot, and the
 * dismiss control and icon share the dismissButton slot. A button is drawn only when its string
 * resource id is non-null, so the default no-op secondary and tertiary handlers are never reached
 * unless their text is given. The default iconColor is read from MaterialTheme when the dialog is
 * composed.
 */
@Composable
fun CAlertDialog(
    @DrawableRes
    icon: Int?,
    iconColor: Color = MaterialTheme.colorScheme.primary,
    title: String?,
    message: DialogMessage?,
    @StringRes
    primaryButtonText: Int?,
    @StringRes
    secondaryButtonText: Int? = null,
    @StringRes
    tertiaryButtonText: Int? = null,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit = {},
    onTertiaryClick: () -> Unit = {},
    onDismiss: () -> Unit
) = AlertDialog(
    onDismissRequest = { onDismiss() },
    dismissButton = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both this button and a dismiss request through onDismissRequest call the same
            // onDismiss callback, so callers see one path for closing.
            DismissButton(onDismiss)

            // A null icon leaves out the icon but keeps the dismiss row. The icon is decorative,
            // so its contentDescription is null.
            icon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(dimenIconPageInfo),
                    tint = iconColor
                )
            }
        }
    },
    confirmButton = {},
    title = { title?.let { CTextTitle(text = title, maxLines = 3) } },
    text = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null message draws no body text. Both the Annotated and Text forms are cut off at
            // three lines, so longer messages are truncated.
            message?.let {
                when (message) {
                    is DialogMessage.Annotated -> CTextBodyAnnotatedString(
                        text = message.value,
                        maxLines = 3
                    )
                    is DialogMessage.Text -> {
                        CTextBody(text = message.value, maxLines = 3)
                    }
                }
            }

            // The spacer comes only with the primary button, so without it the secondary button
            // sits directly under the message. For example, CAlertDialogContactUs shows a spacer,
            // the technical-problem button and then the question button, with no gap between the
            // two buttons.
            primaryButtonText?.let {
                Spacer(modifier = Modifier.size(dimenPaddingApp))
                Button(
                    onClick = { onPrimaryClick() }
                ) { Text(text = stringResource(it)) }
            }

            // The secondary action uses the same filled Button style as the primary one, one below
            // the other.
            secondaryButtonText?.let {
                Button(
                    onClick = { onSecondaryClick() }
                ) { Text(text = stringResource(it)) }
            }

            // The tertiary action is the only one drawn with CButtonText rather than a filled
            // Button. The callback is passed straight through instead of being wrapped in a
            // lambda.
            tertiaryButtonText?.let { CButtonText(textRes = it, onClick = onTertiaryClick) }
        }
    }
)

/**
 * Sets sign-in as the primary button and account creation as the tertiary text button, with no
 * message and no secondary button. The caller chooses the icon and title.
 */
@Composable
fun CAlertDialogRestricted(
    @DrawableRes
    icon: Int,
    title: String,
    onSignIn: () -> Unit,
    onCreateAccount: () -> Unit,
    onDismiss: () -> Unit
) = CAlertDialog(
    icon = icon,
    title = title,
    message = null,
    primaryButtonText = R.string.signin,
    tertiaryButtonText = R.string.create_cbc_account,
    onPrimaryClick = onSignIn,
    onTertiaryClick = onCreateAccount,
    onDismiss = onDismiss
)

/**
 * Shows a fixed alarm icon, title and message, and one button that hands control to
 * onOpenSettings.
 */
@Composable
fun CAlertDialogAlarmsPermission(
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit
) = CAlertDialog(
    icon = R.drawable.ic_alarm,
    title = stringResource(R.string.reminders),
    message = DialogMessage.Text(stringResource(R.string.reminders_permission)),
    primaryButtonText = R.string.take_me_there,
    onPrimaryClick = onOpenSettings,
    onDismiss = onDismiss
)

/**
 * Shows no message, only two filled buttons: the technical-problem button first, then the question
 * button.
 */
@Composable
fun CAlertDialogContactUs(
    onDismiss: () -> Unit,
    onTechnical: () -> Unit,
    onQuestion: () -> Unit
) = CAlertDialog(
    icon = R.drawable.ic_message,
    title = stringResource(R.string.contact_us),
    message = null,
    primaryButtonText = R.string.technical_problem,
    secondaryButtonText = R.string.question_about_show,
    onPrimaryClick = onTechnical,
    onSecondaryClick = onQuestion,
    onDismiss = onDismiss
)

/**
 * Shows no icon and no title. The copy button passes onCopy the same string that is displayed, so
 * what is copied always matches what the user sees.
 */
@Composable
fun CAlertDialogCopyableMessage(
    message: String,
    onDismiss: () -> Unit,
    onCopy: (String) -> Unit
) = CAlertDialog(
    icon = null,
    title = null,
    message = DialogMessage.Text(
        message
    ),
    primaryButtonText = R.string.copy,
    onPrimaryClick = { onCopy(message) },
    onDismiss = onDismiss
)

/**
 * Shows a single Enable action. Any settings change is left to the onEnable callback.
 */
@Composable
fun CAlertDialogDownloadOnDataPermission(
    onEnable: () -> Unit,
    onDismiss: () -> Unit
) = CAlertDialog(
    icon = R.drawable.ic_cellular,
    title = stringResource(R.string.download_settings),
    message = DialogMessage.Text(stringResource(R.string.download_settings_message)),
    primaryButtonText = R.string.enable,
    onPrimaryClick = onEnable,
    onDismiss = onDismiss
)

/**
 * Has the same shape as the alarms dialog, but uses the notification icon and strings.
 */
@Composable
fun CAlertDialogNotificationsPermission(
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit
) = CAlertDialog(
    icon = R.drawable.ic_notification,
    title = stringResource(R.string.diagnostic_notifications_alert_title),
    message = DialogMessage.Text(stringResource(R.string.diagnostic_notification_permission_alert)),
    primaryButtonText = R.string.diagnostic_open_settings,
    onPrimaryClick = onOpenSettings,
    onDismiss = onDismiss
)

/**
 * The same resource is used for the title and the primary button label, so both read the same.
 */
@Composable
fun CAlertDialogSignOut(
    onSignOut: () -> Unit,
    onDismiss: () -> Unit
) = CAlertDialog(
    icon = R.drawable.ic_signout,
    title = stringResource(R.string.auth_signout),
    message = DialogMessage.Text(stringResource(R.string.auth_signout_sure)),
    primaryButtonText = R.string.auth_signout,
    onPrimaryClick = onSignOut,
    onDismiss = onDismiss
)

/**
 * The row fills the width and is end-aligned, which pushes the text button to the trailing edge
 * above the icon.
 */
@Composable
private fun DismissButton(onClick: () -> Unit) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.End
) { IconButton(onClick = onClick) { Text(text = "Dismiss") } }

/**
 * The previews pass empty callbacks, so their buttons render but do nothing when clicked.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewBase() {
    ListenTheme {
        CAlertDialog(
            icon = R.drawable.ic_alarm,
            title = stringResource(R.string.reminders),
            message = DialogMessage.Text(stringResource(R.string.reminders_permission)),
            primaryButtonText = R.string.take_me_there,
            onPrimaryClick = { },
            onDismiss = { }
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewDownloadSettings() {
    ListenTheme {
        CAlertDialogDownloadOnDataPermission(
            onEnable = { },
            onDismiss = { }
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewAlarmPermissions() {
    ListenTheme {
        CAlertDialogAlarmsPermission(
            onOpenSettings = { },
            onDismiss = { }
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewNotificationsPermissions() {
    ListenTheme {
        CAlertDialogNotificationsPermission(
            onOpenSettings = { },
            onDismiss = { }
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewSignOut() {
    ListenTheme {
        CAlertDialogSignOut(
            onSignOut = { },
            onDismiss = { }
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewContactUs() {
    ListenTheme {
        CAlertDialogContactUs(
            onDismiss = { },
            onTechnical = { },
            onQuestion = { }
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewRestricted() {
    ListenTheme {
        CAlertDialogRestricted(
            icon = R.drawable.ic_billboard,
            title = stringResource(R.string.billboards_restricted),
            onSignIn = { },
            onCreateAccount = { },
            onDismiss = { }
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewCopyableMessage() {
    ListenTheme {
        CAlertDialogCopyableMessage(
            message = "Message",
            onDismiss = { },
            onCopy = { }
        )
    }
}
