/*
 * Shows the profile's downloaded clips as a reorderable, deletable list, or an empty-state message
 * when there are none. DownloadsPage collects the clips and player state from ProfileViewModel,
 * holds the edit-mode flag, and passes both to DownloadsList, which renders each clip as a
 * draggable card. Drag moves arrive as list indices and are turned into clip IDs before the model
 * swaps their order. A delete never runs at once: deleteDownloadedClip hands a SnackbarAction to
 * the caller, and the file-level deletingClipId stops the same clip from being queued twice while
 * its snackbar is pending.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs

import android.content.Context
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
import androidx.lifecycle.viewmodel.compose.viewModel
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons.CButtonEdit
import torvonia.ca.listenandroid.app_v2.ui.compose.components.items.CItemInfoMessage
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.CDraggableListItem
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.DragDropState
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.dragContainer
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.dragState
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CCardClip
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CardItemPlayablePrimaryAction
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.entities.SnackbarAction
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.ProfileViewModel
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState

// Clip whose deletion snackbar is currently pending, so the same deletion is not queued twice
private var deletingClipId: Int? = null

/**
 * Owns the edit-mode flag and the list scroll state, and routes every card action back to the view
 * model or the caller's callbacks.
 */
@Composable
fun DownloadsPage(onClipClick: (Clip, String) -> Unit, onDeletingSnackbar: (SnackbarAction) -> Unit, model: ProfileViewModel = viewModel()) {
    val context = LocalContext.current
    // The list starts empty, so the empty message shows until the flow first emits.
    val downloadedClips by model.downloadedClips.collectAsState(initial = listOf())
    val playerState by model.mediaController.playerState.collectAsState()

    val state = rememberLazyListState()
    var isEditMode by remember { mutableStateOf(false) }
    // The indices are looked up in the list from the current composition; if either falls outside
    // it, for example after the list shrank, getOrNull returns null and no swap is made.
    val dragDropState = dragState(state) { from, to ->
        val fromClip = downloadedClips.getOrNull(from) ?: return@dragState
        val toClip = downloadedClips.getOrNull(to) ?: return@dragState
        // The order is swapped by clip ID, not by position: dragging the item at index 0 onto
        // index 2 swaps the IDs of the first and third clips.
        model.swapDownloadedClipsOrder(fromClip.clipID, toClip.clipID)
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Edit Button
        if (downloadedClips.isNotEmpty()) {
            // isEditMode is held by remember, so it keeps its value after the list empties and the
            // button disappears.
            EditButton(
                isEditMode = isEditMode,
                onClick = { isEditMode = !isEditMode }
            )
        }

        // Content
        if (downloadedClips.isEmpty()) {
            EmptyMessage()
        } else {
            // Deletes go through deleteDownloadedClip, so a card's delete only queues a snackbar.
            DownloadsList(
                lazyListState = state,
                dragDropState = dragDropState,
                clips = downloadedClips,
                isEditMode = isEditMode,
                playerState = playerState,
                onClick = onClipClick,
                onPlaybackClick = { clip, featurePosition -> model.mediaController.playClip(clip, featurePosition) },
                onDelete = { clip -> deleteDownloadedClip(context, model, clip, onDeletingSnackbar) }
            )
        }
    }
}

/**
 * Places the edit toggle at the end of a full-width row, padded from the section above and the app
 * edge.
 */
@Composable
private fun EditButton(isEditMode: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(
            top = dimenPaddingSection,
            end = dimenPaddingApp
        )
    ) {
        CButtonEdit(
            isEditing = isEditMode,
            onClick = onClick,
            modifier = Modifier.align(Alignment.End)
        )
    }
}

/**
 * Fills the page with the download icon and the empty-downloads text.
 */
@Composable
private fun EmptyMessage() {
    CItemInfoMessage(
        modifier = Modifier.fillMaxSize().padding(dimenPaddingApp),
        iconRes = R.drawable.ic_download,
        text = stringResource(R.string.downloads_empty_title)
    )
}

@Composable
private fun DownloadsList(
    lazyListState: LazyListState,
    dragDropState: DragDropState,
    clips: List<Clip>,
    isEditMode: Boolean,
    playerState: PlayerState,
    onClick: (Clip, String) -> Unit,
    onPlaybackClick: (Clip, String) -> Unit,
    onDelete: (Clip) -> Unit
) {
    // The same dragDropState is given to the container and to every CDraggableListItem, and the
    // item index ties each card to its drag position.
    LazyColumn(
        modifier = Modifier.dragContainer(dragDropState, isEditMode),
        state = lazyListState,
        contentPadding = PaddingValues(
            start = dimenPaddingApp,
            top = dimenPaddingItem,
            end = dimenPaddingApp,
            bottom = dimenPaddingItem
        ),
        verticalArrangement = Arrangement.spacedBy(dimenPaddingItem)
    ) {
        // A card counts as playing when the current media's id string equals the clip ID as text,
        // so clip 42 matches the id "42".
        itemsIndexed(clips) { index, clip ->
            CDraggableListItem(dragDropState = dragDropState, index = index) { toggle ->
                CCardClip(
                    clip,
                    isEditMode = isEditMode,
                    action = CardItemPlayablePrimaryAction.DeleteDownload,
                    null,
                    isPlaying = playerState.currentMedia?.id == clip.clipID.toString(),
                    state = playerState,
                    onClick = { onClick(clip, featurePosition(index)) },
                    onPlaybackClick = { onPlaybackClick(clip, featurePosition(index)) },
                    onDelete = { onDelete(clip) },
                    onSecondaryAction = { },
                )
            }
        }
    }
}

/**
 * Joins the downloads feature-position value and the index with no separator, so index 3 gives
 * that value followed by "3".
 */
private fun featurePosition(index: Int): String =
    "${AnalyticsValues.FeaturePosition.DOWNLOADS.value}$index"

/**
 * The check below reduces to deletingClipId != clip.clipID. A second delete of clip 5 while its
 * snackbar is pending does nothing. Deleting clip 7 instead replaces the pending id with 7 and
 * queues a new snackbar.
 */
private fun deleteDownloadedClip(
    context: Context,
    viewModel: ProfileViewModel,
    clip: Clip,
    onDeletingSnackbar: (SnackbarAction) -> Unit
) {
    if (deletingClipId == null || deletingClipId != clip.clipID) {
        deletingClipId = clip.clipID
        val message = context.getString(R.string.deleting_downloaded)
        val actionText = context.getString(R.string.cancel)
        // The first callback only clears the pending id. The second clears it and then asks the
        // view model to delete the clip.
        val deleteAction = SnackbarAction(
            message,
            SnackbarDuration.Short,
            actionText,
            { if (deletingClipId == clip.clipID) deletingClipId = null },
            {
                // The id is cleared only if it still names this clip, so an older snackbar cannot
                // clear a newer pending id. Clip 5's deletion still runs after the id moved to 7.
                if (deletingClipId == clip.clipID) deletingClipId = null
                viewModel.deleteDownloadedClip(clip)
            }
        )
        onDeletingSnackbar(deleteAction)
    }
}

/**
 * Renders the page with no-op callbacks and the view model from viewModel().
 */
@Preview(showBackground = true, heightDp = 600)
@Composable
private fun Preview() {
    ListenTheme {
        DownloadsPage({ _, _ -> }, {}, viewModel())
    }
}
