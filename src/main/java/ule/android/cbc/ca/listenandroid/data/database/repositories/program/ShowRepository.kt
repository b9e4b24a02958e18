/*
 * Keeps local tables of shows, podcasts, show-to-stream mappings and favourites filled from
 * backend JSON feeds, and answers queries over them. The insert methods download a feed, parse it
 * with ShowJSONHandler, then delete and rewrite the matching table. An IOException raised while
 * downloading or parsing skips the delete, so the old rows stay. The podcast lineup sections all
 * read one lazily downloaded JSON tree. Popular and recent show lists live only in memory:
 * getShowsByLocationKey fills them and broadcasts the outcome, and until it succeeds the getters
 * return empty lists. Favourites are kept as one ordered list per kind (show or podcast), with
 * showOrder renumbered from zero on every write.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.program

import android.app.Application
import android.content.Intent
import android.location.Location
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.converter.ClipJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.converter.ShowJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouriteShowDao
import ule.android.cbc.ca.listenandroid.data.database.dao.podcast.PodcastDao
import ule.android.cbc.ca.listenandroid.data.database.dao.program.ShowDao
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteShow
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.data.entity.program.ShowAndStream
import ule.android.cbc.ca.listenandroid.data.entity.program.ShowAndStreamInformation
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LocationProvider
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import java.io.IOException
import java.io.InputStream

class ShowRepository(application: Application) {
    companion object {
        const val TAG = "ShowRepository"
        /**
         * Values passed as `type` to getShowsByLocationKey; the same value is sent back as the
         * "on_demand_show_section" extra of its broadcasts.
         */
        const val TYPE_POPULAR_SHOW: Int = 1
        const val TYPE_RECENTLY_AIRED_SHOW: Int = 2
        /**
         * Sent as featuredSize in the podcast list query built by insertPodcasts.
         */
        const val PODCAST_FEATURED_SIZE = 3
    }

    private var mDB: ListenRoomDatabase = ListenRoomDatabase.getDatabase(application)
    private var mShowDao: ShowDao
    //podcast
    private var mPodDao: PodcastDao
    private var mFavouriteShowDao: FavouriteShowDao

    /**
     * Downloaded once, on the first read by any of the three podcast lineup fetchers, then shared
     * by all of them. On IOException an empty object is stored instead, and because lazy keeps
     * that value, later reads get the empty tree for the life of this repository.
     */
    private val podcastsLineupsRawData: JsonNode by lazy {
        val mPodcastLineupsUrl = AppSettings.getInstance().getBaseUrl() + "podcasts/lineups"
        var mPodcastLineupsData: JsonNode
        val om = ObjectMapper()
        try {
            // Jackson's at("/data") yields a missing node rather than null when the payload has no
            // data field, so the parsers always receive a node.
            mPodcastLineupsData =
                om.readTree(NetworkHelper.getInstance().downloadStream(mPodcastLineupsUrl)).at("/data")
        } catch (e: IOException) {
            LOGE(TAG, "Downloading podcast lineups failed: $e")
            mPodcastLineupsData = om.readTree("{}")
        }
        mPodcastLineupsData
    }

    /**
     * Null until getShowsByLocationKey succeeds for its type; a failed fetch leaves the previous
     * list in place.
     */
    private var mPopularShowsList: List<Show>? = null
    private var mRecentShowsList: List<Show>? = null

    init {
        mShowDao = mDB.showDao()
        mPodDao = mDB.podcastDao()
        mFavouriteShowDao = mDB.favouriteShowDao()
    }

    /**
     * Runs the download and the writes on the calling thread, because this method does not switch
     * dispatchers.
     */
    fun insert() {
        LOGD(TAG, "insert")
        var showJSON: InputStream
        val showUrl: String = AppSettings.getInstance().getBaseUrl()+"shows/all?" + "includeSponsored=true"
        try {
            showJSON = NetworkHelper.getInstance().downloadStream(showUrl)
            val parsedShowData =
                ShowJSONHandler.parseShowInformation(showJSON)
            // This step is reached only after the parse succeeded, so the table is replaced
            // wholesale with the new feed.
            mShowDao.deleteAllShows()
            mShowDao.insert(parsedShowData)
            LOGD(TAG, "Inserted " + parsedShowData.size + " shows")
        } catch (e: IOException) {
            LOGD(TAG, "Downloading the shows failed " + e.localizedMessage)
        }
    }

    fun insertPodcasts() {
        val showUrl: String = AppSettings.getInstance().getBaseUrl() +
                "/shows?originalPodcast=true&featuredSize="+ PODCAST_FEATURED_SIZE +
                "&includeSponsored=true"
        var showJSON: InputStream
        try {
            showJSON = NetworkHelper.getInstance().downloadStream(showUrl)
            val parsedPodcastData = ShowJSONHandler.parsePodcastInformation(showJSON)
            // Same replace-all order as insert, but on the podcast table.
            mPodDao.deleteAllShows()
            mPodDao.insert(parsedPodcastData)
            LOGD(TAG, "Inserted " + parsedPodcastData.size + " podcasts")
        } catch (e: IOException) {
            LOGD(TAG, "Downloading the podcasts failed " + e.localizedMessage)
        }
    }

    fun insertShowToStreamMap() {
        LOGD(TAG, "insert show to stream map")

        val showUrl: String = AppSettings.getInstance().getBaseUrl() + "app-config/ShowToStreamMapping"

        var showStreamJSON: InputStream
        try {
            showStreamJSON = NetworkHelper.getInstance().downloadStream(showUrl)
            val parsedShowData: List<ShowAndStream> =
                ShowJSONHandler.parseShowToStreamMap(showStreamJSON)
            // Replaces the whole mapping that getShowAndStreamInformationByShowId and
            // getStreamsbyShowId read.
            mShowDao.deleteAllShowToStreamMap()
            mShowDao.insertShowToStreamMap(parsedShowData)
        } catch (e: IOException) {
            LOGD(TAG, "Downloading showToStream failed " + e.localizedMessage)
        }
    }

    fun getAllPodcastsAZ(): List<Podcast> {
        return mPodDao.getAllPodcastsAZ()
    }

    fun fetchPodcastFeatured(): List<Podcast> {
        // Reads the shared lineup tree, so it triggers the one-time download if no other lineup
        // fetcher has run yet.
        return ShowJSONHandler.parseFeaturedPodcasts(podcastsLineupsRawData)
    }

    fun fetchPodcastNewReleases(): List<ProgramAudioStream> {
        // Passes this repository and the saved-position DAO through to the clip parser along with
        // the lineup tree.
        return ClipJSONHandler.parsePodcastNewReleaseClips(
            podcastsLineupsRawData,
            this@ShowRepository,
            mDB.savedPositionDao()
        )
    }

    fun fetchPodcastEssentials(): List<Podcast> {
        return ShowJSONHandler.parseEssentialPodcasts(podcastsLineupsRawData)
    }

    fun getFavouritedOnDemandShowCount(): Int {
        return mFavouriteShowDao.getFavouriteShowCount()
    }

    fun getFavouritedPodcastCount(): Int {
        return mFavouriteShowDao.getFavouritePodcastCount()
    }

    /**
     * Keeps the input order and converts each programId to Int.
     */
    private fun getListProgramIds(podcastFeatureds: List<Podcast>): List<Int> {
        val listFeatureds: MutableList<Int> = ArrayList()
        for (podcast in podcastFeatureds) {
            listFeatureds.add(podcast.programId.toInt())
        }
        return listFeatureds
    }

    fun getFeaturedPodcastsNotObservable(): List<Podcast> {
        return mPodDao.getFeaturedPodcastsNotObservable()
    }

    fun getPodcastById(podcastId: String): Podcast? {
        return mPodDao.getPodcastById(podcastId)
    }

    fun isPodcast(programId: String): Boolean {
        // Reads the show table, with the neuro-id fallback of getShowByShowId; an unknown id
        // counts as not a podcast.
        return getShowByShowId(programId)?.originalPodcast ?: false
    }


    fun isPodcastSponsored(programId: String): Boolean {
        // Unlike isPodcast, this checks the podcast table and returns false when no podcast row
        // has this id.
        val thisPodcast: Podcast? = mPodDao.getPodcastById(programId)
        if (thisPodcast == null) {
            return false
        }
        return thisPodcast.isSponsored
    }

    // Sorts the shows into the order in which their IDs appear in showIDs
    private fun orderShowsList(showIDs: List<Int>, orderlessShows: List<Show>): List<Show> {
        // If an id appears twice in showIDs, associate keeps its last index.
        val sortingMap = showIDs.withIndex().associate { it.value to it.index}

        // Example: with showIDs [30, 10, 20] the map is {30:0, 10:1, 20:2}, so shows 10, 20, 30
        // come out as 30, 10, 20. A show whose id is missing from showIDs gets a null key, and
        // sortedBy puts nulls first.
        return orderlessShows.sortedBy { sortingMap[it.programId.toInt()] }
    }


    fun getPopularShows(): List<Show> {
        // Returns a new empty list rather than null when no popular fetch has succeeded.
        return if(mPopularShowsList != null) mPopularShowsList as List<Show>
        else ArrayList<Show>()
    }

    fun getRecentShows(): List<Show> {
        return if(mRecentShowsList != null) mRecentShowsList as List<Show>
        else ArrayList<Show>()
    }

    /**
     * Receivers use the section extra to tell which list (popular or recent) failed.
     */
    private fun sendErrorBroadcast(type: Int) {
        val errIntent = Intent("on_demand_show_error")
        errIntent.putExtra("on_demand_show_section", type)
        CBCListenApplication.getApplication().sendBroadcast(errIntent)
    }

    /**
     * Switches to the IO dispatcher itself, so it can be called from the main thread. Every
     * popular or recent attempt ends in exactly one broadcast: "on_demand_show_fetch" on success,
     * or "on_demand_show_error" when the download or parse fails or returns no ids. Any other type
     * only logs and broadcasts nothing.
     */
    suspend fun getShowsByLocationKey(locationKey: String, type: Int) {
        withContext(Dispatchers.IO) {
            val showUrl : String
            when (type) {
                TYPE_POPULAR_SHOW -> {
                    try {
                        showUrl = AppSettings.getInstance().getBaseUrl() + "shows/popular?locationKey=" + locationKey
                        val showJSON = NetworkHelper.getInstance().downloadStream(showUrl)
                        val showIDs = ShowJSONHandler.parseShowIDsFromPayload(showJSON, type)
                        // An empty id list is reported as an error, and the cached list keeps its
                        // previous value.
                        if(showIDs.isEmpty()) {
                            sendErrorBroadcast(type)
                            return@withContext
                        }
                        // Popular shows are looked up by plain id, while the recent branch below
                        // uses a separate DAO query.
                        val showDetails = getShowsByShowIdsInt(showIDs)
                        LOGD(TAG, "Popular show IDs " + showIDs + " ... showSize " + showDetails.size)
                        // The DAO result order is not relied on; the list is re-sorted into the
                        // server's ranking.
                        mPopularShowsList = orderShowsList(showIDs, showDetails)
                        LOGD(TAG, "shows list size: " + mPopularShowsList!!.size)
                        val successIntent = Intent("on_demand_show_fetch")
                        successIntent.putExtra("on_demand_show_section", type)
                        CBCListenApplication.getApplication().sendBroadcast(successIntent)
                        return@withContext
                    } catch (e: IOException) {
                        LOGE(TAG, "Failed to get shows " + e.localizedMessage)
                        sendErrorBroadcast(type)
                        return@withContext
                    } catch (e: NullPointerException) {
                        LOGE(TAG, "Failed to get shows NPE " + e.localizedMessage)
                        sendErrorBroadcast(type)
                        return@withContext
                    }
                }
                TYPE_RECENTLY_AIRED_SHOW -> {
                    try {
                        showUrl = AppSettings.getInstance().getBaseUrl() + "shows/recent?locationKey=" + locationKey
                        val showJSON = NetworkHelper.getInstance().downloadStream(showUrl)
                        val showIDs = ShowJSONHandler.parseShowIDsFromPayload(showJSON, type)
                        if(showIDs.isEmpty()) {
                            sendErrorBroadcast(type)
                            return@withContext
                        }
                        // Recent shows come from their own DAO query instead of
                        // getShowsByShowIdsInt.
                        val showDetails = mShowDao.getRecentShows(showIDs)
                        LOGD(TAG, "Recently Aired show IDs " + showIDs + " ... showSize " + showDetails.size)
                        mRecentShowsList = orderShowsList(showIDs, showDetails)
                        LOGD(TAG, "shows list size: " + mRecentShowsList!!.size)
                        val successIntent = Intent("on_demand_show_fetch")
                        successIntent.putExtra("on_demand_show_section", type)
                        CBCListenApplication.getApplication().sendBroadcast(successIntent)
                        return@withContext
                    } catch (e: IOException) {
                        LOGE(TAG, "Failed to get shows " + e.localizedMessage)
                        sendErrorBroadcast(type)
                        return@withContext
                    } catch (e: NullPointerException) {
                        LOGE(TAG, "Failed to get shows NPE " + e.localizedMessage)
                        sendErrorBroadcast(type)
                        return@withContext
                    }
                }
                else -> {
                    LOGE(TAG, "Undefined type...")
                }
            }
        }
    }

    fun getAllShows(): List<Show> {
        return mShowDao.getAllShows()
    }

    fun getAllShowsAndPodcasts(): List<Show> {
        return mShowDao.getAllShowsAndPodcasts()
    }

    fun getShowByShowId(showId: String): Show? {
        // The id is first matched as a show id and, if no row matches, as a neuro id, so either
        // kind of id resolves.
        var show: Show? = mShowDao.getShowByShowId(showId)
        if (show == null) {
            show = mShowDao.getShowByNeuroId(showId)
        }
        return show
    }

    fun getAllOriginalPodcasts(): List<Show> {
        return mShowDao.getAllOriginalPodcasts()
    }

    /**
     * Decides the favourite kind from the stored show; an unknown show is filed as a non-podcast.
     */
    fun addShowToFavourites(showId: String, networkId: String) {
        val show = getShowByShowId(showId)
        LOGD("ShowRepository", "adding show: "+(show?.title ?: "")+" ... podcast: "+(show?.originalPodcast ?: false))

        addShowToFavourites(showId, networkId, show?.originalPodcast ?: false)
    }

    /**
     * Rebuilds the whole favourites list of one kind with fresh contiguous orders and appends the
     * new entry last. Example: with two existing podcast favourites, they get orders 0 and 1 and
     * the new one gets 2.
     */
    fun addShowToFavourites(showId: String, networkId: String, originalPodcast: Boolean) {

        val newShowFavorite =
            FavouriteShow(showId, originalPodcast)

        // Only favourites of the same kind are renumbered, so show and podcast orders are
        // independent.
        val allShows: List<FavouriteShow> = if(originalPodcast) mFavouriteShowDao.getFavouritePodcasts() else mFavouriteShowDao.getFavouriteShows()

        val currentFavShowsNewOrder: MutableList<FavouriteShow> = ArrayList<FavouriteShow>()
        if (allShows.isEmpty()) {
            newShowFavorite.showOrder = 0
            currentFavShowsNewOrder.add(newShowFavorite)
        } else {
            for (i in allShows.indices) {
                // Copies carry just showId, the podcast flag and the new order, not the other
                // fields of the stored rows.
                val sameShow =
                    FavouriteShow(allShows[i].showId, allShows[i].originalPodcast)
                sameShow.showOrder = i
                currentFavShowsNewOrder.add(sameShow)
            }
            //new favs at end
            newShowFavorite.showOrder = currentFavShowsNewOrder.size
            currentFavShowsNewOrder.add(newShowFavorite)
        }

        //if the show does not exist in db, retrieve it now
        if (getShowByShowId(showId) == null) {
            LOGD(TAG, "show null - inserting")
            val showURLTemplate = "shows/%s/%s"
            val showURL: String = String.format(
                AppSettings.getInstance().getBaseUrl() + showURLTemplate,
                "1",
                showId
            )
            val showJSON: InputStream = NetworkHelper.getInstance().downloadStream(showURL)
            val show: Show? = ShowJSONHandler.parseSingleShowInformation(showJSON)
            if (show != null) {
                mShowDao.insertSingleShow(show)
            }
        }
        // Writes the renumbered list and the new entry together in one DAO call.
        mFavouriteShowDao.addFavouriteShows(currentFavShowsNewOrder)
    }

    fun insertSingleShow(show: Show) {
        mShowDao.insertSingleShow(show)

        // Broadcast after the insert so listeners can re-read the newly stored show.
        val intent = Intent("action_fetched_missing_history_item")
        CBCListenApplication.getApplication().sendBroadcast(intent)
    }

    /**
     * Deletes by id regardless of kind, then renumbers only the favourites of the kind named by
     * isPodcast.
     */
    fun removeShowFromFavourites(showIds: List<String>, isPodcast: Boolean) {
        for (showId in showIds) {
            mFavouriteShowDao.deleteFavouriteShow(showId)
        }
        val allShows: List<FavouriteShow> = if (isPodcast) mFavouriteShowDao.getFavouritePodcasts() else mFavouriteShowDao.getFavouriteShows()

        // Orders are renumbered upwards from zero. With three remaining favourites,
        // they get 0, 1, 2.
        for(i in 0 until allShows.size) {
            allShows[i].showOrder = i
        }
        mFavouriteShowDao.addFavouriteShows(allShows)
    }


    fun isShowFavourited(showId: String, callback: ((Boolean) -> Unit)) {
        // Invokes the callback synchronously, with false when no favourite row exists or its
        // showId is empty.
        callback(mFavouriteShowDao.getFavouriteShowByShowId(showId)?.showId?.isNotEmpty() ?: false)
    }

    fun isProgramFavorite(showId: String) : Boolean {
        val show = mFavouriteShowDao.getFavouriteShowByShowId(showId)
        // Same test as isShowFavourited, returned directly instead of through a callback.
        return show?.showId != null && show.showId!!.isNotEmpty()
    }

    fun isShowPodcast(showId: String, networkId: String) : Boolean {
        val show = getShowByShowId(showId)
        // Returns false when no show matches the id through either id lookup.
        return show?.originalPodcast != null && show.originalPodcast
    }


    suspend fun getShowsByShowIds(showIds: List<String>): List<Show> {
        return withContext(Dispatchers.IO) {
            return@withContext mShowDao.getShowsByShowIDs(showIds)
        }
    }

    suspend fun getShowsByShowIdsInt(showIds: List<Int>): List<Show> {
        return withContext(Dispatchers.IO) {
            // Converts the ids to strings so the same string-based DAO query serves both
            // overloads.
            return@withContext mShowDao.getShowsByShowIDs(showIds.map{ it.toString() })
        }
    }

    /**
     * Returns the stream entry whose location is nearest the user, falling back to the default
     * stream location when no user location is known. It returns null when the show has no entries
     * or every entry has a null live value.
     */
    fun getShowAndStreamInformationByShowId(showId: String): Live? {
        val userLocation: Location = LocationProvider.userLocation.value ?: LocationProvider.getDefaultStreamLocation()

        val allShowsForProgram: List<ShowAndStreamInformation> = mShowDao.getShowToStreamMappingByShowId(showId)
        // One Location object is reused for every entry; this works because each distance is
        // computed before the next entry overwrites the coordinates.
        val locationForLive = Location("")
        var showIsStreamingAtThisLocation: Live? = null
        // NaN marks that nothing has been picked yet, so the first valid entry is always taken.
        var lowestDistInMeters = Float.NaN
        for (showStreamMapEntry in allShowsForProgram) {
            //ignore invalid entries
            val currentShow: Live = showStreamMapEntry.live ?: continue
            // An entry with no coordinates is measured as if it sat at latitude 0, longitude 0.
            locationForLive.longitude = currentShow.liveStream.location?.longitude ?: 0.0
            locationForLive.latitude = currentShow.liveStream.location?.latitude ?: 0.0
            val distanceTo = userLocation.distanceTo(locationForLive)
            // Only a strictly smaller distance replaces the pick, so on a tie the earlier entry
            // wins. Example: with distances 1200 m and then 800 m, the second entry is returned.
            if (lowestDistInMeters.isNaN() || distanceTo < lowestDistInMeters) {
                showIsStreamingAtThisLocation = currentShow
                lowestDistInMeters = distanceTo
            }
        }
        return showIsStreamingAtThisLocation
    }

    fun getStreamsbyShowId(showId: String): List<Live?> {
        // Unlike the method above, this returns every stream mapped to the show without choosing
        // by location.
        return mShowDao.getStreamListByShowId(showId)
    }

}
