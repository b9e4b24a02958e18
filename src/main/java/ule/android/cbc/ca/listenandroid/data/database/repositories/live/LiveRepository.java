/*
 * Caches live stream and network data from the server in Room and reads it back through LiveDao
 * and NetworkInfoDao, both taken from the shared database. The two insert methods download JSON
 * from the configured base URL, parse it, and replace a table's rows only when parsing yields
 * data. Lookups are direct DAO calls on the caller's thread, while the two delete methods post
 * their work to the network IO executor and return at once. getClosestLiveStream picks the stream
 * of a network nearest to a given location.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.live;

import android.app.Application;
import android.location.Location;

import androidx.lifecycle.LiveData;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import ule.android.cbc.ca.listenandroid.data.api.converter.LiveJSONHandler;
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.data.database.dao.live.LiveDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.live.NetworkInfoDao;
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.data.entity.live.Live;
import ule.android.cbc.ca.listenandroid.data.entity.live.NetworkInfo;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.AppSettings;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;

public class LiveRepository {
    private static final String TAG = "LiveRepository";
    /**
     * Appended directly to the base URL with no separator added, so the base URL has to supply any
     * trailing slash.
     */
    private static final String LIVE_STREAM_ENDPOINT = "networks?inline=streams";
    private static final String NETWORK_ENDPOINT = "networks";

    public static final String CURRENT_PROGRAM_ENDPOINT = "current-program";
    /**
     * Path template taking two %s values, filled in order with String.format.
     */
    public static final String SHOWS_ENDPOINT = "shows/%s/%s";
    public static final String PROGRAM_QUEUE_ENDPOINT = "program-queue";

    private LiveDao mLiveDao;

    private NetworkInfoDao mNetworkDao;


    public LiveRepository(Application application) {
        ListenRoomDatabase db = ListenRoomDatabase.getDatabase(application);
        mLiveDao = db.liveDao();
        mNetworkDao = db.networkDao();
    }

    public int getLiveCount() {
        return mLiveDao.getLiveCount();
    }

    /**
     * Method to get Live stream list from server
     */
    public void insertLiveStreams() {
        // Network download, parsing and database writes all block the calling thread. The table is
        // cleared and refilled only when parsing returns a non-empty list; a null or empty result,
        // or an IOException, leaves the existing rows untouched.
        String endpoint = AppSettings.getInstance().getBaseUrl() + LIVE_STREAM_ENDPOINT;
        InputStream stream;
        try {
            LogUtils.LOGD(TAG, "insertLiveStreams: " + endpoint);
            stream = NetworkHelper.getInstance().downloadStream(endpoint);
            List<Live> live = LiveJSONHandler.parseLiveJsonData(stream);
            if (live != null && live.size() > 0) {
                mLiveDao.deleteAll();
                mLiveDao.insertLiveStreams(live);
            }
        } catch (IOException e) {
            // Only IOException is caught; it is logged and swallowed, so callers cannot tell a
            // failed refresh from a successful one. Other exceptions propagate.
            LogUtils.LOGE(TAG, "Error retrieving data...: " + e.toString());
        }
    }


    /* -------------------------------------------- */
    /* Wrapper methods for the live streams table   */
    /* -------------------------------------------- */

    public LiveData<List<Live>> getAllStreams() {
        // Room's LiveData re-emits when the table changes, so observers see the rows written by
        // insertLiveStreams without querying again.
        return mLiveDao.getAllStreams();
    }

    public void deleteAllStreams() {
        // Returns before the delete runs, so a read made straight after may still see the old
        // rows.
        AppExecutors.getInstance().networkIO().execute(() -> mLiveDao.deleteAll());
    }

    public Live getStreamByStreamID(String streamId) {
        return mLiveDao.getLiveStreamById(streamId);
    }

    public List<Live> getStreamsByProvince(String province, String networkId) {
        return mLiveDao.getLiveStreamsByProvince(province, networkId);
    }

    public List<Live> getStreamsByProgram(String networkId, String fullTitle) {
        return mLiveDao.getStreamsByProgram(networkId, fullTitle);
    }

    public List<Live> getLiveStreamsByNetworkIdEastWest(String networkId) {
        return mLiveDao.getLiveStreamsByNetworkIdEastWest(networkId);
    }

    public Live getClosestLiveStream(final String networkId, final Location location) {
        // -1 is the sentinel for "no distance yet", safe because distanceTo never returns a
        // negative value.
        float shortestDistance = -1;
        Live closestLive = null;
        // With no streams for networkId the loop is skipped and null is returned.
        List<Live> lives = mLiveDao.getLiveByNetworkId(networkId);
        for (Live live : lives) {
            // The provider string is irrelevant here; distanceTo uses only latitude and longitude.
            Location liveStreamPosition = new Location("");
            liveStreamPosition.setLongitude(live.getLiveStream().getLocation().getLongitude());
            liveStreamPosition.setLatitude(live.getLiveStream().getLocation().getLatitude());
            float distance = location.distanceTo(liveStreamPosition);
            // The strict comparison keeps the first of equal distances; with distances 1200, 800
            // and 800 metres, the second stream wins.
            if (shortestDistance == -1 || (distance < shortestDistance)) {
                shortestDistance = distance;
                closestLive = live;
            }
        }
        return closestLive;
    }

    /* -------------------------------------------- */
    /*   Wrapper methods for the networks table     */
    /* -------------------------------------------- */
    public void insertNetworkData() {
        // Follows the same download, parse and replace-if-non-empty pattern as insertLiveStreams,
        // blocking the caller.
        String endpoint = AppSettings.getInstance().getBaseUrl() + NETWORK_ENDPOINT;
        InputStream stream;
        try {
            LogUtils.LOGD(TAG, "insertNetworkData: " + endpoint);
            stream = NetworkHelper.getInstance().downloadStream(endpoint);
            List<NetworkInfo> network = LiveJSONHandler.parseNetworkJsonData(stream);
            if (network != null && network.size() > 0) {
                mNetworkDao.deleteAll();
                mNetworkDao.insertNetworks(network);
            }
        } catch (IOException e) {
            LogUtils.LOGE(TAG, "Error retrieving data...: " + e.getMessage());
        }
    }

    public LiveData<List<NetworkInfo>> getAllNetworks() {
        return mNetworkDao.getAllNetworks();
    }

    public int getNetworkCount() {
        return mNetworkDao.getNetworkCount();
    }

    public void deleteAllNetworks() {
        // Asynchronous like deleteAllStreams; completion is not reported to the caller.
        AppExecutors.getInstance().networkIO().execute(() -> mNetworkDao.deleteAll());
    }
}
