package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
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
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePlaylistItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteShowItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteStationItem
import torvonia.ca.listenandroid.app_v2.ui.entities.SnackbarAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CDropdownMenu
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CIcon
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.CDraggableListItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.DragDropState
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.dragContainer
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.dragState
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenBlue
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CButtonEdit
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CCardLiveProgram
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CCardPlaylist
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CCardShow
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CItemInfoMessage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.COutlineButton
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CardItemAction
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.repositories.FavouriteResult
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun FavouritePage(
    onFavouriteClick: (item: FavouriteItem, featurePosition: String) -> Unit,
    onUndoDeletionSnackbar: (action: SnackbarAction) -> Unit,
    viewModel: ProfileViewModel = viewModel(),
) {
    // The context is captured during composition so the delete callback can later build strings
    // and show toasts outside composition.
    val context = LocalContext.current

    // state
    var favouriteCategoryFilter: Filter? by remember { mutableStateOf(null) }
    val favourites: List<FavouriteItem> by viewModel.favourites.collectAsState(initial = emptyList())
    // Filtering runs again on every recomposition. A null filter returns the same list unchanged.
    val filteredFavourites: List<FavouriteItem> = favourites.filter(favouriteCategoryFilter)
    val isRefreshing: Boolean by viewModel.refreshing.collectAsState(initial = false)

    // Keyed on Unit, so the load runs once each time the page enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getFavourites()
    }

    // sort state
    var inEditMode: Boolean by remember { mutableStateOf(false) }
    val lazyListState = rememberLazyListState()
    // the refresh button is only expanded while the list is scrolled to the very top
    val isListAtTop: Boolean by remember {
        // Deriving the flag means recomposition happens only when the at-top state flips, not on
        // every scroll frame.
        derivedStateOf {
            lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset == 0
        }
    }
    // Drag indices are positions in the unfiltered favourites list. They match the rows on screen
    // only when no filter is set, which is the only state where the edit toggle is shown. An index
    // outside the list is ignored through getOrNull, and no swap is requested.
    val dragState = dragState(
        lazyListState = lazyListState,
        onMove = { startIndex: Int, endIndex: Int ->
            favourites.getOrNull(startIndex)?.let { current ->
                favourites.getOrNull(endIndex)?.let { destination ->
                    viewModel.swapFavouritesOrder(
                        pk1 = current.pk,
                        pk2 = destination.pk,
                    )
                }
            }
        }
    )

    // layout
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {

            // -- favourites ------------------------------------------------------------------------

            // filter
            if (favourites.isNotEmpty()) {
                Controls(
                    filter = favouriteCategoryFilter,
                    editMode = inEditMode,
                    onFilterChange = { favouriteCategoryFilter = it; inEditMode = false },
                    onFilterReset = { favouriteCategoryFilter = null },
                    onEditToggle = { inEditMode = !inEditMode },
                )
            }

            // no favourites to show
            if (filteredFavourites.isEmpty()) {
                EmptyMessage()
            } else {
                FavouritesList(
                    lazyListState = lazyListState,
                    dragDropState = dragState,
                    isEditMode = inEditMode,
                    onClick = onFavouriteClick,
                    onDelete = { favItem ->
                        deleteFavourite(context, viewModel, favItem, onUndoDeletionSnackbar)
                    },
                    favourites = filteredFavourites,
                )
            }
        }

        // -- refresh ---------------------------------------------------------------------------

        // refresh button
        ExtendedFloatingActionButton(
            text = { Text(text = "Refresh") },
            icon = {
                CIcon(
                    resId = R.drawable.ic_round_refresh_24,
                    contentDescription = null,
                )
            },
            onClick = { viewModel.refresh() },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(8.dp),
            expanded = isListAtTop,
            shape = RoundedCornerShape(16.dp),
            containerColor = colorListenBlue,
        )

        // progress indicator, with a transparent overlay that swallows clicks while refreshing
        if (isRefreshing) {
            // This is declared after the refresh button, so it is drawn above it and also absorbs
            // taps on the button while a refresh is running.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x00000000))
                    .clickable(onClick = {}),
            )
            CircularProgressIndicator(
                modifier = Modifier
                    .size(60.dp)
                    .align(Alignment.Center),
            )
        }
    }
}

/**
 * Displays a set of button and filter controls for the [FavouritePage].
 *
 * @param filter the type of favourites to show
 * @param onFilterChange Events that are triggered when using the [FilterDropdown]
 * @param onFilterReset Events that are triggered when resetting the [FilterDropdown]
 */
@Composable
internal fun Controls(
    filter: Filter?,
    editMode: Boolean,
    onFilterChange: (filter: Filter) -> Unit,
    onFilterReset: () -> Unit,
    onEditToggle: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(start = dimenPaddingApp, top = dimenPaddingSection, end = dimenPaddingApp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Filter
        FilterSection(
            filter = filter,
            onFilterChange = onFilterChange,
            onFilterReset = onFilterReset,
        )

        // Edit
        if (filter == null) CButtonEdit(
            isEditing = editMode,
            onClick = onEditToggle,
        )
    }
}

