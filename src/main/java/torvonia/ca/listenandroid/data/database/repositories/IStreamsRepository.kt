/*
 * Holds streams and networks, which can be observed as Flows, with fill, delete and emptiness
 * calls. Single streams are looked up by int id, and groups of streams by old string ids.
 */
package torvonia.ca.listenandroid.data.database.repositories

import kotlinx.coroutines.flow.Flow
import torvonia.ca.listenandroid.data.database.entities.Network
import torvonia.ca.listenandroid.data.database.entities.Stream
import torvonia.ca.listenandroid.data.database.entities.StreamNetwork

interface IStreamsRepository {

    suspend fun insertStreams()

    suspend fun isStreamsEmpty(): Boolean

    suspend fun deleteStreams()

    fun getNetworks(): Flow<List<Network>>

    fun getStreams(): Flow<List<StreamNetwork>>

    /**
     * Old ids are strings here, while getStreamById takes the int form.
     */
    suspend fun getStreamsByOldIds(streamIds: List<String>): List<StreamNetwork>

    /**
     * Resolves a stream URL from a validation URL and returns null when none results.
     */
    suspend fun fetchValidatedStreamUrl(validationStreamUrl: String): String?

    suspend fun getStreamById(streamId: Int): Stream?
}
