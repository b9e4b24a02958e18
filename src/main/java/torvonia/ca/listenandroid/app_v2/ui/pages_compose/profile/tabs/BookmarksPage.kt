/*
 * Shows the user's bookmarked clips as a list, backed by flows from ProfileViewModel that supply
 * the bookmarks, the IDs of downloaded clips, the player state and a refreshing flag.
 * BookmarksPage collects those flows and loads bookmarks once when it enters composition. It
 * passes the collected values to BookmarksList, and each item's clicks go back through callbacks
 * into view model calls for play, delete, download and reorder. A delete reports its result
 * asynchronously, and a success becomes an undo snackbar that the caller-supplied
 * onUndoDeletionSnackbar displays. An edit mode toggles dragging and editing, and a refresh button
 * covers the page with a touch-blocking spinner while the view model reports it is refreshing.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.SnackbarAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CAlertDialogDownloadOnDataPermission
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.CDraggableListItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.DragDropState
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.dragContainer
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.dragState
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenBlue
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CButtonEdit
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CCardClip
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CItemInfoMessage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CardItemPlayablePrimaryAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CardItemPlayableSecondaryAction
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.repositories.BookmarkResult
import torvonia.ca.listenandroid.media.util.PlayerState
import kotlinx.coroutines.Job

@Composable
fun BookmarksPage(
    onClipClick: (Clip, String) -> Unit,
    onUndoDeletionSnackbar: (SnackbarAction) -> Unit,
    viewModel: ProfileViewModel = viewModel()
) {
    // Captured here because the delete, download and dialog callbacks run outside composition and
    // still need a Context for strings and toasts.
    val context = LocalContext.current

    // Edit mode lives only in this composition, so it resets to false whenever the page leaves and
    // re-enters composition; it is passed to both dragContainer and each CCardClip.
    var editModeState by remember { mutableStateOf(false) }

    // Starts as an empty list, so the empty-bookmarks message shows until the flow first emits.
    val clipsState by viewModel.bookmarks.collectAsState(initial = emptyList())
    // Holds clip IDs that are matched against clip.clipID to choose between the Download and
    // DeleteDownload actions on podcast items.
    val downloadedClipsState by viewModel.downloadedClipsIds.collectAsState(initial = emptyList())
    // No initial value is given, so playerState must already be a StateFlow with a current value.
    val playerState by viewModel.mediaController.playerState.collectAsState()
    val refreshingState by viewModel.refreshing.collectAsState(initial = false)

    // Set to true by the second callback of downloadClip and cleared by either button of the
    // data-permission dialog.
    var downloadAlertState by remember { mutableStateOf(false) }

    val listState = rememberLazyListState()
    // The refresh button is expanded only while the list is scrolled to the very top
    val isAtTop by remember {
        derivedStateOf {
            // Both checks are needed: with item 0 first but scrolled by 40px, the index is 0 yet
            // the offset is not, so the button collapses.
            listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        }
    }

    // The drag callback receives list positions, and these are mapped back to clips through
    // clipsState; getOrNull returns without swapping when either position falls outside the
    // current list, for example after an item was removed.
    val dragDropState = dragState(listState) { fromIndex, toIndex ->
        val fromClip = clipsState.getOrNull(fromIndex) ?: return@dragState
        val toClip = clipsState.getOrNull(toIndex) ?: return@dragState
        viewModel.swapBookmarksOrder(fromClip.clipID, toClip.clipID)
    }

    // Keyed on Unit, so getBookmarks runs once each time the page enters composition and not on
    // recompositions caused by state changes.
    LaunchedEffect(Unit) {
        viewModel.getBookmarks()
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The edit toggle is hidden when there are no bookmarks, since there is nothing to
            // reorder or delete.
            if (clipsState.isNotEmpty()) {
                EditButton(
                    editModeState = editModeState,
                    onEditModeToggle = { editModeState = !editModeState }
                )
            }

            if (clipsState.isEmpty()) {
                // MESSAGE BOOKMARKS EMPTY
                EmptyMessage()
            } else {
                // BOOKMARKS
                BookmarksList(
                    listState = listState,
                    dragState = dragDropState,
                    clipsState = clipsState,
                    downloadedClipsState = downloadedClipsState,
                    editModeState = editModeState,
                    playerState = playerState,
                    onClick = onClipClick,
                    onPlaybackClick = { clip, featurePosition ->
                        viewModel.mediaController.playClip(clip, featurePosition)
                    },
                    onDelete = { bookmark ->
                        deleteBookmark(context, viewModel, bookmark.clipID, onUndoDeletionSnackbar)
                    },
                    onDownload = { clip ->
                        viewModel.downloadClip(
                            clip,
                            { context.showDownloadedToast() },
                            { downloadAlertState = true },
                            { message -> context.showErrorToast(message) }
                        )
                    },
                )
            }

            // ALERT DIALOGS
            if (downloadAlertState) {
                // The first lambda is the confirm action and the second the dismiss action;
                // confirming only allows downloads on data and shows a toast, so the user has to
                // tap Download again.
                CAlertDialogDownloadOnDataPermission(
                    {
                        downloadAlertState = false
                        val message = context.getString(R.string.alert_download_on_data_allowed)
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        viewModel.allowDownloadsOnData()
                    },
                    { downloadAlertState = false },
                )
            }
        }

        // Declared after the Column so it is drawn above the list at the bottom end; when isAtTop
        // is false it collapses to its icon only.
        ExtendedFloatingActionButton(
            text = { Text(text = stringResource(R.string.refresh)) },
            icon = { Icon(imageVector = Icons.Default.Refresh, contentDescription = null) },
            onClick = { viewModel.refresh() },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(8.dp),
            expanded = isAtTop,
            shape = RoundedCornerShape(16.dp),
            containerColor = colorListenBlue,
        )

        if (refreshingState) {
            // Transparent overlay that swallows touches while refreshing
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0))
                    .clickable { }
            )
            // Drawn after the overlay so it sits above it, centered in the outer Box.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(60.dp)
                    .align(Alignment.Center)
            )
        }
    }
}

/**
 * Renders the bookmarks in a LazyColumn that handles drag-to-reorder, and turns each card's events
 * into the page-level callbacks, adding an analytics position string to the click and playback
 * callbacks.
 */
