/*
 * CSettingItem draws one settings row from a SettingItem, and its type picks the layout. A Header
 * returns early with a title block. Every other type becomes a full-width clickable row: an
 * optional leading icon, a label styled by type, trailing content chosen by type, then an optional
 * divider. SettingHeader, SettingCenteredSmallText and SettingIcon each build one of these pieces.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CSwitch
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextSmall
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextTitle
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenMinListItemHeight
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme

@Composable
fun CSettingItem(item: SettingItem) {
    // The early return means a Header never gets the Row or the divider at the end. When
    // hasDivider is set, its divider is drawn above the title instead of below it.
    if (item.type == SettingItemType.Header) {
        SettingHeader(text = item.text, hasDivider = item.hasDivider)
        return
    }

    // A tap anywhere on the row calls item.onClick. The theme sets a minimum height, so short
    // labels still give a row of at least that height.
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = dimenMinListItemHeight)
                    .clickable { item.onClick() },
            verticalAlignment = Alignment.CenterVertically
    ) {
        if (item.icon != null) SettingIcon(icon = item.icon)

        // Only the default branch gives the label weight(1f), which pushes the trailing content to
        // the far end. The ExternalLink label has no weight, so the Spacer in the trailing block
        // does that job after the external icon. CenteredInfo fills the width through its own
        // modifier.
        when (item.type) {
            SettingItemType.CenteredInfo -> SettingCenteredSmallText(text = item.text)
            SettingItemType.ExternalLink -> CTextBody(
                    modifier = Modifier.padding(end = 5.dp),
                    text = stringResource(item.text),
                    color = MaterialTheme.colorScheme.primary)
            else -> CTextBody(
                    modifier = Modifier.weight(1f),
                    text = stringResource(item.text))
        }

        // Header cannot reach this point because of the early return; it and CenteredInfo add
        // nothing at the end. Switch and Info carry their own data, isChecked and text, which is
        // read from item.type after the smart cast. The switch calls the same item.onClick as the
        // row, so both taps reach one handler.
        when (item.type) {
            SettingItemType.Header,
            SettingItemType.CenteredInfo -> {}
            SettingItemType.InternalLink -> SettingIcon(icon = R.drawable.ic_arrow_right)
            SettingItemType.ExternalLink -> {
                SettingIcon(
                        modifier = Modifier.size(18.dp),
                        icon = R.drawable.ic_open_external,
                        tint = MaterialTheme.colorScheme.primary)
                Spacer(modifier = Modifier.weight(1f))
                SettingIcon(icon = R.drawable.ic_arrow_right) }
            is SettingItemType.Switch -> CSwitch(
                    isChecked = item.type.isChecked,
                    onClick = { item.onClick() })
            is SettingItemType.Info -> CTextBody(text = item.type.text)
        }
    }

    // This divider sits below the row, unlike a header's divider, which sits above.
    if (item.hasDivider) Divider()
}

@Composable
private fun SettingHeader(@StringRes text: Int, hasDivider: Boolean = false) {
    // The section-sized gap before the divider sets a new group apart from the rows above it.
    if (hasDivider) {
        Spacer(modifier = Modifier.size(dimenPaddingSection))
        Divider()
    }
    Spacer(modifier = Modifier.size(dimenPaddingApp))
    CTextTitle(text = stringResource(text))
    Spacer(modifier = Modifier.size(dimenPaddingApp))
}

@Composable
private fun SettingCenteredSmallText(@StringRes text: Int) {
    CTextSmall(
            text = stringResource(text),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center)
}

/**
 * Icons are decorative (contentDescription is null) and take the onBackground tint unless a caller
 * passes another colour.
 */
@Composable
private fun SettingIcon(
        modifier: Modifier = Modifier,
        @DrawableRes icon: Int,
        tint: Color = MaterialTheme.colorScheme.onBackground
) {
    Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = modifier,
            tint = tint)
    // Every icon is followed by an item-sized gap, including the trailing arrow at the row's end.
    Spacer(modifier = Modifier.size(dimenPaddingItem))
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    ListenTheme(darkTheme = false) {

    }
}
