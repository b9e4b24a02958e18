/*
 * Room queries on essfavourite_table: inserts, deletes by id, by content or of all rows, and reads
 * filtered on ts and type.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EssFavouriteDao{

    /**
     * IGNORE skips a row whose key already exists; an essFavouriteId of 0 gets a generated key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(essFavourite: EssFavourite)

    /**
     * REPLACE overwrites any row with the same essFavouriteId instead of skipping it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertListOfFavourites(essFavouriteList: List<EssFavourite>)

    @Query("DELETE FROM essfavourite_table WHERE essFavouriteId = :essFavouriteId")
    fun deleteEssFavouritebyId(essFavouriteId: Int)

    /**
     * Deletes every row with that content id, not just one.
     */
    @Query("DELETE FROM essfavourite_table WHERE contentId = :essContentId")
    fun deleteEssFavouriteByContentId(essContentId: String)

    @Query("DELETE FROM essfavourite_table")
    fun deleteAll()

    @Query("SELECT * FROM essfavourite_table")
    fun getAllEssFavourites(): List<EssFavourite>

    /**
     * ts > 0 selects timestamped rows, ts = 0 untimestamped ones, so negative ts matches neither.
     */
    @Query("SELECT * FROM essfavourite_table WHERE ts > 0")
    fun getAllEssWithTimeStamp(): List<EssFavourite>

    @Query("SELECT * FROM essfavourite_table WHERE type = :type")
    fun getEssFavouritesByType(type: Int): List<EssFavourite>

    @Query("SELECT * FROM essfavourite_table WHERE ts = 0")
    fun getEssFavouritesNoTimeStamp(): List<EssFavourite>

    @Query("SELECT * FROM essfavourite_table WHERE ts = 0 AND type = :type")
    fun getEssFavouritesNoTimeStampByType(type: Int): List<EssFavourite>
}
