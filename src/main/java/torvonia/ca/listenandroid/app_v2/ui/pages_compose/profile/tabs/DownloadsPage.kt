/*
 * Shows the profile's downloaded clips as a reorderable, deletable list, or an empty-state message
 * when there are none. DownloadsPage collects the downloaded clips and player state from
 * ProfileViewModel, holds the edit-mode flag and hands everything to DownloadsList, which wraps
 * each clip card in a draggable item. A drag between list positions becomes a swap of clip IDs on
 * the model. Deletion waits behind a snackbar through deleteDownloadedClip, which keeps a
 * file-level ID of the pending clip so that repeated taps on the same clip post only one snackbar.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs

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
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.SnackbarAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.CDraggableListItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.DragDropState
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.dragContainer
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.dragState
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CButtonEdit
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CCardClip
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CItemInfoMessage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CardItemPlayablePrimaryAction
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState

@Composable
fun DownloadsPage(
    onClipClick: (Clip, analyticsPosition: String) -> Unit,
    onDeletingSnackbar: (SnackbarAction) -> Unit,
    model: ProfileViewModel = viewModel(),
) {
    val context = LocalContext.current
    // Edit mode starts off and is kept across recompositions by remember, but it is not saved
    // across configuration changes.
    var editMode by remember {
        mutableStateOf(false)
    }
    // The initial empty list means the empty message is shown until the flow emits its first
    // value.
    val downloads by model.downloadedClips.collectAsState(emptyList())
    val playerState by model.mediaController.playerState.collectAsState()
    val listState = rememberLazyListState()

    // The drag callback gives list indices, which are mapped to clip IDs in the current downloads
    // before swapping; for example, from 0 to 2 in [A, B, C] swaps A and C. If either index falls
    // outside the list, the lambda returns without calling the model.
    val dragState = dragState(listState) { from, to ->
        model.swapDownloadedClipsOrder(downloads.getOrNull(from)?.clipID ?: return@dragState,
            downloads.getOrNull(to)?.clipID ?: return@dragState)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The edit toggle only appears when there is something to edit.
        if (downloads.isNotEmpty())
            EditButton(editMode) {
                editMode = !editMode
            }

        if (downloads.isEmpty()) {
            EmptyMessage()
        } else {
            DownloadsList(
                state = listState,
                dragDropState = dragState,
                list = downloads,
                isEditMode = editMode,
                playerState = playerState,
                onClick = onClipClick,
                onPlaybackClick = { clip, position -> model.mediaController.playClip(clip, position) },
                onDelete = { clip ->
                    deleteDownloadedClip(context, model, clip, onDeletingSnackbar)
                },
            )
        }
    }
}


@Composable
private fun DownloadsList(
    state: LazyListState,
    dragDropState: DragDropState,
    list: List<Clip>,
    isEditMode: Boolean,
    playerState: PlayerState,
    onClick: (Clip, analyticsPosition: String) -> Unit,
    onPlaybackClick: (Clip, analyticsPosition: String) -> Unit,
    onDelete: (Clip) -> Unit,
) {
    // The drag gestures come from dragContainer, which receives the edit flag together with the
    // shared drag state.
    LazyColumn(
        modifier = Modifier.dragContainer(dragDropState, isEditMode),
        state = state,
        contentPadding = PaddingValues(horizontal = dimenPaddingApp, vertical = dimenPaddingItem),
        verticalArrangement = Arrangement.spacedBy(dimenPaddingItem)
    ) {
        itemsIndexed(
            items = list
        ) { index, item ->
            CDraggableListItem(dragDropState, index) { _ ->
                CCardClip(
                    item,
                    isEditMode,
                    CardItemPlayablePrimaryAction.DeleteDownload,
                    null,
                    playerState.currentMedia?.id == item.clipID.toString(),
                    playerState,
                    { onClick(item, featurePosition(index)) },
                    { onPlaybackClick(item, featurePosition(index)) },
                    { onDelete(item) },
                    {}
                )
            }
        }
    }
}


@Composable
private fun EditButton(
    isEditMode: Boolean,
    toggleEditMode: () -> Unit,
) {
    // A full-width column lets the edit button align to the end edge under the section padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimenPaddingSection, end = dimenPaddingApp)
    ) {
        CButtonEdit(
            isEditing = isEditMode,
            onClick = toggleEditMode,
            modifier = Modifier.align(Alignment.End),
        )
    }
}


@Composable
private fun EmptyMessage() {
    // Fills the remaining space with the download icon and the no-downloads text.
    CItemInfoMessage(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimenPaddingApp),
        icon = R.drawable.ic_download,
        title = stringResource(id = R.string.no_download_available)
    )
}


@Composable
@Preview(widthDp = 360, heightDp = 180, showBackground = true)
private fun Preview() {
    // Only the empty state is previewed, because the list needs a ProfileViewModel.
    ListenTheme {
        EmptyMessage()
    }
}


// Analytics position of a downloaded clip, built from its index in the list
private fun featurePosition(index: Int): String =
    "${AnalyticsValues.FeaturePosition.DOWNLOADS.value}$index"


/**
 * A top-level variable, so it is shared by every DownloadsPage and lasts as long as the process.
 * It holds a single ID, so starting a delete on a second clip replaces the first clip's ID.
 */
private var deletingClipId: Int? = null
private fun deleteDownloadedClip(
    context: Context,
    viewModel: ProfileViewModel,
    clip: Clip,
    onDeletingSnackbar: (SnackbarAction) -> Unit,
) {
    val clipId = clip.clipID

    // Tapping delete again on a clip whose snackbar is still pending does nothing.
    if (deletingClipId != null && deletingClipId == clipId) {
        return
    }
    deletingClipId = clip.clipID

    // Dismissal deletes the clip and undo does not; either way the pending ID is cleared only if
    // it still belongs to this clip. For example, delete A and then B: A's dismissal still deletes
    // A but leaves B's ID pending.
    onDeletingSnackbar(
        SnackbarAction(
            message = context.getString(R.string.delete_download_warning),
            duration = SnackbarDuration.Short,
            actionLabel = context.getString(R.string.undo),
            onDismiss = {
                if (deletingClipId == clipId) deletingClipId = null
                viewModel.deleteDownloadedClip(clip)
            },
            action = { if (deletingClipId == clipId) deletingClipId = null }
        )
    )
}
