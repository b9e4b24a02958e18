/*
 * Room data access for recently played clips, which all join MiniMixTrackData on trackId = clipID
 * to add duration and epoch bounds. A list read returns the latest six, a single read looks up one
 * track, and an insert stores a RecentlyPlayedClip.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData

@Dao
interface RecentClipDao {
    /**
     * Inner join, newest last_played_time first, capped at six rows.
     */
    @Query(
        "SELECT mmcs.duration,mmcs.startInEpoch, mmcs.endInEpoch, rpc.* FROM MiniMixTrackData AS mmcs JOIN recently_played_clip AS rpc ON mmcs.trackId = rpc.clipID ORDER BY last_played_time desc LIMIT 6"
    )
    fun getRecentlyPlayedClips(): List<PersonalizationClipAndShowData>

    /**
     * The left outer join starts from MiniMixTrackData, so a track never played still returns a
     * row with null recently_played_clip columns; rpc.title is also exposed as clip_title.
     */
    @Query(
        """SELECT mmcs.duration,mmcs.startInEpoch, mmcs.endInEpoch, rpc.title as clip_title, * FROM MiniMixTrackData AS mmcs LEFT OUTER JOIN recently_played_clip AS rpc ON mmcs.trackId = rpc.clipID where mmcs.trackId = :clipId"""
    )
    fun getRecentlyPlayedClip(clipId: String): PersonalizationClipAndShowData

    /**
     * Inserting a clip whose primary key is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecentClip(clip: RecentlyPlayedClip)
}
