/*
 * Fetches clip, podcast and playlog data over the network and keeps local playback positions and
 * downloaded-clip rows in Room. Each fetch builds a URL from the base URL in AppSettings,
 * downloads a stream and passes it to a ClipJSONHandler parser, which also receives the show
 * repository and the saved-position DAO. Two fields hold the latest results: playlog metadata from
 * fetchPlaylogMetadata and the clip from fetchSingleClip. Their getters return only what the last
 * fetch stored, so the fetch must run first. Downloaded rows keep a consecutive downloadOrder
 * starting at 0, and both insert and remove rebuild it. Errors are caught and turned into false,
 * null or a failed callback, and some outcomes are also sent as broadcast intents.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.program

import android.app.Application
import android.content.Context
import android.content.Intent

import java.io.File
import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.converter.ClipJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.FavouritedClipDao
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.entity.personalization.DownloadedClip
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.data.entity.program.Playlog
import ule.android.cbc.ca.listenandroid.data.entity.program.PlaylogMeta
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.SavedPosition
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.SuperUserHandler

/**
 * Only fetchSingleClip moves to a background dispatcher; every other method runs on the caller's
 * thread.
 */
class ClipRepository(application: Application) {

    /**
     * The application context is used to find the external files directory that holds downloaded
     * audio in removeDownloadedClip.
     */
    private val mContext: Context = application.applicationContext
    private val mDB: ListenRoomDatabase = ListenRoomDatabase.getDatabase(application)
    private val mFavouriteClipDao : FavouritedClipDao = mDB.favouritedClipDao()
    /**
     * Passed into every ClipJSONHandler parse call together with mShowRepository, and used by the
     * saved-position methods below.
     */
    internal val mSavedPositionDao = mDB.savedPositionDao()
    internal val mShowRepository = ShowRepository(application)
    internal val mDownloadClipDao = mDB.downloadedClipDao()

    private val mPlaylogs = ArrayList<Playlog>()
    /**
     * Replaced by the parser result on each fetch that gets through the download; left unchanged
     * when the download throws.
     */
    private var mPlaylogsMetadata: ArrayList<PlaylogMeta>? = ArrayList<PlaylogMeta>()

    /**
     * Returns true whenever download and parse finish without an IOException or
     * NullPointerException, even when the parsed list is empty.
     */
    fun fetchPlaylogMetadata(id: String, episodeDateId: Long): Boolean
    {
        try {
            // The location key comes from a stored preference, lowercased with the default locale,
            // so a stored "ABC" is sent as "abc".
            val networkID = CBCListenApplication.getSharedPreferences().getString("displayed_music_stream", "")?.lowercase(Locale.getDefault())
            // For example, id "42" and episodeDateId 7 give base +
            // "shows/2/42/playlogs/day/7?locationKey=abc".
            val url = AppSettings.getInstance().getBaseUrl() + "shows/2/" + id + "/playlogs/day/" + episodeDateId +
                "?locationKey=" + networkID
            val responseData = NetworkHelper.getInstance().downloadStream(url)

            mPlaylogsMetadata = ClipJSONHandler.parsePlaylogMetadata(responseData)
            LogUtils.LOGE(TAG, "fetchPlaylogMetadata on url ${url}   ---   ${mPlaylogsMetadata?.size}")
            // Listeners to this broadcast can then read the new list through getPlaylogsMetaList.
            if(!mPlaylogsMetadata.isNullOrEmpty()){
                CBCListenApplication.getApplication().sendBroadcast(Intent("playlog_meta_fetched"))
            }
        } catch (e: IOException) {
            LogUtils.LOGE(TAG, "Failed to fetch playlog (metadata) - it might not exist: " + e.localizedMessage)
            return false
        } catch (e: NullPointerException) {
            return false
        }
        return true
    }

