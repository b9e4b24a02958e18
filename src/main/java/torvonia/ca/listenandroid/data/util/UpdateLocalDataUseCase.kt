/*
 * Keeps the app's locally stored catalogue data current and prunes live program entries as they
 * end. invoke starts one coroutine that reloads every table when any table is empty, when the
 * stored timestamp is judged outdated, or when new stream ids are missing locally. A reload clears
 * all tables first, then fills them in the same order, records the time and starts the refresh
 * loop. The job field is the only shared state and limits work to one running coroutine.
 */
package torvonia.ca.listenandroid.data.util

import torvonia.ca.listenandroid.data.database.repositories.IFrequenciesRepository
import torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository
import torvonia.ca.listenandroid.data.database.repositories.IPodcastsPageRepository
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.database.repositories.IStreamIdsMigrationRepository
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpdateLocalDataUseCase(private val sharedPrefs: SharedPreferencesHandler,
                             private val showsRepo: IShowsRepository,
                             private val streamsRepo: IStreamsRepository,
                             private val liveRepo: IProgramRepository,
                             private val musicLineupsRepo: IMusicLineupsRepository,
                             private val podcastsPageRepo: IPodcastsPageRepository,
                             private val frequenciesRepo: IFrequenciesRepository,
                             private val frequentlyUpdatedClipsRepo: IFrequentlyUpdatedClipsRepository,
                             private val streamIdsMigrationRepo: IStreamIdsMigrationRepository,
                             private val deletedInvalidShowsFromProfile: DeletedInvalidShowsFromProfileUseCase) {

    private val tag = "data." + UpdateLocalDataUseCase::class.simpleName
    /**
     * Holds the last launched coroutine; while it is active, further invoke calls do nothing.
     */
    private var job: Job? = null

    fun invoke(scope: CoroutineScope) {
        // The refresh loop keeps this job active, so later calls are ignored until the loop ends
        // or the scope is cancelled.
        if (job != null && job?.isActive == true) return
        job = scope.launch {
            val now = System.currentTimeMillis()

            // An empty table forces a reload whatever the stored timestamps say.
            if (hasEmptyTables()) {
                update(now)
            } else {
                // With complete tables, a reload still happens when the data is outdated or new
                // stream ids are missing; otherwise only the live program pruning runs.
                if (isLocalDataOutdated(now) || isMissingLocalNewStreamIds()) {
                    update(now)
                } else scheduleLiveProgramTableRefresh()
            }
        }
    }

    private suspend fun hasEmptyTables(): Boolean {
        return showsRepo.isMissingShows() ||
                showsRepo.isShowToStreamMapEmpty() ||
                streamsRepo.isStreamsEmpty() ||
                liveRepo.isProgramEmpty() ||
                musicLineupsRepo.isMusicLineupsEmpty() ||
                podcastsPageRepo.isEmpty() ||
                frequenciesRepo.isEmpty() ||
                frequentlyUpdatedClipsRepo.isEmpty()
    }

    private fun isLocalDataOutdated(time: Long): Boolean {
        // Both keys fall back to 0 when never written.
        val timestamp = sharedPrefs.getLong(SpKey.LOCAL_DATA_LAST_UPDATED_TIMESTAMP, 0)
        val lastForceLocalDataUpdateUxTime = sharedPrefs.getLong(SpKey.REMOTE_LAST_FORCE_DATA_UPDATE, 0)
        // Local data is considered outdated after 12 hours
        return IsLocalDataOutdatedUseCase().invoke(tag, time, 43_200_000L, timestamp, lastForceLocalDataUpdateUxTime)
    }

    private suspend fun isMissingLocalNewStreamIds(): Boolean {
        return streamIdsMigrationRepo.isMissingLocalNewStreamIds()
    }

    /**
     * All deletes run before any insert, and the timestamp is written only after every insert and
     * the profile cleanup return, so a call that throws leaves the timestamp unchanged.
     */
    private suspend fun update(now: Long) {
        streamsRepo.deleteStreams()
        showsRepo.deleteAllShows()
        showsRepo.deleteShowToStreamMap()
        liveRepo.deleteProgram()
        musicLineupsRepo.deleteMusicLineups()
        podcastsPageRepo.deletePodcastsPage()
        frequenciesRepo.deleteAll()
        frequentlyUpdatedClipsRepo.deleteAll()


        streamsRepo.insertStreams()
        showsRepo.insertAllShows()
        showsRepo.insertShowToStreamMap()
        liveRepo.insertProgram()
        musicLineupsRepo.insertMusicLineups()
        podcastsPageRepo.insertPodcastsPage()
        frequenciesRepo.insertFrequencies()
        frequentlyUpdatedClipsRepo.insertClips()

        deletedInvalidShowsFromProfile.invoke()

        // Stores the time captured at launch, not the time the reload finished.
        sharedPrefs.put(SpKey.LOCAL_DATA_LAST_UPDATED_TIMESTAMP, now)

        scheduleLiveProgramTableRefresh()
    }

    // Waits until the first live program ends, removes finished programs and repeats
    private suspend fun scheduleLiveProgramTableRefresh() {
        val startTime = System.currentTimeMillis()
        val liveProgram = liveRepo.getFirstLiveProgramToEnd() ?: return
        // For example, epochEnd 10_000 and startTime 4_000 give a 6_000 ms wait; an already ended
        // program gives a negative value, and delay then does not wait.
        val endsInMillis = liveProgram.epochEnd - startTime
        delay(endsInMillis)
        // Deletion uses the time captured before waiting, not the time after the delay.
        liveRepo.deleteFinishedPrograms(startTime)
        // Repeats until no live program is returned, which ends the loop and lets the job
        // complete.
        scheduleLiveProgramTableRefresh()
    }
}
