package ule.android.cbc.ca.listenandroid.data.database.dao.live;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import ule.android.cbc.ca.listenandroid.data.entity.live.NetworkInfo;

/**
 * Data Access Object for Network Info.
 */
@Dao
public interface NetworkInfoDao {
    // Insert operations
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertNetworks(List<NetworkInfo> networkInfoList);  // Insert multiple networks

    // Delete operations
    @Query("DELETE FROM network")
    void deleteAll();  // Delete all the networks

    /**
     * Matches the id column, not network_id. A null id deletes nothing.
     */
    @Query("DELETE FROM network WHERE id = :networkId")
    void deleteNetwork(String networkId);  // Delete a network

    // Query operations
    @Query("SELECT * FROM network")
    LiveData<List<NetworkInfo>> getAllNetworks();   // Observe all networks.

    /**
     * COUNT(network_id) skips rows whose network_id is NULL, so it can be lower than the number of
     * rows.
     */
    @Query("SELECT COUNT (network_id) FROM network")
    int getNetworkCount();  // Get the network count

    @Query("SELECT * FROM network")
    List<NetworkInfo> selectAllNetworks();
}
