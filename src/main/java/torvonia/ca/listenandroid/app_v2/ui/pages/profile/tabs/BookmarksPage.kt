/*
 * Shows the user's bookmarked clips as a reorderable list, with an edit toggle, per-clip playback,
 * unbookmarking with undo, and podcast downloads. BookmarksPage collects bookmarks, downloaded
 * clip ids and player state from ProfileViewModel and passes plain values and callbacks down to
 * the stateless BookmarksList. Drag moves, deletions and downloads go back to the view model.
 * Results come back through callbacks as toasts, an undo snackbar handed to the caller, or a
 * confirmation dialog for downloading on mobile data.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CAlertDialogDownloadOnDataPermission
import torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons.CButtonEdit
import torvonia.ca.listenandroid.app_v2.ui.compose.components.items.CItemInfoMessage
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.CDraggableListItem
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.DragDropState
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.dragContainer
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.dragState
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CCardClip
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CardItemPlayablePrimaryAction
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CardItemPlayableSecondaryAction
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.entities.SnackbarAction
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.ProfileViewModel
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.repositories.BookmarkResult
import torvonia.ca.listenandroid.media.util.PlayerState
import org.koin.androidx.compose.koinViewModel

/**
 * Owns all UI state for the tab and is the only place that talks to the view model; the child
 * composables below only get values and lambdas.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun BookmarksPage(
    onClipClick: (Clip, String) -> Unit,
    onUndoDeletionSnackbar: (SnackbarAction) -> Unit,
    viewModel: ProfileViewModel = koinViewModel()
) {
    val context = LocalContext.current
    // Set to true only by the onAlertRequired callback of downloadClip, and cleared by either
    // dialog button.
    var isDialogOpen by remember { mutableStateOf(false) }
    // Starts as an empty list until the flow first emits, so the empty message can show briefly
    // before the bookmarks arrive.
    val bookmarks = viewModel.bookmarks.collectAsState(emptyList())
    val downloads = viewModel.downloadedClipsIds.collectAsState(emptyList())
    // Called without an initial value, so playerState must be a StateFlow; it drives which card is
    // marked as the current media.
    val playerState = viewModel.mediaController.playerState.collectAsState()
    // Held with remember, so edit mode resets to off on a configuration change; it enables
    // dragging and switches the cards into edit mode.
    var isEditMode by remember { mutableStateOf(false) }

    // This one instance must be shared by the LazyColumn and dragState, so drag offsets are
    // measured against the list that is actually scrolling.
    val lazyListState = rememberLazyListState()

    // Indices from the drag are mapped to clip ids; out-of-range moves are ignored
    val dragDropState = dragState(lazyListState, { fromIndex, toIndex ->
        val fromClip = bookmarks.value.getOrNull(fromIndex) ?: return@dragState
        val toClip = bookmarks.value.getOrNull(toIndex) ?: return@dragState
        viewModel.swapBookmarksOrder(fromClip.clipID, toClip.clipID)
    })

    Column(Modifier.fillMaxSize()) {
        // The edit toggle only appears when there is something to reorder or delete.
        if (bookmarks.value.isNotEmpty()) {
            EditButton(isEditMode = isEditMode, onClick = { isEditMode = !isEditMode })
        }

        if (bookmarks.value.isEmpty()) {
            EmptyMessage()
        } else {
            BookmarksList(
                lazyListState = lazyListState,
                dragDropState = dragDropState,
                bookmarks = bookmarks.value,
                downloadedClipsIds = downloads.value,
                isEditMode = isEditMode,
                playerState = playerState.value,
                onClick = onClipClick,
                onPlaybackClick = { clip, featurePosition ->
                    viewModel.mediaController.playClip(clip, featurePosition)
                },
                onDelete = { clip ->
                    deleteBookmark(context, viewModel, clip.clipID, onUndoDeletionSnackbar)
                },
                onDownload = { clip ->
                    viewModel.downloadClip(
                        clip = clip,
                        onDownloaded = { context.showDownloadedToast() },
                        onAlertRequired = { isDialogOpen = true },
                        onError = { message -> context.showErrorToast(message) }
                    )
                }
            )
        }

        // Drawn inside the Column after the list, so it only exists while the flag is true.
        if (isDialogOpen) {
            CAlertDialogDownloadOnDataPermission(onConfirm = {
                isDialogOpen = false
                Toast.makeText(context, context.getString(R.string.allow_download_on_data), Toast.LENGTH_SHORT).show()
                viewModel.allowDownloadsOnData()
            }, onDismiss = { isDialogOpen = false })
        }
    }
}

/**
 * Stateless: every piece of data and every action comes in as a parameter, and the drag modifier
 * only takes effect while isEditMode is true.
 */
