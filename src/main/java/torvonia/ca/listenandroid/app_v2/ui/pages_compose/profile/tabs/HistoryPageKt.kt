/*
 * Shows the profile's play history tab. HistoryPage collects history, favourites, bookmark ids,
 * downloaded clip ids and player state from ProfileViewModel, has the model merge them into card
 * data, and shows either an empty message or a Clear button above a lazy list of cards. Card
 * actions pass up through HistoryList's callbacks to HistoryPage, which sends them to the view
 * model through small helpers that report each result in a Toast. A download that needs
 * mobile-data permission sets a remembered flag that opens a dialog; confirming it lets the model
 * download over mobile data.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CAlertDialogDownloadOnDataPermission
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CCardPlayHistory
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CItemInfoMessage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.COutlineButton
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CardItemAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CardItemPlayablePrimaryAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CardItemPlayableSecondaryAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.PlayHistoryCardData
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import torvonia.ca.listenandroid.data.database.repositories.BookmarkResult
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult
import torvonia.ca.listenandroid.media.util.PlayerState

/**
 * The Column fills the width but is padded only at the end, so the horizontally centred button
 * sits left of true centre by half of dimenPaddingApp.
 */
@Composable
fun ClearButton(onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(
            top = dimenPaddingSection,
            end = dimenPaddingApp)
    ) {
        COutlineButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            iconRes = R.drawable.ic_clean,
            text = stringResource(id = R.string.clear),
            onClick = onClick
        )
    }
}

/**
 * Fills all space left in the parent Column, so the message takes the whole tab when there is no
 * history.
 */
@Composable
private fun EmptyMessage() {
    CItemInfoMessage(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimenPaddingApp),
        icon = R.drawable.ic_no_history,
        title = stringResource(R.string.no_history)
    )
}

/**
 * Each card reports card-level actions with an analytics position string built from its list
 * index; favourite, bookmark and download actions pass only the PlayHistory.
 */
@Composable
private fun HistoryList(
    list: List<PlayHistoryCardData>,
    state: PlayerState,
    onClick: (PlayHistory, position: String) -> Unit,
    onPlaybackClick: (PlayHistory, position: String) -> Unit,
    onFavouriteClick: (PlayHistory) -> Unit,
    onBookmarkClick: (PlayHistory) -> Unit,
    onDownloadClick: (PlayHistory) -> Unit
) {
    LazyColumn(
        contentPadding = PaddingValues(
            start = dimenPaddingApp,
            top = dimenPaddingItem,
            end = dimenPaddingApp,
            bottom = dimenPaddingItem
        ),
        verticalArrangement = Arrangement.spacedBy(dimenPaddingItem)
    ) {
        // Items are addressed by index with no key, so any per-item state follows the position
        // rather than the history entry when the list changes.
        items(list.size) { id ->
            val data = list[id]
            // Only a CLIP entry whose id equals the player's current media id counts as engaged;
            // shows and playlists never do, even when ids match.
            val isClipActiveInPlayer = data.isClipActiveInPlayer(state.currentMedia?.id)
            CCardPlayHistory(
                cardData = data,
                playerState = state,
                isPlayerEngaged = isClipActiveInPlayer,
                onClick = { onClick(data.playHistory, featurePosition(id)) },
                onPlaybackClick = { onPlaybackClick(data.playHistory, featurePosition(id)) },
                onCardItemActionClick = {
                    when (it) {
                        // Favourite and Unfavourite both call the same handler; which way the
                        // toggle went comes back later as the FavouriteResult.
                        CardItemAction.Favourite,
                        CardItemAction.Unfavourite -> {
                            onFavouriteClick(data.playHistory)
                        }
                    }
                },
                onCardItemPlayablePrimaryActionClick = {
                    when (it) {
                        // Other primary actions are ignored here.
                        CardItemPlayablePrimaryAction.Bookmark,
                        CardItemPlayablePrimaryAction.Unbookmark -> {
                            onBookmarkClick(data.playHistory)
                        }
                        else -> {}
                    }
                },
                onCardItemPlayableSecondaryActionClick = {
                    when (it) {
                        CardItemPlayableSecondaryAction.Download -> {
                            onDownloadClick(data.playHistory)
                        }
                        // Deleting a download has no handler on this page, so the action does
                        // nothing.
                        CardItemPlayableSecondaryAction.DeleteDownload -> {}
                    }
                }
            )
        }
    }
}