    /**
     * Returns the parsed clip, or null after logging when the download or parse throws an
     * IOException or NullPointerException.
     */
    fun getClipByClipID(clipID: String) : ProgramAudioStream? {

        try {
            val url = AppSettings.getInstance().getBaseUrl() + "clips/" + clipID
            val responseData = NetworkHelper.getInstance().downloadStream(url)

            return ClipJSONHandler.parseSingleClip(responseData, mShowRepository, mSavedPositionDao)

        } catch (e: IOException) {
            LogUtils.LOGE(TAG, "IOException: " + e.localizedMessage)

        } catch (e: NullPointerException) {
            LogUtils.LOGE(TAG, "NullPointerException: " + e.localizedMessage)
        }

        return null
    }

    fun getPlaylogsList() : List<Playlog> {
        return mPlaylogs
    }

    /**
     * Never returns null. When the field is null, a new empty list is returned but not stored, so
     * anything added to it is lost.
     */
    fun getPlaylogsMetaList() : ArrayList<PlaylogMeta>
    {
        return mPlaylogsMetadata ?: ArrayList()
    }

    /**
     * Callback form of the overload below. The callback gets (true, first clip id) on success and
     * (false, "") on an empty result or a caught exception. With a null callback the result is
     * dropped.
     */
    fun getClipsAndReturnFirst(clipType: String, pageNumber: Int, networkId: String, showId: String, isPodcast: Boolean, callback: ((success: Boolean, result: String) -> Unit)?) {

        try {

            var url = ""
            // The podcast URL uses only showId and ignores clipType, pageNumber and networkId.
            // Otherwise networkId "n", showId "s", clipType "t" and page 2 give base +
            // "shows/n/s/clips?clipType=t&pageNumber=2".
            when (isPodcast) {
                true ->
                    url = AppSettings.getInstance().getBaseUrl() + "podcasts/" + showId
                false ->
                    url = AppSettings.getInstance().getBaseUrl() + "shows/" + networkId + "/" + showId + "/clips?clipType=" + clipType + "&pageNumber=" + pageNumber
            }

            LogUtils.LOGD(TAG, "clips url: " + url)

            val responseData = NetworkHelper.getInstance().downloadStream(url)

            // The same flag picks both the URL and the parser, so each response goes to the parser
            // that matches its endpoint.
            val animals = when (isPodcast) {
                true -> ClipJSONHandler.parsePodcastClipListJsonData(responseData, mShowRepository, mSavedPositionDao)
                else -> ClipJSONHandler.parseClipsListJsonData(responseData, mShowRepository, mSavedPositionDao)
            }

            if (animals.isEmpty()) {
                LogUtils.LOGD(TAG, "invoking false")
                callback?.invoke(false, "")
            }
            else {
                // Only the first parsed clip's id is reported. The rest of the list is discarded.
                val firstClipID = animals[0].clipId
                LogUtils.LOGD(TAG, "invoking true")
                callback?.invoke(true, firstClipID)
            }

        } catch (e: IOException) {
            LogUtils.LOGE(TAG, "Failed to insert clips: " + e.localizedMessage)
            callback?.invoke(false, "")
        } catch (e: NullPointerException) {
            callback?.invoke(false, "")
        }
    }

    /**
     * Returns the first clip id, or null on an empty list, an IOException or a
     * NullPointerException.
     */
    fun getClipsAndReturnFirst(clipType: String, pageNumber: Int, networkId: String, showId: String, isPodcast: Boolean) : String? {

        try {

            var url = ""
            when (isPodcast) {
                true ->
                    url = AppSettings.getInstance().getBaseUrl() + "podcasts/" + showId
                false ->
                    url = AppSettings.getInstance().getBaseUrl() + "shows/" + networkId + "/" + showId + "/clips?clipType=" + clipType + "&pageNumber=" + pageNumber
            }

            LogUtils.LOGD(TAG, "clips url: " + url)

            val responseData = NetworkHelper.getInstance().downloadStream(url)

            val animals = when (isPodcast) {
                true -> ClipJSONHandler.parsePodcastClipListJsonData(responseData, mShowRepository, mSavedPositionDao)
                else -> ClipJSONHandler.parseClipsListJsonData(responseData, mShowRepository, mSavedPositionDao)
            }

            if (animals.isEmpty()) {
                LogUtils.LOGD(TAG, "invoking false")
                return null
            }
            else {
                LogUtils.LOGD(TAG, "invoking true")
                return animals[0].clipId
            }


        } catch (e: IOException) {
            LogUtils.LOGE(TAG, "Failed to insert clips: " + e.localizedMessage)
            return null
        } catch (e: NullPointerException) {
            return null
        }
    }