@Composable
private fun BookmarksList(lazyListState: LazyListState, dragDropState: DragDropState, bookmarks: List<Clip>, downloadedClipsIds: List<Int>, isEditMode: Boolean, playerState: PlayerState, onClick: (Clip, String) -> Unit, onPlaybackClick: (Clip, String) -> Unit, onDelete: (Clip) -> Unit, onDownload: (Clip) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .dragContainer(dragDropState, isEditMode),
        contentPadding = PaddingValues(
            dimenPaddingApp,
            dimenPaddingItem,
            dimenPaddingApp,
            dimenPaddingItem
        ),
        verticalArrangement = Arrangement.spacedBy(dimenPaddingItem),
        state = lazyListState
    ) {
        // The index is each clip's current position, used both as the drag key position and in the
        // analytics feature position.
        itemsIndexed(bookmarks) { index, clip ->
            val isDownloaded = downloadedClipsIds.contains(clip.clipID)
            // Only podcasts get a download action; for example a non-podcast clip gets null, and a
            // podcast whose id is in downloadedClipsIds gets DeleteDownload.
            val downloadAction = when {
                clip.isPodcast && !isDownloaded -> CardItemPlayableSecondaryAction.Download
                clip.isPodcast && isDownloaded -> CardItemPlayableSecondaryAction.DeleteDownload
                else -> null
            }
            // The card counts as the current media when the player's media id string equals the
            // clip id converted to a string.
            CDraggableListItem(dragDropState, index) { _ ->
                CCardClip(
                    clip,
                    isEditMode,
                    CardItemPlayablePrimaryAction.Unbookmark,
                    downloadAction,
                    playerState.currentMedia?.id == clip.clipID.toString(),
                    playerState,
                    { onClick(clip, featurePosition(index)) },
                    { onPlaybackClick(clip, featurePosition(index)) },
                    { onDelete(clip) },
                    { action ->
                        when (action) {
                            // Download goes through BookmarksPage's onDownload, which may raise
                            // the mobile-data dialog instead of downloading.
                            CardItemPlayableSecondaryAction.Download -> onDownload(clip)
                            CardItemPlayableSecondaryAction.DeleteDownload -> Unit
                        }
                    }
                )
            }
        }
    }
}

/**
 * A full-width Column with the button aligned to End places it at the right edge, below the
 * section top padding.
 */
@Composable
private fun EditButton(isEditMode: Boolean, onClick: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = dimenPaddingSection, end = dimenPaddingApp)) {
        CButtonEdit(
            isEditMode = isEditMode,
            onClick = onClick,
            modifier = Modifier.align(Alignment.End)
        )
    }
}

/**
 * Only the edit button and the empty state are previewed, since the list needs a live
 * ProfileViewModel.
 */
@Preview
@Composable
@Suppress("UnusedPrivateMember")
private fun Preview() {
    ListenTheme {
        Column {
            EditButton(isEditMode = false, onClick = {})
            EmptyMessage()
        }
    }
}

/**
 * Fills the remaining space of the parent Column below the edit button.
 */
@Composable
private fun EmptyMessage() {
    CItemInfoMessage(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimenPaddingApp),
        icon = R.drawable.ic_bookmark,
        title = stringResource(R.string.bookmarks_empty_title),
    )
}

/**
 * Unbookmarked is matched by equality and Error by type so its message can be read; any other
 * result shows nothing.
 */
private fun deleteBookmark(context: Context, viewModel: ProfileViewModel, clipID: Int, onUndoDeletionSnackbar: (SnackbarAction) -> Unit) =
    viewModel.deleteBookmark(clipID) { result ->
        if (result == BookmarkResult.Unbookmarked) {
            // The snackbar is shown only after the view model reports a successful unbookmark, so
            // undo is never offered for a failed delete.
            showUndoDeletionSnackbar(context, viewModel, onUndoDeletionSnackbar)
        } else if (result is BookmarkResult.Error) {
            context.showErrorToast(result.message)
        }
    }

private fun Context.showErrorToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

private fun Context.showDownloadedToast() {
    Toast.makeText(this, getString(R.string.episode_downloaded), Toast.LENGTH_SHORT).show()
}

/**
 * The snackbar is built here but shown by the caller; its undo action passes no clip id to
 * undoBookmarkDeletion.
 */
private fun showUndoDeletionSnackbar(context: Context, viewModel: ProfileViewModel, onUndoDeletionSnackbar: (SnackbarAction) -> Unit) {
    onUndoDeletionSnackbar(
        SnackbarAction(
            message = context.getString(R.string.removed_bookmark),
            duration = SnackbarDuration.Short,
            action = context.getString(R.string.undo),
            onClickAction = { viewModel.undoBookmarkDeletion() })
    )
}

/**
 * The index is appended with no separator; for index 3 the result is the BOOKMARKS value followed
 * by "3".
 */
private fun featurePosition(index: Int) = "${AnalyticsValues.FeaturePosition.BOOKMARKS.value}$index"
