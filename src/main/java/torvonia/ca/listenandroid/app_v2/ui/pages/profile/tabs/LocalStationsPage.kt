/*
 * Shows a screen with two dropdowns for picking a preferred stream per network. LocalStationsPage
 * collects the saved preferences and the stream list from ProfileViewModel, groups streams by
 * network key and sorts each group by title. It passes them to a stateless content composable.
 * Each DropDown turns a saved id into a list position and reports a picked Stream back. The view
 * model saves that stream's newId, and the new preference flows back through collectAsState to
 * update the selection.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CDropdownMenuField
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextTitle
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.ProfileViewModel
import torvonia.ca.listenandroid.data.database.entities.Stream

@Composable
private fun DropDown(
    @StringRes labelRes: Int,
    streams: List<Stream>,
    selectedId: Int? = null,
    onSelect: (Stream) -> Unit,
) {
    // Null, zero or negative ids mean no selection. A valid id missing from the list, e.g. 7 among
    // streams with newIds 3 and 5, gives -1 from indexOfFirst, which takeIf turns into null, so
    // nothing is shown as selected.
    val selectedIndex = if (selectedId.isValidStreamId) {
        streams.indexOfFirst { it.newId == selectedId }.takeIf { it >= 0 }
    } else {
        null
    }
    // Titles keep the order of streams, so the index the field reports maps straight back into
    // streams.
    val items = streams.map { it.title }
    CDropdownMenuField(
        modifier = Modifier.fillMaxWidth(),
        header = stringResource(labelRes),
        items = items,
        selectedIndex = selectedIndex,
        onItemSelected = { onSelect(streams[it]) },
    )
}

@Composable
fun LocalStationsPage(
    model: ProfileViewModel = viewModel(),
) {
    // Until the first emission this is null, so both dropdowns start unselected.
    val preferredLocalStations by model.preferredLocalStations.collectAsState(initial = null)
    val streams by model.streams.collectAsState(initial = emptyList())
    // Rebuilt on each recomposition; a missing key gives an empty dropdown through getOrDefault.
    val streamsByNetworkId = model.mapStreamsByNetworkId(streams)
    val radioOneStreams = streamsByNetworkId
        .getOrDefault(1, emptyList())
        .sortedBy { it.title }
    val cbcMusicStreams = streamsByNetworkId
        .getOrDefault(2, emptyList())
        .sortedBy { it.title }

    LocalStationsPageContent(
        radioOneStreams = radioOneStreams,
        cbcMusicStreams = cbcMusicStreams,
        radioOneId = preferredLocalStations?.radioOneStreamId,
        cbcMusicId = preferredLocalStations?.cbcMusicStreamId,
        onRadioOneSelect = { model.savePreferredRadioOneStreamId(it.newId) },
        onCbcMusicSelect = { model.savePreferredCbcMusicStreamId(it.newId) },
    )
}

@Composable
private fun LocalStationsPageContent(
    radioOneStreams: List<Stream>,
    cbcMusicStreams: List<Stream>,
    radioOneId: Int?,
    cbcMusicId: Int?,
    onRadioOneSelect: (Stream) -> Unit,
    onCbcMusicSelect: (Stream) -> Unit,
) {
    Column(Modifier.fillMaxHeight().padding(dimenPaddingApp)) {
        CTextTitle(
            text = stringResource(R.string.default_local_stations),
        )
        Spacer(Modifier.height(dimenPaddingApp))
        DropDown(R.string.radio_one, radioOneStreams, radioOneId, { stream -> onRadioOneSelect(stream) })
        Spacer(Modifier.height(dimenPaddingSection))
        DropDown(R.string.cbc_music, cbcMusicStreams, cbcMusicId, { stream -> onCbcMusicSelect(stream) })
    }
}

/**
 * Empty lists and null ids render both fields with no items and no selection.
 */
@Preview
@Composable
private fun Preview() {
    ListenTheme {
        LocalStationsPageContent(
            radioOneStreams = emptyList(),
            cbcMusicStreams = emptyList(),
            radioOneId = null,
            cbcMusicId = null,
            onRadioOneSelect = {},
            onCbcMusicSelect = {},
        )
    }
}

/**
 * Null is treated as 0, so only positive ids pass.
 */
private val Int?.isValidStreamId
    get() = (this ?: 0) > 0