    /**
     * Fills in featuredClip on the podcast objects passed in, then hands the same list back. An
     * empty input gives the callback a new empty list.
     */
    fun attachClipsToFeaturedPodcast(featuredPodcastList: List<Podcast>, callback: ((podcastList: List<Podcast>) -> Unit)?)
    {
        if(featuredPodcastList.isNullOrEmpty())
        {
            callback?.invoke(listOf())
            return
        }
        else
        {
            for(podcast in featuredPodcastList)
            {
                val url = AppSettings.getInstance().getBaseUrl() + "clips/" + podcast.featuredClipId

                // A failure for one podcast is logged and leaves its featuredClip untouched, and
                // the loop goes on to the next podcast.
                try {
                    val responseData = NetworkHelper.getInstance().downloadStream(url)
                    podcast.featuredClip = ClipJSONHandler.parseSingleClip(responseData, mShowRepository, mSavedPositionDao)
                } catch (e: Exception) {
                    LogUtils.LOGE(TAG, "Failed to attach clip " + e.localizedMessage)
                }
            }
            callback?.invoke(featuredPodcastList)
        }
    }


    /**
     * Returns page 1 of featured clips. Only IOException is caught and turned into null, so any
     * other exception reaches the caller.
     */
    fun getFirstSetOfHighlightedClips() : List<ProgramAudioStream>? {

        try {
            LogUtils.LOGD(TAG, "Grabbing first set of highlighted clips")

            val url = AppSettings.getInstance().getBaseUrl() + "clips/featured?page=" + 1

            LogUtils.LOGD(TAG, "URL: $url")

            val responseData = NetworkHelper.getInstance().downloadStream(url)

            val listClips = ClipJSONHandler.parseFeaturedClipListJsonData(responseData, 1, mShowRepository, mSavedPositionDao)

            // Downloads the same URL again as a string just for this debug log, so each call makes
            // two requests.
            LogUtils.LOGD(TAG, "is: " + (NetworkHelper.getInstance().downloadString(url)))

            return listClips

        } catch (e: IOException) {
            LogUtils.LOGE(TAG, "Failed to grab clips: " + e.localizedMessage)
        }

        return null
    }

    /**
     * The clip from the last fetchSingleClip, written on the IO dispatcher and read back through
     * getSingleClip.
     */
    internal var mSingleClip : ProgramAudioStream? = null

