/*
 * Synchronises the user's favourite changes with a remote ESS service, driven by the action of
 * each incoming intent. onHandleIntent dispatches on that action. A realtime send tries one
 * favourite at once and stores it in the EssFavourite table when it cannot be sent. A scheduled
 * check drains that table in two passes and may then run a periodic verification, and a remove
 * action deletes stored rows by content ID. The send paths delete rows only after
 * NetworkHelper.postForEss returns true, so failed sends wait for the next scheduled check, and
 * every send path needs the essID from AppSettings.
 */
package ule.android.cbc.ca.listenandroid.services

import android.content.Context
import android.content.Intent
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSContent
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSFavouriteIDArray
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSFavouriteIDContentArray
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSType
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSUser
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSUserType
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSVerifier
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssFavourite
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssFavouriteRepository

@AndroidEntryPoint
class ESSManagerService : Hilt_ESSManagerService("ESSManagerService") {

    /**
     * Used only by verifyEss, to log the count of favourite clips after a successful verification
     * response.
     */
    @Inject
    lateinit var clipRepository: ClipRepositoryNew
    @Inject
    lateinit var essRepository: EssFavouriteRepository
    @Inject
    lateinit var musicRepository: MusicRepository
    @Inject
    lateinit var showRepository: ShowRepository

