/*
 * Room queries over the ProgramGuide table, joined to Show and Stream, plus reads and writes for
 * the LocalReminder table. Callers pass currentTime in the same unit as the stored startTime and
 * endTime. A program counts as live when startTime <= currentTime and currentTime falls before
 * endTime, or at endTime, depending on the query. deleteFinishedPrograms prunes rows that have
 * ended, and inserts replace rows that share a primary key.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.program

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.LocalReminder
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation

/**
 * Program Guide Dao
 * Database access object for program guide information.
 */
@Dao
interface ProgramGuideDao {
    @Query("SELECT * FROM ProgramGuide")
    fun getAllPrograms(): LiveData<List<ProgramGuideInformation>>

    @Query("SELECT * FROM ProgramGuide ORDER BY endTime ASC LIMIT 1")
    fun getEarliestFinishedProgram(): ProgramGuideInformation

    /**
     * The end bound is exclusive, so a program is gone at its exact endTime. For example, a
     * program from 100 to 200 matches currentTime 150 but not 200. The inner join drops programs
     * with no matching Show.
     */
    @Query("""SELECT * FROM ProgramGuide AS a INNER JOIN Show AS b ON a.showOwnerPrimaryId = b.showId 
        WHERE networkId = :networkId AND startTime <= :currentTime AND :currentTime < endTime 
        ORDER BY b.broadcastName ASC""")
    fun getAllLiveProgramsByNetworkId(
        networkId: String,
        currentTime: Long
    ): List<LiveAndProgramInformation>

    /**
     * Here the end bound is inclusive. Because networkId is fixed, DISTINCT yields at most one
     * value: the networkId itself when any program is on, otherwise an empty list.
     */
    @Query("SELECT DISTINCT networkId FROM ProgramGuide WHERE networkId = :networkId AND :currentTime >= startTime AND :currentTime <= endTime")
    fun getDistinctLiveProgramsByNetworkId(networkId: String, currentTime: Long): List<String>

    @Query(
        "SELECT * FROM ProgramGuide WHERE streamShortName IS :streamId LIMIT 1"
    )
    /**
     * Has no time condition and takes the first row with a matching streamShortName. When several
     * rows match, the query does not fix which one is returned.
     */
    fun getCurrentProgramByStreamId(streamId: String): ProgramGuideInformation

    @Query(
        "SELECT * FROM ProgramGuide WHERE networkId IS :streamId AND :currentTime >= " +
                "startTime AND :currentTime <= endTime"
    )
    fun getCurrentProgramListByStreamId(
        streamId: String,
        currentTime: Long
    ): List<ProgramGuideInformation>

    /**
     * Uses the same filter and ordering as getAllLiveProgramsByNetworkId, including the exclusive
     * endTime bound.
     */
    @Query(
        "SELECT * FROM ProgramGuide INNER JOIN Show ON ProgramGuide.showOwnerPrimaryId = Show.showId " +
                "WHERE networkId = :networkId AND startTime <= :currentTime AND :currentTime < endTime " +
                "ORDER BY Show.broadcastName ASC"
    )
    fun getLiveProgramsEastToWestByNetworkId(
        networkId: String,
        currentTime: Long
    ): List<LiveAndProgramInformation>

    @Query(
        "SELECT * FROM ProgramGuide WHERE showOwnerPrimaryId = :showId AND :currentTime BETWEEN " +
                "startTime AND endTime LIMIT 1"
    )
    /**
     * BETWEEN includes both ends, so a show is reported live at its exact startTime and at its
     * exact endTime.
     */
    fun getIsShowLive(showId: String, currentTime: Long): ProgramGuideInformation

    @Query(
        "SELECT * FROM ProgramGuide INNER JOIN Stream ON ProgramGuide.streamId = Stream.streamId " +
                "WHERE ProgramGuide.showOwnerPrimaryId = :showId AND :currentTime <= endTime " +
                "ORDER BY startTime ASC"
    )
    /**
     * Returns current and upcoming programs, earliest start first. These are all rows whose
     * endTime is not yet past, each paired with its Stream row.
     */
    fun getProgramListByShowId(showId: String, currentTime: Long): List<LiveAndProgramInformation>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProgramInformation(programs: List<ProgramGuideInformation>)

    @Query("DELETE FROM ProgramGuide")
    fun deleteAllPrograms()

    @Query("DELETE FROM ProgramGuide WHERE networkId = :networkId")
    fun deleteProgramsByNetworkId(networkId: String)

    @Query("DELETE FROM ProgramGuide WHERE endTime < :currentTimeEpoch")
    fun deleteFinishedPrograms(currentTimeEpoch: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocalReminder(reminder: LocalReminder)

    @Query("SELECT * FROM LocalReminder")
    fun observeAllLocalReminders(): LiveData<List<LocalReminder>>

    @Query("SELECT * FROM LocalReminder")
    suspend fun getAllLocalReminders(): List<LocalReminder>

    @Query("SELECT * FROM LocalReminder WHERE showId = :showId")
    fun getLocalReminderByShowId(showId: String): LocalReminder

    @Query("DELETE FROM LocalReminder WHERE showId = :showId")
    suspend fun deleteLocalReminderByShowId(showId: String?)

    @Query("DELETE FROM LocalReminder WHERE name = :reminderName")
    suspend fun deleteLocalReminder(reminderName: String?)

    @Query("SELECT COUNT(*) FROM ProgramGuide")
    fun getTotalProgramCount(): Int

    @Query("SELECT COUNT(*) from ProgramGuide")
    fun getTotalLiveStreamsCount(): Int

    @Query("DELETE FROM LocalReminder")
    suspend fun deleteAllReminders()
}
