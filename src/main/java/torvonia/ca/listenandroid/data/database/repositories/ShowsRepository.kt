/*
 * Serves show, podcast, playlog and live-program data by combining the remote DataApi with the
 * local ShowsDao. Every overridden method moves its work onto Dispatchers.IO. Fetch methods turn a
 * DataApiResult into domain models: Error becomes an empty list or null, and Success has its
 * payload cast to the expected response type and mapped. The two insert methods download from the
 * API and write the raw payload into the DAO, logging failures instead of throwing. Getter methods
 * read DAO entities and map them, and the live-program lookups fall back to placeholder programs
 * built from stream network data alone.
 */
package torvonia.ca.listenandroid.data.database.repositories

import android.util.Log

import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.api.DataApiResponses.FeaturedPodcastsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.PlaylogMetadataResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.PlaylogsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.ShowDetailsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.ShowToStreamMapResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.ShowsIdsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.ShowsResponse
import torvonia.ca.listenandroid.data.api.DataApiResult
import torvonia.ca.listenandroid.data.database.daos.ShowsDao
import torvonia.ca.listenandroid.data.database.entities.DataLiveProgram
import torvonia.ca.listenandroid.data.database.entities.DataProgram
import torvonia.ca.listenandroid.data.database.entities.DataShow
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.entities.PlaylogMetadata
import torvonia.ca.listenandroid.data.database.entities.PlaylogPage
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.data.database.entities.ShowToStreamMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.math.min

