/*
 * Room data access for the downloaded_clips table: single lookups, full lists, deletes by clip id,
 * batch inserts and updates, and row counts. Reads that need timing data join MiniMixTrackData on
 * trackId = clipID. Because that join is an inner join, a download with no matching track row is
 * left out of those results. The count and path queries come both as LiveData, which Room
 * re-queries when the table changes, and as plain calls that run once on the calling thread.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import ule.android.cbc.ca.listenandroid.data.entity.personalization.DownloadedClip
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData

@Dao
interface DownloadedClipDao {
    @Query("SELECT * FROM downloaded_clips where clipID = :clipId")
    fun getDownloadedClip(clipId: String): DownloadedClip

    /**
     * The inner join drops any download with no MiniMixTrackData row, and only duration,
     * startInEpoch and endInEpoch come from the track side.
     */
    @Transaction
    @Query(
        "SELECT mmcs.duration, mmcs.startInEpoch, mmcs.endInEpoch, dc.* FROM MiniMixTrackData AS mmcs " +
            "JOIN downloaded_clips AS dc ON mmcs.trackId = dc.clipID " +
            "ORDER BY id asc"
    )
    fun getDownloadedClips(): List<PersonalizationClipAndShowData>

    @Query("SELECT * FROM downloaded_clips ORDER BY id asc")
    fun getCurrentListOfDownloads(): List<DownloadedClip>

    @Query("DELETE FROM downloaded_clips WHERE clipID = :clipID ")
    fun removeDownloadedClip(clipID: String)

    /**
     * A row whose primary key already exists is replaced by the incoming one rather than failing
     * the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownloadedClip(downloadedClipList: List<DownloadedClip>)

    /**
     * Rows are matched by primary key, so clips not already stored are not inserted.
     */
    @Update(entity = DownloadedClip::class)
    fun updateDownloadedClips(downloadedClips: List<DownloadedClip>)

    @Query(
        "SELECT count(*) FROM downloaded_clips"
    )
    /**
     * Observers get a new count each time downloaded_clips changes.
     */
    fun getDownloadCountLiveData(): LiveData<Int>

    @Query(
        "SELECT count(*) FROM downloaded_clips"
    )
    fun getDownloadCount(): Int

    @Query(
        """SELECT 
            path from downloaded_clips"""
    )
    /**
     * Only the path column is read, so observers get file paths rather than clip objects.
     */
    fun getDownloadedClipsLiveData(): LiveData<List<String>>
}
