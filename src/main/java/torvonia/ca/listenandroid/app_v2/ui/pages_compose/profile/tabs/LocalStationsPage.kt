/*
 * Shows a settings page where the user picks a preferred local Radio One stream and a preferred
 * CBC Music stream from two dropdowns. LocalStationsPage collects the saved preferences and the
 * stream list from ProfileViewModel. It groups the streams by network id, sorts each group by
 * title, and passes the lists, saved ids and save callbacks to the stateless
 * LocalStationsPageContent. Each DropDown turns its saved id into a list index and, on selection,
 * hands back the chosen Stream so the view model stores its newId.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CDropdownMenuField
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextTitle
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel
import torvonia.ca.listenandroid.data.database.entities.Stream

@Composable
fun LocalStationsPage(
    model: ProfileViewModel = viewModel(),
) {
    // Starts as null until the preferences flow emits, so both saved ids below are null and no
    // item is preselected at first.
    val upsSettings by model.preferredLocalStations.collectAsState(null)
    // Starts empty, so both dropdowns have no items until the stream flow emits.
    val streams by model.streams.collectAsState(listOf())
    val groupedStreams = model.mapStreamsByNetworkId(streams)
    // Network id 1 holds the Radio One streams, network id 2 the CBC Music streams
    val radioOneList = groupedStreams.getOrDefault(1, listOf())
        .sortedBy { it.title }
    val cbcMusicList = groupedStreams.getOrDefault(2, listOf())
        .sortedBy { it.title }
    // The safe call yields null while preferences are not loaded yet.
    val radioOneId = upsSettings?.radioOneStreamId
    val cbcMusicId = upsSettings?.cbcMusicStreamId
    // remember keyed on model keeps the save callbacks stable across recompositions while the same
    // view model instance is used.
    LocalStationsPageContent(
        radioOneList,
        cbcMusicList,
        radioOneId,
        cbcMusicId,
        onRadioOneSelect = remember(model) { { stream: Stream -> model.savePreferredRadioOneStreamId(stream.newId) } },
        onCbcMusicSelect = remember(model) { { stream: Stream -> model.savePreferredCbcMusicStreamId(stream.newId) } }
    )
}

@Composable
private fun DropDown(
    @StringRes title: Int,
    streams: List<Stream>,
    selectedId: Int? = null,
    onSelect: (stream: Stream) -> Unit
) {
    // Only ids above zero are looked up. For example, if selectedId is 7 and matches the third
    // stream, the index is 2. An id of 0, a negative id, null, or an id not in the list gives a
    // null initial selection.
    val selectedIndex =
        if (selectedId.isValidStreamId())
            streams.indexOfFirst { selectedId != null && it.newId == selectedId }
            .takeIf { it >= 0 }
        else
            null
    // The items are the titles in the same order as streams, so the index reported by the field
    // maps straight back to streams[index]. The callback is rebuilt whenever streams or onSelect
    // change.
    CDropdownMenuField(
        modifier = Modifier.fillMaxWidth(),
        header = stringResource(title),
        items = streams.map { it.title },
        initialSelectionIndex = selectedIndex,
        onItemSelected = remember(onSelect, streams) {
            { index: Int ->
                onSelect.invoke(streams[index])
            }
        }
    )
}

/**
 * Renders the stateless content with empty lists and no selection, so no view model is needed.
 */
@Composable
@Preview(showBackground = true)
private fun Preview() {
    ListenTheme {
        LocalStationsPageContent(
            radioOneList = listOf(),
            cbcMusicList = listOf(),
            radioOneId = null,
            cbcMusicId = null,
            onRadioOneSelect = {},
            onCbcMusicSelect = {}
        )
    }
}

@Composable
private fun LocalStationsPageContent(
    radioOneList: List<Stream>,
    cbcMusicList: List<Stream>,
    radioOneId: Int?,
    cbcMusicId: Int?,
    onRadioOneSelect: ((stream: Stream) -> Unit),
    onCbcMusicSelect: ((stream: Stream) -> Unit)
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(dimenPaddingApp)
    ) {
        CTextTitle(
            text = stringResource(R.string.profile_local_preferences)
        )
        Spacer(modifier = Modifier.height(dimenPaddingApp))
        // Wrapping the callback in remember keeps the lambda passed to DropDown stable until
        // onRadioOneSelect itself changes.
        DropDown(
            title = R.string.main_menu_item_radio_one,
            streams = radioOneList,
            selectedId = radioOneId,
            onSelect = remember(onRadioOneSelect) { { stream: Stream -> onRadioOneSelect(stream) } }
        )
        Spacer(modifier = Modifier.height(dimenPaddingSection))
        DropDown(
            title = R.string.main_menu_item_cbc_music,
            streams = cbcMusicList,
            selectedId = cbcMusicId,
            onSelect = remember(onCbcMusicSelect) { { stream: Stream -> onCbcMusicSelect(stream) } }
        )
    }
}

/**
 * True only for non-null positive ids, so 0 and -1 both count as no saved preference.
 */
private fun Int?.isValidStreamId(): Boolean {
    return this != null && this > 0
}