@Composable
private fun BookmarksList(
    listState: LazyListState,
    dragState: DragDropState,
    clipsState: List<Clip>,
    downloadedClipsState: List<Int>,
    editModeState: Boolean,
    playerState: PlayerState,
    onClick: (Clip, String) -> Unit,
    onPlaybackClick: (Clip, String) -> Unit,
    onDelete: (Clip) -> Unit,
    onDownload: (Clip) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.dragContainer(dragState, editModeState),
        state = listState,
        contentPadding = PaddingValues(horizontal = dimenPaddingApp, vertical = dimenPaddingItem),
        verticalArrangement = Arrangement.spacedBy(dimenPaddingItem),
    ) {
        // index is the clip's position in clipsState; the same value is used for the drag slot and
        // for the analytics position.
        itemsIndexed(clipsState) { index, clip ->
            // BOOKMARK ITEM
            val isDownloaded = downloadedClipsState.contains(clip.clipID)
            // Only podcast clips get a download-related action; for any other clip the card gets
            // null.
            val downloadAction = when {
                clip.isPodcast && !isDownloaded -> CardItemPlayableSecondaryAction.Download
                clip.isPodcast && isDownloaded -> CardItemPlayableSecondaryAction.DeleteDownload
                else -> null
            }
            // The card is marked as current when the player's media ID string equals the clip ID
            // as text, for example clipID 42 matches currentMedia.id "42".
            CDraggableListItem(dragState, index) { _ ->
                CCardClip(
                    clip,
                    editModeState,
                    CardItemPlayablePrimaryAction.Unbookmark,
                    downloadAction,
                    playerState.currentMedia?.id == clip.clipID.toString(),
                    playerState,
                    { onClick(clip, featurePosition(index)) },
                    { onPlaybackClick(clip, featurePosition(index)) },
                    { onDelete(clip) },
                    { action ->
                        when (action) {
                            CardItemPlayableSecondaryAction.Download -> onDownload(clip)
                            CardItemPlayableSecondaryAction.DeleteDownload -> {}
                        }
                    }
                )
            }
        }
    }
}