    /**
     * One Moshi instance is shared by every method; KotlinJsonAdapterFactory lets it serialise the
     * Kotlin payload classes by reflection, and each method builds the adapters it needs from it.
     */
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        // A null intent or null action does nothing, and unknown actions fall through to the empty
        // else branch.
        intent?.action?.run {
            when(this){
                ACTION_SCHEDULED_CHECK -> {
                    LogUtils.LOGD(TAG, "Scheduled check of ESS in DB")
                    // The untimestamped rows are sent as batches first, then each timestamped row
                    // is sent on its own; verification runs last and only when its interval has
                    // passed.
                    parseEssDataNoTimeStamp()
                    parseEssDataWithTimeStamp()
                    //Check to see if user verify is necessary
                    if(shouldRunVerification()){
                        verifyEss()
                    }
                }
                ACTION_SEND_TO_ESS -> {
                    LogUtils.LOGD(TAG, "Attempt to send ESS data in realtime")
                    // Needs the ess_type extra set, because sendEssDataRealtime casts it straight
                    // to ESSType.
                    sendEssDataRealtime(intent)
                }
                ACTION_REMOVE_FROM_ESS_TABLE -> {
                    LogUtils.LOGD(TAG, "ESS sent...remove from table")
                    // Deletes stored rows matching the ess_content_id extra; it makes no network
                    // call.
                    removeFromEss(intent)
                }
                else -> {
                    //do nothing
                }
            }
        }
    }

    /**
     * This function is called from the main onHandleIntent() method
     * and it determines whether or not a user should be verified.
     */
    private fun shouldRunVerification() : Boolean{
        // Two longs drive the schedule: verify_timestamp, the time the interval started, where 0
        // means never set, and verify_time_limit, the interval length in milliseconds.
        val preferences = applicationContext.getSharedPreferences(
            "listen_preferences",
            Context.MODE_PRIVATE
        )
        //Check to see if the user has been verified before
        if(preferences.getLong(
                "verify_timestamp", 0L
            ) > 0){
            //check to see if the time limit has passed since the last verification
            if(System.currentTimeMillis() > preferences.getLong(
                    "verify_timestamp", 0L ) +
                preferences.getLong("verify_time_limit", 0L)){
                //run verification and re-set sharedPreferences
                //set timestamp for last ESS verification
                preferences.edit().putLong(
                    "verify_timestamp",
                    System.currentTimeMillis()).apply()
                //set time limit for next ESS verification
                preferences.edit().putLong(
                    "verify_time_limit",
                    TimeUnit.DAYS.toMillis(28)
                ).apply()
                // The preferences were already moved forward, so a failed verifyEss call is not
                // retried until the new 28-day limit has passed.
                return true
            }
        }
        else{
            //set time limit for next ESS verification
            preferences.edit().putLong(
                "verify_time_limit",
                TimeUnit.DAYS.toMillis(7)
            ).apply()
            //If not - set today as starting point
            preferences.edit().putLong(
                "verify_timestamp",
                System.currentTimeMillis()
            ).apply()
        }
        // Reached on the very first check, which only seeds the preferences, and whenever the
        // limit has not yet passed.
        return false
    }

    /**
     * Posts an ESSVerifier built from the essID as a UIEUser to ESS_VERIFICATION_URL. The response
     * is used only to choose between two log lines, so nothing in the database or preferences
     * changes here.
     */
    private fun verifyEss(){
        LogUtils.LOGD(TAG, "enum: ${ESSUserType.UIEUser.type}")
        val jsonAdapter = moshi.adapter(ESSVerifier::class.java)
        val essID = AppSettings.getInstance().getESSID()
        if (essID == null){
            LogUtils.LOGE(TAG, "parseEssDataNoTimeStamp failed for essID being null")
            return
        }
        // The 1000 passed next is handed to ESSVerifier as given.
        val essUser = ESSUser(ESSUserType.UIEUser.type, essID)
        val essVerifier = ESSVerifier(essUser, 1000)
        val response = NetworkHelper.getInstance().postForEssVerify(
            jsonAdapter.toJson(essVerifier),
            ESS_VERIFICATION_URL
        )
        // A non-null response counts as success; null is logged as a failure.
        response?.let {
            //log count of favourite clips
            LogUtils.LOGD(TAG, "clipRepo: ${clipRepository.getFavClipCount()}")
        } ?: LogUtils.LOGD(TAG, "verifyEss() failed. Invalid response")
    }

    private fun removeFromEss(intent: Intent?){
        // A missing extra becomes the empty string, and that is skipped so no delete runs for an
        // empty ID.
        val contentID = intent?.getStringExtra("ess_content_id") ?: ""
        if(contentID.isNotEmpty()){
            EssFavouriteRepository(application).removeEssFavouriteByContentId(contentID)
        }
    }

    /**
     * Sends every untimestamped stored favourite as up to three batched requests, one per type,
     * each marked as a favourite (status true) and stamped with the current time. A batch's rows
     * are deleted only when its own post succeeds, so one failed type does not block the others.
     */
    private fun parseEssDataNoTimeStamp(){
        val essID = AppSettings.getInstance().getESSID()
        if (essID == null){
            LogUtils.LOGE(TAG, "parseEssDataNoTimeStamp failed for essID being null")
            return
        }
        val repository = EssFavouriteRepository(application)
        // A zero count skips the three queries and all network calls.
        val essCount = repository.getEssFavouritesNoTimeStampCount()
        if(essCount > 0){
            // Rows are selected by type, matched as the ESSType ordinal stored in the row.
            val essFavClips = repository.getEssFavouritesNoTimeStamp(ESSType.CLIP.ordinal)
            val essFavShows = repository.getEssFavouritesNoTimeStamp(ESSType.SHOW.ordinal)
            val essFavMusic = repository.getEssFavouritesNoTimeStamp(ESSType.PLAYLIST.ordinal)
             // Clips and playlists both serialise as ESSFavouriteIDArray, a flat list of IDs, so
             // this adapter serves both; shows need the ID paired with a network ID.
             val clipJsonAdapter = moshi.adapter(ESSFavouriteIDArray::class.java)
            val showJsonAdapter = moshi.adapter(ESSFavouriteIDContentArray::class.java)
            val clipIds = essFavClips.map {
                it.contentID
            }
            // Each show is sent as an ESSContent pairing its content ID with its network ID.
            val showIds = essFavShows.map {
                ESSContent(it.contentID, it.networkID)
            }
            val musicIds = essFavMusic.map {
                it.contentID
            }
            LogUtils.LOGD(TAG, "clip ids: $clipIds ... show ids: $showIds ... playlist ids: $musicIds")
            //Checks for content IDs
            if (clipIds.isNotEmpty()){
                // The batch is stamped with the time of sending, not with any time stored in the
                // rows.
                val timeStamp = System.currentTimeMillis()
                val essClipFavourites = ESSFavouriteIDArray(
                    essID, timeStamp, clipIds
                )
                val essPayLoadClip = essClipFavourites.let {
                    val broadcastType= ESSType.CLIP
                    val favStatus = true
                    // Returns true on success, and that flag alone decides whether the clip rows
                    // below are deleted.
                    NetworkHelper.getInstance().postForEss(
                        clipJsonAdapter.toJson(essClipFavourites),
                        broadcastType,
                        favStatus
                    )
                }
                LogUtils.LOGD(TAG, "essPayloadClip: ${clipJsonAdapter.toJson(essClipFavourites)}")
                // On failure the rows stay untimestamped and are retried on the next scheduled
                // check.
                if(essPayLoadClip){
                    clipIds.forEach {
                        repository.removeEssFavouriteByContentId(it)
                    }
                }
            } else {
                LogUtils.LOGD(TAG, "clip ids empty, so skipping the ess request")
            }
            if (showIds.isNotEmpty()){
                val timeStamp = System.currentTimeMillis()
                val essShowFavourites = ESSFavouriteIDContentArray(
                    essID, timeStamp, showIds
                )
                val essPayLoadShow = essShowFavourites.let {
                    val broadcastType= ESSType.SHOW
                    val favStatus = true
                    NetworkHelper.getInstance().postForEss(
                        showJsonAdapter.toJson(essShowFavourites),
                        broadcastType,
                        favStatus
                    )
                }
                LogUtils.LOGD(TAG, "essPayloadShow: ${showJsonAdapter.toJson(essShowFavourites)}")
                if(essPayLoadShow){
                    showIds.forEach {
                        // Deletion uses the show's content ID, the id field of ESSContent.
                        repository.removeEssFavouriteByContentId(it.id)
                    }
                }
            } else {
                LogUtils.LOGD(TAG, "show array empty, so skipping the ess request")
            }
            if (musicIds.isNotEmpty()){
                val timeStamp = System.currentTimeMillis()
                val essMusicFavourites = ESSFavouriteIDArray(
                    essID, timeStamp, musicIds
                )
                val essPayLoadMusic = essMusicFavourites.let {
                    val broadcastType= ESSType.PLAYLIST
                    val favStatus = true
                    // The ID list is serialised with clipJsonAdapter because it has the same
                    // payload type as clips.
                    NetworkHelper.getInstance().postForEss(
                        clipJsonAdapter.toJson(essMusicFavourites),
                        broadcastType,
                        favStatus
                    )
                }
                LogUtils.LOGD(TAG, "essPayloadPlaylist: ${clipJsonAdapter.toJson(essMusicFavourites)}")
                if(essPayLoadMusic){
                    musicIds.forEach {
                        repository.removeEssFavouriteByContentId(it)
                    }
                }
            } else {
                LogUtils.LOGD(TAG, "playlist ids empty, so skipping the ess request")
            }

        }
    }

    /**
     * Sends each timestamped stored row as its own request, using the row's own timestamp and its
     * own favourite flag, so both adds and removals keep their recorded time.
     */
    private fun parseEssDataWithTimeStamp(){
        val essID = AppSettings.getInstance().getESSID()
        if (essID == null){
            LogUtils.LOGE(TAG, "parseEssDataNoTimeStamp failed for essID being null")
            return
        }
        val repository = EssFavouriteRepository(application)
        val essCount = repository.getAllEssWithTimeStampCount()
        // An empty essID skips the pass and leaves all rows stored, just as sendEssDataRealtime
        // stores rows when the essID is empty.
        if(essCount > 0 && essID.isNotEmpty()){
            val essArray : List<EssFavourite> = repository.getAllEssWithTimeStamp()
            val arrayAdapter = moshi.adapter(ESSFavouriteIDArray::class.java)
            val idContentAdapter = moshi.adapter(ESSFavouriteIDContentArray::class.java)
            essArray.forEach { row ->
                val json = when(row.type){
                    ESSType.CLIP.ordinal -> {
                        val clipIDs : MutableList<String> = ArrayList()
                        // Each request carries a one-element list holding just this row's content
                        // ID.
                        row.contentID.let { id -> clipIDs.add(id) }
                        val timeStamp = row.ts
                        ESSFavouriteIDArray(essID, timeStamp, clipIDs).let { payload ->
                            LogUtils.LOGD(TAG, "essPayload: ${arrayAdapter.toJson(payload)} ... use CLIP FAVOURITE ENDPOINT")
                            NetworkHelper.getInstance().postForEss(
                                arrayAdapter.toJson(payload),
                                ESSType.CLIP,
                                row.favourite
                            )
                        }
                    }
                    ESSType.SHOW.ordinal -> {
                        val clipIDs : MutableList<ESSContent> = ArrayList()
                        // Shows carry the network ID alongside the content ID, as in the batched
                        // pass.
                        clipIDs.add(ESSContent(
                            row.contentID,
                            row.networkID))
                        val timeStamp = row.ts
                        ESSFavouriteIDContentArray(essID, timeStamp, clipIDs).let { payload ->
                            LogUtils.LOGD(TAG, "essPayload: ${idContentAdapter.toJson(payload)} ... use SHOW FAVOURITE ENDPOINT")
                            NetworkHelper.getInstance().postForEss(
                                idContentAdapter.toJson(payload),
                                ESSType.SHOW,
                                row.favourite
                            )
                        }
                    }
                    ESSType.PLAYLIST.ordinal -> {
                        val clipIDs : MutableList<String> = ArrayList()
                        row.contentID.let { id -> clipIDs.add(id) }
                        val timeStamp = row.ts
                        ESSFavouriteIDArray(essID, timeStamp, clipIDs).let { payload ->
                            LogUtils.LOGD(TAG, "essPayload: ${arrayAdapter.toJson(payload)} ... use PLAYLIST FAVOURITE ENDPOINT")
                            NetworkHelper.getInstance().postForEss(
                                arrayAdapter.toJson(payload),
                                ESSType.PLAYLIST,
                                row.favourite
                            )
                        }
                    }
                    else -> false
                }
                // Only a successful post deletes the row; failures stay for the next scheduled
                // check.
                if(json){
                    repository.removeEssFavouriteByContentId(row.contentID)
                }
            }

        }
    }

    /**
     * Sends a single favourite change from the intent to ESS in real-time.
     * If it can't be sent, it is saved in the DB to be sent later.
     */
    private fun sendEssDataRealtime(intent: Intent){
        // A null essID returns before anything is stored, so that change is not kept for later.
        val essID = AppSettings.getInstance().getESSID()
        if (essID == null){
            LogUtils.LOGE(TAG, "parseEssDataNoTimeStamp failed for essID being null")
            return
        }
        val repository = EssFavouriteRepository(application)
        // Stays false unless a branch's post succeeds, so an unmatched type also leads to storage
        // below.
        var json = false

        // Missing ID extras become empty strings and a missing ess_timestamp becomes 0; ess_type
        // must hold an ESSType, since it is cast directly and stored by its ordinal.
        val essFavourite = EssFavourite(
            intent.getStringExtra("ess_content_id") ?: "",
            intent.getStringExtra("ess_network_id") ?: "",
            intent.getLongExtra("ess_timestamp", 0),
            (intent.getSerializableExtra("ess_type") as ESSType).ordinal,
            intent.getBooleanExtra("ess_favourite", false)
        )
        val idContentAdapter = moshi.adapter(ESSFavouriteIDContentArray::class.java)
        val arrayAdapter = moshi.adapter(ESSFavouriteIDArray::class.java)
        // A send is attempted only with a network available and a non-empty essID; otherwise the
        // change is stored straight away.
        if(NetworkHelper.getInstance().isNetworkAvailable(applicationContext)
            && essID.isNotEmpty()){
            when(essFavourite.type){
                ESSType.CLIP.ordinal -> {
                    val clipIDs : MutableList<String> = ArrayList()
                    essFavourite.contentID.let { id -> clipIDs.add(id) }
                    val timeStamp = essFavourite.ts
                    // Wraps the single content ID in a one-element list, like the timestamped pass
                    // does per row.
                    ESSFavouriteIDArray(essID, timeStamp, clipIDs).let { payload ->
                        json = NetworkHelper.getInstance().postForEss(
                            arrayAdapter.toJson(payload),
                            ESSType.CLIP,
                            essFavourite.favourite
                        )
                    }
                }
                ESSType.SHOW.ordinal -> {
                    val clipIDs : MutableList<ESSContent> = ArrayList()
                    // Shows send the content and network ID pair, as in the scheduled passes.
                    clipIDs.add(ESSContent(
                        essFavourite.contentID,
                        essFavourite.networkID))
                    val timeStamp = essFavourite.ts
                    ESSFavouriteIDContentArray(essID, timeStamp, clipIDs).let { payload ->
                        json = NetworkHelper.getInstance().postForEss(
                            idContentAdapter.toJson(payload),
                            ESSType.SHOW,
                            essFavourite.favourite
                        )
                    }
                }
                ESSType.PLAYLIST.ordinal -> {
                    val clipIDs : MutableList<String> = ArrayList()
                    essFavourite.contentID.let { id -> clipIDs.add(id) }
                    val timeStamp = essFavourite.ts
                    ESSFavouriteIDArray(essID, timeStamp, clipIDs).let { payload ->
                        json = NetworkHelper.getInstance().postForEss(
                            arrayAdapter.toJson(payload),
                            ESSType.PLAYLIST,
                            essFavourite.favourite
                        )
                    }
                }
            }
            LogUtils.LOGD(TAG, "sent success: $json")
            //And if the send was not successful, insert into DB for a later run
            if(!json){
                // The stored row is picked up again by a later scheduled check.
                repository.insertEssFavourite(essFavourite)
            }
        }
        //If no network is available or essID is empty, insert into DB for a later run
        else {
            repository.insertEssFavourite(essFavourite)
        }
    }

    companion object {
        /**
         * Log tag taken from the class name.
         */
        private val TAG = ESSManagerService::class.simpleName
        /**
         * Prefix shared by the three action strings; senders must use these constants exactly for
         * onHandleIntent to match them.
         */
        private const val LISTEN_PACKAGE_NAME = "ule.android.cbc.ca.listenandroid.essmanagerservice"
        const val ACTION_SCHEDULED_CHECK = "$LISTEN_PACKAGE_NAME.scheduled_check"
        const val ACTION_SEND_TO_ESS = "$LISTEN_PACKAGE_NAME.send_to_ess"
        const val ACTION_REMOVE_FROM_ESS_TABLE = "$LISTEN_PACKAGE_NAME.remove_from_ess"

        //verification url - prod
        private const val ESS_VERIFICATION_URL = "https://ess.analytics.example/v1/get"
    }
}
