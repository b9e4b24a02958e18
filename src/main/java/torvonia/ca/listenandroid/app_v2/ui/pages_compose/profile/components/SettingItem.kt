/*
 * Describes one settings row: its kind, label string and optional icon, click handler and divider
 * flag. The click handler does nothing by default, and the divider is off by default.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

@Immutable
data class SettingItem(
    val type: SettingItemType,
    @StringRes val text: Int,
    @DrawableRes val icon: Int? = null,
    val onClick: () -> Unit = {},
    val hasDivider: Boolean = false,
)
