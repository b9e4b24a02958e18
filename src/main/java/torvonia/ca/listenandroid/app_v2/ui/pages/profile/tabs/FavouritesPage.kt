/*
 * Renders the favourites tab of the profile page. FavouritePage collects the view model's
 * favourites flow, narrows it with filter() using a remembered Filter, and then shows either an
 * empty message or a lazy list of cards that can be reordered by dragging. Controls appears above
 * the list only when at least one favourite exists, and lets the user pick a filter, clear it, or
 * toggle edit mode. Reordering, deletion and undo all go back to ProfileViewModel: a successful
 * deletion is reported through a snackbar action handed to the caller, and an error through a
 * Toast.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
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
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CDropdownMenu
import torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons.CButtonEdit
import torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons.COutlineButton
import torvonia.ca.listenandroid.app_v2.ui.compose.components.items.CItemInfoMessage
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.CDraggableListItem
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.DragDropState
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.dragContainer
import torvonia.ca.listenandroid.app_v2.ui.compose.components.lists.dragState
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePlaylistItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteShowItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteStationItem
import torvonia.ca.listenandroid.app_v2.ui.entities.SnackbarAction
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.ProfileViewModel
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CCardLiveProgram
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CCardPlaylist
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CCardShow
import torvonia.ca.listenandroid.app_v2.ui.compose.components.cards.CardItemAction
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues.FeaturePosition
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult

/**
 * Shows the filter section and, only while no filter is active, the edit toggle. Since
 * FavouritePage also turns edit mode off whenever a filter is chosen, edit mode and dragging only
 * ever apply to the full, unfiltered list.
 */
@Composable
private fun Controls(
    filter: Filter?,
    isEditMode: Boolean,
    onFilterChange: (Filter) -> Unit,
    onSearch: () -> Unit,
    onEdit: () -> Unit
) 
{
    Row(
        Modifier.padding(
            start = dimenPaddingApp,
            top = dimenPaddingSection,
            end = dimenPaddingApp
        ).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        FilterSection(filter, onFilterChange, onSearch)
        if(filter == null)
        {
            CButtonEdit(
                isEnabled = isEditMode,
                onClick = onEdit
            )
        }
    }
}

/**
 * With no filter set, only the dropdown is shown. Once a filter is set, an outline button with a
 * close icon shows the Filter constant's name, and its click runs onSearch, which FavouritePage
 * uses to clear the filter.
 */
@Composable
private fun FilterSection(
    filter: Filter?,
    onFilterChange: (Filter) -> Unit,
    onSearch: () -> Unit
) 
{
    Row(verticalAlignment = Alignment.CenterVertically) {
        FilterDropdown(onFilterChange = onFilterChange)

        // If there is a filter
        if (filter != null) {
            COutlineButton(
                modifier = Modifier,
                icon = R.drawable.ic_close,
                text = filter.name,
                onClick = onSearch
            )
        }
    }
}

@Composable
private fun FilterDropdown(onFilterChange: (Filter) -> Unit)
{
    // Labels are built in Filter.entries order, and the index the dropdown reports is passed to
    // Filter.findByIndex, so the labels and that lookup must keep the same order.
    val filterNames = Filter.entries.map { stringResource(it.nameRes) }

    CDropdownMenu(
        items = filterNames,
        onItemSelected = { index -> onFilterChange(Filter.findByIndex(index)) },
        defaultContent = { Icon(Icons.Default.Person, "account") }
    )
}

/**
 * Page that displays and manages a user's saved favourites.
 *
 * Features:
 * - Displays a list of favourites (shows, playlists, stations) in a scrollable layout
 * - Handles empty state when no favourites exist
 * - Supports drag-and-drop reordering (edit mode)
 * - Provides filtering functionality
 * - Allows favourite deletion with undo option via snackbar
 *
 * @param onFavouriteClick Callback when a favourite item is clicked (item and feature position)
 * @param onUndoDeletionSnackbar Callback to show an "undo deletion" snackbar (allows undoing a 'delete')
 * @param model ViewModel providing favourites data and operations
 */