class ShowsRepository(
    private val dataApi: DataApi,
    private val showsDao: ShowsDao,
): IShowsRepository {
    /**
     * Log tag used only by the insert methods' error logs; it resolves to "data.ShowsRepository".
     */
    private val tag: String = "data." + ShowsRepository::class.simpleName


    override suspend fun deleteAllShows() {
        withContext(Dispatchers.IO) { showsDao.deleteShows() }
    }

    override suspend fun deleteShowToStreamMap() {
        withContext(Dispatchers.IO) { showsDao.deleteShowToStreamMap() }
    }

    override suspend fun fetchFeaturedPodcasts(): List<Show> {
        return withContext(Dispatchers.IO) {
            when(val response = dataApi.fetchFeaturedPodcasts()) {
                is DataApiResult.Error -> {
                    // API errors are swallowed here, so callers cannot tell a failed request from
                    // an empty featured list.
                    emptyList()
                }
                is DataApiResult.Success -> {
                    // The `as` cast is unchecked, so a Success payload of another response type
                    // throws ClassCastException instead of producing an empty list.
                    val featuredPodcastsResponse =
                        response.response as FeaturedPodcastsResponse
                    val data = featuredPodcastsResponse.data
                    data.map { it.mapToShow() }
                }
            }
        }
    }

    override suspend fun fetchPlaylogMetadata(networkId: Int, showId: String, yyyyMmDd: Int): List<PlaylogMetadata> {
        // Rejects non-digit IDs before any network call: "123" is queried, while "12a" or ""
        // returns an empty list at once.
        if (!isNumeric(showId)) {
            return emptyList()
        }
        return withContext(Dispatchers.IO) {
            when(val response = dataApi.fetchPlaylogMetadata(networkId, showId, yyyyMmDd)){
                is DataApiResult.Error -> {
                    emptyList()
                }
                is DataApiResult.Success -> {
                    val playlogMetadataResponse = response.response as PlaylogMetadataResponse
                    val data = playlogMetadataResponse.data
                    data.map { it.mapToPlaylogMetadata() }
                }
            }
        }
    }

    override suspend fun fetchPlaylogs(networkId: Int, showId: String, pageNumber: Int): PlaylogPage? {
        // Same digit-only guard as fetchPlaylogMetadata, but a rejected ID yields null rather than
        // an empty page.
        if (!isNumeric(showId)) {
            return null
        }
        return withContext(Dispatchers.IO) {
            when(val response = dataApi.fetchPlaylogs(networkId, showId, pageNumber)){
                is DataApiResult.Error -> {
                    null
                }
                is DataApiResult.Success -> {
                    val playlogsResponse = response.response as PlaylogsResponse
                    // The labelled return makes the mapped page the result of the withContext
                    // block, which the outer return passes on.
                    return@withContext playlogsResponse.data.mapToPlaylog()
                }
            }
        }
    }

    override suspend fun fetchPopularShows(locationKey: String): List<Show> {
        return withContext(Dispatchers.IO) {
            when(val response = dataApi.fetchPopularShowsIds(locationKey)) {
                is DataApiResult.Error -> {
                    emptyList()
                }
                is DataApiResult.Success -> {
                    val popularShowsIdsResponse =
                        response.response as ShowsIdsResponse
                    val showsIds = popularShowsIdsResponse.data
                    // The API supplies only IDs; the show records come from the local database, so
                    // shows not yet inserted are left out.
                    getShowsInOrder(showsIds)
                }
            }
        }
    }

    override suspend fun fetchRecentlyAiredShows(locationKey: String): List<Show> {
        return withContext(Dispatchers.IO) {
            when(val response = dataApi.fetchRecentShowsIds(locationKey)) {
                is DataApiResult.Error -> {
                    emptyList()
                }
                is DataApiResult.Success -> {
                    val recentShowsResponse =
                        response.response as ShowsIdsResponse
                    val showsIds = recentShowsResponse.data
                    // Shares the ID-to-local-show ordering with fetchPopularShows, so at most 10
                    // shows come back.
                    getShowsInOrder(showsIds)
                }
            }
        }
    }

    override suspend fun fetchShowById(networkId: Int, showId: String): Show? {
        return withContext(Dispatchers.IO) {
            // Unlike the playlog fetches, showId is passed to the API without the digit check.
            when(val response = dataApi.fetchShowDetails(networkId, showId)){
                is DataApiResult.Error -> {
                    null
                }
                is DataApiResult.Success -> {
                    val showDetailsResponse = response.response as ShowDetailsResponse
                    showDetailsResponse.data.mapToShow()
                }
            }
        }
    }

    override suspend fun getAllShows(): List<Show> {
        return withContext(Dispatchers.IO) {
            showsDao.getShows().map { it.mapToShow() } }
    }

    override suspend fun getLiveProgramForStreamId(streamId: Int, currentTime: Long): LiveProgram? {
        return withContext(Dispatchers.IO) {
            // Falls back in three steps: the program airing on the stream at currentTime, then the
            // stream's earliest program, then a placeholder built from the stream network alone.
            // It returns null only when even the stream network is missing.
            showsDao.getLiveProgramForStreamId(streamId, currentTime)?.mapToLiveProgram()
                ?: showsDao.getEarliestProgramForStreamId(streamId)?.let { return@withContext it.mapToLiveProgram() }
                ?: getLiveProgramWithStreamDataOnly(streamId)
        }
    }

    override suspend fun getLivePrograms(showId: String, currentTime: Long): List<LiveProgram> {
        return withContext(Dispatchers.IO) {
            showsDao.getLivePrograms(showId, currentTime).map { it.mapToLiveProgram() }
        }
    }

    override suspend fun getLiveProgramsForStreamsIds(
        streamsIds: List<Int>,
        currentTime: Long
    ): List<LiveProgram> {
        return withContext(Dispatchers.IO) {
            showsDao.getLiveProgramsForStreamsIds(streamsIds, currentTime).map {
                it.mapToLiveProgram()
            }
        }
    }

    override suspend fun getLiveShowProgramByNetworkId(
        networkId: Int, currentTime: Long
    ): List<LiveProgram> {
        return withContext(Dispatchers.IO) {
            val programs = showsDao.getLiveProgramsByNetworkId(networkId, currentTime).map {
                it.mapToLiveProgram()
            }
            // Returns the mapped programs unchanged when there are any; only an empty result
            // triggers the network-based placeholders below.
            programs.ifEmpty {
                // No programs data is available for this stream.
                // Construct the LiveProgram directly from the network data
                showsDao.getStreamNetworksByNetworkId(networkId).map {
                    // Default DataProgram and DataShow stand in for the missing schedule, so each
                    // stream network still yields one LiveProgram.
                    val dataLiveProgramWithNoData =  DataLiveProgram(
                        streamNetwork = it,
                        program = DataProgram(),
                        show = DataShow()
                    )

                    dataLiveProgramWithNoData.mapToLiveProgram()
                }
            }
        }
    }

    /**
     * Has no withContext of its own; its only caller already runs it on Dispatchers.IO.
     */
    private suspend fun getLiveProgramWithStreamDataOnly(streamId: Int): LiveProgram? {

        val streamNetwork = showsDao.getStreamNetworkByStreamId(streamId) ?: return null

        return DataLiveProgram(
            streamNetwork = streamNetwork,
            program = DataProgram(),
            show = DataShow()
        ).mapToLiveProgram()
    }

    override suspend fun getShowById(showId: String): Show? {
        return withContext(Dispatchers.IO) {
            showsDao.getShowById(showId)?.mapToShow()
        }
    }

    /**
     * Also runs without withContext and relies on callers being on Dispatchers.IO. Example: IDs
     * ["b","a","c"] with local shows a and b give orderMap b→0, a→1, c→2, so the result is [b, a],
     * and take(min(10, 2)) keeps both.
     */
    private suspend fun getShowsInOrder(showsIds: List<String>): List<Show> {
        val showsData = showsDao.getShowsByShowIds(showsIds)
        // Handles an empty ID list or no matching local shows by returning empty before any
        // mapping or sorting.
        if (showsData.isEmpty() || showsIds.isEmpty()) {
            return emptyList()
        }

        val numberOfShowsToTake = min(10, showsData.size) // In case there are fewer than 10 shows in the list
        val shows = showsData.map { it.mapToShow() }
        // If an ID appears twice, associate keeps its last index, so that show sorts by its later
        // position.
        val orderMap: Map<String?, Int> = showsIds.withIndex().associate { (index, value) -> value to index }
        // A show whose id is absent from orderMap gets a null key, and compareValues places nulls
        // first.
        val showsSorted = shows.sortedWith { show1: Show?, show2: Show? ->
            compareValues(
                orderMap[show1?.id],
                orderMap[show2?.id]
            )
        }
        // numberOfShowsToTake already caps the count, so take never receives more than 10.
        return showsSorted.take(numberOfShowsToTake) // Take top 10
    }

    override suspend fun getShowsByIds(showsIds: List<String>): List<Show> {
        return withContext(Dispatchers.IO) {
            // Results come back in whatever order the DAO returns them; no reordering by showsIds
            // happens here.
            val showsEntities = showsDao.getShowsByIds(showsIds)
            showsEntities.map { it.mapToShow() }
        }
    }

    override suspend fun getStreamIdsForShow(showId: String): ShowToStreamMap? {
        return withContext(Dispatchers.IO) {
            showsDao.getStreamIdsForShow(showId)?.mapToShowToStreamMap()
        }
    }

    override suspend fun insertAllShows() {
        withContext(Dispatchers.IO) {
            when(val response = dataApi.fetchShows()) {
                is DataApiResult.Error -> {
                    // On failure only a log entry is written, existing rows stay untouched, and
                    // the caller gets no signal.
                    Log.e(tag, "insertAllShows ${response.error}")
                }
                is DataApiResult.Success -> {
                    val data = (response.response as ShowsResponse).data
                    // The API data is stored directly, without mapping through domain models.
                    showsDao.insert(data)
                }
            }
        }
    }

    override suspend fun insertShowToStreamMap() {
        withContext(Dispatchers.IO) {
            when(val response = dataApi.fetchShowToStreamMap()) {
                is DataApiResult.Error -> {
                    Log.e(tag, "insertShowToStreamMap ${response.error}")
                }
                is DataApiResult.Success -> {
                    val calculatedShowToStreamMapResponse =
                        response.response as ShowToStreamMapResponse
                    // Only the Mapping field of the response is persisted.
                    val data = calculatedShowToStreamMapResponse.Mapping
                    showsDao.insertShowToStreamMap(data)
                }
            }
        }
    }

    override suspend fun isMissingShows(): Boolean {
        return withContext(Dispatchers.IO) {
            showsDao.isMissingShows()
        }
    }

    /**
     * Public, non-suspending helper used by the playlog fetches to validate show IDs.
     */
    fun isNumeric(
        input: String
    ): Boolean {
        // Blank input such as "" or "  " is rejected here, because all() on an empty string would
        // return true.
        if(input.isBlank()) { return false }
        // Char.isDigit accepts any Unicode decimal digit, not only ASCII 0–9.
        return input.all { char -> char.isDigit() }
    }

    override suspend fun isShowToStreamMapEmpty(): Boolean {
        return withContext(Dispatchers.IO) {
            // Lets callers decide whether insertShowToStreamMap needs to run, in the same way
            // isMissingShows reports on the shows table.
            showsDao.isShowToStreamMapEmpty()
        }
    }
}
