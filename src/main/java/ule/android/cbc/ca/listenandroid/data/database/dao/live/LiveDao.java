package ule.android.cbc.ca.listenandroid.data.database.dao.live;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ule.android.cbc.ca.listenandroid.data.entity.live.Live;

/**
 * Data Access Object for Live Streaming data.
 */
@Dao
public interface LiveDao {
    // Insert operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Live live);  // Insert a single live stream

    /**
     * REPLACE overwrites any row with the same primary key, so re-inserting a fresh list updates
     * existing streams in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLiveStreams(List<Live> streams);  // Insert multiple live streams

    // Update operation
    @Update
    void update(Live live);  // Update a live stream

    // Delete operations
    @Delete
    void delete(Live live); // Delete a stream

    /**
     * Matches on liveStreamId. A null id matches no rows.
     */
    @Query("DELETE FROM live WHERE liveStreamId = :streamId")
    void deleteLiveStream(String streamId);  // Delete a specified live stream

    @Query("DELETE FROM live")
    void deleteAll();  // Delete all the live streams

    // Query operations
    @Query("SELECT * FROM live")
    LiveData<List<Live>> getAllStreams();  // Observe all streams

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM live WHERE liveStreamId = :streamId")
    Live getLiveStreamById(String streamId);  // Get a stream by ID

    /**
     * Both filters must match. Results are sorted by liveStreamTitle.
     */
    @Query("SELECT * FROM live WHERE networkId = :networkId AND provinceCode = :province ORDER BY liveStreamTitle")
    List<Live> getLiveStreamsByProvince(String networkId, String province);  // Filter streams by province

    @Query("SELECT * FROM live WHERE networkId = :networkId ORDER BY liveStreamTitle")
    List<Live> getLiveStreamsByNetworkIdEastWest(String networkId);  // Filter streams by network

    @Query("SELECT * FROM live WHERE networkId = :networkId AND programGuideLocationKey = :programGuideKey ORDER BY liveStreamTitle")
    List<Live> getStreamsByProgram(String networkId, String programGuideKey);  // Find streams by program guide

    /**
     * Runs the same query as getLiveStreamById.
     */
    @Query("SELECT * FROM live WHERE liveStreamId = :id")
    Live findById(String id);

    @Query("SELECT * FROM live WHERE networkId = :networkId ORDER BY liveStreamTitle")
    List<Live> getLiveByNetworkId(String networkId);

    @Query("SELECT * FROM live")
    List<Live> selectAll();

    /**
     * Counts every row, whatever its column values.
     */
    @Query("SELECT COUNT (*) FROM live")
    int getLiveCount();
}