/**
 * Section that displays a filter dropdown and reset button.
 *
 * @param filter used to indicate the currently selected filter
 * @param onFilterChange event that is triggered when using the [FilterDropdown]
 * @param onFilterReset event that is triggered when resetting the [FilterDropdown]
 */
@Composable
private fun FilterSection(
    filter: Filter?,
    onFilterChange: (filter: Filter) -> Unit,
    onFilterReset: () -> Unit,
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Filter
        FilterDropdown(onFilterChange)

        // Reset
        if (filter != null) {
            // The reset button shows the filter's enum name and clears the filter when tapped.
            COutlineButton(
                modifier = Modifier,
                iconRes = R.drawable.ic_round_refresh_24,
                text = filter.name,
                onClick = onFilterReset,
            )
        }
    }
}

/**
 * Dropdown variant to display a filter dropdown.
 * @param onFilterChange used as a callback function that will select the filter with the passed index
 */
@Composable
private fun FilterDropdown(onFilterChange: (filter: Filter) -> Unit) {
    // Labels are listed in Filter.entries order, and the selected index is handed to
    // Filter.findByIndex. Both are expected to use that same ordering.
    val list = Filter.entries.map { stringResource(id = it.nameRes) }
    CDropdownMenu(
        items = list,
        onItemSelected = { index ->
            onFilterChange(Filter.findByIndex(index))
        },
    ) {
        CIcon(
            resId = R.drawable.ic_round_filter_list_24,
            contentDescription = null,
        )
    }
}

/**
 * Adds a drag state UI to a provided [favourites], with
 * functionality to swap one item with another in it.
 * @param lazyListState scroll state of the list
 * @param dragDropState drag state of the list items
 * @param favourites items to display as cards
 * @param isEditMode dragging state
 * @param onClick Event that is triggered when user clicks on a given card
 * @param onDelete Event that is triggered when user clicks on a given card's delete icon
 */
@Composable
private fun FavouritesList(
    lazyListState: LazyListState,
    dragDropState: DragDropState,
    favourites: List<FavouriteItem>,
    isEditMode: Boolean,
    onClick: (item: FavouriteItem, featurePosition: String) -> Unit,
    onDelete: (item: FavouriteItem) -> Unit,
) {
    // Edit mode is passed as isDragStateIdle, which ties drag gestures on the list to whether
    // editing is on.
    LazyColumn(
        modifier = Modifier
            .dragContainer(
                dragDropState = dragDropState,
                isEnabled = isEditMode,
            ),
        verticalArrangement = Arrangement.spacedBy(dimenPaddingItem),
        contentPadding = PaddingValues(
            horizontal = dimenPaddingApp,
            vertical = dimenPaddingItem,
        ),
        state = lazyListState
    ) {
        // The index is the position within the displayed list, which may be filtered. It feeds
        // both the drag handling and the analytics feature position.
        itemsIndexed(favourites) { index, favItem ->
            CDraggableListItem(
                dragDropState = dragDropState,
                index = index,
                content = { _ ->
                    when (favItem) {
                        is FavouriteShowItem -> CCardShow(
                            show = favItem.show,
                            selected = isEditMode,
                            action = CardItemAction.Unfavourite,
                            onClick = { onClick(favItem, featurePosition(favItem, index)) },
                            onActionClick = { onDelete(favItem) },
                        )

                        is FavouritePlaylistItem -> CCardPlaylist(
                            playlist = favItem.playlist,
                            isPlayerEngaged = isEditMode,
                            action = CardItemAction.Unfavourite,
                            onClick = { onClick(favItem, featurePosition(favItem, index)) },
                            onActionClick = { onDelete(favItem) },
                        )

                        is FavouriteStationItem -> CCardLiveProgram(
                            liveProgram = favItem.liveProgram,
                            isPlayerEngaged = isEditMode,
                            action = CardItemAction.Unfavourite,
                            onClick = { onClick(favItem, featurePosition(favItem, index)) },
                            onActionClick = { onDelete(favItem) },
                        )

                        else -> Unit
                    }
                }
            )
        }

        // extra space below the last item
        item {
            // The fixed spacer lets the last card scroll clear of the refresh button aligned to
            // the bottom end.
            Spacer(Modifier.height(120.dp))
        }
    }
}

/**
 * Composable that renders the initial message that the favourites list is currently empty.
 */
@Composable
private fun EmptyMessage() {
    CItemInfoMessage(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimenPaddingApp),
        icon = R.drawable.ic_round_favorite_24,
        title = stringResource(id = R.string.empty_favourites).replaceFirstChar { it.uppercase(Locale.ROOT) },
    )
}

/**
 * Filters a list of [FavouriteItem]s depending on their [FavouriteItem] class.
 *
 * @param category tells which [Filter] item to use when filtering the list, `null` keeps all items
 * @return depending on the passed [Filter] it will be:
 *         * [Filter.Shows] set of [FavouriteShowItem] that are not original podcasts
 *         * [Filter.Podcasts] set of [FavouriteShowItem] that are original podcasts
 *         * [Filter.Playlists] set of [FavouritePlaylistItem]
 *         * [Filter.Stations] set of [FavouriteStationItem]
 */
