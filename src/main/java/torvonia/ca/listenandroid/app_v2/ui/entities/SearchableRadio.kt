/*
 * Wraps a `Show` like `SearchablePodcasts`, but its own type marks it as radio.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.Show

data class SearchableRadio(val show: Show) : SearchableItem
