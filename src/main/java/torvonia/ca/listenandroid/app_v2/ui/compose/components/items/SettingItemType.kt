/*
 * Sealed set of row kinds for a settings item: four carry no data, while Switch holds its checked
 * state and Info holds its text.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.items

sealed class SettingItemType {
    data object Header : SettingItemType()
    data object InternalLink : SettingItemType()
    data object ExternalLink : SettingItemType()
    data class Switch(val isChecked: Boolean) : SettingItemType()
    data class Info(val text: String) : SettingItemType()
    data object CenteredInfo : SettingItemType()
}
