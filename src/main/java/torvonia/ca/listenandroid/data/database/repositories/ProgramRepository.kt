package torvonia.ca.listenandroid.data.database.repositories

import android.util.Log
import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.api.DataApiResponses
import torvonia.ca.listenandroid.data.api.DataApiResult
import torvonia.ca.listenandroid.data.database.daos.ProgramDao
import torvonia.ca.listenandroid.data.database.daos.ShowsDao
import torvonia.ca.listenandroid.data.database.entities.DataProgram
import torvonia.ca.listenandroid.data.database.entities.Program
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ProgramRepository(
    private val dataApi: DataApi,
    private val programDao: ProgramDao,
    private val showsDao: ShowsDao
) : IProgramRepository {
    /**
     * Gives "data.ProgramRepository" for this class.
     */
    private val tag: String = "data." + this::class.java.simpleName


    override fun getPrograms(): Flow<List<Program>> =
        programDao.getProgram().map { dataPrograms ->
          dataPrograms.map { it.mapToProgram() }
      }

    /**
     * Fetches the programs from the API, stores them and then fetches any missing shows.
     */
    override suspend fun insertProgram() {
        withContext(Dispatchers.IO) {
            when (val dataApiResult = dataApi.fetchProgram())  {
                is DataApiResult.Success -> {
                    val response: DataApiResponses.ProgramResponse =
                        dataApiResult.response as DataApiResponses.ProgramResponse

                    // Programs are stored before the show lookup, so they are saved even if every
                    // show fetch fails.
                    programDao.insert(response.data)

                    //If we don't have information for a show coming in, go get it and store it in the ShowsDao
                    insertMissingShows(response.data)
                }
                is DataApiResult.Error -> {
                    // Failures are only logged and nothing is stored, so existing programs stay as
                    // they were.
                    Log.e(tag, "insertProgram ${dataApiResult.error}")
                }
            }
        }
    }

    private suspend fun insertMissingShows(program: List<DataProgram>) = withContext(Dispatchers.IO){
        //get the ids for all shows that aren't really ids
        val showsToGet = program.filter {
            // Empty or non-numeric IDs are the ones treated as having no stored show details, so
            // only those are fetched.
            !it.showID.isNumeric()
        }
        .map { it.showID }
        .distinct()

        // With nothing to fetch, both the API calls and the showsDao insert are skipped.
        if (showsToGet.isEmpty()) return@withContext

        //go fetch their details from the api
        val showDetails = showsToGet.map { showToGet ->
            async {
                val result = dataApi.fetchShowDetails(1, showToGet)

                when (result) {
                    is DataApiResult.Error -> {
                        // A failed fetch becomes null and is filtered out, so the other shows are
                        // still stored.
                        null
                    }
                    is DataApiResult.Success -> {
                        val response: DataApiResponses.ShowDetailsResponse =
                            result.response as DataApiResponses.ShowDetailsResponse
                        response.data
                    }
                }
            }
        }.awaitAll().filterNotNull()

        //store them in the showsDao
        showsDao.insert(showDetails)
    }

    /**
     * Empty strings count as non-numeric, and Char.isDigit also accepts digits from non-Latin
     * scripts.
     */
    private fun String.isNumeric(): Boolean = isNotEmpty() && all { it.isDigit() }

    /**
     * Fetches the region schedule for a specific day.
     *
     * @param networkId The ID of the network to fetch schedule for.
     * @param locationKey The key of the location to fetch schedule for.
     * @param yyyymmdd The date in YYYYMMDD format to fetch schedule for.
     */
    override suspend fun fetchRegionSchedule(networkId: Int, locationKey: String, yyyymmdd: Int) =
        withContext(Dispatchers.IO) {
            when (val dataApiResult = dataApi.fetchRegionSchedule(networkId, locationKey, yyyymmdd))  {
                is DataApiResult.Success -> {
                    val response: DataApiResponses.ProgramResponse =
                        dataApiResult.response as DataApiResponses.ProgramResponse

                    response.data.map { dataProgram ->
                        dataProgram.mapToProgram()
                    }

                }
                is DataApiResult.Error -> {
                    // An API error returns an empty list, which callers cannot tell apart from an
                    // empty schedule.
                    emptyList()
                }
            }
        }

    /**
     * Returns the upcoming programs of stream [streamId] after [currentTime] in Unix time
     */
    override suspend fun getUpNextProgram(streamId: Int, currentTime: Long) = withContext(Dispatchers.IO) {
        programDao.getUpNextProgramByStreamId(streamId, currentTime).map { it.mapToProgram() }
    }

    /**
     * Deletes the live queue from the database
     */
    override suspend fun deleteProgram() = withContext(Dispatchers.IO) { programDao.deleteLiveQueue() }

    override suspend fun isProgramEmpty(): Boolean = withContext(Dispatchers.IO) { programDao.isLiveQueueEmpty() }

    override suspend fun getFirstLiveProgramToEnd(): Program? = withContext(Dispatchers.IO) {
        programDao.getFirstLiveProgramToEnd()?.mapToProgram()
    }

    override suspend fun deleteFinishedPrograms(currentTime: Long) = withContext(Dispatchers.IO) {
        programDao.deleteFinishedPrograms(currentTime)
    }
}