@Composable
fun HistoryPage(
    onHistoryClick: (PlayHistory, String) -> Unit,
    model: ProfileViewModel = viewModel()
) {
    val context = LocalContext.current
    // The initial value is an empty list, so EmptyMessage shows until the first history emission
    // arrives.
    val history by model.playHistory.collectAsState(emptyList())
    val favourites by model.favourites.collectAsState(emptyList())
    val bookmarks by model.bookmarksIds.collectAsState(emptyList())
    val downloaded by model.downloadedClipsIds.collectAsState(emptyList())
    val state by model.mediaController.playerState.collectAsState()
    // Rebuilt on every recomposition from the four collected lists; it is not remembered.
    val cardDataList = model.buildPlayHistoryCardsData(history, downloaded, favourites, bookmarks)
    // Plain remember keeps the flag across recompositions but not across configuration changes, so
    // an open permission dialog closes on rotation.
    var dataDialogShown by remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize()) {
        if (history.isNotEmpty()) {
            ClearButton({
                // The helper shows its confirmation Toast right after requesting the clear,
                // without waiting for a result.
                clearAllHistory(context, model)
            })
        }

        if (history.isEmpty()) {
            EmptyMessage()
        } else {
            // The download callbacks, in order: a started Toast, opening the data-permission
            // dialog, and an error Toast with the model's message.
            HistoryList(
                cardDataList,
                state,
                { playHistory, position -> onHistoryClick(playHistory, position) },
                { playHistory, position -> model.mediaController.playPlayHistoryClip(playHistory, position) },
                { data -> favouriteItem(context, model, data) },
                { data -> bookmarkItem(context, model, data) },
                { data ->
                    model.downloadClip(
                        data,
                        { context.showDownloadedToast() },
                        { dataDialogShown = true },
                        { message -> context.showErrorToast(message) }
                    )
                }
            )
        }

        if (dataDialogShown) {
            // The first lambda is the confirm action and the second the dismiss action; both hide
            // the dialog.
            CAlertDialogDownloadOnDataPermission(
                {
                    dataDialogShown = false
                    Toast.makeText(context, context.getString(R.string.download_waiting), Toast.LENGTH_SHORT)
                        .show()
                    // Only confirming grants downloads on mobile data; the clip that triggered the
                    // dialog is not requested again here.
                    model.allowDownloadsOnData()
                },
                { dataDialogShown = false }
            )
        }
    }
}

/**
 * A type check and an id match must both hold, so a show or playlist whose id equals the current
 * media id is still false.
 */
private fun PlayHistoryCardData.isClipActiveInPlayer(currentMediaId: String?) =
    playHistory.type == PlayHistoryType.CLIP && currentMediaId == playHistory.id

private fun Context.showErrorToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Uses the "downloading" string because the callback fires when the download starts, not when it
 * finishes.
 */
private fun Context.showDownloadedToast() {
    Toast.makeText(this, getString(R.string.downloading), Toast.LENGTH_SHORT).show()
}

private fun favouriteItem(
    context: Context,
    viewModel: ProfileViewModel,
    playHistory: PlayHistory
) {
    // The result arrives in a callback; for a CLIP the lambda returns before building a message,
    // so no Toast appears.
    viewModel.favourite(playHistory) { result ->
        val title = when (playHistory.type) {
            // No toast is shown for clips.
            PlayHistoryType.CLIP -> return@favourite
            // Shows are named by title and playlists by mediaDisplayTitle; that name is formatted
            // into the favourited or unfavourited string.
            PlayHistoryType.SHOW -> playHistory.title
            PlayHistoryType.PLAYLIST -> playHistory.mediaDisplayTitle
        }
        // An Error result shows its own message text instead of a formatted string.
        val message = when (result) {
            FavouriteResult.Favourited -> context.getString(R.string.favorited, title)
            FavouriteResult.Unfavourited -> context.getString(R.string.unfavorited, title)
            is FavouriteResult.Error -> result.message
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

private fun bookmarkItem(
    context: Context,
    viewModel: ProfileViewModel,
    playHistory: PlayHistory
) {
    // Unlike favourites, every bookmark result shows a Toast whatever the entry type.
    viewModel.bookmark(playHistory) { result ->
        val message = when (result) {
            BookmarkResult.Bookmarked -> context.getString(R.string.added_to_bookmarks)
            BookmarkResult.Unbookmarked -> context.getString(R.string.removed_from_bookmarks)
            is BookmarkResult.Error -> result.message
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

private fun clearAllHistory(
    context: Context,
    viewModel: ProfileViewModel
) {
    viewModel.clearAllHistory()
    Toast.makeText(context, context.getString(R.string.history_cleared), Toast.LENGTH_SHORT).show()
}

/**
 * Joins the zero-based index and the HISTORY position value with no separator, so index 3 gives
 * "3" followed directly by that value.
 */
private fun featurePosition(index: Int) =
    "$index${AnalyticsValues.FeaturePosition.HISTORY.value}"

@Preview(
    showBackground = true,
    group = "HistoryPage",
    name = "History page L"
)
/**
 * Renders only an empty ListenTheme, so the preview shows no history content.
 */
@Composable
private fun Preview() {
    ListenTheme {
    }
}
