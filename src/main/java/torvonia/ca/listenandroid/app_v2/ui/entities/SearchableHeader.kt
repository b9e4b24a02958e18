/*
 * Wraps a `SearchCategory` so it can sit in a list of searchable items.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

data class SearchableHeader(val category: SearchCategory) : SearchableItem
