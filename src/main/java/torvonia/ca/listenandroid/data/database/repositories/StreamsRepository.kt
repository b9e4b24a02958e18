/*
 * Keeps a local store of networks and their streams filled from a remote API and hands them out as
 * mapped domain objects. A refresh fetches the networks, writes them and their flattened streams
 * through the DAO, then asks the migration repository to remap stored ids. API failures are only
 * logged or turned into null, never thrown. Suspend calls switch to the IO dispatcher, while the
 * two Flow getters map each DAO emission.
 */
package torvonia.ca.listenandroid.data.database.repositories

import android.util.Log
import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.api.DataApiResult
import torvonia.ca.listenandroid.data.database.daos.StreamsDao
import torvonia.ca.listenandroid.data.database.entities.DataNetwork
import torvonia.ca.listenandroid.data.database.entities.DataStreamNetwork
import torvonia.ca.listenandroid.data.database.entities.Network
import torvonia.ca.listenandroid.data.database.entities.Stream
import torvonia.ca.listenandroid.data.database.entities.StreamNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class StreamsRepository(
        private val dataApi : DataApi,
        private val streamsDao: StreamsDao,
        private val streamIdsMigrationRepo: IStreamIdsMigrationRepository
) : IStreamsRepository {

    private val tag = "data.${StreamsRepository::class.java.simpleName}"

    private fun parseStreams(networks: List<DataNetwork>): List<DataStreamNetwork>{
        // Pairs every stream with its parent network's id, so two networks holding 3 and 2 streams
        // give 5 rows.
        return networks.flatMap { network -> network.streams.map { stream -> DataStreamNetwork(network.id, stream) } }
    }

    override suspend fun insertStreams() {
        withContext(Dispatchers.IO){
            when(val response = dataApi.fetchStreams()){
                is DataApiResult.Success -> {
                    val networks = response.response.data
                    // Networks are written before their streams, and the id migration runs only
                    // after both inserts and only when the fetch succeeded.
                    streamsDao.insertNetworks(networks)
                    val streams = parseStreams(networks)
                    streamsDao.insertStreams(streams)
                    streamIdsMigrationRepo.migrateFavouriteStationsIdsAndPlayHistoryIdsToNewStreamIdsIfNeeded()
                }
                is DataApiResult.Error -> {
                    // On error nothing is written or deleted, so the stored data stays as it was.
                    Log.e(tag, "insertStreams: ${response.error}")
                }
            }
        }
    }

    override suspend fun deleteStreams() {
        withContext(Dispatchers.IO){
            streamsDao.deleteStreams()
            streamsDao.deleteNetworks()
        }
    }

    override suspend fun isStreamsEmpty(): Boolean {
        return withContext(Dispatchers.IO){
            // Counts as empty when either table is empty; the networks table is checked only if
            // streams has rows.
            if(streamsDao.isStreamsEmpty()){
                true
            }else{
                streamsDao.isNetworksEmpty()
            }
        }
    }

    override suspend fun fetchValidatedStreamUrl(validationStreamUrl: String): String? {
        return withContext(Dispatchers.IO){
            when(val response = dataApi.fetchValidatedStreamUrl(validationStreamUrl)){
                is DataApiResult.Success -> {
                    val url = response.response.url
                    // A null or blank URL is reported as null, the same result as an API error.
                    if(url.isNullOrBlank()){
                        null
                    }else{
                        url
                    }
                }
                is DataApiResult.Error -> {
                    null
                }
            }
        }
    }

    override fun getNetworks(): Flow<List<Network>> {
        val dataNetworks = streamsDao.getNetworks()
        // Mapping runs on each list the DAO emits, once the returned Flow is collected.
        return dataNetworks.map { networks -> networks.map { dataNetwork -> dataNetwork.mapToNetwork() } }
    }

    override fun getStreams(): Flow<List<StreamNetwork>> {
        val dataStreamNetworks = streamsDao.getStreams()
        return dataStreamNetworks.map { streams -> streams.map { dataStreamNetwork -> dataStreamNetwork.mapToStreamNetwork() } }
    }

    override suspend fun getStreamById(streamId: Int): Stream? {
        return withContext(Dispatchers.IO){
            streamsDao.getStreamById(streamId)?.mapToStream()
        }
    }

    override suspend fun getStreamsByOldIds(streamIds: List<String>): List<StreamNetwork> {
        return withContext(Dispatchers.IO){
            streamsDao.getStreamsByOldIds(streamIds).map { dataStreamNetwork ->  dataStreamNetwork.mapToStreamNetwork()}
        }
    }

}
