/*
 * Holds one list row's label, plus flags marking it as a header or as selected.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.lists

data class ListOption(val text: String, val isHeader: Boolean, val isSelected: Boolean)
