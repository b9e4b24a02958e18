/*
 * Shows the user's reminders, or an empty-state message when there are none, and lets them open a
 * show, delete a reminder or move it to another location. Reminders come from the view model's
 * flow. Tapping "change" stores the reminder in local state, which loads its edit options and then
 * opens the options dialog. The chosen option is applied in a coroutine, and the result closes the
 * dialog and may raise the exact-alarm permission dialog or a failure toast. The three state
 * holders live only in RemindersPage and are changed through the callbacks passed down to
 * EditOptions and RemindersList.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CAlertDialogAlarmsPermission
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CDialogReminderOptions
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CCardReminder
import torvonia.ca.listenandroid.app_v2.ui.compose.components.items.CItemInfoMessage
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.ProfileViewModel
import torvonia.ca.listenandroid.app_v2.util.RemindersHandler
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.ReminderEditOption
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData
import torvonia.ca.listenandroid.data.database.entities.Show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders the page inside the app theme with a no-op show handler, so the view model comes from
 * the default viewModel() factory.
 */
@Preview(showBackground = true, name = "Reminders")
@Composable
private fun Preview() {
    ListenTheme {
        RemindersPage(onShowClick = { _, _ -> })
    }
}

@Composable
fun RemindersPage(
    onShowClick: (Show, String) -> Unit,
    viewModel: ProfileViewModel = viewModel()
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // The initial value is an empty list, so the empty message is drawn until the flow's first
    // emission arrives.
    val reminders: List<ReminderViewData> by viewModel.reminders.collectAsState(emptyList())
    // A non-null value means the edit flow is active for that reminder. Clearing it removes the
    // options dialog.
    var reminderForEdit: ReminderViewData? by remember { mutableStateOf(null) }
    // Options for the reminder being edited. The dialog is drawn only while this list is
    // non-empty.
    var reminderEditOptions: List<ReminderEditOption> by remember { mutableStateOf(emptyList()) }
    // Set from EditOptions when moving a reminder returns RequiresPermission.
    var showPermissionsDialog by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        if (reminders.isEmpty())
        {
            EmptyMessage()
        }
        else
        {
            RemindersList(
                reminders = reminders,
                onClick = { show, featurePosition -> onShowClick(show, featurePosition) },
                onDelete = { reminder -> deleteReminder(context, viewModel, reminder.show.id) },
                onChangeClick = { reminder -> reminderForEdit = reminder }
            )
        }

        reminderForEdit?.let { reminder ->
            LaunchedEffect(reminder) {
                reminderEditOptions = viewModel.getReminderEditOptions(
                    reminder.show.id,
                    reminder.reminder.locationKey
                )
            }

            // Until the options load, nothing is drawn. An empty result also shows no dialog.
            if (reminderEditOptions.isNotEmpty()) {
                EditOptions(
                    reminder,
                    reminderEditOptions,
                    context,
                    coroutineScope,
                    viewModel,
                    { showPermissionsDialog = true },
                    {
                        // Both values are cleared so that picking another reminder does not
                        // briefly show the previous reminder's options before the LaunchedEffect
                        // replaces them.
                        reminderForEdit = null
                        reminderEditOptions = emptyList()
                    }
                )
            }
        }

        // The exact-alarm settings screen is only offered from Android S. Below S the flag
        // can become true, but nothing is shown.
        if (showPermissionsDialog && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Granting clears the flag first, so the dialog leaves composition, and then opens the
            // system screen for exact-alarm scheduling.
            CAlertDialogAlarmsPermission(
                onPermissionsGranted = {
                    showPermissionsDialog = false
                    val intent = Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                    context.startActivity(intent)
                },
                onDismiss = {
                    showPermissionsDialog = false
                }
            )
        }
    }
}

/**
 * Wraps the options dialog. Picking an option asks the view model to move the reminder to that
 * option's locationKey and then maps the returned result to UI reactions.
 */
@Composable
private fun EditOptions(
    reminderToEdit: ReminderViewData,
    list: List<ReminderEditOption>,
    context: Context,
    scope: CoroutineScope,
    viewModel: ProfileViewModel,
    onPermissionRequired: () -> Unit,
    onDismiss: () -> Unit,
) {
    CDialogReminderOptions(
        showName = reminderToEdit.show.title,
        editOptions = list,
        onDismiss = { onDismiss() },
        onClick = {
            scope.launch {
                // Every branch calls onDismiss, so the dialog closes whatever the outcome.
                when(viewModel.setReminderForNewLocation(reminderToEdit, it.locationKey))
                {
                    RemindersHandler.Companion.Result.Deleted -> {
                        onDismiss()
                    }
                    RemindersHandler.Companion.Result.Set -> onDismiss()
                    // Dismiss runs first and clears the edit state, then the permission flag is
                    // raised so only the permission dialog remains.
                    RemindersHandler.Companion.Result.RequiresPermission -> {
                        onDismiss()
                        onPermissionRequired()
                    }
                    // Both of these outcomes close the dialog and show the same failure toast.
                    RemindersHandler.Companion.Result.Failed,
                    RemindersHandler.Companion.Result.IsRestricted ->
                    {
                        onDismiss()
                        showReminderFailedToast(context)
                    }
                }
            }
        }
    )
}

@Composable
private fun EmptyMessage() {
    // Fills the page with app padding so the message sits in place of the list.
    CItemInfoMessage(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimenPaddingApp),
        icon = R.drawable.ic_alarm,
        messageTitle = stringResource(R.string.reminders_empty_title),
    )
}

/**
 * Deletes by show id, so it acts on whatever reminder the view model keeps for that show.
 */
private fun deleteReminder(context: Context, viewModel: ProfileViewModel, showId: String)
{
    viewModel.deleteReminder(showId)
    Toast.makeText(context, context.getString(R.string.removed_from_reminders), Toast.LENGTH_SHORT).show()
}

private fun showReminderFailedToast(context: Context)
{
    Toast.makeText(context, context.getString(R.string.setting_reminder_failed), Toast.LENGTH_SHORT).show()
}

@Composable
private fun RemindersList(
    reminders: List<ReminderViewData>,
    onClick: (Show, String) -> Unit,
    onDelete: (ReminderViewData) -> Unit,
    onChangeClick: (ReminderViewData) -> Unit,
) {
    // Items get horizontal app padding and item spacing between and around them.
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(dimenPaddingItem),
        contentPadding = PaddingValues(start = dimenPaddingApp, end = dimenPaddingApp, top = dimenPaddingItem, bottom = dimenPaddingItem),
        ) {
        itemsIndexed(
            items = reminders
        ) { index, reminder ->
            CCardReminder(
                data = reminder,
                onShowClick = { onClick(reminder.show, featurePosition(index)) },
                onDeleteClick = { onDelete(reminder) },
                onChangeClick = { onChangeClick(reminder) }
            )
        }
    }
}

/**
 * Appends the zero-based index to the reminders position value. For example, index 2 gives that
 * value followed by "2".
 */
private fun featurePosition(index: Int): String
{
    return AnalyticsValues.FeaturePosition.REMINDERS.value + index
}
