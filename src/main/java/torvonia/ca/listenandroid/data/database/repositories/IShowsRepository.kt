/*
 * Gathers show lookups by id, by popularity or recent airing for a location key, and for featured
 * podcasts. A locally held set of all shows and a show-to-stream map each have fill, delete and
 * emptiness or missing checks. Live-program queries take a currentTime, so the caller picks the
 * moment compared against schedules. Playlog metadata is read by yyyyMmDd day, and playlog pages
 * by page number, which may yield null.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.entities.PlaylogMetadata
import torvonia.ca.listenandroid.data.database.entities.PlaylogPage
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.data.database.entities.ShowToStreamMap

interface IShowsRepository {
    suspend fun fetchShowById(networkId: Int, showId: String): Show?

    suspend fun fetchRecentlyAiredShows(
        locationKey: String,
    ): List<Show>

    suspend fun fetchPopularShows(
        locationKey: String,
    ): List<Show>

    suspend fun fetchFeaturedPodcasts(): List<Show>
    suspend fun getShowsByIds(showsIds: List<String>): List<Show>

    suspend fun getAllShows(): List<Show>

    suspend fun getStreamIdsForShow(showId: String): ShowToStreamMap?
    suspend fun isShowToStreamMapEmpty(): Boolean
    suspend fun insertShowToStreamMap()

    suspend fun deleteShowToStreamMap()

    suspend fun isMissingShows(): Boolean
    suspend fun deleteAllShows()
    suspend fun insertAllShows()
    suspend fun getLiveShowProgramByNetworkId(
        networkId: Int,
        currentTime: Long,
    ): List<LiveProgram>

    suspend fun fetchPlaylogMetadata(
        networkId: Int,
        showId: String,
        yyyyMmDd: Int,
    ): List<PlaylogMetadata>

    suspend fun fetchPlaylogs(
        networkId: Int,
        showId: String,
        pageNumber: Int,
    ): PlaylogPage?

    suspend fun getLivePrograms(
        showId: String,
        currentTime: Long,
    ): List<LiveProgram>

    /**
     * Returns at most one live program for a stream, or null. The variants that take a show id or
     * a list of stream ids return lists instead.
     */
    suspend fun getLiveProgramForStreamId(
        streamId: Int,
        currentTime: Long,
    ): LiveProgram?

    suspend fun getLiveProgramsForStreamsIds(
        streamsIds: List<Int>,
        currentTime: Long,
    ): List<LiveProgram>

    /**
     * Takes only a show id, whereas fetchShowById also needs a network id.
     */
    suspend fun getShowById(showId: String): Show?
}
