package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.LiveProgram

/**
 * Class used to display the user's favourite live show (radio show) in their Likes page.
 *
 * @param pk A unique identifier for this class (explained in the description of its superclass).
 * @param id The id of the live show (radio show) the user favourited.
 * @param liveProgram The LiveProgram object of the live show (radio show) the user favourited.
 */
data class FavouriteStationItem (
    override val pk: Int,
    override val id: String,
    val liveProgram: LiveProgram
): FavouriteItem