    /**
     * Runs on Dispatchers.IO, and the callback is invoked from inside that context, so it runs on
     * an IO thread.
     */
    suspend fun fetchSingleClip(clipId: String, callback: ((clipData : ProgramAudioStream?) -> Unit)?) {
        withContext(Dispatchers.IO) {

            var pureClipId = clipId
            // Only the part before the first hyphen goes into the URL, while the DAO lookup uses
            // the full id. For "123-abc" the request goes to "clips/123" and the lookup uses
            // "123-abc".
            if(clipId.indexOf("-")!=-1)
            {
                pureClipId = clipId.substring(0, clipId.indexOf("-"))
            }
            val url = AppSettings.getInstance().getBaseUrl() + "clips/" + pureClipId
            LogUtils.LOGD(TAG, "url: " + url)

            try {
                // The local row is read before parsing so its filename, title and release time can
                // replace the server values below.
                val downloadedClip : DownloadedClip? = mDownloadClipDao.getDownloadedClip(clipId)

                val responseData = NetworkHelper.getInstance().downloadStream(url)
                mSingleClip = ClipJSONHandler.parseSingleClip(responseData, mShowRepository, mSavedPositionDao)

                if (downloadedClip != null && downloadedClip.clipID.isNotEmpty()) {
                    LogUtils.LOGD(TAG, "clip is downloaded...")
                    mSingleClip?.setIsDownloaded(true)
                    mSingleClip?.filename = downloadedClip.downloadFileName
                    mSingleClip?.setTitle(downloadedClip.title)
                    mSingleClip?.releasedAt = downloadedClip.releasedAt
                } else {
                    mSingleClip?.setIsDownloaded(false)
                }

                LogUtils.LOGD(TAG, "clip id: " + mSingleClip?.clipId)

                // Success needs a clip id of at least two characters. A null clip or an id like
                // "7" sends "clips_data_error" instead, and the callback is not called.
                if (!mSingleClip?.clipId.isNullOrEmpty() && mSingleClip?.clipId!!.length > 1) {
                    callback?.invoke(mSingleClip)
                    LogUtils.LOGD(TAG, "Clip data succeeded!")
                } else {
                    val intent = Intent()
                    intent.action = "clips_data_error"
                    CBCListenApplication.getApplication().sendBroadcast(intent)
                    LogUtils.LOGD(TAG, "Clip data failed!")
                }
            } catch (e: IOException) {
                LogUtils.LOGE(TAG, "Failed to fetch clip: " + e.localizedMessage)
                callback?.invoke(null)
                CBCListenApplication.getApplication().sendBroadcast(Intent("action_update_ui"))
            } catch (e: NullPointerException) {
                callback?.invoke(null)
            }


        }
    }

    fun getSingleClip() : ProgramAudioStream? {
        return mSingleClip
    }

    fun insertSavedPosition(clipID: String, position: Int)
    {
        val savedPosition = SavedPosition(clipID, position)
        mSavedPositionDao.insertSavedPosition(savedPosition)
    }

    fun getSavedPositionByClipId(clipID : String) : SavedPosition?
    {
        return mSavedPositionDao.getSavedPositionByClipId(clipID)
    }

    fun deleteSavedPositionByClipId(clipID : String)
    {
        mSavedPositionDao.deleteSavedPositionByClipId(clipID)
    }

    fun deleteAllSavedPositions()
    {
        mSavedPositionDao.deleteAllSavedPositions()
    }

