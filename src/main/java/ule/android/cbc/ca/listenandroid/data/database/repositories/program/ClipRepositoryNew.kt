/*
 * Fetches clip, podcast, featured, recommended and playlog data over HTTP from the configured base
 * URL, and manages locally stored downloads, favourites, saved playback positions and recently
 * played clips through the Room DAOs. The public suspend wrappers hand off to private fetchers,
 * which build a URL, open a stream through NetworkHelper and pass it to ClipJSONHandler together
 * with the show repository and the saved-position DAO. Most fetchers turn a failed or empty
 * response into null or an empty list, and some broadcast an intent when data arrives or a fetch
 * fails. Favourites and downloads each carry an order field that is rewritten as a dense sequence
 * after removals. The last played on-demand playlist is kept as Gson JSON in shared preferences.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.program

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.converter.ClipJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.RecentlyPlayedClip
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.entity.personalization.DownloadedClip
import ule.android.cbc.ca.listenandroid.data.entity.personalization.FavouritedClip
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData
import ule.android.cbc.ca.listenandroid.data.entity.program.Playlog
import ule.android.cbc.ca.listenandroid.data.entity.program.PlaylogMeta
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.SavedPosition
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.DataChecker
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper

/**
 * Combines one Room database, the show repository used while parsing clips, and shared
 * preferences. Apart from gson, the class holds no state of its own, so each call reads the
 * database or network afresh.
 */
