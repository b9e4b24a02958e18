/*
 * Declares the Room queries for the lineup table: a replacing bulk insert, deletes for all rows or
 * one lineup_id, a single lookup, and reads that split rows on the is_collection flag, with one
 * LiveData read over every row.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.music;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import ule.android.cbc.ca.listenandroid.data.entity.music.Lineup;

@Dao
public interface LineupDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLineups(List<Lineup> lineupData);

    @Query("DELETE FROM lineup")
    void deleteAll();

    @Query("DELETE FROM lineup WHERE lineup_id = :lineupId")
    void deleteLineup(int lineupId);

    /**
     * Get lineup by their id
     * @param lineupId get lineup id associated with lineup id
     * @return associated lineup, null if absent
     */
    @Query("SELECT * FROM lineup WHERE lineup_id = :lineupId")
    Lineup getLineupById(final int lineupId);

    /**
     * Keeps only rows whose is_collection is 0, lowest priority first, so priorities 3, 1, 2 come
     * back as 1, 2, 3.
     */
    @Query("SELECT * FROM lineup WHERE is_collection = 0 ORDER BY priority ASC")
    List<Lineup> getAllLineups();

    @Query("SELECT * FROM lineup WHERE is_collection = 1")
    List<Lineup> getAllCollections();

    /**
     * Covers every row, collections included, in _id order rather than priority order.
     */
    @Query("SELECT * FROM lineup ORDER BY _id ASC")
    LiveData<List<Lineup>> getAllLinesupFromError();
}
