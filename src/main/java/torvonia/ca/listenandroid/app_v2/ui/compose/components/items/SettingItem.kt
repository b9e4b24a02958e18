/*
 * Bundles one settings row's kind, label string resource, optional drawable, click action and
 * divider flag.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Only type and text are required; the defaults give no icon, a no-op click and no divider.
 */
data class SettingItem(
    val type: SettingItemType,
    @StringRes val text: Int,
    @DrawableRes val icon: Int? = null,
    val onClick: () -> Unit = {},
    val hasDivider: Boolean = false
)
