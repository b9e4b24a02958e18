/*
 * Pairs a Show with the pk and id that FavouriteItem requires.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.Show

data class FavouritePodcastItem(
    override val pk: Int,
    override val id: String,
    val show: Show
) : FavouriteItem
