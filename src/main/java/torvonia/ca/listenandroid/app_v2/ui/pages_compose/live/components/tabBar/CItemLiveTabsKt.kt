/*
 * Draws a two-option segmented toggle that switches between the RADIO_ONE and CBC_MUSIC live tabs.
 * The caller owns the selection: each button compares its own tab with `selectedTab` to decide how
 * it looks, and a click only reports that tab through `onSelected`. The caller must then recompose
 * with the new `selectedTab` before the highlight moves. The rounded outer row supplies the track,
 * and the private button helper draws each equal-width segment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSmallBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenBlack
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenBlue
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorListenWhite
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorOutlineLight
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.colorSurfaceLight
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel.Companion.Tab

@Composable
fun CItemLiveTabs(
    modifier: Modifier = Modifier,
    selectedTab: Tab,
    onSelected: (Tab) -> Unit,
) {
    // The 32dp pill with 4dp padding leaves 24dp of height for the buttons, with 8dp between them.
    Row(
        modifier = modifier
            .height(32.dp)
            .background(
                colorOutlineLight,
                RoundedCornerShape(32.dp)
            )
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each flag is a plain equality test, so if `selectedTab` is neither of these two values,
        // both buttons show as unselected.
        CHomeTabButton(
            modifier = modifier,
            selectedTab = selectedTab == Tab.RADIO_ONE,
            onSelected = onSelected,
            tabText = stringResource(R.string.radio_one),
            tab = Tab.RADIO_ONE,
        )
        CHomeTabButton(
            modifier = modifier,
            selectedTab = selectedTab == Tab.CBC_MUSIC,
            onSelected = onSelected,
            tabText = stringResource(R.string.cbc_music),
            tab = Tab.CBC_MUSIC,
        )
    }
}

/**
 * This is a `RowScope` extension so that `weight` is available: with both buttons at weight 1f,
 * they split the width left after the 8dp gap equally.
 */
@Composable
private fun RowScope.CHomeTabButton(
    modifier: Modifier,
    selectedTab: Boolean,
    onSelected: (Tab) -> Unit,
    tabText: String,
    tab: Tab,
) {
    // The zero content padding lets the label fit in the 24dp inner height. The click passes this
    // button's own `tab` rather than toggling any local state.
    OutlinedButton(
        modifier = modifier.fillMaxHeight().weight(1f),
        onClick = { onSelected.invoke(tab) },
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor =
                if (selectedTab) colorListenBlue
                else colorSurfaceLight,
        )
    ) {
        // The text colour flips with the fill so it contrasts: white on blue when selected, black
        // on the light surface otherwise.
        CTextSmallBold(
            text = tabText,
            color = if (selectedTab) colorListenWhite else colorListenBlack
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // This shows the selected-first state with a no-op callback, so clicks in the preview never
    // change the highlight.
    ListenTheme {
        CItemLiveTabs(
            selectedTab = Tab.RADIO_ONE,
            onSelected = {}
        )
    }
}