/**
 * Right-aligned edit toggle that shows the current mode and reports each tap to onEditModeToggle;
 * the parent owns the state.
 */
@Composable
private fun EditButton(
    editModeState: Boolean,
    onEditModeToggle: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimenPaddingSection,
                end = dimenPaddingApp
            )
    ) {
        CButtonEdit(
            isEditing = editModeState,
            onClick = onEditModeToggle,
            modifier = Modifier
                .align(alignment = Alignment.End),
        )
    }
}

/**
 * Full-size placeholder that is shown in place of the list when there are no bookmarks.
 */
@Composable
private fun EmptyMessage() {
    CItemInfoMessage(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimenPaddingApp),
        icon = R.drawable.ic_favorite,
        title = stringResource(id = R.string.bookmarks_message),
    )
}

/**
 * Joins the list index and the bookmarks position value with no separator, so index 3 gives "3"
 * followed by that value.
 */
private fun featurePosition(index: Int): String = "$index${AnalyticsValues.FeaturePosition.BOOKMARKS.value}"

/**
 * Asks the view model to delete the bookmark and handles the result in its callback: Unbookmarked
 * leads to an undo snackbar, Error shows its message in a toast, and any other result is ignored.
 * The onDelete caller discards the returned Job.
 */
private fun deleteBookmark(
    context: Context,
    viewModel: ProfileViewModel,
    clipID: Int,
    onUndoDeletionSnackbar: (SnackbarAction) -> Unit
): Job {
    return viewModel.deleteBookmark(clipID) { result ->
        // Snackbar on delete success
        when (result) {
            BookmarkResult.Unbookmarked -> {
                showUndoDeletionSnackbar(context, viewModel, onUndoDeletionSnackbar)
            }

            is BookmarkResult.Error -> {
                context.showErrorToast(result.message)
            }

            else -> {}
        }
    }
}

/**
 * Used as the success callback of downloadClip.
 */
private fun Context.showDownloadedToast() {
    Toast
        .makeText(
            this, this.getString(R.string.snackbar_delete_downloaded_toast), Toast.LENGTH_SHORT
        )
        .show()
}

/**
 * Shows the error text from a failed download or a failed bookmark deletion.
 */
private fun Context.showErrorToast(message: String) {
    Toast
        .makeText(
            this,
            message,
            Toast.LENGTH_SHORT
        )
        .show()
}

/**
 * Builds the undo snackbar whose action calls undoBookmarkDeletion on the view model, and hands it
 * to the caller, which is responsible for showing it.
 */
private fun showUndoDeletionSnackbar(
    context: Context,
    viewModel: ProfileViewModel,
    onUndoDeletionSnackbar: (SnackbarAction) -> Unit
) {
    val undoDeletionSnackbarContent = context.getString(R.string.snackbar_bookmark_deleted)
    val undoDeletionActionLabel = context.getString(R.string.snackbar_undo_action)
    val undoDeletionSnackbar =
        SnackbarAction(
            message = undoDeletionSnackbarContent,
            duration = SnackbarDuration.Short,
            actionLabel = undoDeletionActionLabel,
            action = { viewModel.undoBookmarkDeletion() }
        )
    onUndoDeletionSnackbar(undoDeletionSnackbar)
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {
    }
}
