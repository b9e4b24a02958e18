/*
 * Room data access for the favourite_clips table, mirroring the downloads access in shape. The
 * list with timing data inner-joins MiniMixTrackData on trackId = clipID, so favourites with no
 * track row are omitted there. The plain list, the nullable lookup by clip id and the two count
 * forms read favourite_clips alone.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ule.android.cbc.ca.listenandroid.data.entity.personalization.FavouritedClip
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData

@Dao
interface FavouritedClipDao {
    /**
     * Track timing columns come first, then every favourite_clips column, in ascending id order.
     */
    @Query(
        """
    SELECT mmcs.duration,mmcs.startInEpoch, mmcs.endInEpoch,fc.* 
    FROM MiniMixTrackData AS mmcs JOIN favourite_clips AS fc 
    ON mmcs.trackId = fc.clipID
    ORDER BY id asc"""
    )
    fun getAllFavouritedClips(): List<PersonalizationClipAndShowData>

    @Query("SELECT * FROM favourite_clips ORDER BY id asc")
    fun getCurrentListOfFavouritedClips(): List<FavouritedClip>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addClipToFavourites(favouritedClip: List<FavouritedClip>)

    @Query("DELETE FROM favourite_clips WHERE clipID = :clipID ")
    fun removeClipFromFavourites(clipID: String)

    /**
     * Returns null when no favourite has this clip id.
     */
    @Query("SELECT * FROM favourite_clips WHERE clipID = :clipID")
    fun getFavouritedClipByClipID(clipID: String): FavouritedClip?

    @Update(entity = FavouritedClip::class)
    fun updateClipFavourites(favouritedClips: List<FavouritedClip>)

    @Query(
        "SELECT count(*) FROM favourite_clips"
    )
    /**
     * Re-emits whenever favourite_clips changes, unlike the one-off count below.
     */
    fun getFavouritedClipCountLiveData(): LiveData<Int>

    @Query(
        "SELECT count(*) FROM favourite_clips"
    )
    fun getFavouritedClipCount(): Int
}
