/*
 * Declares the database operations the stream-id migration relies on: a check for new stream ids
 * and two id rewrites, whose types default to STATION and SHOW.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.database.entities.FavouriteType
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType

interface StreamIdsMigrationDao {

    suspend fun isNewStreamIdsAvailable(): Boolean

    suspend fun updateFavouriteStationsIdsToNewStreamIds(type: FavouriteType = FavouriteType.STATION)

    suspend fun updatePlayHistoryStationsIdsToNewStreamIds(type: PlayHistoryType = PlayHistoryType.SHOW)
}