@Composable
fun FavouritePage(
    onFavouriteClick: (FavouriteItem, String) -> Unit,
    onUndoDeletionSnackbar: (SnackbarAction) -> Unit,
    model: ProfileViewModel = viewModel()
) 
{
    // Control view visibility based on user actions
    val context = LocalContext.current
    // Held with remember, so edit mode and the filter exist only while this page stays in
    // composition and start over as off and unfiltered when it returns.
    var isEditMode by remember { mutableStateOf(false) }
    var filter by remember { mutableStateOf<Filter?>(null) }
    // Until the flow emits, the list is empty, so the empty message shows and Controls stays
    // hidden.
    val favourites by model.favourites.collectAsState(emptyList())
    // Recomputed on every recomposition from the latest favourites and filter; with a null filter
    // it is the same list.
    val filteredFavourites = filter(favourites, filter)

    val listState = rememberLazyListState()
    // Swaps the stored order of the two favourites at the given positions
    val onReorderList: (Int, Int) -> Unit = onReorder@{ fromIndex, toIndex ->
        val fromItem = favourites.getOrNull(fromIndex) ?: return@onReorder
        val toItem = favourites.getOrNull(toIndex) ?: return@onReorder
        // The swap is made by primary key, so the view model reorders the stored items and the new
        // order arrives back through the favourites flow.
        model.swapFavouritesOrder(fromItem.pk, toItem.pk)
    }
    // The same listState is given to the LazyColumn below, so the drag logic and the list agree on
    // scroll position and visible items.
    val dragDropState = dragState(listState, onReorderList)

    Column(
        modifier = Modifier.fillMaxSize()
    ) 
    {
        // The check uses the unfiltered list, so a filter that matches nothing still leaves
        // Controls visible. The user can then clear the filter, with the empty message shown
        // underneath.
        if (favourites.isNotEmpty()) {
            Controls(
                filter = filter,
                isEditMode = isEditMode,
                onFilterChange = { newFilter -> filter = newFilter; isEditMode = false },
                onSearch = { filter = null },
                onEdit = { isEditMode = !isEditMode }
            )
        }
        when {
            filteredFavourites.isEmpty() -> EmptyMessage()
            else -> {
                val onDeleteFavorite: (FavouriteItem) -> Unit = { favItem ->
                    deleteFavourite(context, model, favItem, onUndoDeletionSnackbar)
                }
                // The list receives the filtered items. The click and delete callbacks work on the
                // item itself, not on its index.
                FavouritesList(
                    listState = listState,
                    dragState = dragDropState,
                    items = filteredFavourites,
                    isEditMode = isEditMode,
                    onClick = onFavouriteClick,
                    onDelete = onDeleteFavorite
                )
            }
        }
    }
}

@Composable
private fun FavouritesList(
    listState: LazyListState,
    dragState: DragDropState,
    items: List<FavouriteItem>,
    isEditMode: Boolean,
    onClick: (FavouriteItem, String) -> Unit,
    onDelete: (FavouriteItem) -> Unit
)
{
    LazyColumn(
        modifier = Modifier.dragContainer(dragState, isEditMode),
        verticalArrangement = Arrangement.spacedBy(dimenPaddingItem),
        contentPadding = PaddingValues(
            horizontal = dimenPaddingApp,
            vertical = dimenPaddingItem
        ),
        state = listState
    ) {
        // The index is the position within the list as shown. It serves both as the draggable slot
        // and as the suffix of the analytics position string.
        itemsIndexed(items) { index, favItem ->
            CDraggableListItem(dragDropState = dragState, index = index) {
                // For example, the third item, when it is a playlist, is reported with the
                // FAVOURITES_PLAYLIST value followed by 2.
                val onClickFavItem = { onClick(favItem, featurePosition(favItem, index)) }
                // Each card is given CardItemAction.Unfavourite, and whatever action the card
                // reports back, this always runs deletion for the item.
                val onDeleteFavItem: (CardItemAction) -> Unit = { onDelete(favItem) }
                when (favItem) {
                    is FavouriteShowItem -> CCardShow(
                        favItem.show, isEditMode, CardItemAction.Unfavourite,
                        onClickFavItem, onDeleteFavItem
                    )
                    is FavouritePlaylistItem -> CCardPlaylist(
                        favItem.playlist, isEditMode, CardItemAction.Unfavourite,
                        onClickFavItem, onDeleteFavItem
                    )
                    is FavouriteStationItem -> CCardLiveProgram(
                        favItem.liveProgram, isEditMode, CardItemAction.Unfavourite,
                        onClickFavItem, onDeleteFavItem
                    )
                    else -> {}
                }
            }
        }
    }
}