private fun List<FavouriteItem>.filter(category: Filter?): List<FavouriteItem> {
    return when (category) {
        // Shows and Podcasts split FavouriteShowItem on originalPodcast, so each show lands in
        // exactly one of the two filters. The original order of items is kept.
        Filter.Shows -> filterIsInstance<FavouriteShowItem>()
            .filter { !(it as FavouriteShowItem).show.originalPodcast }

        Filter.Podcasts -> filterIsInstance<FavouriteShowItem>()
            .filter { (it as FavouriteShowItem).show.originalPodcast }

        // Playlists and stations have no sub-split; every item of the matching type is kept.
        Filter.Playlists -> filterIsInstance<FavouritePlaylistItem>()
        Filter.Stations -> filterIsInstance<FavouriteStationItem>()
        // No filter keeps every item, including all subtypes, in the original order.
        null -> this
    }
}

/**
 * Performs a deletion on a given [favItem].
 *
 * When the deletion succeeded, a snackbar is shown to enable the undo favourite functionality,
 * on an error its message is shown as a toast.
 *
 * @param favItem item to remove
 */
private fun deleteFavourite(
    context: Context,
    viewModel: ProfileViewModel,
    favItem: FavouriteItem,
    onUndoDeletionSnackbar: (action: SnackbarAction) -> Unit,
) = viewModel.favourite(favItem) { result: FavouriteResult ->
    when (result) {
        // Only a completed unfavourite offers undo. Any other result without an error gives no
        // feedback.
        FavouriteResult.Unfavourited -> {
            // snackbar
            showUndoDeletionSnackbar(
                context = context,
                viewModel = viewModel,
                title = favItem.getTitle(),
                onUndoDeletionSnackbar,
            )
        }

        is FavouriteResult.Error -> {
            // The error message from the result is shown as-is in a short toast.
            Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
        }

        else -> {
            // do nothing
        }
    }
}

/**
 * When passing in a [FavouriteItem],
 * retrieve the corresponding [Show|Playlist|Stream].title['s]
 * that the [FavouriteItem] possesses.
 *
 * @return The title of the [FavouriteItem], or `Unknown` if a title can't be
 *         found in any `Show|Playlist|Stream` title variables
 */
private fun FavouriteItem.getTitle(): String {
    // The title is used only for the undo snackbar text. A subtype not listed here falls back to
    // "Unknown" rather than failing.
    return when (this) {
        is FavouriteShowItem -> show.title
        is FavouritePlaylistItem -> playlist.title
        is FavouriteStationItem -> liveProgram.streamNetwork.stream.title
        else -> "Unknown"
    }
}

/**
 * Displays feedback to indicate that a favourite
 * was successfully deleted from the favourites list.
 *
 * @param title of the deleted favourite
 * @param onUndoDeletionSnackbar onAction callback to trigger [ProfileViewModel#undoFavouriteDeletion]
 */
private fun showUndoDeletionSnackbar(
    context: Context,
    viewModel: ProfileViewModel,
    title: String,
    onUndoDeletionSnackbar: (action: SnackbarAction) -> Unit,
) {
    // The favourite's title is formatted into the confirmation string resource.
    val message = context.getString(R.string.favourite_confirmation, title)
    val label = context.getString(R.string.favourite_remove_confirmation_undo)
    // Showing the snackbar is left to the caller; choosing its action only asks the view model to
    // undo the last deletion.
    onUndoDeletionSnackbar(
        SnackbarAction(
            message = message,
            duration = SnackbarDuration.Short,
            actionLabel = label,
            action = {
                viewModel.undoFavouriteDeletion()
            },
        )
    )
}

/**
 * Builds the analytics feature position of a favourite from its type and its [index] in the list.
 */
private fun featurePosition(favItem: FavouriteItem, index: Int): String {
    // The index is appended to whichever prefix is chosen, so an unrecognised subtype at index 2
    // gives "unknownFavouriteItem-2".
    val isShow = favItem is FavouriteShowItem
    return when {
        // The podcast check must come before the plain show check, otherwise podcasts would be
        // reported as shows. For example, an original-podcast show at index 3 yields the
        // FAVOURITES_PODCAST value with "3" appended.
        isShow && (favItem as FavouriteShowItem).show.originalPodcast -> AnalyticsValues.FeaturePosition.FAVOURITES_PODCAST.value
        isShow -> AnalyticsValues.FeaturePosition.FAVOURITES_SHOW.value
        favItem is FavouriteStationItem -> AnalyticsValues.FeaturePosition.FAVOURITES_STATION.value
        favItem is FavouritePlaylistItem -> AnalyticsValues.FeaturePosition.FAVOURITES_PLAYLIST.value
        else -> "unknownFavouriteItem-"
    } + index
}


// --- Previews ---


@Preview
@Composable
private fun Preview() {
    ListenTheme {
        // The preview relies on the default viewModel() argument, so it renders with whatever
        // state that view model starts with.
        FavouritePage(
            onFavouriteClick = { _, _ -> },
            onUndoDeletionSnackbar = { },
        )
    }
}
