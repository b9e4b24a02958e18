/*
 * Shows the user's reminders on a profile tab as a lazy list of cards, or an empty-state message
 * when there are none, and lets the user delete a reminder or move it to another location.
 * RemindersPage collects the view model's reminder flow and holds three pieces of local state: the
 * reminder chosen for change, the edit options loaded for it, and whether the exact-alarm
 * permission dialog is visible. Tapping change on a card stores the reminder, which starts a load
 * of its edit options, and the options dialog appears only once that load yields a non-empty list.
 * Picking an option asks the view model to move the reminder, then closes the dialog and,
 * depending on the result, shows a failure toast or the permission dialog.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CAlertDialogAlarmsPermission
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CDialogReminderOptions
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CCardReminder
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CItemInfoMessage
import torvonia.ca.listenandroid.app_v2.util.RemindersHandler
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.ReminderEditOption
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData
import torvonia.ca.listenandroid.data.database.entities.Show

/**
 * The click handler runs in the scope passed in from RemindersPage, so the coroutine is not tied
 * to this dialog and keeps running after onDismiss removes the dialog from composition.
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
        onClick = { option ->
            scope.launch {
                // Every result closes the dialog first; Failed and IsRestricted both end in the
                // same failure toast, while RequiresPermission instead raises the exact-alarm
                // permission dialog.
                when (viewModel.setReminderForNewLocation(reminderToEdit, option.locationKey)) {
                    RemindersHandler.Companion.Result.Set -> onDismiss()
                    RemindersHandler.Companion.Result.Deleted -> onDismiss()
                    RemindersHandler.Companion.Result.Failed -> {
                        onDismiss()
                        context.showReminderFailedToast()
                    }

                    RemindersHandler.Companion.Result.IsRestricted -> {
                        onDismiss()
                        context.showReminderFailedToast()
                    }

                    RemindersHandler.Companion.Result.RequiresPermission -> {
                        onDismiss()
                        onPermissionRequired()
                    }
                }
            }
        }
    )

}

/**
 * Fills the whole page in place of the list when the reminder list is empty.
 */
@Composable
private fun EmptyMessage() {
    CItemInfoMessage(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimenPaddingApp),
        icon = R.drawable.ic_profile_reminders_no_items,
        title = stringResource(R.string.strNoReminders)
    )
}

/**
 * Renders only the empty state, which needs no view model.
 */
@Preview
@Composable
private fun Preview() {
    ListenTheme {
        EmptyMessage()
    }

}

@Composable
private fun RemindersList(
    list: List<ReminderViewData>,
    onClick: (Show, String) -> Unit,
    onDelete: (ReminderViewData) -> Unit,
    onChangeClick: (ReminderViewData) -> Unit,
) {
    LazyColumn(
        modifier = Modifier,
        contentPadding = PaddingValues(
            horizontal = dimenPaddingApp,
            vertical = dimenPaddingItem
        ),
        verticalArrangement = Arrangement.spacedBy(dimenPaddingItem)
    ) {

        // The index is the item's position in the current list and becomes an analytics position
        // string, so the third card reports the REMINDERS prefix followed by 2.
        itemsIndexed(
            items = list,
        ) { index, reminder ->
            CCardReminder(
                data = reminder,
                onClick = {
                    onClick(reminder.show, index.featurePosition())
                },
                onDeleteClick = {
                    onDelete(reminder)
                },
                onChangeClick = {
                    onChangeClick(reminder)
                }
            )
        }

    }

}

@Composable
fun RemindersPage(
    onShowClick: (Show, String) -> Unit,
    viewModel: ProfileViewModel = viewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts as an empty list until the flow first emits, so the empty message is what shows
    // before the first emission.
    val reminders by viewModel.reminders.collectAsState(initial = emptyList())
    // Edit options for the selected reminder; an empty list keeps the options dialog hidden.
    var reminderEditOptions by remember { mutableStateOf(listOf<ReminderEditOption>()) }
    var showAlarmPermissionDialog by remember { mutableStateOf(false) }
    // Null means no reminder is being changed; setting it brings the block below into composition.
    var selectedReminder by remember { mutableStateOf<ReminderViewData?>(null) }

    Column(modifier = Modifier.fillMaxSize()) {

        if (reminders.isEmpty()) {
            EmptyMessage()
        } else {

            // Delete goes straight to the view model through the Context helper, which also shows
            // a toast; change only records the selection and leaves the dialog to the state-driven
            // block below.
            RemindersList(reminders, onShowClick,
                onDelete = {
                    context.deleteReminder(viewModel, it.show.id)
                },
                onChangeClick = {
                    selectedReminder = it
                }
            )

        }

        // This block leaves composition whenever selectedReminder is null. The effect below is
        // keyed on the reminder, so it runs again for each new selection.
        selectedReminder?.let { reminder ->

            // Loads the locations the selected reminder can be moved to
            LaunchedEffect(reminder) {
                // Written from the effect's coroutine, so the dialog recomposes into view only
                // after this suspend call returns a non-empty list.
                reminderEditOptions =
                    viewModel.getReminderEditOptions(reminder.show.id, reminder.reminder.locationKey)
            }

            if (reminderEditOptions.isNotEmpty()) {
                // onDismiss clears both the selection and the options, so the next selection does
                // not briefly show the previous reminder's options before its own load finishes.
                EditOptions(
                    reminderToEdit = reminder,
                    list = reminderEditOptions,
                    context = context,
                    scope = scope,
                    viewModel = viewModel,
                    onPermissionRequired = {
                        showAlarmPermissionDialog = true
                    },
                    onDismiss = {
                        selectedReminder = null
                        reminderEditOptions = emptyList()
                    }
                )
            }

        }

        // The dialog is shown only when the SDK level is above S; on S and below the flag can be
        // set but nothing is displayed.
        if (showAlarmPermissionDialog && Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            CAlertDialogAlarmsPermission(
                onOpenSettings = {
                    showAlarmPermissionDialog = false
                    context.startActivity(Intent(ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                },
                onDismiss = { showAlarmPermissionDialog = false }
            )
        }

    }

}

/**
 * Removes the reminder by its show id and shows the deleted toast right after the call, without
 * waiting for or checking any result.
 */
private fun Context.deleteReminder(viewModel: ProfileViewModel, showId: String) {
    viewModel.deleteReminder(showId)
    Toast.makeText(this, getString(R.string.strReminderDeleted), Toast.LENGTH_SHORT)
        .show()
}

/**
 * Joins the REMINDERS prefix and the index with no separator, e.g. index 0 gives the prefix
 * followed by 0.
 */
private fun Int.featurePosition() =
    "${AnalyticsValues.FeaturePosition.REMINDERS.value}$this"

/**
 * Used for both the Failed and IsRestricted outcomes of moving a reminder.
 */
private fun Context.showReminderFailedToast() {
    Toast.makeText(this, getString(R.string.strReminderSetFailed), Toast.LENGTH_SHORT).show()
}
