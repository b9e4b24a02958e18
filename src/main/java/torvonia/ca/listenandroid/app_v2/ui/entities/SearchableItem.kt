/*
 * Marker interface with no members, letting headers, playlists, podcasts and radio share one type.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

interface SearchableItem