@Suppress("unused")
class ClipRepositoryNew @Inject constructor(
    private val database: ListenRoomDatabase,
    private val showRepository: ShowRepository,
    private val sharedPrefs: SharedPreferencesHelper
)
{
    private val TAG = ClipRepositoryNew::class.simpleName
    /**
     * Used only to write and read the last played on-demand playlist as JSON.
     */
    private val gson = Gson()

    /**
     * Episodes and segments share fetchClips; only the clip type string differs, and the podcast
     * URL ignores it.
     */
    suspend fun getEpisodesClips(pageNumber: Int, networkId: String, showId: String, isPodcast: Boolean): List<ProgramAudioStream>? =
        fetchClips("Episode", pageNumber, networkId, showId, isPodcast)

    suspend fun getSegmentsClips(pageNumber: Int, networkId: String, showId: String, isPodcast: Boolean): List<ProgramAudioStream>? =
        fetchClips("Segment", pageNumber, networkId, showId, isPodcast)

    suspend fun getPlaylogsClips(pageNumber: Int, networkId: String, showId: String): List<Playlog>? =
        fetchPlaylogs(pageNumber, networkId, showId)


    suspend fun getClipByClipId(clipId: String): ProgramAudioStream? = fetchClipByClipID(clipId)

    suspend fun getPlaylogMetadata(programId: String, networkId: String, episodeDateId: Long): List<PlaylogMeta>? =
        fetchPlaylogMetadata(programId, networkId, episodeDateId)

    suspend fun getRecommendedClips(clipId: String): List<ProgramAudioStream> = fetchRecommendedClips(clipId)
    suspend fun getFeaturedClips(pageNumber: Int): List<ProgramAudioStream>? = fetchFeaturedClips(pageNumber)

    /**
     * The only wrapper that moves its work to Dispatchers.IO; the other suspend wrappers run the
     * fetch on the caller's context.
     */
    suspend fun getClipListAndReturnFirstID(
        clipType: String,
        pageNumber: Int,
        networkId: String,
        showId: String,
        isPodcast: Boolean
    ): String? = withContext(Dispatchers.IO) {
        fetchClipsAndReturnFirstID(clipType, pageNumber, networkId, showId, isPodcast)
    }

    suspend fun getDownloadedClips(): List<PersonalizationClipAndShowData> = database.downloadedClipDao().getDownloadedClips()

    suspend fun getFavouritedClips(): List<PersonalizationClipAndShowData> =
            database.favouritedClipDao().getAllFavouritedClips()

    suspend fun getDownloadedClip(clipID: String): DownloadedClip? {
        return database.downloadedClipDao().getDownloadedClip(clipID)
    }

    /**
     * Returns 0 when no position is stored, so playback starts from the beginning for unseen
     * clips.
     */
    suspend fun getSavedPositionValue(clipID: String): Int {
        return database.savedPositionDao()
                .getSavedPositionByClipId(clipID)?.position ?: 0
    }

    fun getSavedPositionByClipID(clipID: String): SavedPosition? {
        return database.savedPositionDao().getSavedPositionByClipId(clipID)
    }

    suspend fun insertSavedPosition(clipID: String, position: Int) {
        database.savedPositionDao().insertSavedPosition(SavedPosition(clipID, position))
    }

    fun getDownloadedClipsLiveData(): LiveData<List<String>> {
        return database.downloadedClipDao().getDownloadedClipsLiveData()
    }

    fun getFavouritedClipCountLiveData(): LiveData<Int> {
        LOGD("ESSManagerService", "getclipcount fav")
        return database.favouritedClipDao().getFavouritedClipCountLiveData()
    }

    /**
     * Gives a one-off count, while the LiveData variants above emit again whenever the table
     * changes.
     */
    fun getFavClipCount(): Int {
        return database.favouritedClipDao().getFavouritedClipCount()
    }

    fun getDownloadCountLiveData(): LiveData<Int> {
        return database.downloadedClipDao().getDownloadCountLiveData()
    }

    fun getDownloadCount(): Int {
        return database.downloadedClipDao().getDownloadCount()
    }

    // Recently Played
    fun getRecentClip(clipID: String): PersonalizationClipAndShowData? =
            database.recentClipDao().getRecentlyPlayedClip(clipID)
    fun getRecentClips(): List<PersonalizationClipAndShowData> = database.recentClipDao().getRecentlyPlayedClips()
    fun insertRecentClip(clip: RecentlyPlayedClip) = database.recentClipDao().insertRecentClip(clip)


    /**
     * Returns null both when the download fails and when parsing yields no clips, so callers
     * cannot tell the two cases apart.
     */
    private fun fetchClips(
        clipType: String,
        pageNumber: Int,
        networkId: String,
        showId: String,
        isPodcast: Boolean
    ): List<ProgramAudioStream>? {

        // Podcasts use only the show ID, so pageNumber and clipType have no effect there; shows
        // put network, show, clip type and page into the path and query.
        val url: String =
            if (isPodcast) AppSettings.getInstance().baseUrl + "podcasts/" + showId
            else AppSettings.getInstance().baseUrl +
                    "shows/" + networkId + "/" + showId + "/clips?clipType=" + clipType + "&pageNumber=" + pageNumber

        // Only podcast episodes get includeExclusive=true. For example, a podcast asked for
        // "Segment" requests the bare podcasts/<showId> URL.
        val inputStream: InputStream? =
            downloadStream(if (isPodcast && clipType == "Episode") "$url?includeExclusive=true" else url)
        val clips: List<ProgramAudioStream>? =
            when {
                // A null stream means downloadStream caught an IOException, so nothing is parsed.
                inputStream == null -> null
                isPodcast -> ClipJSONHandler.parsePodcastClipListJsonData(
                    inputStream,
                    showRepository,
                    database.savedPositionDao()
                )
                else -> ClipJSONHandler.parseClipsListJsonData(
                    inputStream,
                    showRepository,
                    database.savedPositionDao()
                )
            }
        // An empty parsed list is turned into null, matching the failed-download case.
        return clips.takeIf { !it.isNullOrEmpty() }
    }


    /*
         * Fetch clip from server by ID
         */
    private fun fetchClipByClipID(clipId: String): ProgramAudioStream? {

        // Asks for exclusive content; a failed download gives null instead of an exception.
        val inputStream = downloadStream(AppSettings.getInstance().baseUrl + "clips/" + clipId + "?includeExclusive=true")
        return inputStream?.let {
            ClipJSONHandler.parseSingleClip(it, showRepository, database.savedPositionDao())
        }
    }

    /*
     * Fetch featured clips for the given page.
     */
    private fun fetchFeaturedClips(pageNumber: Int): List<ProgramAudioStream>? {
        try {
            LOGD(TAG, "Featured clips insert: pageNum = $pageNumber")

            val urlStr = AppSettings.getInstance().baseUrl + "clips/featured?page=$pageNumber"
            // Calls NetworkHelper directly rather than downloadStream, so an IOException reaches
            // the catch below and triggers the error broadcast.
            val stream: InputStream = NetworkHelper.getInstance().downloadStream(urlStr)

            LOGD(TAG, "URL: $urlStr")

            // The page number goes to the parser as well as into the URL.
            return ClipJSONHandler.parseFeaturedClipListJsonData(
                stream,
                pageNumber,
                showRepository,
                database.savedPositionDao()
            )

        } catch (e: IOException) {
            // Both failure branches send the same featured_clips_error intent with the failed page
            // number, so a listener can retry or mark that page; the function then returns null.
            LOGE(TAG, "Failed to insert clips: ${e.localizedMessage}")

            // Broadcast the featured clips fetching error.
            val intent = Intent("featured_clips_error").apply {
                putExtra("featured_clips_page", pageNumber)
            }
            CBCListenApplication.getApplication().sendBroadcast(intent)
        } catch (ex: NullPointerException) {
            //handle the empty/null response.
            val intent = Intent("featured_clips_error").apply {
                putExtra("featured_clips_page", pageNumber)
            }
            CBCListenApplication.getApplication().sendBroadcast(intent)
        }
        return null
    }

    /*
     * Fetches the list of playlogs of the given show for the given pageNumber.
     *
     * @param pageNumber
     * @param showId
     */
    private fun fetchPlaylogs(pageNumber: Int, networkId: String, showId: String): List<Playlog>? {
        // Network ID "1" reads one stored location key and "2" another; any other network sends an
        // empty locationKey.
        val locationKey =
            when {
                networkId == "1" -> sharedPrefs.getString("displayed_radio_location_key", "")
                networkId == "2" -> sharedPrefs.getString("displayed_music_location_key", "")
                else -> ""
            }

        // A download failure gives a null stream, which makes the function return null without a
        // broadcast.
        val inputStream = downloadStream(AppSettings.getInstance().baseUrl + "shows/" + networkId + "/" + showId + "/playlogs?pageNumber=" + pageNumber + "&locationKey=" + locationKey)

        LOGD(TAG, "fetching playlogs for network $networkId - show $showId")
        val playlogs = inputStream?.let { ClipJSONHandler.parseEpisodePlaylogs(showId, it) }
        // Returns early on a null or empty result, so playlog_fetched is broadcast only when at
        // least one playlog was parsed.
        val filtered = playlogs?.takeIf { it.isNotEmpty() } ?: return null

        // The broadcast is limited to one fixed package, so other apps and this app's own
        // receivers do not receive it.
        val intent = Intent("playlog_fetched").setPackage("com.nobexinc.torvonia.rc")
        CBCListenApplication.getApplication().sendBroadcast(intent)

        return filtered

    }

    /*
     * Fetch playlog metadata from server.
     */
    private fun fetchPlaylogMetadata(programOrNeuroId: String, networkId: String, episodeDateId: Long): List<PlaylogMeta>? {
        // The stored stream value is lowercased with the device locale before it is used as the
        // location key.
        val locationKey: String? = sharedPrefs.getString("displayed_music_stream", "")?.lowercase(Locale.getDefault())
        val urlStr = "${AppSettings.getInstance().baseUrl}shows/$networkId/$programOrNeuroId/playlogs/day/$episodeDateId?locationKey=$locationKey"
        // No try block here: an IOException from the download reaches the caller of
        // getPlaylogMetadata.
        val stream = NetworkHelper.getInstance().downloadStream(urlStr)

        val playlogMetas = ClipJSONHandler.parsePlaylogMetadata(stream)

        LOGD(TAG, "fetchPlaylogMetadata. Url: $urlStr")

        // Null or empty metadata returns null with no broadcast; a non-empty list is returned
        // after playlog_meta_fetched is sent.
        return playlogMetas?.takeIf { it.isNotEmpty() }?.also {
            // Valid case. Broadcast the latest data.
            CBCListenApplication.getApplication().sendBroadcast(Intent("playlog_meta_fetched"))
        }
    }

    /*
     Fetches the list of recommended clips for the current clip
     */
    private fun fetchRecommendedClips(clipId: String): List<ProgramAudioStream> {
        // Recommendations are limited to five per request by the pageSize query.
        val urlStr =
            AppSettings.getInstance().baseUrl + "clips/recommended/featured/" + clipId + "?pageSize=5"
        LOGD(TAG, "fetchRecommendedClips. Url: $urlStr")
        val inputStream = downloadStream(urlStr)
        val clips = when {
            // Reuses the featured-clip parser and passes page 1, since this endpoint has no paging
            // of its own.
            inputStream != null -> ClipJSONHandler.parseFeaturedClipListJsonData(
                inputStream,
                1,
                showRepository,
                database.savedPositionDao()
            )
            else -> null
        }
        // Unlike the other list fetchers, this one never returns null: a failure or empty result
        // becomes an empty list.
        return clips.takeIf { !it.isNullOrEmpty() } ?: emptyList()
    }

    /*
     * Fetches the list of clips of the given type matching the show id, and returns the ID of the first one.
     *
     * @param clipType
     * @param pageNumber
     * @param showId
     */
    private fun fetchClipsAndReturnFirstID(
        clipType: String,
        pageNumber: Int,
        networkId: String,
        showId: String,
        isPodcast: Boolean
    ): String? {
        // Only IOException is caught, so other exceptions raised while parsing reach the caller.
        return try {
            // Builds the same URL as fetchClips, except that podcast episodes do not get
            // includeExclusive=true here.
            val url = if (isPodcast) {
                AppSettings.getInstance().baseUrl + "podcasts/" + showId
            } else {
                AppSettings.getInstance().baseUrl + "shows/" + networkId + "/" + showId + "/clips?clipType=" + clipType + "&pageNumber=" + pageNumber
            }

            LOGD(TAG, "clips url: $url")

            val stream = NetworkHelper.getInstance().downloadStream(url)
            val clips =
                if (isPodcast) ClipJSONHandler.parsePodcastClipListJsonData(
                    stream,
                    showRepository,
                    database.savedPositionDao()
                )
                else ClipJSONHandler.parseClipsListJsonData(
                    stream,
                    showRepository,
                    database.savedPositionDao()
                )

            // An empty parsed list gives null; otherwise the first clip's ID is the result. For
            // example, a list of three clips returns the ID of element 0.
            if (clips.isEmpty()) {
                // false.
                LOGD(TAG, "invoking false")
                null
            } else {
                // true.
                LOGD(TAG, "invoking true")
                clips[0].clipId
            }
        } catch (e: IOException) {
            LOGE(TAG, "Failed to insert clips: ${e.localizedMessage}")
            null
        }
    }


    /*
     *  Download stream from URL
     */
    private fun downloadStream(urlStr: String): InputStream? {
        // Turns an IOException into null, so callers handle a failed download with a null check
        // instead of a try block.
        return try {
            val stream = NetworkHelper.getInstance().downloadStream(urlStr)
            stream
        } catch (e: IOException) {
            LOGE(TAG, "Error - downloadStream()")
            null
        }
    }

    /**
     * A row whose clip ID is empty does not count as downloaded.
     */
    fun isClipDownloaded(clipId: String): Boolean {
        val downloadedClip = database.downloadedClipDao().getDownloadedClip(clipId)
        return downloadedClip != null && downloadedClip.clipID.isNotEmpty()
    }

    /**
     * Like isClipDownloaded, a favourite counts only when the row exists and its clip ID is not
     * null or empty.
     */
    fun isClipFavorited(clipID: String): Boolean {
        val favClip = database.favouritedClipDao().getFavouritedClipByClipID(clipID)
        return favClip != null && !favClip.clipID.isNullOrEmpty()
    }

    // Perform any necessary operations to remove the clips
    fun removeDownloadedClip(listOfClipIDs: List<String>, context: Context) {

        // IDs with no stored download are skipped, so unknown or repeated IDs do nothing.
        for(clipID in listOfClipIDs) {
            val storedClip = database.downloadedClipDao().getDownloadedClip(clipID)

            if (storedClip != null) {
                // The audio file is looked up by its stored downloadFileName inside the "offline"
                // folder of the app's external files directory.
                val offlineDir = File(context.getExternalFilesDir(null), "offline")
                val filePath: File =
                    File(offlineDir.absolutePath + File.separator + (storedClip.downloadFileName))

                // remove file from storage
                if(filePath.exists()) {
                    // The file is deleted only if it exists, and the database row below is removed
                    // either way, so a missing file does not leave the entry behind.
                    filePath.delete()
                    LOGD(TAG, "Local file deleted!")
                }

                // remove file from download table
                database.downloadedClipDao().removeDownloadedClip(storedClip.clipID)
                LOGD(TAG, "File removed from downloads table...")
            }
        }

        // Adjust download order
        val downloadedClipsList = database.downloadedClipDao().getCurrentListOfDownloads()
        // Remaining downloads are renumbered upwards from 0 in the DAO's ascending order. For
        // example, 3 left gives orders 0, 1, 2, so the order they had is kept.
        for (i in downloadedClipsList.indices) {
            downloadedClipsList[i].downloadOrder = i
        }
        database.downloadedClipDao().updateDownloadedClips(downloadedClipsList)
    }

    /**
     * Favourites are removed by the part of each ID before the first hyphen.
     */
    fun removeClipFromFavourites(clipIds: List<String>) {
        for(clipID in clipIds) {
            var newClipID = clipID
            LOGD(TAG, "removing clip: $newClipID")

            // For example, "abc-123" becomes "abc"; an ID without a hyphen is used as it is.
            if (newClipID.indexOf("-") != -1) {
                newClipID = newClipID.substring(0, newClipID.indexOf("-"))
            }
            database.favouritedClipDao().removeClipFromFavourites(newClipID)
        }

        // Adjust the clip order..
        val favouritedClipsList = database.favouritedClipDao().getCurrentListOfFavouritedClips()
        // This is the same renumbering as downloads. With 4 favourites left, the orders become 0,
        // 1, 2, 3.
        for (i in favouritedClipsList.indices) {
            favouritedClipsList[i].clipOrder = i
        }

        // Print out the new list of clips
        for(clip in favouritedClipsList) {
            LOGD(TAG, "updated clip list: ${clip.clipID} ... ${clip.title}")
        }

        database.favouritedClipDao().updateClipFavourites(favouritedClipsList)
    }

    fun addClipToFavourites(audioStream: ProgramAudioStream) {
        // Stored favourites are rebuilt from their fields, and the new clip is placed after them.
        val favouritedClip = FavouritedClip(audioStream)

        // Get the current favourites size
        val currentListOfFavouritedClipsList = database.favouritedClipDao().getCurrentListOfFavouritedClips()
        val currentListOfFavClips: MutableList<FavouritedClip> = ArrayList()
        // With no favourites yet, the new clip gets order 0 and is the only entry written.
        if(currentListOfFavouritedClipsList.isEmpty()) { // Brand new list
            // Add clip to favourites
            favouritedClip.clipOrder = 0
            currentListOfFavClips.add(favouritedClip)
        } else { // update the order in an existing list
            for (i in currentListOfFavouritedClipsList.indices) {
                // Each copy carries only the listed stream fields, plus isRestricted set below;
                // any other fields on the stored favourite are not copied.
                val tempClip = FavouritedClip(
                    ProgramAudioStream(
                        currentListOfFavouritedClipsList[i].clipID,
                        currentListOfFavouritedClipsList[i].programID,
                        currentListOfFavouritedClipsList[i].title,
                        currentListOfFavouritedClipsList[i].duration,
                        currentListOfFavouritedClipsList[i].streamURL,
                        currentListOfFavouritedClipsList[i].streamURLWithAd,
                        currentListOfFavouritedClipsList[i].releasedAt,
                        currentListOfFavouritedClipsList[i].airDate
                    )
                )
                // Existing favourites are renumbered 0 to n-1 in the order the DAO returns them,
                // which also closes any gaps.
                tempClip.clipOrder = i
                tempClip.isRestricted = currentListOfFavouritedClipsList[i].isRestricted
                currentListOfFavClips.add(tempClip)
            }

            // Add the new favourite clip to the **end** of the list
            favouritedClip.clipOrder = currentListOfFavClips.size
            currentListOfFavClips.add(favouritedClip)
        }


        // The whole rebuilt list is written in one call, so existing rows get their new order
        // together with the added clip.
        database.favouritedClipDao().addClipToFavourites(currentListOfFavClips)

    }

    /**
     * Rewrites every favourite from the given list, with defaults for a missing clip: empty
     * strings, duration 0 and dates -1.
     */
    fun updateClipFavourites(clips: List<PersonalizationClipAndShowData>) {
        val newClipList: MutableList<FavouritedClip> = mutableListOf()
        for (i in clips.indices) {
            val clip = clips[i].clip
            val favouritedClip = FavouritedClip(
                ProgramAudioStream(
                    clip?.clipID ?: "",
                    clip?.programID ?: "",
                    clip?.title ?: "",
                    clip?.duration ?: 0L,
                    clip?.streamURL ?: "",
                    clip?.streamURLWithAd ?: "",
                    clip?.releasedAt ?: -1L,
                    clip?.airDate ?: -1L,
                )
            )
            // Orders run downwards from the list size. For example, three clips get 3, 2 and 1, so
            // the first clip has the highest order.
            favouritedClip.clipOrder = clips.size - i
            favouritedClip.isRestricted = clip?.isRestricted ?: false
            newClipList.add(favouritedClip)
        }

        database.favouritedClipDao().updateClipFavourites(newClipList)
    }

    /**
     * Returns the given items, with clips marked as frequently updated refreshed from the server.
     * The items are changed in place, so the caller's list sees the new values.
     */
    fun updateClipFavouritesData(clipList: List<PersonalizationClipAndShowData>): List<PersonalizationClipAndShowData> {

        val updatedClipList: MutableList<PersonalizationClipAndShowData> = mutableListOf()

        for (i in clipList.indices) {
            // frequently updated clips are refreshed from the server; a failed refresh drops the clip
            val checker = DataChecker.getInstance(CBCListenApplication.getContext())
            // Clips not marked as frequently updated are kept as they are, with no network call.
            if (checker.checkIfClipIsFrequentlyUpdated(clipList[i].clip?.clipID)) {
                // try to get an update from the server
                try {
                    LOGD(TAG, "frequent")
                    val clipURL = AppSettings.getInstance().baseUrl + "clips/" + clipList[i].clip?.clipID
                    // Calls NetworkHelper directly, so a download failure throws and the clip is
                    // left out of the result.
                    val databaseClip = ClipJSONHandler.parseSingleClip(NetworkHelper.getInstance().downloadStream(clipURL), showRepository, database.savedPositionDao())

                    // Update the ClipList
                    clipList[i].clip?.title = databaseClip?.title ?: ""
                    // Fields missing from the server reply are cleared: empty strings, and 0 for
                    // duration and dates.
                    clipList[i].clip?.streamURL = databaseClip?.streamUrl ?: ""
                    clipList[i].clip?.duration = databaseClip?.duration ?: 0
                    clipList[i].clip?.releasedAt = databaseClip?.releasedAt ?: 0
                    clipList[i].clip?.airDate = databaseClip?.airDate ?: 0

                    // add to new clipList
                    updatedClipList.add(clipList[i])

                } catch (ex: Exception) {
                    // Any exception while fetching or parsing drops this clip from the returned
                    // list; the remaining clips are still processed.
                    LOGE(TAG, "Unable to download clip information")
                }

            } else {
                // add the clip to the clipList
                LOGD(TAG, "not frequent..")
                LOGD(TAG, "adding: " + clipList[i].clip?.title)
                updatedClipList.add(clipList[i])
            }
        }
        return updatedClipList
    }

    /**
     * Rebuilds every download row from the given list, in the same way updateClipFavourites does
     * for favourites.
     */
    fun updateDownloadClips(clips: List<PersonalizationClipAndShowData>) {
        val newClipList: MutableList<DownloadedClip> = mutableListOf()
        for (i in clips.indices) {
            val clip = clips[i].clip
            val downloadedClip = DownloadedClip(
                ProgramAudioStream(
                    clip?.clipID ?: "",
                    clip?.programID ?: "",
                    clip?.title ?: "",
                    clip?.duration ?: 0,
                    clip?.streamURL ?: "",
                    clip?.streamURLWithAd ?: "",
                    clip?.releasedAt ?: -1,
                    clip?.airDate ?: -1
                )
            )

            // A null clip gives an empty clip type and the defaults used in the constructor above.
            downloadedClip.clipType = clip?.clipType ?: ""
            val checker = DataChecker.getInstance(CBCListenApplication.getContext())
            downloadedClip.downloadFileName =
                when {
                    checker.checkIfClipIsFrequentlyUpdated(clip?.clipID ?: "") -> clip?.clipID ?: ("-" + clip?.releasedAt)
                    else -> clip?.clipID ?: ""
                }

            // The stored file name is the chosen base name plus ".mp3"; for example, clip ID abc
            // gives abc.mp3, the name removeDownloadedClip later looks for in the offline folder.
            downloadedClip.downloadFileName = downloadedClip.downloadFileName + ".mp3"
            // Orders run downwards as for favourites: four clips get 4, 3, 2 and 1.
            downloadedClip.downloadOrder = clips.size - i
            downloadedClip.isRestricted = clip?.isRestricted ?: false
            LOGD(TAG, "filename: ${downloadedClip.downloadFileName} title: ${downloadedClip.title}")
            newClipList.add(downloadedClip)
        }

        database.downloadedClipDao().updateDownloadedClips(newClipList)
    }

    /*
     * Save the last played list of On Demand clips.
     */
    fun saveLastPlayedOnDemandPlaylist(playlist: List<ProgramAudioStream>) {
        // Serializes the full list, so each save replaces the previous playlist under the same
        // preference key.
        val playlistJSON = gson.toJson(playlist)
        sharedPrefs.put(
            "last_played_on_demand_playlist",
            playlistJSON
        )
    }

    /*
 * Get the previously saved playlist of On Demand clips.
 *
 * @return The list of On Demand clips. (could be empty)
 */
    fun getLastPlayedOnDemandPlaylist(): List<ProgramAudioStream> {
        val playlistJSON: String? = sharedPrefs.getString(
            "last_played_on_demand_playlist", ""
        )
        // Treats a missing or blank stored value as no saved playlist.
        if (null == playlistJSON || playlistJSON.isBlank()) {
            return emptyList()
        }

        // The TypeToken keeps the ProgramAudioStream element type, so Gson builds typed objects
        // instead of generic maps.
        val type =
            object : TypeToken<List<ProgramAudioStream>>() {}.type

        // JSON that cannot be parsed raises a Gson exception, which this method does not catch.
        return gson.fromJson(playlistJSON, type)
    }

}