/**
 * Deletion goes through viewModel.favourite and its result callback. Unfavourited leads to the
 * undo snackbar, Error shows its message in a short Toast, and any other result is ignored.
 */
private fun deleteFavourite(
    context: Context,
    viewModel: ProfileViewModel,
    favItem: FavouriteItem,
    onUndoDeletionSnackbar: (SnackbarAction) -> Unit
) =
    viewModel.favourite(favItem) { result: FavouriteResult ->
        when (result) {
            FavouriteResult.Unfavourited ->
                showUndoDeletionSnackbar(context, viewModel, favItem.getTitle(), onUndoDeletionSnackbar)
            is FavouriteResult.Error ->
                Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }

/**
 * Only builds the snackbar description: the message with the item title, a short duration, the
 * undo label, and an action that calls undoFavouriteDeletion. Displaying it is left to the
 * caller's callback.
 */
private fun showUndoDeletionSnackbar(
    context: Context,
    viewModel: ProfileViewModel,
    title: String,
    onUndoDeletionSnackbar: (SnackbarAction) -> Unit
)
{
    val action = SnackbarAction(
        context.getString(R.string.removed_favourite, title),
        SnackbarDuration.Short,
        context.getString(R.string.undo),
        { viewModel.undoFavouriteDeletion() }
    )
    onUndoDeletionSnackbar(action)
}

/**
 * Used whenever the filtered list is empty, whether no favourites exist at all or the current
 * filter matches none of them.
 */
@Composable
private fun EmptyMessage() =
    CItemInfoMessage(
        modifier = Modifier.fillMaxSize().padding(dimenPaddingApp),
        icon = R.drawable.ic_heart_hollow,
        text = stringResource(R.string.favourites_empty_title)
    )

/**
 * Previews only the control row in its default state: no filter, edit mode off, and no-op
 * callbacks.
 */
@Preview
@Composable
private fun Preview() {
    ListenTheme {
        Controls(null, false, {}, {}, {})
    }
}
/**
 * Builds the analytics position by appending the list index to a category value. Shows are split
 * by originalPodcast, so a show with that flag set at index 0 gives the FAVOURITES_PODCAST value
 * followed by 0. An unrecognised subtype gives "unknownFavouriteItem-0".
 */
private fun featurePosition(favItem: FavouriteItem, index: Int) =
    when {
        favItem !is FavouriteShowItem -> when (favItem) {
            is FavouriteStationItem -> FeaturePosition.FAVOURITES_STATION.value
            is FavouritePlaylistItem -> FeaturePosition.FAVOURITES_PLAYLIST.value
            else -> "unknownFavouriteItem-"
        }
        // Reached only for FavouriteShowItem, because the first branch takes every other type, so
        // show is available through a smart cast.
        !(favItem.show.originalPodcast) -> FeaturePosition.FAVOURITES_SHOW.value
        else -> FeaturePosition.FAVOURITES_PODCAST.value
    } + index

/**
 * Keeps the original order. Podcasts and Shows divide FavouriteShowItem by originalPodcast, so
 * each show item matches exactly one of those two filters.
 */
private fun filter(items: List<FavouriteItem>, category: Filter?) = when(category) {
    null -> items
    Filter.Stations -> items.filterIsInstance<FavouriteStationItem>()
    Filter.Playlists -> items.filterIsInstance<FavouritePlaylistItem>()
    Filter.Podcasts -> items.filterIsInstance<FavouriteShowItem>().filter { it.show.originalPodcast }
    Filter.Shows -> items.filterIsInstance<FavouriteShowItem>().filter { !it.show.originalPodcast }
}
/**
 * Supplies the title used in the removal snackbar message. For a station this is the title of the
 * stream nested under its live program.
 */
private fun FavouriteItem.getTitle() = when(this) {
    is FavouriteShowItem -> show.title
    is FavouritePlaylistItem -> playlist.title
    is FavouriteStationItem -> liveProgram.streamNetwork.stream.title
    else -> "Unknown"
}