    /**
     * Rebuilds the whole download list before writing it. Each existing row is copied into a fresh
     * DownloadedClip whose downloadOrder is its index, and the new clip is added last. With two
     * rows already stored, they get orders 0 and 1 and the new clip gets 2.
     */
    fun insertDownloadedClip(downloadClip: DownloadedClip) {
        var clipID: String
        var programID: String
        var title: String
        var duration: Long
        var streamURL: String
        var streamURLWithAd: String
        var releasedAt: Long
        var airDate: Long

        val currentListOfDownloadedObjects = mDownloadClipDao.getCurrentListOfDownloads()

        val listOfDownloadClip = ArrayList<DownloadedClip>()

        // With no stored downloads, the new clip starts the sequence at 0.
        if (currentListOfDownloadedObjects.isEmpty()) {
            downloadClip.downloadOrder = 0
            listOfDownloadClip.add(downloadClip)
        } else {
            val size = currentListOfDownloadedObjects.size
            var i = 0
            while (i < size) {
                clipID = currentListOfDownloadedObjects[i].clipID
                programID = currentListOfDownloadedObjects[i].programID
                title = currentListOfDownloadedObjects[i].title
                duration = currentListOfDownloadedObjects[i].duration
                streamURL = currentListOfDownloadedObjects[i].streamURL
                streamURLWithAd = currentListOfDownloadedObjects[i].streamURLWithAd
                releasedAt = currentListOfDownloadedObjects[i].releasedAt
                airDate = currentListOfDownloadedObjects[i].airDate

                val podcastSingleClip = ProgramAudioStream(
                    clipID,
                    programID,
                    title,
                    duration,
                    streamURL,
                    streamURLWithAd,
                    releasedAt,
                    airDate
                )

                // The filename, podcast flag and restriction flag are not constructor arguments,
                // so they are copied one by one. Without this the rebuilt rows would lose them.
                val downloadedObject = DownloadedClip(podcastSingleClip)
                downloadedObject.downloadFileName = currentListOfDownloadedObjects[i].downloadFileName
                downloadedObject.downloadIsPodcast = currentListOfDownloadedObjects[i].downloadIsPodcast
                downloadedObject.downloadOrder = i
                downloadedObject.isRestricted = currentListOfDownloadedObjects[i].isRestricted

                listOfDownloadClip.add(downloadedObject)
                i++
            }

            //now add downloadObject as a new unit to the end of this list...
            downloadClip.downloadOrder = listOfDownloadClip.size

            listOfDownloadClip.add(downloadClip)
        }

        // The whole list, old rows plus the new one, goes to the DAO in one call.
        mDownloadClipDao.insertDownloadedClip(listOfDownloadClip)

        SuperUserHandler.logHasDownloadedContent()
    }

    /**
     * Ids with no stored row are skipped. For each match, the audio file under the "offline"
     * folder is deleted if it exists and the row is removed, whatever the result of the file
     * delete.
     */
    fun removeDownloadedClip(listOfClipIDs: List<String>) {

        for (i in listOfClipIDs.indices) {
            val downloadClip = mDownloadClipDao.getDownloadedClip(listOfClipIDs[i])

            if (downloadClip != null) {
                val index = File(mContext.getExternalFilesDir(null), "offline")
                val filePath = File(index.absolutePath + File.separator + downloadClip.downloadFileName)
                if (filePath.exists()) {
                    filePath.delete()
                    LogUtils.LOGD(TAG, "Local file deleted!")
                }
                mDownloadClipDao.removeDownloadedClip(downloadClip.clipID)
                LogUtils.LOGD(TAG, "File removed from downloads table...")
            }
        }

        //then let's reorder the database, based on the current count (always has to be consecutive)
        val reorderedList = mDownloadClipDao.getCurrentListOfDownloads()

        // Renumbering counts up from 0. With 3 rows left, they get orders 0, 1 and 2
        // in the DAO's order.
        for (i in reorderedList.indices) {
            reorderedList[i].downloadOrder = i
        }

        // Writes the renumbered orders back so the remaining rows stay consecutive after gaps left
        // by removal.
        mDownloadClipDao.updateDownloadedClips(reorderedList)

    }

    /**
     * A row with an empty clipID counts as not downloaded. fetchSingleClip uses the same test.
     */
    fun isClipDownloaded(clipId: String) : Boolean {

        val downloadedClip = mDownloadClipDao.getDownloadedClip(clipId)

        return downloadedClip != null && downloadedClip.clipID.isNotEmpty()

    }

    /**
     * The callback is always invoked exactly once, synchronously, with the stored row or null.
     */
    fun getDownloadedClip(clipId: String, callback: ((downloadedClip: DownloadedClip?) -> Unit)) {

        val downloadedClip = mDownloadClipDao.getDownloadedClip(clipId)

        if(downloadedClip != null)
            callback.invoke(downloadedClip)
        else
            callback.invoke(null)

    }

    /**
     * Returns joined clip and show rows straight from the DAO, with no network access.
     */
    fun getDownloadedClips() : List<PersonalizationClipAndShowData>? {

        return mDownloadClipDao.getDownloadedClips()
    }

    companion object {
        /**
         * Tag used for every log line in this class.
         */
        const val TAG = "ClipRepository"
    }

}
