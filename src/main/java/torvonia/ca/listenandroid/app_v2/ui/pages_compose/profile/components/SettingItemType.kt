/*
 * Lists the kinds of settings row as a sealed class, so a when over it can cover every case. Only
 * Switch and Info carry data: the checked state or the text to display.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.runtime.Stable

@Stable
sealed class SettingItemType {
    data object Header: SettingItemType()
    data class Switch(val isChecked: Boolean): SettingItemType()
    data class Info(val text: String): SettingItemType()
    data object ExternalLink : SettingItemType()
    data object InternalLink : SettingItemType()

    data object CenteredInfo : SettingItemType()
}
