/*
 * Renders one settings-list entry from a SettingItem, choosing its layout by item.type. A Header
 * goes to SettingHeader as a title set between spacers. Every other type becomes a clickable Row
 * with an optional leading icon, a middle text and a trailing element, both picked by type, then
 * an optional divider. These composables emit several siblings into the caller's layout, so the
 * spacing assumes a parent that stacks them vertically.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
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
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CSwitch
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSmall
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextTitle
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenMinListItemHeight
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.SettingItemType.CenteredInfo
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.SettingItemType.ExternalLink
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.SettingItemType.Header
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.SettingItemType.Info
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.SettingItemType.InternalLink
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.SettingItemType.Switch

/**
 * Shows an InternalLink item with no icon, so only the text and the trailing chevron appear.
 */
@Composable
@Preview
private fun Preview() {
    ListenTheme(false) { CSettingItem(SettingItem(type = InternalLink, text = R.string.listen_the_basics)) }
}

@Composable
fun CSettingItem(item: SettingItem) {
    // Header is split off first so it never gets the clickable Row. Its hasDivider goes to
    // SettingHeader, which draws the divider above the title.
    when (item.type) {
        Header -> SettingHeader(item.text, item.hasDivider)

        else -> {
            // The whole row calls item.onClick when tapped, whatever its type, including Info and
            // CenteredInfo rows.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = dimenMinListItemHeight)
                    .clickable { item.onClick.invoke() },
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // A null icon also skips the spacer that SettingIcon adds, so the text starts at
                // the row edge.
                item.icon?.let { SettingIcon(iconRes = it) }

                // The default branch takes weight(1f) to fill the leftover width and push the
                // trailing element to the right edge. ExternalLink keeps its natural width so its
                // open-in-new icon sits right after the text.
                when (item.type) {
                    CenteredInfo -> SettingCenteredSmallText(item.text) //Centered text
                    ExternalLink -> CTextBody(modifier = Modifier.padding(end = 5.dp), text = stringResource(item.text), color = MaterialTheme.colorScheme.primary)
                    else -> CTextBody(modifier = Modifier.weight(1f), text = stringResource(item.text))
                }

                // Switch reads isChecked from the type instance and toggles through the row's
                // onClick. The switch only changes when the caller supplies an item with an
                // updated isChecked.
                when (item.type) {
                    Header -> {} //Not possible
                    is Switch -> CSwitch(item.type.isChecked, { item.onClick.invoke() })
                    is Info -> CTextBody(text = item.type.text)
                    InternalLink -> SettingIcon(iconRes = R.drawable.ic_chevron_right)
                    CenteredInfo -> {}
                    ExternalLink -> {
                        SettingIcon(modifier = Modifier.size(18.dp), iconRes = R.drawable.ic_open_in_new, tint = MaterialTheme.colorScheme.primary)
                        // This weighted Spacer takes the remaining width, pushing the chevron to
                        // the far end while the small tinted icon stays beside the text.
                        Spacer(Modifier.weight(1f))
                        SettingIcon(iconRes = R.drawable.ic_chevron_right)
                    }
                }

            }

            // The divider is emitted after the Row as a sibling, not inside it.
            if (item.hasDivider)
                HorizontalDivider()
        }
    }
}

/**
 * Draws a decorative icon with no content description, then a dimenPaddingItem spacer, so every
 * icon, trailing chevrons included, carries a gap after it.
 */
@Composable
@SuppressLint("ModifierParameter")
private fun SettingIcon(modifier: Modifier = Modifier, @DrawableRes iconRes: Int, tint: Color = MaterialTheme.colorScheme.onBackground) {
    Icon(
        modifier = modifier,
        painter = painterResource(id = iconRes),
        tint = tint,
        contentDescription = null,
    )
    Spacer(modifier = Modifier.size(dimenPaddingItem))
}

@Composable
private fun SettingHeader(@StringRes text: Int, withDivider: Boolean = false) {
    // With a divider, a section gap and a line come before the title, separating this header from
    // the group above it.
    if(withDivider) {
        Spacer(modifier = Modifier.size(dimenPaddingSection))
        HorizontalDivider()
    }
    Spacer(modifier = Modifier.size(dimenPaddingApp))
    CTextTitle(text = stringResource(id = text))
    Spacer(modifier = Modifier.size(dimenPaddingApp))
}

@Composable
private fun SettingCenteredSmallText(@StringRes text: Int) {
    // fillMaxWidth lets TextAlign.Center center the text across the full row rather than within
    // the text's own width.
    CTextSmall(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = text),
        textAlign = TextAlign.Center
    )
}
