package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.Show

/**
 * Class used to display the user's favourite shows in their Likes page.
 *
 * @param pk A unique identifier for this class (explained in the description of its superclass).
 * @param id The id of the show the user favourited.
 * @param show The Show object of the show the user favourited.
 */
data class FavouriteShowItem (
    override val pk: Int,
    override val id: String,
    val show: Show
): FavouriteItem
